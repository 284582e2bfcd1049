/*
 * Handles a ringtone download request on the IntentService worker thread through three nested
 * checks in fixed order: the unlock key, then whether the file already exists, then storage-write
 * permission. Only when all three pass does it enqueue a DownloadManager download, register a
 * completion receiver with the returned download id, and record the ringtone name in the
 * "MainActivity" preferences. A failing check instead opens an activity whose action string names
 * that case, and nothing is downloaded. The download URL and file name come from the shared
 * Utils.songName, while the intent extra supplies the display and preference name.
 */
package com.android.tones.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.android.tones.DownloadCompleteReceiver;
import com.android.tones.Utils;
import com.android.tones.activities.IntroActivity;
import com.android.tones.activities.MainActivity;
import com.android.tones.log.Log;
import com.selvitro.footballtones1.R;

public class DownloadIntentService extends IntentService {

    /**
     * Taken from the "ringtone_name" extra; used in the download description and, through
     * Utils.splitLink, as the preferences key and value.
     */
    String ringtone;
    DownloadCompleteReceiver downloadCompleteReceiver;
    /**
     * Id returned by DownloadManager.enqueue; it stays -1 until downloadFileWithDm runs, so it has
     * meaning only after that call.
     */
    public long lastDownload = -1L;
    DownloadManager downloadManager;
    Context context;


    /**
     * IntentService uses the name passed to super for its worker thread.
     */
    public DownloadIntentService() {

        super(DownloadIntentService.class.getName());
        android.util.Log.d("DownloadIntentService", "BUBUBUBUB");

    }




    /**
     * Runs once per queued start intent, off the main thread; activities started from here need
     * FLAG_ACTIVITY_NEW_TASK because the context is a service, not an activity.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        Log.d("DownloadIntentService", "NotificationIntentService");
        context = this;
        ringtone = intent.getStringExtra("ringtone_name");

        // Listens for the completion of the download enqueued below; it unregisters itself then.
        downloadCompleteReceiver = new DownloadCompleteReceiver();
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);

        if (Utils.unlockKeyAvailable(context)) {
            // The existence check builds the name from Utils.songName the same way
            // downloadFileWithDm names its destination, so if splitLink yields "goal", both refer
            // to "goal.mp3".
            if (!Utils.checkIfSongExist(Utils.splitLink(Utils.songName) + ".mp3")) {
                if (hasPermissions()) {
                    // Must run before the next assignment, which copies lastDownload into the
                    // receiver; in the other order the receiver would hold -1.
                    downloadFileWithDm();
                    // On the application context, as the download outlives this service.
                    downloadCompleteReceiver.downloadId = lastDownload;
                    getApplicationContext().registerReceiver(downloadCompleteReceiver, filter);

                    // Stores the split ringtone name as both key and value in the private
                    // "MainActivity" preferences; apply() writes in the background without
                    // blocking this thread.
                    SharedPreferences sharedPref = getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
                    SharedPreferences.Editor sharedPrefEdit = sharedPref.edit();

                    String nameFromLink = Utils.splitLink(ringtone);

                    sharedPrefEdit.putString(nameFromLink, nameFromLink);

                    sharedPrefEdit.apply();

                } else {

                    // The "askPermission" action lets MainActivity tell this case apart from the
                    // "the_ring_exist" one below.
                    startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setAction("askPermission"));

                }

            } else {
                startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setAction("the_ring_exist"));
                Log.d("DownloadIntentService", "deja exista piesa");
            }

        } else {

            Intent intentToIntroActivity = new Intent(context, IntroActivity.class);
            // The action is the text of the need_to_buy_key string resource, so the receiving
            // activity must compare against that same resource.
            intentToIntroActivity.setAction(getString(R.string.need_to_buy_key));
            intentToIntroActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentToIntroActivity);

        }
    }

    /**
     * Enqueues the file at Utils.songName for download over mobile or Wi-Fi but not while roaming.
     * It is saved as splitLink(songName) + ".mp3" under Utils.getBasePath() in external public
     * storage, and the returned id is stored in lastDownload.
     */
    private void downloadFileWithDm() {

        downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadUri = Uri.parse(Utils.songName);
        Log.d("DownloadIntentService", "downloadFileWithDm: " + Utils.splitLink(Utils.songName) + ".mp3");
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        DownloadManager.Request req = new DownloadManager.Request(downloadUri);

        req.setDescription("Download a ringtone");
        lastDownload = downloadManager.enqueue(req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                .setAllowedOverRoaming(false)
                .setTitle("Downloading '" + Utils.splitLink(Utils.songName) + ".mp3")
                .setDescription("Rigtone " + ringtone + " is in progress..")
                .setDestinationInExternalPublicDir(Utils.getBasePath().getPath(), Utils.splitLink(Utils.songName) + ".mp3"));
    }




    /**
     * Returns false at the first listed permission that neither the caller nor this app holds, and
     * true only if every one is granted; the array holds only WRITE_EXTERNAL_STORAGE.
     */
    @SuppressLint("WrongConstant")
    private boolean hasPermissions() {
        //string array of permissions
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        for (String perms : permissions) {
            if (checkCallingOrSelfPermission(perms) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
