package com.solnotor.mywellness.v2.features.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.solnotor.mywellness.sdk.android.login.ui.features.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashLauncherTest {

    @Test
    public void withNoSignedInAccountTheLauncherOpensTheSignInScreenAndLeavingItCloses() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowActivity.IntentForResult started = null;
        long end = System.currentTimeMillis() + 10_000;
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(splash).getNextStartedActivityForResult();
            Thread.sleep(10);
        }

        assertNotNull(started);
        assertEquals(WelcomeActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(666, started.requestCode);

        // Leaving the sign-in screen without signing in closes the app's start.
        shadowOf(splash).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertTrue(splash.isFinishing());
    }
}
