/*
 * Enumerates content-source values; toString returns the string given to each constructor, which
 * for every constant here matches the constant's name exactly.
 */
package com.solnotor.mywellness.workout.model2;

public enum ContentSource {
    Self("Self"),

    Professional("Professional"),

    System("System"),

    EndUserWebSite("EndUserWebSite"),

    UnitySelfArtisCircuit("UnitySelfArtisCircuit"),

    ThirdParties("ThirdParties"),

    _Undefined("_Undefined");

    private final String mValue;
    private ContentSource(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
