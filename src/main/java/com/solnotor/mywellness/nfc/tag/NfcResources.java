package com.solnotor.mywellness.nfc.tag;

import com.solnotor.mywellness.southpacifichealthclub.R;

public final class NfcResources {

    // Boolean resource that enables NFC logging
    public static final int loggingEnabledResId;

    static {
        // Resource id of the boolean read by logDebug and logError to decide whether to log.
        loggingEnabledResId = R.bool.nfc_logging_enabled;
    }

}
