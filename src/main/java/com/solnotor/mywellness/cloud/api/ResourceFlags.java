/*
 * Holds bool resource ids, not values; callers get the values through Resources.getBoolean.
 */
package com.solnotor.mywellness.cloud.api;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * Boolean resource ids read when a workout session is closed.
 */
public final class ResourceFlags {
    public static final int debugLogs = R.bool.workout_logging_enabled;
    public static final int sessionSummary = R.bool.workout_session_summary;
}
