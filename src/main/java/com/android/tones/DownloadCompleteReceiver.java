/*
 * Reacts to a DownloadManager completion broadcast carrying the public downloadId: it unregisters
 * itself from the application context and shows a short toast.
 */
package com.android.tones;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.selvitro.footballtones1.R;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    public long downloadId = -1L;

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast lacking the extra reads as -1, the same value as the unset default.
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) {
            return;
        }
        context.getApplicationContext().unregisterReceiver(this);
        Toast.makeText(context, R.string.ringtone_downloaded, Toast.LENGTH_SHORT).show();
    }
}
