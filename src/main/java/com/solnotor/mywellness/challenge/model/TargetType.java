/*
 * Enumerates the targetType values of Challenge and ChallengeSummary; each constant stores its own
 * name as text, so TargetType.MovePoints.toString() gives "MovePoints".
 */
package com.solnotor.mywellness.challenge.model;

public enum TargetType {
    BurnedCalories("BurnedCalories"),
    MovePoints("MovePoints"),
    RunningDistance("RunningDistance"),
    CyclingDistance("CyclingDistance"),
    SessionsDone("SessionsDone"),
    ClassesDone("ClassesDone"),
    RowingDistance("RowingDistance"),
    _Undefined("_Undefined");

    private final String mValue;

    private TargetType(String mValue) {
        this.mValue = mValue;
    }

    @Override
    public String toString() {
        return this.mValue;
    }
}
