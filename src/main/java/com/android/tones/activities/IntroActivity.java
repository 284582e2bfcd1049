/*
 * Shows a single TextView holding the need_to_buy_key string as the whole screen, with no other
 * views or actions.
 */
package com.android.tones.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.selvitro.footballtones1.R;

/**
 * Opened by DownloadIntentService while the unlock key is missing.
 */
public class IntroActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(R.string.need_to_buy_key);
        setContentView(textView);
    }
}
