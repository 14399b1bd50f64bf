/*
 * Gives the workout sync two boolean resource ids: one for debug logging and one for
 * notifications.
 */
package com.solnotor.mywellness.library.workout;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * Boolean resource ids that switch the workout cloud sync's behaviour.
 */
public final class ResourceFlags {
    public static final int debugLogging = R.bool.workout_logging_enabled;
    public static final int workoutNotifications = R.bool.workout_notifications;
}
