/*
 * Callbacks the workout lists and their rows use to report exercise taps, exercise actions,
 * add-exercise taps and program-info events.
 */
package com.solnotor.mywellness.workout.list;

import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.widget.TrainingProgramInfoWidget;

public interface WorkoutExerciseListener extends TrainingProgramInfoWidget.OnTrainingProgramInfoListener {
    void onExerciseAction(WorkoutItem item);
    void onExerciseClicked(WorkoutItem exercise);
    void onAddExerciseClicked();
}
