/*
 * Robolectric tests of WorkoutSessionActivity that store a workout in WorkoutLocalStorage, or
 * leave it out, then open the activity through the intent its own start method builds. Each test
 * then checks the title view, the exercise list and whether a sync request was recorded for the
 * test account. setUp creates and stores that account, and syncExtras reads back the sync it was
 * asked for under the workout sync authority. The last test clicks the mark button and polls the
 * main looper until a toast appears, because the result arrives asynchronously.
 */
package com.solnotor.mywellness.workout.activity.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.analytics.AnalyticsHelper;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.models.DisplayWorkoutDone;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.model2.ExerciseDefinition;
import com.solnotor.mywellness.workout.model2.Workout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WorkoutSessionActivityTest {

    private Application app;
    private Account account;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AnalyticsHelper.Companion.initialize(app);
        // The account is created and then stored as the current account name, and syncExtras looks
        // up sync status for this same account object.
        account = AccountUtils.createAccount(app, "me@example.com");
        AccountUtils.storeAccountName(app, account);
    }

    private WorkoutSessionActivity open(String workoutId, boolean refresh) {
        // Starting from the application context makes Robolectric record the intent rather than
        // launch it; getNextStartedActivity hands that intent to buildActivity so the activity
        // sees the extras that start put in.
        WorkoutSessionActivity.start(app, workoutId, refresh);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // setup() runs the activity through create, start and resume, so the title and list are
        // already bound when the test reads them.
        return Robolectric.buildActivity(WorkoutSessionActivity.class, intent).setup().get();
    }

    private static Workout workout(String id, String name) {
        return new Workout().setId(id).setName(name).setMoves(120).setExercises(Arrays.asList(
                new ExerciseDefinition().setName("Squat").setPosition(0),
                new ExerciseDefinition().setName("Plank").setPosition(1)));
    }

    private Bundle syncExtras() {
        // The false argument asks getStatus not to create a status, so it returns null when no
        // sync was ever requested for this account and authority.
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, app.getString(R.string.workout_sync_authority), false);
        return status == null ? null : status.syncExtras;
    }

    private static String title(WorkoutSessionActivity activity) {
        return ((TextView) activity.findViewById(R.id.txtViewWorkoutTitle)).getText().toString();
    }

    @Test
    public void showsAStoredWorkoutWithItsExercises() {
        WorkoutLocalStorage.of(app).addDisplayWorkout(workout("w1", "Full body"));

        WorkoutSessionActivity activity = open("w1", false);

        assertEquals("Full body", title(activity));
        // the list header and one row per exercise
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recyclerViewWorkout)).getAdapter().getItemCount());
        // A workout already in storage must not trigger a fetch, so no sync status exists at all.
        assertNull(syncExtras());
    }

    @Test
    public void aWorkoutNotStoredYetIsFetchedAndShownOnceTheSyncStoresIt() {
        WorkoutSessionActivity activity = open("w2", false);

        Bundle extras = syncExtras();
        // The sync request carries a sync_workout flag and the id of the missing workout, and the
        // title stays empty until storage has the workout.
        assertTrue(extras.getBoolean("sync_workout"));
        assertEquals("w2", extras.getString("workout_id"));
        assertEquals("", title(activity));

        // Storing the workout and then broadcasting DISPLAY_WORKOUT_UPDATED mimics the sync
        // finishing; idling the main looper delivers the broadcast, and the activity then reads
        // the title from storage.
        WorkoutLocalStorage.of(app).addDisplayWorkout(workout("w2", "Workout of the day"));
        LocalBroadcastManager.getInstance(app).sendBroadcast(
                new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_UPDATED"));
        ShadowLooper.idleMainLooper();

        assertEquals("Workout of the day", title(activity));
    }

    @Test
    public void aRefreshFetchesTheWorkoutEvenWhenStored() {
        WorkoutLocalStorage.of(app).addDisplayWorkout(workout("w3", "Stored"));

        WorkoutSessionActivity activity = open("w3", true);

        // With refresh set, the stored copy is still shown at once, and a sync for the same id is
        // requested as well.
        assertEquals("Stored", title(activity));
        assertEquals("w3", syncExtras().getString("workout_id"));
    }

    @Test
    public void markingDoneWithTheCloudAwayKeepsTheDoneWorkoutToSyncLater() throws InterruptedException {
        WorkoutLocalStorage.of(app).addDisplayWorkout(workout("w4", "Evening"));
        WorkoutSessionActivity activity = open("w4", false);

        activity.findViewById(R.id.button_mark).performClick();
        // the operation runs on its own thread and answers on the main looper
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            // The loop waits at most 200 × 50 ms = 10 s for the toast before the assertions run.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        // The test expects the generic error toast and a done record for w4 left in the to-sync
        // list.
        assertEquals(app.getString(R.string.common_error), ShadowToast.getTextOfLatestToast());
        boolean keptToSync = false;
        for (DisplayWorkoutDone record : WorkoutLocalStorage.of(app).getDisplayWorkoutsToSync()) {
            // The |= keeps the flag true once any record matches, so the order of the records
            // doesn't matter.
            keptToSync |= "w4".equals(record.getWorkoutId());
        }
        assertTrue(keptToSync);
    }
}
