package com.android.tones;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.selvitro.footballtones1.R;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, R.string.ringtone_downloaded, Toast.LENGTH_SHORT).show();
    }
}
