/*
 * Holds the id, not the value, of the workout logging boolean resource.
 */
package com.solnotor.mywellness.core.workout;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * Boolean resource ids that switch the routine executor's behaviour.
 */
public final class ResourceFlags {
    public static final int loggingEnabled = R.bool.workout_logging_enabled;
}
