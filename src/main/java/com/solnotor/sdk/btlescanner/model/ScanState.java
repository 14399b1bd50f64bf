/*
 * Three states; STATE_ERROR is separate from STATE_STOPPED, so callers can tell a failure from a
 * normal stop.
 */
package com.solnotor.sdk.btlescanner.model;

/**
 * State of a BLE scanner.
 */
public enum ScanState {
    STATE_STOPPED, STATE_SCANNING, STATE_ERROR
}
