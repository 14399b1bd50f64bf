/*
 * Has only the _Undefined constant, whose toString returns the same text as its name.
 */
package com.solnotor.mywellness.data.workout;

/**
 * Where a body measurement was taken. Gson binds the wire string by constant name; a string that
 * matches no constant reads as null.
 */
public enum BodyMeasureSource {
    _Undefined("_Undefined");

    private final String mValue;

    BodyMeasureSource(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
