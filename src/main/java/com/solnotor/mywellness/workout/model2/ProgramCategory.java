package com.solnotor.mywellness.workout.model2;

/**
 * It defines the category to which a training program belongs.
 */
@SuppressWarnings("squid:S1192") // All strings have different meanings.
public enum ProgramCategory
{

    /**
     * The Wellness string
     */
    Wellness("Wellness"),

    /**
     * The Sports string
     */
    Sports("Sports"),

    /**
     * The Aspirations string
     */
    Aspirations("Aspirations"),

    /**
     * The _Undefined string
     */
    _Undefined("_Undefined"),
    /**
     * _Undefined is the catch-all category and stays last. Add new categories before it.
     */
    ;

    private final String mValue;

    ProgramCategory(final String value)
    {
        mValue = value;
    }

    /**
     * Returns the wire spelling, so callers can use it to compare with or build remote values.
     */
    @Override
    public String toString() { return mValue; }

}
