/*
 * Seven constants with UNDEFINED first at ordinal 0; reordering them changes every ordinal.
 */
package com.solnotor.sdk.fitnessmachineservice.model;

/**
 * Kind of fitness machine behind a Bluetooth device.
 */
public enum DeviceType {
    UNDEFINED, ROWER, TREADMILL, CROSS_TRAINER, INDOOR_BIKE, STEP_CLIMBER, STAIR_CLIMBER
}
