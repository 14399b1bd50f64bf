/*
 * Runs workout-session actions, one at a time, on a background HandlerThread. Each start command
 * puts the service in the foreground on Android O and later, then posts the intent with its start
 * id as a Message to ServiceHandler. handleMessage reads the intent action and either closes the
 * session or writes one or more SessionExercise objects to WorkoutLocalStorage, then calls
 * stopSelf with that start id. Updates that change done status also ask SyncRequester for a
 * mark-done or remove-done sync and send local broadcasts so listeners reload. All messages share
 * one looper, so actions run in the order they arrive.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.generic_engine;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.SyncRequester;
import com.solnotor.mywellness.workout.core.AppResources;
import com.solnotor.mywellness.workout.model2.ActionStatus;
import com.solnotor.mywellness.workout.model2.SessionExercise;

import java.util.ArrayList;
import java.util.List;

public class GenericExecutorService extends Service {

    /**
     * Fixed id, so every startForeground call reuses the same notification instead of adding a new
     * one.
     */
    private final static int NOTIFICATION_ID = 469234603;

    /**
     * Both fields are set in onCreate on the main thread and read later from onStart and
     * onDestroy, so they are volatile.
     */
    private volatile Looper looper;
    private volatile ServiceHandler handler;

    /**
     * Runs on the worker looper, so storage writes and sync requests stay off the main thread.
     */
    private final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            handleAction((Intent) msg.obj);
            // stopSelf(int) stops the service only if this is the most recent start id, so a start
            // that arrived later keeps the service alive for its own message.
            stopSelf(msg.arg1);
        }
    }

    /**
     * Below O the service was never promoted, so there is nothing to stop; passing true also
     * removes the notification.
     */
    private void stopForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }

    /**
     * Called from onCreate and again on every start. Creating a channel whose id already exists
     * does not fail, so repeat calls are harmless. Any exception is printed and swallowed, so the
     * queued action still runs.
     */
    private void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                NotificationChannel channel = new NotificationChannel(
                        "BackgroundServices",
                        "BackgroundServices",
                        NotificationManager.IMPORTANCE_MIN);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setShowBadge(false);
                mNM.createNotificationChannel(channel);

                Notification.Builder builder = new Notification.Builder(this, "BackgroundServices")
                        .setSmallIcon(AppResources.smallIcon)
                        .setContentTitle("Workout Service")
                        .setContentText("Service for manage activities")
                        .setAutoCancel(true);
                Notification notification = builder.build();
                startForeground(NOTIFICATION_ID, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Intents whose action matches none of the four names are ignored, and stopSelf still runs.
     * The status extra for the many-activities action must be an exact ActionStatus constant name,
     * because valueOf throws otherwise.
     */
    private void handleAction(Intent intentAction) {
        if("com.solnotor.mywellness.sdk.android.tg_workout_engine.generic_engine.ACTION_CLOSE_SESSION".equals(intentAction.getAction())) {
            // The session is closed locally first, so the full sync that follows sees the closed
            // state.
            WorkoutLocalStorage.of(this).closeCurrentWorkoutSession();
            SyncRequester.requestFullSync(this);
        } else if ("com.solnotor.mywellness.sdk.android.tg_workout_engine.generic_engine.ACTION_UPDATE_CURRENT_ACTIVITY_STATUS".equals(intentAction.getAction())) {
            updateCurrentActivity(new Gson().fromJson(intentAction.getStringExtra("current_activity"),SessionExercise.class));
        } else if ("com.solnotor.mywellness.sdk.android.tg_workout_engine.generic_engine.ACTION_UPDATE_CURRENT_ACTIVITIES_STATUS".equals(intentAction.getAction())) {
            updateActivities((ArrayList<SessionExercise>) new Gson().fromJson(intentAction.getStringExtra("current_activities"),new TypeToken<List<SessionExercise>>(){}.getType()), ActionStatus.valueOf(intentAction.getStringExtra("current_activities_status")));
        }  else if ("com.solnotor.mywellness.sdk.android.tg_workout_engine.generic_engine.ACTION_UPDATE_ACTIVITY".equals(intentAction.getAction())) {
            updateActivity(new Gson().fromJson(intentAction.getStringExtra("current_activity"),SessionExercise.class));
        }
    }

    /**
     * Stores each exercise, collects its position, then marks all of them with one done flag. For
     * example, status Done with positions 2 and 5 marks both as done and requests a mark-done
     * sync. A null list does nothing. An empty list still requests a sync and sends both
     * broadcasts.
     */
    private void updateActivities(ArrayList<SessionExercise> activities, ActionStatus executionStatus) {
        if (activities != null) {
            WorkoutLocalStorage storage = WorkoutLocalStorage.of(this);
            ArrayList<Integer> pendingActivityIds = new ArrayList<>(activities.size());
            for (SessionExercise tmpExercise : activities) {
                storage.updateCurrentExercise(tmpExercise);
                pendingActivityIds.add(tmpExercise.getPosition());
            }
            storage.markCurrentExercisesAsDoneOrNot(pendingActivityIds, !ActionStatus.ToDo.equals(executionStatus));
            if (ActionStatus.ToDo.equals(executionStatus)) {
                SyncRequester.requestRemoveDoneSync(this);
            } else {
                SyncRequester.requestMarkDoneSync(this);
            }
            // The session display and the generic data listeners are notified separately, so both
            // broadcasts are sent.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_UPDATED"));
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DATA_UPDATED"));
        }
    }

    /**
     * Only writes the exercise. It leaves done flags and sync untouched and sends only
     * WORKOUT_DATA_UPDATED.
     */
    private void updateActivity(SessionExercise updated) {
        if (updated != null) {
            WorkoutLocalStorage.of(this).updateCurrentExercise(updated);
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DATA_UPDATED"));
        }
    }

    /**
     * Same flow as updateActivities for a single exercise, but the done flag comes from the
     * exercise's own execution status.
     */
    private void updateCurrentActivity(SessionExercise updated) {
        if (updated != null) {
            WorkoutLocalStorage storage = WorkoutLocalStorage.of(this);
            storage.updateCurrentExercise(updated);
            ArrayList<Integer> pendingActivityIds = new ArrayList<>();
            pendingActivityIds.add(updated.getPosition());
            storage.markCurrentExercisesAsDoneOrNot(pendingActivityIds, !ActionStatus.ToDo.equals(updated.getExecutionStatus()));
            if (ActionStatus.ToDo.equals(updated.getExecutionStatus())) {
                SyncRequester.requestRemoveDoneSync(this);
            } else {
                SyncRequester.requestMarkDoneSync(this);
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_UPDATED"));
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DATA_UPDATED"));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("GenericExecutorService", "GenericExecutorService -> onCreate()");
        startForegroundNotification();
        HandlerThread thread = new HandlerThread("generic_executor_service");
        thread.start();
        // getLooper blocks until the thread's looper exists, so the handler below is always bound
        // to a running looper.
        looper = thread.getLooper();
        handler = new ServiceHandler(looper);
    }

    @Override
    public void onDestroy() {
        Log.i("GenericExecutorService", "GenericExecutorService -> onDestroy()");
        stopForegroundNotification();
        // quit discards any messages still queued, so actions posted but not yet handled are
        // dropped.
        looper.quit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // START_NOT_STICKY means the system does not recreate the service after a kill unless new
        // start intents are pending.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Promotes the service again on each start before queuing the work, so it stays in the
        // foreground while new actions are pending.
        startForegroundNotification();
        Message msg = handler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        handler.sendMessage(msg);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }
}
