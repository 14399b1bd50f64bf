/*
 * Drives the screen that adds one picked exercise to the open session, with the two cloud
 * operations swapped by name for classes in this test. Static volatile fields carry the answer the
 * read returns, a latch that can hold that answer back, and the arguments the add call received.
 * Tests store a session locally, open the screen, wait by sleeping and draining the main looper,
 * and then check what reached the add call. tearDown puts the real handlers back on the shared
 * manager.
 */
package com.solnotor.mywellness.workout.activity.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.model2.ActivityEntry;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.workout.model2.WorkoutType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import lib.async.android.ops.AsyncOperation;
import lib.async.android.ops.AsyncOperationManager;

@RunWith(RobolectricTestRunner.class)
public class NewExerciseActivityTest {

    /**
     * Operation names are this prefix plus the operation's name; setUp and tearDown both register
     * under the same two full names.
     */
    private static final String OPS = "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.";
    /** The cloud's answer for the picked activity: no properties, one empty set. */
    private static final String NEW_ACTIVITY_JSON = "{\"userPhysicalActivity\":{\"physicalActivityId\":\"pa-7\","
            + "\"displayPrescibedPhysicalActivity\":{\"properties\":[],\"constraints\":[],\"executions\":[{\"properties\":[]}]}}}";

    /** The same answer with one timed set to edit. */
    private static final String TIMED_ACTIVITY_JSON = "{\"userPhysicalActivity\":{\"physicalActivityId\":\"pa-7\","
            + "\"displayPrescibedPhysicalActivity\":{\"properties\":[{\"physicalProperty\":\"Duration\",\"displayValue\":60}],\"constraints\":[],"
            + "\"executions\":[{\"properties\":[{\"physicalProperty\":\"Duration\",\"displayValue\":60}]}]}}}";

    /**
     * Volatile so that what the test thread writes is seen by the thread that runs handle, and the
     * reverse for sentToCloud.
     */
    static volatile String cloudActivity = NEW_ACTIVITY_JSON;
    /**
     * A count of 0 lets the read answer go at once; a test that sets a count of 1 keeps the answer
     * back until it counts down.
     */
    static volatile CountDownLatch cloudAnswers = new CountDownLatch(0);
    /**
     * Stays null until the add operation runs, so a null here means the screen never sent the
     * exercise.
     */
    static volatile Bundle sentToCloud;

    /** Stands in for the cloud call that reads the activity to add. */
    public static class NewActivityFromCloud extends AsyncOperation {
        @Override
        public Bundle handle(Context context, Bundle args) {
            try {
                // The 5 second limit means a latch nobody counts down still yields an answer
                // rather than blocking forever; whether the wait timed out is not checked.
                cloudAnswers.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // The interrupt flag is set again so the thread running the operation still sees
                // it.
                Thread.currentThread().interrupt();
            }
            Bundle out = new Bundle();
            out.putString("res_result_json_string", cloudActivity);
            return out;
        }
    }

    /** Stands in for the cloud call that adds the activity to the open session. */
    public static class AddToCloud extends AsyncOperation {
        @Override
        public Bundle handle(Context context, Bundle args) {
            // The whole argument Bundle is kept, so tests can read both the exercise JSON and the
            // session id from it.
            sentToCloud = args;
            Bundle out = new Bundle();
            out.putString("result", "{}");
            return out;
        }
    }

    private Context context;

    @Before
    public void setUp() {
        // The statics are reset here so one test's answer, latch or captured call never carries
        // into the next.
        context = RuntimeEnvironment.getApplication();
        sentToCloud = null;
        cloudActivity = NEW_ACTIVITY_JSON;
        cloudAnswers = new CountDownLatch(0);
        // Each test starts with no session stored and decides for itself whether one is open.
        WorkoutLocalStorage.of(context).clearCurrentWorkoutSession();
        AsyncOperationManager manager = AsyncOperationManager.getInstance(context);
        manager.registerOperation(OPS + "NEW_USER_PHYSICAL_ACTIVITY", NewActivityFromCloud.class);
        manager.registerOperation(OPS + "ADD_PHYSICAL_ACTIVITY", AddToCloud.class);
    }

    @After
    public void tearDown() {
        AsyncOperationManager manager = AsyncOperationManager.getInstance(context);
        // The manager comes from getInstance and is shared, so without this step the test classes
        // would keep answering for later tests.
        manager.registerOperation(OPS + "NEW_USER_PHYSICAL_ACTIVITY", com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.PhysicalActivityHandler.class);
        manager.registerOperation(OPS + "ADD_PHYSICAL_ACTIVITY", com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.AddPhysicalActivity.class);
    }

