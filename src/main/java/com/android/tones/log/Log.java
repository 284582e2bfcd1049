/*
 * Forwards debug messages unchanged to android.util.Log.d.
 */
package com.android.tones.log;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
