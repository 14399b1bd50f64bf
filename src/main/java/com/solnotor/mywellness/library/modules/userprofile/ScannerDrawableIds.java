package com.solnotor.mywellness.library.modules.userprofile;

public final class ScannerDrawableIds {
    /**
     * Fixed resource id; it must agree with the generated resources.
     */
    public static final int scannerIcon = 2131231492;
}
