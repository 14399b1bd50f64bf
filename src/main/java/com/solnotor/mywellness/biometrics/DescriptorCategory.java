/*
 * Top-level grouping read into BiometricDescriptor.category and
 * DetailedBiometricMeasurement.category. Gson matches JSON text to the constant names, so an
 * unknown category arrives as null, not as _Undefined; toString returns the same name.
 */
package com.solnotor.mywellness.biometrics;

public enum DescriptorCategory {

    BodyComposition("BodyComposition"),
    Anthropometric("Anthropometric"),
    Clinical("Clinical"),
    Cardiovascular("Cardiovascular"),
    Performance("Performance"),
    GeneralMilitaryFitnessIndicators("GeneralMilitaryFitnessIndicators"),
    MilitarySpecificyFitnessIndicators("MilitarySpecificyFitnessIndicators"),
    DefensieConditieProef("DefensieConditieProef"),
    _Undefined("_Undefined");

    private final String mValue;

    DescriptorCategory(String value)
    {
        mValue = value;
    }

    @Override
    public String toString()
    {
        return mValue;
    }
}
