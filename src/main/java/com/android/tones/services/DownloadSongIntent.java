package com.android.tones.services;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.android.tones.Utils;
import com.android.tones.log.Log;

import java.io.IOException;

/**
 * Enqueues a download of one fixed URL into the app-specific external files directory.
 */
public class DownloadSongIntent extends IntentService {


    Context context;
    public DownloadManager downloadManager;
    long downloadId = -1L;
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != downloadId) {
                return;
            }
            context.getApplicationContext().unregisterReceiver(this);
            try {
                downloadManager.openDownloadedFile(downloadId).close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    };

    public DownloadSongIntent() {
        super(DownloadSongIntent.class.getName());

    }


    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d("testtest", "TestDownloadService");

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        context = this;
        // Registered on the application context so the receiver outlives this service, which stops
        // as soon as onHandleIntent returns; it unregisters itself once this download completes.
        context.getApplicationContext().registerReceiver(downloadReceiver, filter);
        Log.d("DownloadSongIntent", Utils.pathToDownload);
        downloadManager = (DownloadManager) getApplicationContext().
                getSystemService(Context.DOWNLOAD_SERVICE);

        Uri Download_Uri = Uri.parse("http://downloads.example/_nes_droid/business/Actual.mp3");
        DownloadManager.Request request = new DownloadManager.Request(Download_Uri);

        //Restrict the types of networks over which this download may proceed.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        //Set whether this download may proceed over a roaming connection.

        request.setAllowedOverRoaming(false);
        //Set the title of this download, to be displayed in notifications (if enabled).
        request.setTitle("My Data Download");
        //Set a description of this download, to be displayed in notifications (if enabled)
        request.setDescription("Android Data download using DownloadManager.");

        // The app-specific directory needs no storage permission from API 19 on, and its files are
        // removed on uninstall.
        request.setDestinationInExternalFilesDir(context, Utils.getBasePath().getPath(), "ActualSong.mp3");

        // enqueue returns an id at once; DownloadManager continues the transfer after this service
        // has stopped.
        downloadId = downloadManager.enqueue(request);
    }
}
