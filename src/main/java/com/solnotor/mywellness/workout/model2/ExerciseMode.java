package com.solnotor.mywellness.workout.model2;

/**
 * The different types of a physical activity reflect the way, otherwise mode, the physical activity is measured, as a quantity of activity.
 */
@SuppressWarnings("squid:S1192") // All strings have different meanings.
public enum ExerciseMode
{

    /**
     * The SpecStrength string
     */
    SpecStrength("SpecStrength"),

    /**
     * The StrengthLoad string
     */
    StrengthLoad("StrengthLoad"),

    /**
     * The StrengthNoLoad string
     */
    StrengthNoLoad("StrengthNoLoad"),

    /**
     * The FreeBody string
     */
    FreeBody("FreeBody"),

    /**
     * The CardioProfile string
     */
    CardioProfile("CardioProfile"),

    /**
     * The CardioCPR string
     */
    CardioCPR("CardioCPR"),

    /**
     * The CardioPerConstWatt string
     */
    CardioPerConstWatt("CardioPerConstWatt"),

    /**
     * The CardioPerConstSPM string
     */
    CardioPerConstSPM("CardioPerConstSPM"),

    /**
     * The CardioPerConstRPM string
     */
    CardioPerConstRPM("CardioPerConstRPM"),

    /**
     * The CardioPerConstSpeed string
     */
    CardioPerConstSpeed("CardioPerConstSpeed"),

    /**
     * The CardioGoalTraining string
     */
    CardioGoalTraining("CardioGoalTraining"),

    /**
     * The CardioWarmUp string
     */
    CardioWarmUp("CardioWarmUp"),

    /**
     * The CardioIntervalTraining string
     */
    CardioIntervalTraining("CardioIntervalTraining"),

    /**
     * The CardioCruiseControl string
     */
    CardioCruiseControl("CardioCruiseControl"),

    /**
     * The CardioPowerPercentage string
     */
    CardioPowerPercentage("CardioPowerPercentage"),

    /**
     * The CardioTrainingZone string
     */
    CardioTrainingZone("CardioTrainingZone"),

    /**
     * The CardioWeightLoss string
     */
    CardioWeightLoss("CardioWeightLoss"),

    /**
     * The CardioRowerManTraining string
     */
    CardioRowerManTraining("CardioRowerManTraining"),

    /**
     * The CardioQuickStart string
     */
    CardioQuickStart("CardioQuickStart"),

    /**
     * The FunctionalMovement string
     */
    FunctionalMovement("FunctionalMovement"),

    /**
     * The Stretching string
     */
    Stretching("Stretching"),

    /**
     * The Activity string
     */
    Activity("Activity"),

    /**
     * The FitnessTest string
     */
    FitnessTest("FitnessTest"),

    /**
     * The AerobicMaximalTest string
     */
    AerobicMaximalTest("AerobicMaximalTest"),

    /**
     * The StrengthMaximalTest string
     */
    StrengthMaximalTest("StrengthMaximalTest"),

    /**
     * The SpecificStrengthTest string
     */
    SpecificStrengthTest("SpecificStrengthTest"),

    /**
     * The Lifestyle string
     */
    Lifestyle("Lifestyle"),

    /**
     * The CardioEasySpeedChange string
     */
    CardioEasySpeedChange("CardioEasySpeedChange"),

    /**
     * The CardioRollingHills string
     */
    CardioRollingHills("CardioRollingHills"),

    /**
     * The CardioHiLowBlocks string
     */
    CardioHiLowBlocks("CardioHiLowBlocks"),

    /**
     * The CardioShortBurst string
     */
    CardioShortBurst("CardioShortBurst"),

    /**
     * The CardioCrossTraining string
     */
    CardioCrossTraining("CardioCrossTraining"),

    /**
     * The CardioGreenDeal string
     */
    CardioGreenDeal("CardioGreenDeal"),

    /**
     * The CardioAdvancedProfile string
     */
    CardioAdvancedProfile("CardioAdvancedProfile"),

    /**
     * The SolnotorNeuromuscolarTraining string
     */
    SolnotorNeuromuscolarTraining("SolnotorNeuromuscolarTraining"),

    /**
     * The Sled string
     */
    Sled("Sled"),

    /**
     * The Parachute string
     */
    Parachute("Parachute"),

    /**
     * The CardioPerConstGrade string
     */
    CardioPerConstGrade("CardioPerConstGrade"),

    /**
     * The FitTest string
     */
    FitTest("FitTest"),

    /**
     * The RPETest string
     */
    RPETest("RPETest"),

    /**
     * The SingleStageTest string
     */
    SingleStageTest("SingleStageTest"),

    /**
     * The MultiStageTest string
     */
    MultiStageTest("MultiStageTest"),

    /**
     * The PowerThresholdTest string
     */
    PowerThresholdTest("PowerThresholdTest"),

    /**
     * The ConconiWattTest string
     */
    ConconiWattTest("ConconiWattTest"),

    /**
     * The Routes string
     */
    Routes("Routes"),

    /**
     * The AvgPower500MRowingTest string
     */
    AvgPower500MRowingTest("AvgPower500MRowingTest"),

    /**
     * The BioCircuit string
     */
    BioCircuit("BioCircuit"),

    /**
     * The VideoBlock string
     */
    VideoBlock("VideoBlock"),

    /**
     * The VideoOnDemand string
     */
    VideoOnDemand("VideoOnDemand"),

    /**
     * The _Undefined string
     */
    _Undefined("_Undefined"),
    /**
     * Keep _Undefined last as the fallback value. New modes go before it.
     */
    ;

    /**
     * The wire spelling of the mode. Several constants differ from their names only in
     * case-sensitive suffixes, such as RPM versus SPM, so keep the spellings exact.
     */
    private final String mValue;

    /**
     * The string passed here must match the remote value letter for letter. Spellings such as
     * SolnotorNeuromuscolarTraining are wire values and must not be corrected.
     */
    ExerciseMode(final String value)
    {
        mValue = value;
    }

    /**
     * Returns the wire string, not name(). Today the two are equal for every constant, but only
     * mValue is the contract.
     */
    @Override
    public String toString() { return mValue; }

}
