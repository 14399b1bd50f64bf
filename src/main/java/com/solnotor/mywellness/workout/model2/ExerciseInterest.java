package com.solnotor.mywellness.workout.model2;

/**
 * The interests a training program can address, such as wellness goals, sports and health conditions.
 */
@SuppressWarnings("squid:S1192") // All strings have different meanings.
public enum ExerciseInterest
{

    /**
     * The MoreStrength string
     */
    MoreStrength("MoreStrength"),

    /**
     * The StartMoving string
     */
    StartMoving("StartMoving"),

    /**
     * The ForeverYoung string
     */
    ForeverYoung("ForeverYoung"),

    /**
     * The ConditionAndTone string
     */
    ConditionAndTone("ConditionAndTone"),

    /**
     * The LoseWeight string
     */
    LoseWeight("LoseWeight"),

    /**
     * The StressFree string
     */
    StressFree("StressFree"),

    /**
     * The HelpYourBack string
     */
    HelpYourBack("HelpYourBack"),

    /**
     * The DiabetesAndExercise string
     */
    DiabetesAndExercise("DiabetesAndExercise"),

    /**
     * The Golf string
     */
    Golf("Golf"),

    /**
     * The Tennis string
     */
    Tennis("Tennis"),

    /**
     * The Soccer string
     */
    Soccer("Soccer"),

    /**
     * The Ski string
     */
    Ski("Ski"),

    /**
     * The Basketball string
     */
    Basketball("Basketball"),

    /**
     * The Baseball string
     */
    Baseball("Baseball"),

    /**
     * The CardiorespiratoryDisorders string
     */
    CardiorespiratoryDisorders("CardiorespiratoryDisorders"),

    /**
     * The MetabolicDisorders string
     */
    MetabolicDisorders("MetabolicDisorders"),

    /**
     * The NeuromotorDisorders string
     */
    NeuromotorDisorders("NeuromotorDisorders"),

    /**
     * The OncologicDisorders string
     */
    OncologicDisorders("OncologicDisorders"),

    /**
     * The OrthopaedicDisorders string
     */
    OrthopaedicDisorders("OrthopaedicDisorders"),

    /**
     * The OtherDisorders string
     */
    OtherDisorders("OtherDisorders"),

    /**
     * The Volley string
     */
    Volley("Volley"),

    /**
     * The Kayak string
     */
    Kayak("Kayak"),

    /**
     * The Swim string
     */
    Swim("Swim"),

    /**
     * The OtherSports string
     */
    OtherSports("OtherSports"),

    /**
     * The Cycling string
     */
    Cycling("Cycling"),

    /**
     * The _Undefined string
     */
    _Undefined("_Undefined"),
    /**
     * The terminating semicolon sits on its own line so constants can be added or reordered
     * without editing the previous line. Keep _Undefined last as the catch-all value.
     */
    ;

    /**
     * The wire string for each constant. It is kept separate from name() so a constant could be
     * renamed in Java without changing the value sent or received.
     */
    private final String mValue;

    /**
     * Each constant passes its exact wire spelling. Two constants must never share a string, or
     * toString could not tell them apart.
     */
    ExerciseInterest(final String value)
    {
        mValue = value;
    }

    /**
     * Returns the wire string rather than the constant name. Code that builds request values from
     * toString depends on this string matching the remote spelling exactly.
     */
    @Override
    public String toString() { return mValue; }

}
