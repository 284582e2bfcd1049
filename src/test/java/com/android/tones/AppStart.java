/*
 * Drives the app end to end in Robolectric: it builds MainActivity from the package's launch
 * intent, prints the ringtone names, then clicks each name in the comma-separated "tap" system
 * property. After each click it runs every started service to completion. It then builds every
 * activity those services started and prints its first content view's text, or the latest toast
 * when that view is not a TextView.
 */
package com.android.tones;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.tones.activities.MainActivity;
import com.android.tones.singletons.MusicListSingltone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric, its host here: mvn -q test -Dtest=AppStart -Dtap="Goal,Anthem".
 * Launches MainActivity as the launcher does, taps each name given and delivers what the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ListView list = Robolectric.buildActivity(MainActivity.class, launch).setup().get().getListView();
        System.out.println("Ringtones: " + MusicListSingltone.getMusicsNames());

        // Without the property, the empty default splits into one empty entry, which the check
        // below skips, so nothing is tapped; ",," entries are skipped the same way.
        for (String name : System.getProperty("tap", "").split(",")) {
            if (name.isEmpty()) {
                continue;
            }
            System.out.println("Tap " + name);
            shadowOf(list).performItemClick(MusicListSingltone.getMusicsNames().indexOf(name));
            deliver();
        }
    }

    private void deliver() throws Exception {
        Intent next;
        // Services run first because they start the follow-up activities; getNextStartedService
        // pops the queue, so a service started by another service also runs.
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            Class<?> service = Class.forName(next.getComponent().getClassName());
            Robolectric.buildIntentService(service.asSubclass(IntentService.class), next).create().handleIntent().destroy();
        }
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            Class<?> screen = Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class), next).setup().get();
            // The content frame's first child is whatever setContentView installed:
            // IntroActivity's TextView prints its text, while a ListActivity's list is not a
            // TextView, so MainActivity opened with "the_ring_exist" prints its toast.
            View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            System.out.println("  " + screen.getSimpleName() + ": "
                    + (view instanceof TextView ? ((TextView) view).getText() : "toast " + ShadowToast.getTextOfLatestToast()));
        }
    }
}
