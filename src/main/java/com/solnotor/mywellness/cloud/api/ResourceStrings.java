/*
 * Holds a string resource id, not text; callers resolve it with Resources.getString.
 */
package com.solnotor.mywellness.cloud.api;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * String resource ids read when a workout session is closed.
 */
public final class ResourceStrings {
    public static final int device = R.string.app_domain;
}
