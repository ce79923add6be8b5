/*
 * Tests the launch path. splashOpens builds SplashActivity, advances the main looper by 2000 ms of
 * simulated time, asserts that the splash finished and returns the intent it started. That intent
 * leads to DisclosureActivity when the terms are not accepted and to MainActivity when they are.
 * The last test opens DisclosureActivity from that same intent and checks that only the agree
 * button stores acceptance and moves on to Main.
 */
package com.zalremex.bluetoothvolumemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.zalremex.bluetoothvolumemanager.activity.DisclosureActivity;
import com.zalremex.bluetoothvolumemanager.activity.MainActivity;
import com.zalremex.bluetoothvolumemanager.activity.SplashActivity;
import com.zalremex.bluetoothvolumemanager.utils.AppPref;
import com.zalremex.bluetoothvolumemanager.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Intent splashOpens() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash is expected to finish and start its next screen within 2000 ms of simulated
        // time; a shorter idle would leave isFinishing false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensDisclosure() {
        assertEquals(DisclosureActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    @Test
    public void acceptedTermsOpenMain() {
        AppPref.setIsTermsAccept(RuntimeEnvironment.getApplication(), true);
        assertEquals(MainActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    @Test
    public void agreeingStoresAcceptanceAndOpensMain() {
        DisclosureActivity disclosure = Robolectric.buildActivity(DisclosureActivity.class, splashOpens()).setup().get();
        ShadowActivity shadow = shadowOf(disclosure);

        disclosure.findViewById(R.id.privacyPolicy).performClick();
        assertEquals(Constants.PRIVACY_POLICY_URL, shadow.getNextStartedActivity().getDataString());
        disclosure.findViewById(R.id.termsOfService).performClick();
        assertEquals(Constants.TERMS_OF_SERVICE_URL, shadow.getNextStartedActivity().getDataString());
        // Opening either link must leave the terms unaccepted; only the agree button sets the
        // flag.
        assertFalse(AppPref.IsTermsAccept(disclosure));

        disclosure.findViewById(R.id.agreeAndContinue).performClick();
        assertTrue(AppPref.IsTermsAccept(disclosure));
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(disclosure.isFinishing());
    }
}
