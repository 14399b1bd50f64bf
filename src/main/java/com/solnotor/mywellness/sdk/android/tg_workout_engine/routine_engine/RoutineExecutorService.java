/*
 * Times a workout routine in a foreground service and reports each step through RoutineBroadcasts.
 * onStartCommand dispatches on the Intent action: start parses the Workout JSON, builds a
 * RoutineState for exercise 0 and posts tickRunnable; pause and resume toggle the paused flag;
 * exercise-done advances; stop ends the service; and a state request replies with the state as
 * JSON. tickRunnable polls every 200 ms on the service's Handler. It works out elapsed whole
 * seconds from the wall clock minus startTime and pausedDuration, and once per new second counts
 * the exercise or rest time down by one. moveToNextExercise decides whether to enter rest, load
 * the next exercise, or broadcast the end and stop.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.routine_engine;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.solnotor.mywellness.core.workout.AppResources;
import com.solnotor.mywellness.core.workout.ResourceFlags;
import com.solnotor.mywellness.workout.model2.ExerciseDefinition;
import com.solnotor.mywellness.workout.model2.Workout;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * Service that manage the (timer for) Routines/Workouts
 */

public class RoutineExecutorService extends Service {
    /**
     * The same id is passed to startForeground on every call, so each call replaces the earlier
     * notification rather than adding one.
     */
    private static final int NOTIFICATION_ID = 829244702;
    /**
     * Stays null until a start command succeeds. Pause, resume and the state request check it for
     * null, but tickRunnable and the exercise-done branch read it directly and so depend on an
     * earlier successful start.
     */
    private RoutineState routineState;
    private Handler handler = new Handler();
    /**
     * Wall-clock milliseconds at which the routine started; elapsed time is measured from here.
     */
    private long startTime;
    /**
     * Wall-clock time when the current pause began, moved back by the earlier pause time; only
     * meaningful while routineState is paused.
     */
    private long pauseStartTime = 0;
    /**
     * Total milliseconds spent paused across every pause so far. Example: after a first pause of 3
     * 000 ms, a second pause at 20 000 sets pauseStartTime to 17 000, so at 22 000 this becomes 5
     * 000.
     */
    private long pausedDuration = 0;
    private Workout routine;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; they drive the service only by sending start
        // Intents with the actions below.
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // Runs for every command, so the service is put in the foreground whatever the action
        // turns out to be.
        startForegroundNotification();

