/*
 * Runs the app inside a Robolectric JVM test, using shadows in place of a device. The package
 * manager supplies the launch intent and open() builds that activity through its full start-up.
 * Advancing the main looper's clock then lets delayed posts fire, and only one follow-up activity
 * is opened. The printer walks the final window's view tree depth first.
 */
package com.zalremex.bluetoothvolumemanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The host of the README's start command: starts the launcher activity that the manifest names, as
 * Android's launcher would, lets the splash time run out, follows the activity it opens and prints
 * which screen shows and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws ClassNotFoundException {
        Application application = RuntimeEnvironment.getApplication();
        // The package manager resolves the manifest's launcher activity and returns an intent with
        // an explicit component, which open() reads.
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Activity activity = open(intent);
        // This advances the paused main looper's clock by two seconds and runs every post due by
        // then. If the splash waits longer than that, next stays null and the first screen is what
        // gets printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only one hop is followed; an activity that the second one starts is not opened.
        if (next != null) {
            activity = open(next);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Class.forName needs the component to be set. asSubclass throws ClassCastException if the
        // component names a class that is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start, post-create, resume and visible, so the decor view is
        // attached before print walks it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // isShown also requires every ancestor to be visible. Buttons and edit fields are
        // TextViews too, so their non-empty texts print as well.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Recursion runs in child index order, so texts print in layout order, parents before
            // children.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
