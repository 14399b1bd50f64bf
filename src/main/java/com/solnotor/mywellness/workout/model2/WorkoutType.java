/*
 * Lists workout type constants, each storing a string identical to its own name that toString
 * returns, so toString and name() give the same text for every value. Workout uses this type for
 * its workoutType field.
 */
package com.solnotor.mywellness.workout.model2;

public enum WorkoutType {

    Generic("Generic"),
    Free("Free"),
    Test("Test"),
    RunningTrainingProgram("RunningTrainingProgram"),
    Routine("Routine"),
    Outdoor("Outdoor"),
    Video("Video"),
    ClassBuilder("ClassBuilder"),
    ArtisCircuit("ArtisCircuit"),
    ArtisCircuitTest("ArtisCircuitTest"),
    HRWorkout("HRWorkout"),
    FacilityWorkout("FacilityWorkout"),
    GymKit("GymKit"),
    GroupWorkout("GroupWorkout"),
    SkillAthletics("SkillAthletics"),
    _Undefined("_Undefined");

    private final String mValue;
    WorkoutType(String value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return mValue;
    }
}
