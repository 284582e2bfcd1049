package com.android.tones;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class Utils {

    /**
     * The link of the ringtone the user picked; DownloadIntentService checks and downloads it.
     */
    public static String songName;

    public static String pathToDownload = Environment.DIRECTORY_RINGTONES;

    public static File getBasePath() {
        return new File(pathToDownload);
    }

    /**
     * The link's last path segment without ".mp3"; a plain name comes back as it is.
     */
    public static String splitLink(String link) {
        String name = link.substring(link.lastIndexOf('/') + 1);
        return name.endsWith(".mp3") ? name.substring(0, name.length() - 4) : name;
    }

    public static boolean checkIfSongExist(String fileName) {
        return new File(Environment.getExternalStoragePublicDirectory(getBasePath().getPath()), fileName).exists();
    }

    /**
     * The purchase check; the purchase flow that sets "unlock_key" is not part of this app.
     */
    public static boolean unlockKeyAvailable(Context context) {
        return context.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).getBoolean("unlock_key", false);
    }
}
