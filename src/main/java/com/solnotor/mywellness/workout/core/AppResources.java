/*
 * Gives the workout engine its notification icons; both fields name the same drawable.
 */
package com.solnotor.mywellness.workout.core;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * Drawable resource ids used by the workout engine's services and notifications.
 */
public final class AppResources {
    public static final int notificationIcon = R.drawable.workout_ic_notification;
    public static final int smallIcon = R.drawable.workout_ic_notification;
}
