/*
 * IOException for a non-200 HTTP status, with the message "Status code exception " followed by the
 * code.
 */
package com.solnotor.mywellness.sdk.android.common.internal;

import java.io.IOException;

public class StatusCodeException extends IOException {
    public StatusCodeException(Integer statusCode) {
        super("Status code exception "+statusCode);
    }
}
