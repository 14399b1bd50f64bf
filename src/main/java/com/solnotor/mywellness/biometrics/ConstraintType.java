/*
 * Marks a DescriptorConstraints entry as DiscreteRange or FinitSet; Gson reads the constant names,
 * and toString returns the same text.
 */
package com.solnotor.mywellness.biometrics;

public enum ConstraintType {

    DiscreteRange("DiscreteRange"),
    FinitSet("FinitSet"),
    _Undefined("_Undefined");

    private final String mValue;

    ConstraintType(String value)
    {
        mValue = value;
    }

    @Override
    public String toString()
    {
        return mValue;
    }
}
