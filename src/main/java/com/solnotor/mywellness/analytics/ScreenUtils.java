/*
 * Reads the width in pixels from the display metrics of the activity's resources.
 */
package com.solnotor.mywellness.analytics;

import android.app.Activity;

/**
 * Screen measures read from an activity.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * The width of the activity's display in pixels.
     */
    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