        if ("com.solnotor.mywellness.sdk.android.tg_workout_core.ACTION_START_ROUTINE".equals(intent.getAction())) {
            final Bundle extras = intent.getExtras();
            Gson gson = new Gson();
            // Gson returns null for a null JSON string, which the check below catches together
            // with an empty exercise list.
            routine = gson.fromJson(extras.getString("extra_init_routine_new"), Workout.class);
            if (routine == null || routine.getExercises() == null || routine.getExercises().isEmpty()) {
                if (getResources().getBoolean(ResourceFlags.loggingEnabled))
                    Log.e("TgWorkoutEngine", "Can't start Routine: ExerciseList is null or DisplayWorkout is null");
                // START_NOT_STICKY tells the system not to recreate the service after it is
                // killed, so a lost routine is not restarted.
                return START_NOT_STICKY;
            }

            // The exercise list is known to be non-empty here, so index 0 exists.
            ExerciseDefinition exDefinition = routine.getExercises().get(0);
            // Arguments in order: index 0, not resting, the type, not paused, 0 seconds elapsed,
            // the exercise duration and its rest time, all taken from the first exercise.
            routineState = new RoutineState(0, false, RoutineMapper.getExerciseType(exDefinition), false, 0, RoutineMapper.getDuration(exDefinition), RoutineMapper.getRestTime(exDefinition));

            startTime = System.currentTimeMillis();
            pausedDuration = 0;

            // Announces the first exercise before any tick, so listeners know the exercise before
            // the countdown starts.
            if (routineState.getType().equals(RoutineState.ExerciseType.DURATION))
                RoutineBroadcasts.broadcastDurationExercise(this, routine.getExercises().get(routineState.getCurrentExercise()), routineState.getCurrentExercise());
            else
                RoutineBroadcasts.broadcastStepExercise(this, routine.getExercises().get(routineState.getCurrentExercise()), routineState.getCurrentExercise());

            // The first run happens at once with 0 elapsed seconds, which equals the initial
            // elapsedRoutine, so the first countdown step comes about one second later.
            handler.post(tickRunnable);

            if (getResources().getBoolean(ResourceFlags.loggingEnabled))
                Log.d("TgWorkoutEngine", "Routine : " + routine.getName() + " started " + new Date().toString());
        } else if ("com.solnotor.mywellness.sdk.android.tg_workout_core.ACTION_PAUSE_ROUTINE".equals(intent.getAction())) {
            if (getResources().getBoolean(ResourceFlags.loggingEnabled))
                Log.d("TgWorkoutEngine", "Routine PAUSED");
            if (routineState != null) {
                // Pause start is recorded here, moved back by earlier pauses; tickRunnable turns it
                // into pausedDuration while paused.
                pauseStartTime = System.currentTimeMillis() - pausedDuration;
                routineState.setPaused(true);
            }
        } else if ("com.solnotor.mywellness.sdk.android.tg_workout_core.ACTION_RESUME_ROUTINE".equals(intent.getAction())) {
            if (getResources().getBoolean(ResourceFlags.loggingEnabled))
                Log.d("TgWorkoutEngine", "Routine RESUMED");

            // Resume only clears the flag: pausedDuration already holds the pause total from the
            // last paused poll, so elapsed carries on from where it stopped. Example: start at 0,
            // pause at 10 000, resume at 13 000; at 14 000 the elapsed time is 14 000 − 3 000 = 11
            // s.
            if (routineState != null)
                routineState.setPaused(false);
        } else if ("com.solnotor.mywellness.sdk.android.tg_workout_core.ACTION_STOP_ROUTINE".equals(intent.getAction())) {
            if (routine != null) {
                if (getResources().getBoolean(ResourceFlags.loggingEnabled))
                    Log.d("TgWorkoutEngine", "Routine : " + routine.getName() + " stopped " + new Date().toString());
            }
            // stopSelf leads to onDestroy, which removes the pending tick and the foreground
            // notification.
            stopSelf();

        } else if ("com.solnotor.mywellness.sdk.android.tg_workout_core.ACTION_EX_DONE".equals(intent.getAction())) {
            if (getResources().getBoolean(ResourceFlags.loggingEnabled))
                Log.d("TgWorkoutEngine", "Routine : " + routine.getName() + " exercise done: " + routine.getExercises().get(routineState.getCurrentExercise()).getName() + " type: " + routineState.getType().toString());

            // Lets the caller finish the current exercise early; for STEPS exercises this is the
            // only way out of the working phase, since the timer never ends them.
            moveToNextExercise();

        } else if ("com.solnotor.mywellness.sdk.android.tg_workout_core.ACTION_REQUEST_STATE".equals(intent.getAction())) {
            // With no routine started the reply still goes out, with a null state extra.
            String currentExerciseInfoJson = routineState == null ? null : routineState.toJson();
            Intent evRefresh = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.routine_engine.EVENT_REFRESH_STATE");
            evRefresh.putExtra("extra_routine_state", currentExerciseInfoJson);

            LocalBroadcastManager.getInstance(this).sendBroadcast(evRefresh);
        }

