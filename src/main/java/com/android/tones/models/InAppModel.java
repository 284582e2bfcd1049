package com.android.tones.models;

import com.google.gson.JsonObject;

/**
 * One entry of the config's "in_app_list".
 */
public class InAppModel {

    public InAppModel(JsonObject jsonObject) {

        this.in_app_id = jsonObject.get("in_app_id").getAsString();

    }

    String in_app_id;
}
