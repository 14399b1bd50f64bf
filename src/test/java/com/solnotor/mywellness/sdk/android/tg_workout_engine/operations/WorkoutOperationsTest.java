/*
 * Calls workout operation handlers directly with a Bundle and reads the Bundle they return. Errors
 * come back as a JSON array of ApiError under an errors key. In every failure case here no result
 * key is present. The close test keeps a local session in place and expects a failed close to
 * leave it untouched, while the add tests pass empty bundles to reach their error paths.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.workout.model2.WorkoutType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WorkoutOperationsTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clearing first isolates each test from sessions left in the application's shared
        // storage.
        WorkoutLocalStorage.of(context).clearCurrentWorkoutSession();
    }

    @Test
    public void closeThatTheCloudDidNotConfirmKeepsTheLocalSession() {
        WorkoutLocalStorage.of(context).updateCurrentWorkoutSession(new CurrentWorkoutSession()
                .setIdCr(5)
                .setName("Friday")
                .setWorkoutType(WorkoutType.Generic)
                .setExercises(new ArrayList<>()), null);
        Bundle input = new Bundle();
        // The rating and the no-exercise flag are the whole input; the flag is echoed back under
        // resultNoExeDoneArg even though the close fails.
        input.putInt(CloseWorkoutSession.workoutRatingArg, 4);
        input.putBoolean(CloseWorkoutSession.noExeDoneArg, true);

        // no cloud answers on this machine
        Bundle output = new CloseWorkoutSession().handle(context, input);

        // An error string is set and no result id is returned, because the close was not
        // confirmed.
        assertNotNull(output.getString(CloseWorkoutSession.outputErrorsArg));
        assertTrue(output.getBoolean(CloseWorkoutSession.resultNoExeDoneArg));
        assertFalse(output.containsKey(CloseWorkoutSession.resultIdArg));
        // The local session with id 5 must still be present, so the failed close did not discard
        // it.
        assertEquals(Integer.valueOf(5), WorkoutLocalStorage.of(context).getCurrentWorkoutSession().getIdCr());
    }

    @Test
    public void activityMissingFromTheRequestIsReportedAsAnError() {
        // An empty bundle carries no activity, which the handler reports with its fixed error
        // message and no result.
        Bundle output = new AddUserWorkoutSessionPhysicalActivity().handle(context, new Bundle());

        // The errors value is a JSON array, which Gson maps onto ApiError[] for the message check.
        ApiError[] errors = new Gson().fromJson(output.getString("errors"), ApiError[].class);
        assertEquals("Error add user workout session physical activity", errors[0].getErrorMessage());
        assertFalse(output.containsKey("result"));
    }

    @Test
    public void anyFailureAddingAnActivityEndsInOneGenericError() {
        Bundle output = new AddPhysicalActivity().handle(context, new Bundle());

        ApiError[] errors = new Gson().fromJson(output.getString("errors"), ApiError[].class);
        // Exactly one error with the generic sync message is expected for this failure.
        assertEquals(1, errors.length);
        assertEquals("Error sync workout result", errors[0].getErrorMessage());
    }
}
