/*
 * Enum of physical activity categories, each carrying its own name as text.
 */
package com.solnotor.mywellness.workout.model2;

/**
 * toString returns the constant name, and the serialized value matches it, so renaming a constant
 * changes the wire string.
 */
public enum PhysicalActivityCategory {
    Aerobic("Aerobic"),
    Strength("Strength"),
    Flexibility("Flexibility"),
    FunctionalMovement("FunctionalMovement"),
    Classes("Classes"),
    Sports("Sports"),
    CompendiumActivity("CompendiumActivity"),
    /**
     * Fallback constant for an unknown category.
     */
    _Undefined("_Undefined");

    /**
     * Read only by toString. Gson uses the constant names, and a string matching none of them
     * deserializes to null, not to _Undefined.
     */
    private final String mValue;

    PhysicalActivityCategory(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }

}
