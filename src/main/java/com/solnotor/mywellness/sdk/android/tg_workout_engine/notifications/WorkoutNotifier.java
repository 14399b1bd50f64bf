/*
 * Posts workout session notifications: an ongoing one that opens the controller screen, and a
 * dismissible summary with the moves and calories of executed exercises. Both public methods hop
 * to the main thread, optionally fetch the session picture with Picasso into a target held in a
 * static field, then build and post the notification with or without the bitmap. Both
 * notifications share one id, so posting either replaces whatever the other left on screen.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.solnotor.mywellness.workout.core.AppResources;
import com.solnotor.mywellness.workout.model2.ActionStatus;
import com.solnotor.mywellness.workout.model2.SessionExercise;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;

public class WorkoutNotifier {
    private Context context;
    // Strong references so the image loader's weakly held targets survive until their callbacks run;
    // static, since callers drop the notifier right after the call.
    private static Target summaryTarget;
    private static Target controllerTarget;

    public WorkoutNotifier(Context context) {
        this.context = context;
    }

    private void postSummaryNotification(CurrentWorkoutSession workoutSession, Bitmap image) {

        int moves = 0;
        int calories = 0;
        for (SessionExercise e : workoutSession.getExercises()) {
            if (!ActionStatus.ToDo.equals(e.getExecutionStatus())) {
                moves += e.getMove();
                calories += e.getCalories();
            }
        }

        // Vibration pattern waits 500 ms, vibrates 500 ms, then pauses 800 ms.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(AppResources.notificationIcon)
                .setVibrate(new long[]{500, 500, 800});

        builder.setContentTitle("Session closed: " + workoutSession.getName());
        builder.setContentText("Total Moves " + moves + " - total calories " + calories);
        // Not ongoing, so this summary can be swiped away even though it replaces the ongoing
        // controller notification under the same id.
        builder.setOngoing(false);

        if(image != null) {
            builder.setLargeIcon(image);
        }

        // Same id 3504 as the controller notification, so closing a session swaps that
        // notification for this summary.
        NotificationManagerCompat.from(context).notify(3504, builder.build());
    }

    private void loadSummaryImage(CurrentWorkoutSession workoutSession) {
        // Without a picture URL the notification is posted at once with no large icon.
        if (workoutSession.getPictureUrl() == null) {
            postSummaryNotification(workoutSession, null);
        } else {
            summaryTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    postSummaryNotification(workoutSession, bitmap);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    // A failed download still posts the summary, only without the image.
                    postSummaryNotification(workoutSession, null);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            // Picasso requires into() to be called on the main thread, which the Handler post in
            // showSessionSummary ensures; its Target callbacks also arrive on the main thread.
            Picasso.with(context).load(workoutSession.getPictureUrl()).into(summaryTarget);
        }
    }

    private void loadControllerImage(CurrentWorkoutSession workoutSession) {
        if (workoutSession.getPictureUrl() == null) {
            postControllerNotification(workoutSession, null);
        } else {
            controllerTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                    postControllerNotification(workoutSession, bitmap);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    postControllerNotification(workoutSession, null);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            Picasso.with(context).load(workoutSession.getPictureUrl()).into(controllerTarget);
        }
    }

    private void postControllerNotification(CurrentWorkoutSession workoutSession, Bitmap image) {
        Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.generic_engine.ACTION_OPEN_CONTROLLER");
        intent.putExtra("extra_update_session", true);
        // Request code 4 with FLAG_UPDATE_CURRENT reuses any matching pending intent and refreshes
        // its extras, so the controller opens with extra_update_session set.
        PendingIntent controllerIntent = PendingIntent.getActivity(context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle(workoutSession.getName())
                .setContentIntent(controllerIntent)
                .setVibrate(new long[] {500, 500});

        // Ongoing, so the user cannot swipe it away; it stays until the summary replaces it under
        // the same id.
        builder.setOngoing(true);

        if(image != null) {
            builder.setLargeIcon(image);
        }

        builder.setSmallIcon(AppResources.notificationIcon);

        NotificationManagerCompat.from(context).notify(3504, builder.build());
    }

    public void showSessionSummary(final CurrentWorkoutSession workoutSession) {
        // Posting to the main looper lets callers invoke this from any thread, since the image
        // load that follows must start on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadSummaryImage(workoutSession);
            }
        });
    }

    public void showControllerNotification(final CurrentWorkoutSession workoutSession) {
        // Same main-thread hop as showSessionSummary, needed before the controller image load
        // calls into Picasso.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadControllerImage(workoutSession);
            }
        });
    }

}
