/*
 * Static helpers that report routine progress to listeners in the same process through
 * LocalBroadcastManager. Each method builds an Intent with one of the fixed action strings,
 * attaches model objects turned into JSON by Gson, together with an exercise index or a tick
 * count, and sends it. Every method but broadcastRestStart sends asynchronously; that one uses
 * sendBroadcastSync, so its receivers finish before the call returns. Receivers must match both
 * the action string and the extra keys exactly, or they will miss the event or read null.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.routine_engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.solnotor.mywellness.workout.model2.ExerciseDefinition;
import com.solnotor.mywellness.workout.model2.Workout;

class RoutineBroadcasts {
    /**
     * These action values are what receivers put in their IntentFilters; the class and its methods
     * are visible only within this package.
     */
    private static String ROUTINE_TICK_ACTION = "com.solnotor.mywellness.sdk.android.tg_workout_core.ACTION_TICK_ROUTINE";
    private static String EXERCISE_TICK_ACTION = "com.solnotor.mywellness.sdk.android.tg_workout_core.ACTION_TICK_EXERCISE";
    private static String REST_TICK_ACTION = "com.solnotor.mywellness.sdk.android.tg_workout_core.ACTION_TICK_REST";
    private static String EXERCISE_DURATION_ACTION = "com.solnotor.mywellness.sdk.android.tg_workout_core.ACTION_EXERCISE_DUR";
    private static String REST_ACTION = "com.solnotor.mywellness.sdk.android.tg_workout_core.ACTION_REST";
    private static String EXERCISE_STEP_ACTION = "com.solnotor.mywellness.sdk.android.tg_workout_core.ACTION_EXERCISE_STEP";
    private static String END_ROUTINE_ACTION = "com.solnotor.mywellness.sdk.android.tg_workout_core.ACTION_END_ROUTINE";

    public static void broadcastRoutineEnd(Context context, Workout routine) {
        Intent intent = new Intent();
        intent.setAction(END_ROUTINE_ACTION);
        // The whole Workout goes out as one JSON string, so a receiver must parse it back with
        // Gson into the same model type.
        intent.putExtra("extra_workout_new", new Gson().toJson(routine));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastDurationExercise(Context context, ExerciseDefinition ex, int position) {
        Intent intent = new Intent();
        intent.setAction(EXERCISE_DURATION_ACTION);
        intent.putExtra("extra_dur_ex_new", new Gson().toJson(ex));
        // Position is the index of this exercise in the routine's exercise list, counting from
        // zero.
        intent.putExtra("extra_pos", position);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastStepExercise(Context context, ExerciseDefinition ex, int position) {
        Intent intent = new Intent();
        intent.setAction(EXERCISE_STEP_ACTION);
        intent.putExtra("extra_step_ex_new", new Gson().toJson(ex));
        intent.putExtra("extra_pos", position);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastRestStart(Context context, ExerciseDefinition ex, ExerciseDefinition nextExercise, int position) {
        Intent intent = new Intent();
        intent.setAction(REST_ACTION);
        // The finished exercise is sent under the same key the duration-exercise event uses; the
        // next exercise may be null, which Gson serialises as the text null.
        intent.putExtra("extra_dur_ex_new", new Gson().toJson(ex));
        intent.putExtra("EXTRA_REST_NEXT_EX_NEW", new Gson().toJson(nextExercise));
        intent.putExtra("extra_pos", position);
        // sendBroadcastSync runs the matching receivers on the calling thread before returning,
        // unlike the other methods here.
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent);
    }

    public static void broadcastExerciseTick(Context context, int tick) {
        Intent intent = new Intent();
        intent.setAction(EXERCISE_TICK_ACTION);
        // The service passes the remaining exercise seconds here, for example 29 on the first tick
        // of a 30-second exercise.
        intent.putExtra("extra_tick_exercise", tick);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastRestTick(Context context, int tick) {
        Intent intent = new Intent();
        intent.setAction(REST_TICK_ACTION);
        // Carries the remaining rest seconds after the latest decrement.
        intent.putExtra("extra_tick_rest", tick);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastRoutineTick(Context context, int tick) {
        Intent intent = new Intent();
        intent.setAction(ROUTINE_TICK_ACTION);
        // Carries the seconds elapsed in the whole routine, with paused time left out.
        intent.putExtra("extra_tick_routine", tick);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
