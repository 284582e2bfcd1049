/*
 * Holds app configuration parsed from a server JSON string in static fields and exposes it through
 * static getters. getUtilsFromJson reads optional keys one by one, builds the in-app product list,
 * and hands the required "ringtones" array to MusicListSingltone as MusicModel objects. Because
 * every field is static, the object from getInstance carries no state of its own. String fields
 * stay null until a JSON containing their keys has been parsed, and isLoaded reports whether a
 * parse has run.
 */
package com.android.tones.singletons;

import com.android.tones.models.InAppModel;
import com.android.tones.models.MusicModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class InfosSingleton {

    private static boolean approvalModeEnabled;

    /**
     * 5 * 60 * 1000 = 300000 milliseconds, that is five minutes.
     */
    public static long interstitialLoadTime() {

        return 5 * 60 * 1000;

    }

    /**
     * Created on the first getInstance call; it holds no instance fields, since all data lives in
     * the static fields.
     */
    private static InfosSingleton instance = null;

    private static boolean canEnterCode;
    private static String priceToShow;
    private static boolean loaded = false;
    private static String shareText;
    private static String downFolder;
    private static String banerStart;
    private static String banerHome;
    private static String banerFullScreen;
    private static String nativeAd;
    private static String admobAppId;
    private static String allAppsLink;
    private static int reloadIndex;
    private static String pushText;
    private static String appOfTheDayID;
    private static boolean hasAppOfTheDay;
    private static String packageFromServer;
    private static String SKU;
    private static ArrayList<InAppModel> inAppModelArrayList;

    private InfosSingleton() {

    }

    public static InfosSingleton getInstance() {

        if (instance == null) {
            instance = new InfosSingleton();
        }

        return instance;
    }

    public static String getPriceToShow() {
        return priceToShow;
    }

    /**
     * Parses the argument as a JSON object and keeps only its "price" member as a string, so
     * {"price":"1.99"} stores "1.99". Input that is not an object, or has no "price", throws.
     */
    public static void setPriceToShow(String priceToShow) {

        JsonParser parser = new JsonParser();
        JsonElement mJson =  parser.parse(priceToShow);
        JsonObject jsonObject = mJson.getAsJsonObject();
        InfosSingleton.priceToShow = jsonObject.get("price").getAsString();
    }

    /**
     * Parses s and then overwrites loaded with mLoaded, because the one-argument overload always
     * sets it to true.
     */
    public static void getUtilsFromJson(String s, boolean mLoaded) {

        InfosSingleton.getUtilsFromJson(s);
        InfosSingleton.loaded = mLoaded;
    }

    public static void getUtilsFromJson(String s) {

        JsonParser parser = new JsonParser();
        // Set before parsing, so loaded is already true even if the parse below throws.
        loaded = true;
        JsonElement mJson =  parser.parse(s);
        JsonObject jsonObject = mJson.getAsJsonObject();



        // Only approvalModeEnabled and canEnterCode reset to false when their key is absent. Every
        // other optional field keeps its previous value, so a second parse with fewer keys leaves
        // the old values in place.
        if (jsonObject.has("approval_mode_enabled")) {
            approvalModeEnabled = jsonObject.get("approval_mode_enabled").getAsBoolean();
        }else {
            approvalModeEnabled = false;
        }

        if (jsonObject.has("current_package")) {
            packageFromServer = jsonObject.get("current_package").getAsString();
        }

        if (jsonObject.has("can_enter_code")) {
            canEnterCode = jsonObject.get("can_enter_code").getAsBoolean();
        }else {
            canEnterCode = false;
        }

        if (jsonObject.has("share_text")) {
            shareText = jsonObject.get("share_text").getAsString();
        }

        if (jsonObject.has("down_folder")) {
            downFolder = jsonObject.get("down_folder").getAsString();
        }

        if (jsonObject.has("banner_start")) {
            banerStart = jsonObject.get("banner_start").getAsString();
        }

        if (jsonObject.has("banner_home")) {
            banerHome = jsonObject.get("banner_home").getAsString();
        }

        if (jsonObject.has("full_screen")) {
            banerFullScreen = jsonObject.get("full_screen").getAsString();
        }

        if (jsonObject.has("native_ad")) {
            nativeAd = jsonObject.get("native_ad").getAsString();
        }

        if (jsonObject.has("admob_app_id")) {
            admobAppId = jsonObject.get("admob_app_id").getAsString();
        }

        if (jsonObject.has("all_apps_link")) {
            allAppsLink = jsonObject.get("all_apps_link").getAsString();
        }

        if (jsonObject.has("push_text")) {
            pushText = jsonObject.get("push_text").getAsString();
        }

        // hasAppOfTheDay becomes true whenever the key is present, whatever its value, and is left
        // unchanged when it is absent.
        if (jsonObject.has("app_of_the_day")) {

            hasAppOfTheDay = jsonObject.has("app_of_the_day");
        }

        if (jsonObject.has("in_app_id")) {

            SKU = jsonObject.get("in_app_id").getAsString();
        }
        // The new list is assigned only after every element has converted, so a malformed element
        // throws before the previous list is replaced.
        if (jsonObject.has("in_app_list")) {
            ArrayList<InAppModel> inAppModelArrayList = new ArrayList<>();
            JsonArray inAppListJson = jsonObject.get("in_app_list").getAsJsonArray();

            for (int i = 0; i < inAppListJson.size(); i++) {
                InAppModel inAppModel = new InAppModel(inAppListJson.get(i).getAsJsonObject());
                inAppModelArrayList.add(inAppModel);
            }
            InfosSingleton.inAppModelArrayList = inAppModelArrayList;
        }
        ArrayList<MusicModel> musicModels = new ArrayList<>();
        // "ringtones" is required: without it, get returns null and getAsJsonArray throws a
        // NullPointerException, after the optional fields above have already been updated.
        JsonArray ringtonesJson = jsonObject.get("ringtones").getAsJsonArray();

        for (int i = 0; i < ringtonesJson.size(); i++) {

            musicModels.add(new MusicModel(ringtonesJson.get(i).getAsJsonObject()));
        }

        // Replaces the whole shared ringtone list on each parse rather than merging into it.
        MusicListSingltone.setMusicModels(musicModels);

    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static boolean isCanEnterCode() {
        return canEnterCode;
    }

    public static String getShareText() {
        return shareText;
    }

    public static String getDownFolder() {
        return downFolder;
    }

    public static String getBanerStart() {
        return banerStart;
    }

    public static String getBanerHome() {
        return banerHome;
    }


    public static String getBanerFullScreen() {
        return banerFullScreen;
    }

    public static String getNativeAd() {
        return nativeAd;
    }

    public static String getAdmobAppId() {
        return admobAppId;
    }

    public static String getAllAppsLink() {
        return allAppsLink;
    }

    public static int getReloadIndex() {
        return reloadIndex;
    }

    public static String getPushText() {
        return pushText;
    }

    public static String getAppOfTheDayID() {
        return appOfTheDayID;
    }


    public static boolean isHasAppOfTheDay() {
        return hasAppOfTheDay;
    }

    public static String getPackageFromServer() {
        return packageFromServer;
    }

    public static String getSKU() {
        return SKU;
    }

    public static void setSKU(String SKU) {
        InfosSingleton.SKU = SKU;
    }

    public static boolean isApprovalModeEnabled() {
        return approvalModeEnabled;
    }

    /**
     * Returns the stored list itself, which is null until a JSON containing "in_app_list" has been
     * parsed.
     */
    public static ArrayList<InAppModel> getInAppModelArrayList() {
        return inAppModelArrayList;
    }
}
