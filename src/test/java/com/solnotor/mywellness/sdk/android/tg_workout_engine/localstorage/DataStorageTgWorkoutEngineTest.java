/*
 * Checks that the current workout session written through WorkoutLocalStorage is what
 * DataStorageTgWorkoutEngine reads back. It is read as raw data, as a session object and as the
 * active workout, and clearing the session must leave all three null. Each test clears first, and
 * reads go through instances made by newInstance.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.workout.model2.WorkoutType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DataStorageTgWorkoutEngineTest {

    private Context context;

    @Before
    public void setUp() {
        // the Application has set up the engine's database
        context = RuntimeEnvironment.getApplication();
        // Clearing first makes the initial null checks hold whatever a previous test wrote.
        WorkoutLocalStorage.of(context).clearCurrentWorkoutSession();
    }

    @Test
    public void openSessionIsWhatTheStartAndHomeScreensRead() {
        // a new instance: the process-wide one may hold an earlier test's application (the launcher test opens home)
        DataStorageTgWorkoutEngine storage = DataStorageTgWorkoutEngine.newInstance(context);
        assertNull(storage.getWorkoutData());
        assertNull(storage.getActiveWorkout());

        CurrentWorkoutSession session = new CurrentWorkoutSession()
                .setIdCr(42)
                .setName("Monday strength")
                .setWorkoutType(WorkoutType.Generic)
                .setStartedOn(new Date())
                .setExercises(new ArrayList<>());
        WorkoutLocalStorage.of(context).updateCurrentWorkoutSession(session, null);

        // getWorkoutData returns a string holding the session's content, so the name appears in
        // it.
        assertTrue(storage.getWorkoutData().contains("Monday strength"));
        // A second instance created after the write reads the same id 42, so the session comes
        // from shared storage rather than from state held by one instance.
        CurrentWorkoutSession stored = DataStorageTgWorkoutEngine.newInstance(context).getWorkoutSession();
        assertEquals(Integer.valueOf(42), stored.getIdCr());
        assertEquals("Monday strength", storage.getActiveWorkout().getName());
    }

    @Test
    public void clearedSessionLeavesNothingToOpen() {
        CurrentWorkoutSession session = new CurrentWorkoutSession()
                .setIdCr(7)
                .setWorkoutType(WorkoutType.Free)
                .setExercises(new ArrayList<>());
        WorkoutLocalStorage.of(context).updateCurrentWorkoutSession(session, null);

        // Clearing after an update checks that a written session does not linger.
        WorkoutLocalStorage.of(context).clearCurrentWorkoutSession();

        DataStorageTgWorkoutEngine storage = DataStorageTgWorkoutEngine.newInstance(context);
        // Both the session object and the raw data must be gone.
        assertNull(storage.getWorkoutSession());
        assertNull(storage.getWorkoutData());
    }
}
