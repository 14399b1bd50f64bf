/*
 * Checked exception with no message or data of its own; callers must declare or catch it.
 */
package com.solnotor.mywellness.sdk.android.core.exception;

public class TokenNotValidException extends Exception {
}
