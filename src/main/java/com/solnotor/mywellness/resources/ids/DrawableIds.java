/*
 * Holds two drawable resource ids as fixed literal int constants.
 */
package com.solnotor.mywellness.resources.ids;

public final class DrawableIds {
    public static final int iconResId = 2131231067;
    public static final int bannerResId = 2131231630;
}
