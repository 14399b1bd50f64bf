package com.solnotor.mywellness.app.loader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.workout.model2.WorkoutSession2;
import com.solnotor.mywellness.workout.model2.WorkoutType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WorkoutStateLoaderTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        WorkoutLocalStorage.of(context).clearCurrentWorkoutSession();
    }

    private void openSession(WorkoutType type) {
        WorkoutLocalStorage.of(context).updateCurrentWorkoutSession(new WorkoutSession2()
                .setIdCr(31).setName("Session").setWorkoutType(type).setExercises(new ArrayList<>()), null);
    }

    @Test
    public void aFreeSessionOpenedAfterTheFirstLoadIsAddedToAtOnce() {
        WorkoutStateLoader loader = new WorkoutStateLoader(context);
        WorkoutStateLoader.Result before = loader.loadInBackground();
        assertNull(before.currentSession);

        openSession(WorkoutType.Free);
        WorkoutStateLoader.Result after = loader.loadInBackground();

        assertTrue(after.addImmediately);
        assertFalse(after.showAddConfirmation);
        // only the first load that finds the new session asks for the add
        assertFalse(loader.loadInBackground().addImmediately);
    }

    @Test
    public void aSessionAlreadyOpenAtTheFirstLoadWaitsForTheUser() {
        openSession(WorkoutType.Free);

        WorkoutStateLoader.Result result = new WorkoutStateLoader(context).loadInBackground();

        assertFalse(result.addImmediately);
        assertFalse(result.showAddConfirmation);
    }
}
