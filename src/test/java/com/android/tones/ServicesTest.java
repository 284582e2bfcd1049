/*
 * Covers DownloadSongIntent and NotificationService on their own. DownloadSongIntent, run with an
 * empty intent, is expected to queue a fixed Actual.mp3 link saved as ActualSong.mp3 in the
 * app-specific Ringtones folder, and exposes its DownloadManager through a field.
 * NotificationService must resolve from the manifest, return START_STICKY from onStartCommand and
 * throw UnsupportedOperationException from onBind.
 */
package com.android.tones;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.android.tones.services.DownloadSongIntent;
import com.android.tones.services.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Test
    public void downloadSongIntentEnqueuesIntoTheAppFolder() {
        // An empty intent is enough, since the link and file name checked below come from the
        // service rather than the intent.
        DownloadSongIntent service = Robolectric.buildIntentService(DownloadSongIntent.class, new Intent())
                .create().handleIntent().get();

        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(service.downloadManager).getRequest(0));
        assertEquals("http://downloads.example/_nes_droid/business/Actual.mp3", request.getUri().toString());
        // getExternalFilesDir gives app-specific storage, unlike the public directory
        // DownloadIntentService writes to.
        assertEquals(Uri.fromFile(new File(service.getExternalFilesDir(Environment.DIRECTORY_RINGTONES), "ActualSong.mp3")),
                request.getDestination());
    }

    @Test
    public void notificationServiceStartsAndRefusesBinding() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationService.class);
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0));

        NotificationService service = Robolectric.buildService(NotificationService.class, intent).create().get();
        assertEquals(Service.START_STICKY, service.onStartCommand(intent, 0, 1));
        assertThrows(UnsupportedOperationException.class, () -> service.onBind(intent));
    }
}
