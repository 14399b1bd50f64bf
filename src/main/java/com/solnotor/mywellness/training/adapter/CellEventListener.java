/*
 * Callback for a tapped workout row; the handler receives the tapped WorkoutSession.
 */
package com.solnotor.mywellness.training.adapter;

import com.solnotor.mywellness.workout.model2.WorkoutSession;

/**
 * Receives the tap on a workout row of a training program.
 */
public interface CellEventListener {
    void onExerciseClick(WorkoutSession workout);
}