    /**
     * Polls at most 300 times, sleeping 10 ms and then running posted main-thread work each time,
     * about three seconds in all; on timeout it returns quietly and leaves the failure to the
     * assertion that follows.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static CurrentWorkoutSession freeSession() {
        // Its id 21 is what the add call must carry; the empty exercise list is what the position
        // check relies on.
        return new CurrentWorkoutSession().setIdCr(21).setName("Free workout").setWorkoutType(WorkoutType.Free).setExercises(new ArrayList<>());
    }

    private ActivityController<NewExerciseActivity> openFor(String physicalActivityId) {
        // The request parameters travel as Gson JSON under args_request_params, with only the
        // picked activity id set.
        android.content.Intent intent = new android.content.Intent(context, NewExerciseActivity.class)
                .putExtra("args_request_params", new Gson().toJson(new AddExerciseActivity.ExerciseRequestParams().setSelectedPhysicalActivityId(physicalActivityId)));
        return Robolectric.buildActivity(NewExerciseActivity.class, intent).setup();
    }

    @Test
    public void addsThePickedExerciseToTheOpenFreeSession() throws Exception {
        WorkoutLocalStorage.of(context).updateCurrentWorkoutSession(freeSession(), null);
        NewExerciseActivity activity = openFor("pa-7").get();
        // The test waits for the add button to show before it goes on to tap it.
        waitFor(() -> activity.findViewById(R.id.button_add).getVisibility() == android.view.View.VISIBLE);
        // the open session comes from the loader in the background
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping add runs the add operation, which fills sentToCloud; the test then waits for the
        // screen to finish.
        activity.findViewById(R.id.button_add).performClick();
        waitFor(activity::isFinishing);

        // The exercise is sent as JSON under physical_activity and read back here as an
        // ActivityEntry.
        ActivityEntry added = new Gson().fromJson(sentToCloud.getString("physical_activity"), ActivityEntry.class);
        assertEquals("pa-7", added.getPhysicalActivityId());
        // a free session without exercises numbers its first exercise 2
        assertEquals(Integer.valueOf(2), added.getPosition());
        assertEquals(21, sentToCloud.getInt("args_workout_session_id_cr"));
        assertTrue(activity.isFinishing());
        assertEquals(12, shadowOf(activity).getResultCode());
    }

    @Test
    public void aSetAddedBeforeTheScreenTurnsIsSentNumberedAfterTheFirst() throws Exception {
        cloudActivity = TIMED_ACTIVITY_JSON;
        WorkoutLocalStorage.of(context).updateCurrentWorkoutSession(freeSession(), null);
        ActivityController<NewExerciseActivity> controller = openFor("pa-7");
        waitFor(() -> controller.get().findViewById(R.id.button_add).getVisibility() == android.view.View.VISIBLE);
        RecyclerView list = controller.get().findViewById(R.id.list);
        // Scrolling first makes the list bind row 2, since findViewHolderForAdapterPosition gives
        // null for a row that has no holder.
        list.scrollToPosition(2);
        // 100 ms of looper time lets the scroll and the layout run before the row is reached.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.boxAddProp).performClick();

        // recreate destroys the screen and builds it again from its saved state, so the set added
        // before must survive the trip.
        NewExerciseActivity turned = controller.recreate().get();
        waitFor(() -> turned.findViewById(R.id.button_add).getVisibility() == android.view.View.VISIBLE);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        turned.findViewById(R.id.button_add).performClick();
        waitFor(turned::isFinishing);

        // The sets sit under physicalActivityData.steps, each with its own position field.
        JsonArray steps = JsonParser.parseString(sentToCloud.getString("physical_activity")).getAsJsonObject()
                .getAsJsonObject("physicalActivityData").getAsJsonArray("steps");
        assertEquals(2, steps.size());
        assertEquals(1, steps.get(0).getAsJsonObject().get("position").getAsInt());
        assertEquals(2, steps.get(1).getAsJsonObject().get("position").getAsInt());
    }

    @Test
    public void aFreeSessionOpenedWhileTheExerciseLoadsGetsItOnceLoaded() throws Exception {
        // A count of 1 keeps the read answer back, so the local session can appear while the
        // exercise is still loading.
        cloudAnswers = new CountDownLatch(1);
        NewExerciseActivity activity = openFor("pa-7").get();
        // the loader first finds no session open
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // the sync stores a new free session and says so, while the exercise is still loading
        WorkoutLocalStorage.of(context).updateCurrentWorkoutSession(freeSession(), null);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new android.content.Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DATA_UPDATED"));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is tapped in this test: once the answer is released, the test waits for the
        // screen to finish by itself and send the add with the session id that was stored
        // meanwhile.
        cloudAnswers.countDown();
        waitFor(activity::isFinishing);

        assertEquals(21, sentToCloud.getInt("args_workout_session_id_cr"));
        assertEquals(12, shadowOf(activity).getResultCode());
    }
}
