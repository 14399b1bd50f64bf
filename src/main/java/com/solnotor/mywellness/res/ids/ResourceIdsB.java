/*
 * Holds two fixed integer constants; as literal static finals they are copied into callers at
 * compile time.
 */
package com.solnotor.mywellness.res.ids;

public final class ResourceIdsB {
    public static final int resourceIdA = 2131099679;
    public static final int resourceIdB = 2131099966;
}
