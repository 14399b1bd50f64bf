/*
 * Six format constants, each wrapping a string equal to its name; toString returns that string, so
 * it matches name() for every constant.
 */
package com.solnotor.mywellness.data.workout;

/**
 * How a property value is formatted for display.
 */
public enum MeasurementFormat {
    FrmtNumber("FrmtNumber"),
    FrmtSingle1Digit("FrmtSingle1Digit"),
    FrmtSingle2Digit("FrmtSingle2Digit"),
    FrmtSingle3Digit("FrmtSingle3Digit"),
    FrmtTimeShort("FrmtTimeShort"),
    _Undefined("_Undefined");

    private final String mValue;
    private MeasurementFormat(String v) {
        mValue = v;
    }
    public String toString() {
        return mValue;
    }
}
