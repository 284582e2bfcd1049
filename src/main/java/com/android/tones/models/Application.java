/*
 * Plain data record of four public string fields, with no behaviour.
 */
package com.android.tones.models;

public class Application {
    public String name;
    public String description;
    public String link;
    public String image;

}
