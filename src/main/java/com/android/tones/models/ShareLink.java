/*
 * Plain data record holding two public strings, link and code.
 */
package com.android.tones.models;

public class ShareLink {
    public String link;
    public String code;
}
