/*
 * A checked exception with a fixed message, so callers must catch or declare it.
 */
package com.solnotor.mywellness.sdk.android.unity.nfc.service.exceptions;

/**
 * Thrown when an NFC tag's record holds no payload to read.
 */
public class NfcEmptyTagException extends Exception {

    public NfcEmptyTagException() {
        super("The NFC tag is empty");
    }
}
