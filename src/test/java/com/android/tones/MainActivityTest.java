/*
 * Exercises MainActivity as a user would: launched from the launcher intent, it must list three
 * ringtones from the shipped config, with Goal first. Tapping Goal must set Utils.songName and
 * start a DownloadIntentService that the manifest resolves. With no unlock key stored, that
 * service must end at IntroActivity showing the need_to_buy_key text. A second test opens
 * MainActivity with each action the service sends back and checks the permission request and the
 * toast.
 */
package com.android.tones;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tones.activities.IntroActivity;
import com.android.tones.activities.MainActivity;
import com.android.tones.services.DownloadIntentService;
import com.selvitro.footballtones1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherListsRingtonesAndTapEndsAtIntroWhileUnpaid() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ListView list = Robolectric.buildActivity(MainActivity.class, launch).setup().get().getListView();
        assertEquals(3, list.getCount());
        assertEquals("Goal", list.getItemAtPosition(0));

        shadowOf(list).performItemClick(0);
        assertEquals("http://downloads.example/_nes_droid/football/Goal.mp3", Utils.songName);
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals("Goal", download.getStringExtra("ringtone_name"));
        // resolveService confirms the service is declared in the manifest, not just that an intent
        // was recorded.
        assertNotNull(app.getPackageManager().resolveService(download, 0));

        // No unlock key is stored in this test, so the service takes the IntroActivity branch.
        Robolectric.buildIntentService(DownloadIntentService.class, download).create().handleIntent();
        Intent intro = shadowOf(app).getNextStartedActivity();
        IntroActivity screen = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        // The content frame's first child is the TextView that IntroActivity passed to
        // setContentView.
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertEquals(app.getString(R.string.need_to_buy_key), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void actionsFromTheDownload() {
        MainActivity asking = Robolectric.buildActivity(MainActivity.class, new Intent("askPermission")).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(asking).getLastRequestedPermission().requestedPermissions);

        Robolectric.buildActivity(MainActivity.class, new Intent("the_ring_exist")).setup();
        assertEquals(app.getString(R.string.ringtone_exists), ShadowToast.getTextOfLatestToast());
    }
}
