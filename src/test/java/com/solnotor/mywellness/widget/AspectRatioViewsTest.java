/*
 * Measures two aspect-ratio views: a frame layout given its ratio after its first layout, and an
 * image view sized from its smaller side.
 */
package com.solnotor.mywellness.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioForMinorSizeImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AspectRatioViewsTest {

    @Test
    public void frameTakesARatioSetAfterItWasLaidOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AspectRationFrameLayout frame = new AspectRationFrameLayout(activity, Robolectric.buildAttributeSet().build(), 0);
        activity.setContentView(frame);
        // Completes the first layout, so the ratio set below must trigger a new one.
        shadowOf(Looper.getMainLooper()).idle();

        frame.setAspectRatio(0.5f);
        shadowOf(Looper.getMainLooper()).idle();
        // Height must be half the laid-out width, rounded to the nearest pixel.
        assertEquals(Math.round(frame.getWidth() * 0.5f), frame.getHeight());
    }

    @Test
    public void minorSizeImageLetsItsSmallerSideDriveWhateverTheSpecModes() {
        AspectRatioForMinorSizeImageView image = new AspectRatioForMinorSizeImageView(RuntimeEnvironment.getApplication(), null);
        image.setAspectRatio(0.5f);
        image.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        // Width 200 is the smaller of the two offered sizes, so height is 200 × 0.5 = 100 even
        // though the height spec is only an upper bound.
        assertEquals(100, image.getMeasuredHeight());
    }
}
