/*
 * Exposes the sync notification icon's drawable resource id as one constant.
 */
package com.solnotor.mywellness.library.modules.userprofile;

import com.solnotor.mywellness.southpacifichealthclub.R;

public final class ScannerDrawableIds {
    public static final int scannerIcon = R.drawable.ic_sync_notification;
}
