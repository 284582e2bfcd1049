/*
 * Wraps a public list of Application records; the field starts null.
 */
package com.android.tones.models;

import java.util.List;

public class ApplicationCatalog {
    public List<Application> applications ;
}
