/*
 * Static helpers: one decides whether a session exercise counts as done from its execution status,
 * the other turns a semicolon-separated string into a list.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine;

import com.solnotor.mywellness.workout.model2.ActionStatus;
import com.solnotor.mywellness.workout.model2.SessionExercise;

import java.util.ArrayList;

public class WorkoutStatusUtils {
    public static boolean isCompletedWorkout(SessionExercise exercise2) {
        // A null exercise gives false. Done, DoneAsModified and Added count as done, and calling
        // equals on the constant makes a null status false.
        boolean isActivityDone = exercise2 != null && (ActionStatus.Done.equals(exercise2.getExecutionStatus()) || ActionStatus.DoneAsModified.equals(exercise2.getExecutionStatus()) || ActionStatus.Added.equals(exercise2.getExecutionStatus()));
        return isActivityDone;
    }

    public static ArrayList<String> splitSemicolonList(String GROUP_LIST) {
        // split drops trailing empty pieces but keeps inner ones: 'a;;b;' gives [a, , b] and an
        // empty string gives one empty element. A null argument throws NullPointerException.
        String[] split = GROUP_LIST.split(";");
        ArrayList<String> strings = new ArrayList<>();
        for (String s : split) {
            strings.add(s);
        }
        return strings;
    }
}
