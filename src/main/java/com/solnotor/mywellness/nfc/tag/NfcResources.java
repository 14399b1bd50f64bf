package com.solnotor.mywellness.nfc.tag;

public final class NfcResources {

    // Boolean resource that enables NFC logging
    public static final int loggingEnabledResId;

    static {
        // Resource id of the boolean read by logDebug and logError to decide whether to log.
        loggingEnabledResId = 2131034145;
    }

}
