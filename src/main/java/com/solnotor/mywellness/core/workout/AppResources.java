/*
 * Exposes the workout notification icon's drawable id as a static field.
 */
package com.solnotor.mywellness.core.workout;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * Drawable resource ids used by the routine executor service.
 */
public final class AppResources {
    public static final int notificationIcon = R.drawable.workout_ic_notification;
}
