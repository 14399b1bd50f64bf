/*
 * Orders SessionExercise objects by ascending getPosition, and equal positions compare as 0.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.utils;

import com.solnotor.mywellness.workout.model2.SessionExercise;

import java.util.Comparator;

public class ActivityIdComparator implements Comparator<SessionExercise> {

    @Override
    public int compare(SessionExercise left, SessionExercise right) {
        // Explicit comparisons avoid the int overflow that subtracting two positions could cause.
        if(left.getPosition() < right.getPosition()) {
            return -1;
        } else if (left.getPosition() > right.getPosition()) {
            return 1;
        }
        return 0;
    }
}
