/*
 * Three fixed integer constants; their literal values are inlined into callers, so changing one
 * means recompiling every reader.
 */
package com.solnotor.mywellness.res.ids;

public final class ResourceIdsC {
    public static final int resourceIdA = 2131231661;
    public static final int resourceIdB = 2131231706;
    public static final int resourceIdC = 2131231707;
}
