package com.solnotor.mywellness.workout.model2;

/**
 * The Physical Activity group sub type This field is used to optimize the way a workout is represented in dend user application
 */
@SuppressWarnings("squid:S1192") // All strings have different meanings.
public enum WorkoutSubType
{

    /**
     * the standard phisical activity group type
     */
    Generic("Generic"),

    /**
     * this workout is based of the biocircuit structure and must to be managed like that
     */
    BioCircuit("BioCircuit"),

    /**
     * The _Undefined string
     */
    _Undefined("_Undefined"),
    /**
     * _Undefined is the fallback and stays last. BioCircuit shares its wire spelling with
     * ExerciseMode.BioCircuit, but the two enums are independent types.
     */
    ;

    private final String mValue;

    WorkoutSubType(final String value)
    {
        mValue = value;
    }

    /**
     * Returns the wire string, not name().
     */
    @Override
    public String toString() { return mValue; }

}
