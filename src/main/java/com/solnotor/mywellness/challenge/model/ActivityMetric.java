/*
 * Lists the kinds of activity metric, each constant carrying a text value that matches its own
 * name exactly; toString returns that text.
 */
package com.solnotor.mywellness.challenge.model;

/**
 * Defines the activity metrics
 */
public enum ActivityMetric {

    WorkoutMove("WorkoutMove"),
    WorkoutCalories("WorkoutCalories"),
    TreadMillDuration("TreadMillDuration"),
    TreadMillDistance("TreadMillDistance"),
    TreadMillDistance3k("TreadMillDistance3k"),
    TreadMillDistance5k("TreadMillDistance5k"),
    TreadMillDistance10k("TreadMillDistance10k"),
    TreadMillDistance15k("TreadMillDistance15k"),
    CardioTrainingDuration("CardioTrainingDuration"),
    MoveUprightBike("MoveUprightBike"),
    MoveReclineBike("MoveReclineBike"),
    MoveTreadmill("MoveTreadmill"),
    MoveStep("MoveStep"),
    MoveSynchro("MoveSynchro"),
    MoveVario("MoveVario"),
    MoveCardioWave("MoveCardioWave"),
    MoveCrossover("MoveCrossover"),
    MoveUpperBodyErgometer("MoveUpperBodyErgometer"),
    MoveClimb("MoveClimb"),
    FloorClimbed("FloorClimbed"),
    ClimbFloors("ClimbFloors"),
    WeeklyMove("WeeklyMove"),
    WeeklyWorkout("WeeklyWorkout"),
    WeeklyRunningDistance("WeeklyRunningDistance"),
    WeeklyCyclingDistance("WeeklyCyclingDistance"),
    MonthlyMove("MonthlyMove"),
    MonthlyWorkout("MonthlyWorkout"),
    MonthlyRunningDistance("MonthlyRunningDistance"),
    MonthlyCyclingDistance("MonthlyCyclingDistance"),
    OutdoorRunningDistance("OutdoorRunningDistance"),
    OutdoorRunningDuration("OutdoorRunningDuration"),
    OutdoorRunningPace5km("OutdoorRunningPace5km"),
    OutdoorRunningPace10km("OutdoorRunningPace10km"),
    OutdoorCyclingDistance("OutdoorCyclingDistance"),
    OutdoorCyclingDuration("OutdoorCyclingDuration"),
    /**
     * The text keeps the leading underscore, so toString gives "_Undefined".
     */
    _Undefined("_Undefined");

    /**
     * Set once by the constructor and never changed afterwards.
     */
    private final String mValue;

    ActivityMetric(String theValue) {
        mValue = theValue;
    }

    /**
     * Returns the stored text rather than name(), so editing a constant's string changes toString
     * output but not valueOf lookup. For example, MoveClimb.toString() gives "MoveClimb", the same
     * as name().
     */
    @Override public String toString() {
        return mValue;
    }


}
