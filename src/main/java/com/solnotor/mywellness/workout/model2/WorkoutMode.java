package com.solnotor.mywellness.workout.model2;

/**
 * The session mode defines how the whole session is performed.
 */
@SuppressWarnings("squid:S1192") // All strings have different meanings.
public enum WorkoutMode
{

    /**
     * The Default string
     */
    Default("Default"),

    /**
     * The GroupWorkout string
     */
    GroupWorkout("GroupWorkout"),

    /**
     * The _Undefined string
     */
    _Undefined("_Undefined"),
    /**
     * Keep _Undefined as the last constant. It is the fallback for a mode the client does not
     * know.
     */
    ;

    private final String mValue;

    WorkoutMode(final String value)
    {
        mValue = value;
    }

    /**
     * Returns the wire string, which callers may compare against remote values.
     */
    @Override
    public String toString() { return mValue; }

}
