/*
 * Tests how WorkoutStateLoader decides between adding an open free session at once, asking for
 * confirmation, or waiting, depending on when the session appears relative to its loads. setUp
 * clears the stored current session so every test starts with none, and openSession writes one
 * through WorkoutLocalStorage, where later loads find it. The loader's answer depends on earlier
 * loads, so each test reuses one loader instance across several calls.
 */
package com.solnotor.mywellness.app.loader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.workout.model2.WorkoutType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkoutStateLoaderTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        WorkoutLocalStorage.of(context).clearCurrentWorkoutSession();
    }

    private void openSession(WorkoutType type) {
        // A session with id 31, the given type and an empty exercise list is stored, with null as
        // the second argument.
        WorkoutLocalStorage.of(context).updateCurrentWorkoutSession(new CurrentWorkoutSession()
                .setIdCr(31).setName("Session").setWorkoutType(type).setExercises(new ArrayList<>()), null);
    }

    @Test
    public void aFreeSessionOpenedAfterTheFirstLoadIsAddedToAtOnce() {
        WorkoutStateLoader loader = new WorkoutStateLoader(context);
        WorkoutStateLoader.Result before = loader.loadInBackground();
        // The first load finds no session, which is the state the later loads are compared
        // against.
        assertNull(before.currentSession);

        openSession(WorkoutType.Free);
        WorkoutStateLoader.Result after = loader.loadInBackground();

        // The session appeared after a load that found none, so the loader asks for it to be added
        // at once, without a confirmation.
        assertTrue(after.addImmediately);
        assertFalse(after.showAddConfirmation);
        // only the first load that finds the new session asks for the add
        assertFalse(loader.loadInBackground().addImmediately);
    }

    @Test
    public void theAddIsAskedOnceWhenTheScreenStartsAgain() {
        WorkoutStateLoader loader = new WorkoutStateLoader(context);
        List<WorkoutStateLoader.Result> delivered = new ArrayList<>();
        // The listener records every delivered result, so the last one can be checked after the
        // loader restarts.
        loader.registerListener(0, (l, data) -> delivered.add(data));
        // The first result is delivered by hand before the loader is started.
        loader.deliverResult(loader.loadInBackground());
        loader.startLoading();
        openSession(WorkoutType.Free);
        loader.deliverResult(loader.loadInBackground());
        assertTrue(delivered.get(delivered.size() - 1).addImmediately);

        loader.stopLoading();
        // Stopping and starting again is the screen coming back, and the result delivered after
        // the restart must not repeat the add.
        loader.startLoading();

        assertFalse(delivered.get(delivered.size() - 1).addImmediately);
    }

    @Test
    public void aSessionAlreadyOpenAtTheFirstLoadWaitsForTheUser() {
        // The session exists before the loader is created, so the first load already finds it.
        openSession(WorkoutType.Free);

        WorkoutStateLoader.Result result = new WorkoutStateLoader(context).loadInBackground();

        // A session that was already open at the first load triggers neither an immediate add nor
        // a confirmation.
        assertFalse(result.addImmediately);
        assertFalse(result.showAddConfirmation);
    }
}
