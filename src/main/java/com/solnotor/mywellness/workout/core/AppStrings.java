/*
 * Exposes the workout sync authority string id as a constant.
 */
package com.solnotor.mywellness.workout.core;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * String resource ids used by the workout engine's sync requests.
 */
public final class AppStrings {
    public static final int authority = R.string.workout_sync_authority;
}
