/*
 * Runs DownloadIntentService once per test with "ringtone_name" set to "Goal" and Utils.songName
 * set to a Goal.mp3 link. Each test then checks the branch taken from the activity the service
 * started and the DownloadManager requests it queued. The unlock key and write permission are
 * granted only where needed, covering a missing key, an existing file, a missing permission and a
 * full download. The last test also broadcasts completion to show the receiver still toasts after
 * the service is destroyed.
 */
package com.android.tones;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.android.tones.activities.IntroActivity;
import com.android.tones.services.DownloadIntentService;
import com.selvitro.footballtones1.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadIntentServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The public Ringtones directory, where both the existence check and the download destination
     * point.
     */
    private final File ringtones = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);

    @Before
    public void pickGoal() {
        // Set before each test because the intent carries only the name; the request URI below is
        // expected to equal this field.
        Utils.songName = "http://downloads.example/_nes_droid/football/Goal.mp3";
    }

    private DownloadIntentService download() {
        // Destroyed once the intent is handled, as IntentService stops itself.
        return Robolectric.buildIntentService(DownloadIntentService.class, new Intent().putExtra("ringtone_name", "Goal"))
                .create().handleIntent().destroy().get();
    }

    private void unlock() {
        // Stands in for the purchase flow, which is not part of the app.
        app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).edit().putBoolean("unlock_key", true).commit();
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void withoutKeyOpensIntroAndDownloadsNothing() {
        download();
        Intent intro = shadowOf(app).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        // The message travels as the intent's action string rather than as an extra.
        assertEquals(app.getString(R.string.need_to_buy_key), intro.getAction());
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void existingRingtoneOpensMain() throws Exception {
        unlock();
        ringtones.mkdirs();
        // An empty file suffices, since only its presence matters; permission is not granted here,
        // so the existence check must come before the permission check.
        new File(ringtones, "Goal.mp3").createNewFile();
        download();
        assertEquals("the_ring_exist", shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void withoutPermissionAsksForIt() {
        unlock();
        download();
        assertEquals("askPermission", shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void withKeyAndPermissionDownloadsIntoRingtones() {
        unlock();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // lastDownload holds the ID that is sent below as the broadcast's download ID.
        long id = download().lastDownload;

        assertEquals(1, downloads().getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(0));
        assertEquals(Utils.songName, request.getUri().toString());
        assertEquals(Uri.fromFile(new File(ringtones, "Goal.mp3")), request.getDestination());
        // The service is expected to record the ringtone under its own name in the MainActivity
        // preferences.
        assertEquals("Goal", app.getSharedPreferences("MainActivity", Context.MODE_PRIVATE).getString("Goal", null));

        // The download outlives the service; its completion still reaches the receiver.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Idling the main looper delivers the broadcast to registered receivers before the toast
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.ringtone_downloaded), ShadowToast.getTextOfLatestToast());
    }
}
