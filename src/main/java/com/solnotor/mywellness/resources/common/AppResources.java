/*
 * Holds the drawable id of the workout sync notification's small icon, taken from the app's R
 * class.
 */
package com.solnotor.mywellness.resources.common;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * Drawable resource ids used by the workout sync service.
 */
public final class AppResources {
    public static final int SMALL_ICON = R.drawable.workout_ic_notification;
}
