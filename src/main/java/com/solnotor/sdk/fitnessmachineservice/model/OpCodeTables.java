/*
 * Maps control-point and machine-status opcodes to their single-byte wire values and back. Both
 * static tables are filled once, when the class loads. fromControlCode and fromStatusCode scan
 * them for the entry whose byte equals the incoming one, and return UNRECOGNIZED when nothing
 * matches. The tables are package-visible, so other classes in this package can read the
 * enum-to-byte direction directly.
 */
package com.solnotor.sdk.fitnessmachineservice.model;

import java.util.HashMap;

public class OpCodeTables {
    /**
     * Maps status opcodes to bytes. No two constants share a value, so a byte can match at most
     * one entry.
     */
    static HashMap<OpCodeStatus, Byte> statusCodes;

    /**
     * Maps control opcodes to bytes. As in statusCodes, every value is distinct, so the reverse
     * lookup gives the same answer whatever order HashMap iterates in.
     */
    static HashMap<OpCodeControl, Byte> controlCodes;
    static {
        controlCodes = new HashMap<>();
        controlCodes.put(OpCodeControl.REQUEST_CONTROL, (byte) 0x00);
        controlCodes.put(OpCodeControl.RESET, (byte) 0x01);
        controlCodes.put(OpCodeControl.SET_TARGET_SPEED, (byte) 0x02);
        controlCodes.put(OpCodeControl.SET_TARGET_INCLINATION, (byte) 0x03);
        controlCodes.put(OpCodeControl.SET_TARGET_RESISTANCE_LEVEL, (byte) 0x04);
        controlCodes.put(OpCodeControl.SET_TARGET_POWER, (byte) 0x05);
        controlCodes.put(OpCodeControl.SET_TARGET_HEART_RATE, (byte) 0x06);
        controlCodes.put(OpCodeControl.START_OR_RESUME, (byte) 0x07);
        controlCodes.put(OpCodeControl.STOP_OR_PAUSE, (byte) 0x08);
        controlCodes.put(OpCodeControl.SET_TARGETED_EXPENDED_ENERGY, (byte) 0x09);
        controlCodes.put(OpCodeControl.SET_TARGETED_NUMBER_OF_STEPS, (byte) 0x0A);
        controlCodes.put(OpCodeControl.SET_TARGETED_NUMBER_OF_STRIDES, (byte) 0x0B);
        controlCodes.put(OpCodeControl.SET_TARGETED_DISTANCE, (byte) 0x0C);
        controlCodes.put(OpCodeControl.SET_TARGETED_TRAINING_TIME, (byte) 0x0D);
        controlCodes.put(OpCodeControl.SET_TARGETED_TIME_IN_TWO_HEART_RATE_ZONES, (byte) 0x0E);
        controlCodes.put(OpCodeControl.SET_TARGETED_TIME_IN_THREE_HEART_RATE_ZONES, (byte) 0x0F);
        controlCodes.put(OpCodeControl.SET_TARGETED_TIME_IN_FIVE_HEART_RATE_ZONES, (byte) 0x10);
        controlCodes.put(OpCodeControl.SET_INDOOR_BIKE_SIMULATION_PARAMETERS, (byte) 0x11);
        controlCodes.put(OpCodeControl.SET_WHEEL_CIRCUMFERENCE, (byte) 0x12);
        controlCodes.put(OpCodeControl.SPIN_DOWN_CONTROL, (byte) 0x13);
        controlCodes.put(OpCodeControl.SET_TARGETED_CADENCE, (byte) 0x14);
        // Values above 0x7F wrap when cast to byte, so 0x80 is stored as -128. A signed byte read
        // from the wire still compares equal, because both carry the same bits.
        controlCodes.put(OpCodeControl.RESPONSE_CODE, (byte) 0x80);
        controlCodes.put(OpCodeControl.VENDOR_60, (byte) 0x60);
        controlCodes.put(OpCodeControl.VENDOR_61, (byte) 0x61);
        controlCodes.put(OpCodeControl.VENDOR_62, (byte) 0x62);
        controlCodes.put(OpCodeControl.VENDOR_63, (byte) 0x63);
        controlCodes.put(OpCodeControl.VENDOR_64, (byte) 0x64);

        statusCodes = new HashMap<>();
        statusCodes.put(OpCodeStatus.RESET, (byte) 0x01);
        statusCodes.put(OpCodeStatus.STARTED_OR_RESUMED_BY_USER, (byte) 0x04);
        statusCodes.put(OpCodeStatus.STOPPED_OR_PAUSED_BY_USER, (byte) 0x02);
        statusCodes.put(OpCodeStatus.TARGETED_EXPENDED_ENERGY_CHANGED, (byte) 0x0A);
        statusCodes.put(OpCodeStatus.TARGETED_DISTANCE_CHANGED, (byte) 0x0D);
        statusCodes.put(OpCodeStatus.TARGETED_TRAINING_TIME_CHANGED, (byte) 0x0E);
        statusCodes.put(OpCodeStatus.VENDOR_E0, (byte) 0xE0);
        statusCodes.put(OpCodeStatus.VENDOR_E1, (byte) 0xE1);
        statusCodes.put(OpCodeStatus.VENDOR_E2, (byte) 0xE2);
        statusCodes.put(OpCodeStatus.VENDOR_E3, (byte) 0xE3);
        statusCodes.put(OpCodeStatus.VENDOR_E4, (byte) 0xE4);
        statusCodes.put(OpCodeStatus.CONTROL_PERMISSION_LOST, (byte) 0xFF);
    }

    /**
     * Scans every entry in turn. The stored Byte is unboxed for ==, so the comparison is by
     * numeric value, not object identity. For example, 0x13 returns SPIN_DOWN_CONTROL, while 0x15
     * matches nothing and yields UNRECOGNIZED.
     */
    public static OpCodeControl fromControlCode(byte b) {
        for(OpCodeControl opCodeControl : controlCodes.keySet()){
            if(controlCodes.get(opCodeControl) == b)
                return opCodeControl;
        }
        return OpCodeControl.UNRECOGNIZED;
    }

    /**
     * Works like fromControlCode over the status table. For example, (byte) 0xFF, which is -1,
     * returns CONTROL_PERMISSION_LOST, and 0x03 returns UNRECOGNIZED.
     */
    public static OpCodeStatus fromStatusCode(byte b) {
        for(OpCodeStatus opCodeStatus : statusCodes.keySet()){
            if(statusCodes.get(opCodeStatus) == b)
                return opCodeStatus;
        }
        return OpCodeStatus.UNRECOGNIZED;
    }
}
