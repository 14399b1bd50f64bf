/*
 * Kind of DescriptorLevels; Gson reads the constant names, and toString returns the same text.
 */
package com.solnotor.mywellness.biometrics;

public enum LevelType {

    Linear("Linear"),
    Discrete("Discrete"),
    _Undefined("_Undefined");

    private final String mValue;

    LevelType(String value)
    {
        mValue = value;
    }

    @Override
    public String toString()
    {
        return mValue;
    }
}
