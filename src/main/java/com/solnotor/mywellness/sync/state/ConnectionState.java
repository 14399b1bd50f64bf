/*
 * Four states a machine can report. The helpers test equality, so for DUMB and UNKNOWN both
 * isConnected and isNotConnected return false.
 */
package com.solnotor.mywellness.sync.state;

/**
 * Connection states a machine can report.
 */
public enum ConnectionState {
    DUMB,
    CONNECTED,
    NOT_CONNECTED,
    UNKNOWN;

    public boolean isConnected() {
        return this.equals(CONNECTED);
    }

    public boolean isNotConnected() {
        return this.equals(NOT_CONNECTED);
    }
}
