/*
 * Alert levels carried by IdealRange.alertType; Gson matches JSON text to the constant names, and
 * each toString returns that same name.
 */
package com.solnotor.mywellness.biometrics;

public enum AlertType {

    Normal("Normal"),
    Warning("Warning"),
    Risk("Risk"),
    _Undefined("_Undefined");

    private final String mValue;

    AlertType(String value)
    {
        mValue = value;
    }

    @Override
    public String toString()
    {
        return mValue;
    }
}
