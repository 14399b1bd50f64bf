package com.solnotor.mywellness.workout.model2;

/**
 * The mode with which a managed exercise, part of a workout, reacts to editing attempts. A lock may prevent any or specific modifications, partially or totally. Each lock may be enforced with a different semantic. The locking mode also implies the locking reason. The user should be informed about the lock and the fact that it cannot be removed by a simple user action.
 */
@SuppressWarnings("squid:S1192") // All strings have different meanings.
public enum ExerciseEditMode
{

    /**
     * The ReadOnly string
     */
    ReadOnly("ReadOnly"),

    /**
     * The Edit string
     */
    Edit("Edit"),

    /**
     * The _Undefined string
     */
    _Undefined("_Undefined"),
    /**
     * _Undefined stays last as the fallback for an unknown edit mode.
     */
    ;

    /**
     * The wire value for the edit mode. It is stored separately from the constant name.
     */
    private final String mValue;

    ExerciseEditMode(final String value)
    {
        // Stores the exact wire spelling, such as ReadOnly, for use by toString.
        mValue = value;
    }

    /**
     * Returns the wire string that was passed to the constructor.
     */
    @Override
    public String toString() { return mValue; }

}
