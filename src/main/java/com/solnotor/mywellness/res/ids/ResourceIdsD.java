/*
 * One fixed integer constant, inlined by the compiler into each class that reads it.
 */
package com.solnotor.mywellness.res.ids;

public final class ResourceIdsD {
    public static final int resourceIdA = 2131820759;
}
