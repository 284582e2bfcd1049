/*
 * Holds a ringtone's name, song and web_name strings, built either from three values or from a
 * parsed JSON object, with plain getters and setters.
 */
package com.android.tones.models;

import com.google.gson.JsonObject;

public class MusicModel {

    public MusicModel(String name, String song, String web_name) {
        this.name = name;
        this.song = song;
        this.web_name = web_name;
    }

    /**
     * Each of the three keys must be present: a missing key makes get return null and getAsString
     * throw NullPointerException.
     */
    public MusicModel(JsonObject jsonObject) {

        this.name = jsonObject.get("name").getAsString();
        this.song = jsonObject.get("song").getAsString();
        this.web_name = jsonObject.get("web_name").getAsString();

    }

    String name;

    String song;
    String web_name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public String getWeb_name() {
        return web_name;
    }

    public void setWeb_name(String web_name) {
        this.web_name = web_name;
    }
}
