package com.solnotor.mywellness.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AspectRatioViewsTest {

    @Test
    public void frameTakesARatioSetAfterItWasLaidOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AspectRationFrameLayout frame = new AspectRationFrameLayout(activity, Robolectric.buildAttributeSet().build(), 0);
        activity.setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();

        frame.setAspectRatio(0.5f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Math.round(frame.getWidth() * 0.5f), frame.getHeight());
    }
}
