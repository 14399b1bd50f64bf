package com.solnotor.mywellness.ui;

/**
 * Compile-time constants, so callers inline them and must be recompiled after a change.
 */
public final class ResourceIdsF {

    public static final int firstId = 2131821974;

    public static final int secondId = 2131821979;

    public static final int thirdId = 2131821986;

}
