/*
 * Declares the status events a machine can report, five vendor-specific ones among them;
 * UNRECOGNIZED is the last constant, so a code added before it shifts its ordinal.
 */
package com.solnotor.sdk.fitnessmachineservice.model;

/**
 * Fitness Machine Status op codes (their wire bytes are in OpCodeTables).
 */
public enum OpCodeStatus {
    RESET,
    STOPPED_OR_PAUSED_BY_USER,
    STARTED_OR_RESUMED_BY_USER,
    TARGETED_EXPENDED_ENERGY_CHANGED,
    TARGETED_DISTANCE_CHANGED,
    TARGETED_TRAINING_TIME_CHANGED,
    VENDOR_E0,
    VENDOR_E1,
    VENDOR_E2,
    VENDOR_E3,
    VENDOR_E4,
    CONTROL_PERMISSION_LOST,
    UNRECOGNIZED
}
