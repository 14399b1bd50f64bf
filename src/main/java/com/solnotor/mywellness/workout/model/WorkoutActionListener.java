/*
 * Callback for a tap on an exercise row, receiving the tapped view and its item.
 */
package com.solnotor.mywellness.workout.model;

import android.view.View;

/**
 * Receives the taps on a workout exercise row of the results screens.
 */
public interface WorkoutActionListener {
    void onWorkoutClick(View view, WorkoutItem workout);
}
