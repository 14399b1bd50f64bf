/*
 * Holds one attribute resource id as a fixed literal int constant.
 */
package com.solnotor.mywellness.resources.ids;

public final class AttrIds {
    public static final int attrResId = 2130969788;
}
