/*
 * Second-level grouping read into the subCategory fields of BiometricDescriptor and
 * DetailedBiometricMeasurement. Gson matches JSON text to the constant names exactly, spelling
 * included, and toString returns that same name.
 */
package com.solnotor.mywellness.biometrics;

public enum DescriptorSubCategory {

    Basic("Basic"),
    Advanced("Advanced"),
    Segmental("Segmental"),
    SegmentalAdvanced("SegmentalAdvanced"),
    Endurance("Endurance"),
    StrengthCoreStability("StrengthCoreStability"),
    SpeedAgility("SpeedAgility"),
    Overall("Overall"),
    MilitarySpecificFitneesIndicators("MilitarySpecificFitneesIndicators"),
    DefensieConditieProef("DefensieConditieProef"),
    _Undefined("_Undefined");

    private final String mValue;

    DescriptorSubCategory(String value)
    {
        mValue = value;
    }

    @Override
    public String toString()
    {
        return mValue;
    }
}