        return START_NOT_STICKY;
    }

    Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            long millis = System.currentTimeMillis();

            if (routineState.isPaused()) {
                // Recomputed each poll as total pause time. Example: startTime 0, pause at
                // 10 000, now 13 000 gives pausedDuration 3 000, so elapsed stays 10 s.
                pausedDuration = millis - pauseStartTime;
                handler.postDelayed(this, 200L);
                return;
            }

            // Elapsed time is now minus start minus total paused time.
            millis = millis - startTime;
            millis -= pausedDuration;
            // The conversion truncates, so 1 999 ms counts as 1 second.
            long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);

            // Only act once per elapsed second; the runnable polls more often
            if (routineState.getElapsedRoutine() != seconds) {
                routineState.setElapsedRoutine(seconds);

                if (routineState.getType().equals(RoutineState.ExerciseType.DURATION)) {
                    if (!routineState.isRestMode()) {
                        // Counts down one second for each new elapsed second seen. Example: a
                        // 30-second exercise reaches 0 on the thirtieth new second.
                        routineState.setExerciseDuration(routineState.getExerciseDuration() - 1);
                        RoutineBroadcasts.broadcastRoutineTick(RoutineExecutorService.this, (int) routineState.getElapsedRoutine());
                        RoutineBroadcasts.broadcastExerciseTick(RoutineExecutorService.this, (int) routineState.getExerciseDuration());

                        if (routineState.getExerciseDuration() == 0) {
                            // A rest time of zero or less skips rest and goes straight to the next
                            // exercise; otherwise rest begins and the rest-start event is sent.
                            if (routineState.getRestDuration() <= 0) {
                                moveToNextExercise();
                            } else {
                                routineState.setRestMode(true);

                                ExerciseDefinition exercise = routine.getExercises().get(routineState.getCurrentExercise());
                                // The next exercise is null when the current one is the last in
                                // the list.
                                ExerciseDefinition nextExercise = routineState.getCurrentExercise() >= routine.getExercises().size() - 1 ? null : routine.getExercises().get(routineState.getCurrentExercise() + 1);
                                RoutineBroadcasts.broadcastRestStart(RoutineExecutorService.this, exercise, nextExercise, routineState.getCurrentExercise());
                            }
                        }
                    } else {
                        // The rest countdown for a DURATION exercise moves on once it reaches
                        // exactly 0.
                        routineState.setRestDuration(routineState.getRestDuration() - 1);

                        if (routineState.getRestDuration() == 0)
                            moveToNextExercise();

                        // These ticks are sent after any advance above, so on the advancing second
                        // they report the state left by moveToNextExercise.
                        RoutineBroadcasts.broadcastRoutineTick(RoutineExecutorService.this, (int) routineState.getElapsedRoutine());
                        RoutineBroadcasts.broadcastRestTick(RoutineExecutorService.this, (int) routineState.getRestDuration());
                    }
                } else { //Step Exercise
                    // STEPS exercises have no working countdown; only their rest after an
                    // exercise-done command is timed here.
                    if(routineState.isRestMode()) {
                        routineState.setRestDuration(routineState.getRestDuration() - 1);
                        // Uses <= 0, so a rest that has already passed zero still ends and
                        // advances.
                        if (routineState.getRestDuration() <= 0) {
                            moveToNextExercise();
                        }
                        RoutineBroadcasts.broadcastRoutineTick(RoutineExecutorService.this, (int) routineState.getElapsedRoutine());
                        RoutineBroadcasts.broadcastRestTick(RoutineExecutorService.this, (int) routineState.getRestDuration());
                    } else {
                        // While a STEPS exercise is being performed only the routine elapsed time
                        // is reported.
                        RoutineBroadcasts.broadcastRoutineTick(RoutineExecutorService.this, (int) routineState.getElapsedRoutine());
                    }

                }

                // The debug line is built at most once per second, because it sits inside the
                // new-second check.
                if (getResources().getBoolean(ResourceFlags.loggingEnabled)) {
                    StringBuilder stringBuilder = new StringBuilder("Ex N. " + routineState.getCurrentExercise() + " / Routine elapsed: " + routineState.getElapsedRoutine() + " sec");
                    stringBuilder.append(" / isRest ").append(routineState.isRestMode());
                    stringBuilder.append(" / isPause ").append(routineState.isPaused());
                    stringBuilder.append(" / type ").append(routineState.getType().toString());

                    if (routineState.getType().equals(RoutineState.ExerciseType.DURATION))
                        stringBuilder.append(" / Tick ").append(routineState.getExerciseDuration()).append("sec  / Rest ").append(routineState.getRestDuration()).append("sec");

                    Log.d("TgWorkoutEngine", stringBuilder.toString());
                }
            }

            // Polling at 200 ms catches each second boundary within about a fifth of a second; the
            // loop continues until removeCallbacks in moveToNextExercise or onDestroy.
            handler.postDelayed(this, 200L);

        }
    };


    /**
     * Called from the timer when a countdown ends and from the exercise-done command. A STEPS
     * exercise with positive rest that is not yet resting enters rest first; after that, or for
     * any other case, it loads the next exercise, or on the last one ends the routine.
     */
    private void moveToNextExercise() {
        if (routine == null)
            return;

        List<ExerciseDefinition> exercises = routine.getExercises();
        if (exercises == null)
            return;

        if (routineState.getCurrentExercise() == exercises.size() - 1) { //If is Last

            // A last STEPS exercise with rest still rests, with no next exercise; when that rest
            // runs out, tickRunnable calls back here in rest mode and the else branch ends the
            // routine.
            if (routineState.getType().equals(RoutineState.ExerciseType.STEPS) && !routineState.isRestMode() && routineState.getRestDuration() > 0L) {
                routineState.setRestMode(true);

                ExerciseDefinition nextExercise = null;

                RoutineBroadcasts.broadcastRestStart(this, routine.getExercises().get(routineState.getCurrentExercise()), nextExercise, routineState.getCurrentExercise());
            } else {
                // The timer is removed before the end broadcast so no further ticks follow the end
                // event.
                handler.removeCallbacks(tickRunnable);

                if (getResources().getBoolean(ResourceFlags.loggingEnabled))
                    Log.d("TgWorkoutEngine", "End routine");

                RoutineBroadcasts.broadcastRoutineEnd(this, routine);
                stopSelf();
            }

        } else {
            // DURATION exercises enter rest inside tickRunnable, so in practice this rest branch
            // serves only STEPS exercises.
            if (routineState.getType().equals(RoutineState.ExerciseType.STEPS) && !routineState.isRestMode() && routineState.getRestDuration() > 0L) { //start Type STEP, put Rest Mode ON
                routineState.setRestMode(true);

                ExerciseDefinition nextExercise = null;
                // In this branch the current index is below size − 1, so index current + 1 exists.
                if (routineState.getCurrentExercise() < routine.getExercises().size())
                    nextExercise = routine.getExercises().get(routineState.getCurrentExercise() + 1);

                RoutineBroadcasts.broadcastRestStart(this, routine.getExercises().get(routineState.getCurrentExercise()), nextExercise, routineState.getCurrentExercise());

            } else {
                int nextExerciseIndex = routineState.getCurrentExercise() + 1;
                // Index current + 1 exists because the last-exercise case was handled above.
                ExerciseDefinition exercise = routine.getExercises().get(nextExerciseIndex);

                RoutineState.ExerciseType nextType = RoutineMapper.getExerciseType(exercise);
                // For a STEPS exercise only the rest time is reloaded; exerciseDuration keeps its
                // old value, which the tick reads only for DURATION exercises.
                if (nextType.equals(RoutineState.ExerciseType.DURATION)) {
                    routineState.setExerciseDuration(RoutineMapper.getDuration(exercise));
                    routineState.setRestDuration(RoutineMapper.getRestTime(exercise));
                } else
                    routineState.setRestDuration(RoutineMapper.getRestTime(exercise));

                // State is updated before the broadcast, so a receiver that asks for state in
                // response sees the new exercise.
                routineState.setCurrentExercise(nextExerciseIndex);
                routineState.setRestMode(false);
                routineState.setType(nextType);


                if (nextType.equals(RoutineState.ExerciseType.DURATION))
                    RoutineBroadcasts.broadcastDurationExercise(this, routine.getExercises().get(routineState.getCurrentExercise()), routineState.getCurrentExercise());
                else
                    RoutineBroadcasts.broadcastStepExercise(this, routine.getExercises().get(routineState.getCurrentExercise()), routineState.getCurrentExercise());
            }
        }
    }

    private void startForegroundNotification() {
        // From Android 8.0 a notification needs a channel; below that level the service does not
        // enter the foreground at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "BackgroundServices";
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    CHANNEL_ID,
                    NotificationManager.IMPORTANCE_MIN);

            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setShowBadge(false);
            // Creating a channel whose id already exists does not add a second one, so repeating
            // this on every command is harmless.
            notificationManager.createNotificationChannel(channel);

            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(AppResources.notificationIcon)
                    .setContentTitle("Workout Service")
                    .setContentText("Service for manage activities")
                    .setAutoCancel(true).build();

            startForeground(NOTIFICATION_ID, notification);
        }
    }

    private void removeForegroundNotification() {
        // Passing true also removes the notification shown by startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            stopForeground(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("RoutineExecutorService", "RoutineExecutorService -> onCreate()");
        // Enters the foreground as soon as the service is created, before the first command
        // reaches onStartCommand.
        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("RoutineExecutorService", "RoutineExecutorService -> onDestroy()");
        removeForegroundNotification();
        // Stops the polling loop so the runnable never runs against a destroyed service.
        handler.removeCallbacks(tickRunnable);
        NotificationManagerCompat.from(getApplicationContext()).cancel(23000);
    }
}
