/*
 * Exposes one fixed integer id as a constant for other code.
 */
package com.solnotor.mywellness.library.modules.userprofile;

public final class ScannerViewIds {
    public static final int scannerView = 2131100185;
}
