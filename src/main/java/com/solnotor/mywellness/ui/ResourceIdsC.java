package com.solnotor.mywellness.ui;

/**
 * Compile-time constants, so callers inline them and must be recompiled after a change.
 */
public final class ResourceIdsC {

    public static final int firstId = 2131231255;

    public static final int secondId = 2131231256;

}
