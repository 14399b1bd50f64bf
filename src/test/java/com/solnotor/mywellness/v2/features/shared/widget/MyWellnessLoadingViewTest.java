/*
 * Checks MyWellnessLoadingView placed above a clickable view in one FrameLayout. While shown it
 * must be VISIBLE, expose an animatable and consume touches; after hideView it must be GONE, not
 * INVISIBLE. The one-element array lets the click lambda record a hit behind the layer.
 */
package com.solnotor.mywellness.v2.features.shared.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyWellnessLoadingViewTest {

    @Test
    public void shownLayerBlocksTouchesUntilHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        boolean[] behindClicked = {false};
        View behind = new View(activity);
        behind.setOnClickListener(v -> behindClicked[0] = true);
        screen.addView(behind);
        MyWellnessLoadingView loading = new MyWellnessLoadingView(activity);
        screen.addView(loading);
        activity.setContentView(screen);

        loading.showView();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertNotNull(loading.getAnimatable());

        long now = SystemClock.uptimeMillis();
        // A DOWN at (1,1) lies inside both views, and the loading layer was added second, so it
        // sits on top. A true return means the layer consumed the event, and the flag staying
        // false shows the view behind never got a click.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0);
        assertTrue(loading.dispatchTouchEvent(down));
        assertFalse(behindClicked[0]);

        loading.hideView();
        assertEquals(View.GONE, loading.getVisibility());
    }
}
