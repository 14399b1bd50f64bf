package com.solnotor.mywellness.resources.ids;

/**
 * String resource id, resolved through the context's resources at run time.
 */
public final class StringIds {
    public static final int stringResId = 2131886409;
}
