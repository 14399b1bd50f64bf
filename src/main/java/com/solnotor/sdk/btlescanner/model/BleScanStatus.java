/*
 * Lists six blocking reasons, with the permission and hardware cases first and UNKNOWN last.
 */
package com.solnotor.sdk.btlescanner.model;

/**
 * Why a BLE scan cannot run.
 */
public enum BleScanStatus {
    NO_BLUETOOTH_PERMISSION, NO_BLUETOOTH_LE, BLUETOOTH_OFF, LOCATION_OFF, NO_LOCATION_PERMISSION, UNKNOWN
}
