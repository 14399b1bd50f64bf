/*
 * Runs RoutineExecutorService as a started service and records the local broadcasts it sends while
 * stepping through a workout. A receiver registered in setUp keeps every event in arrival order.
 * start passes the routine as JSON in the start intent, and send delivers later commands straight
 * to onStartCommand; both idle the main looper afterwards so posted work runs. Step exercises wait
 * for ACTION_EX_DONE, a rest time inserts a rest event, and a timed exercise ticks and advances by
 * itself. The last step ends the routine with the finished workout and the service stopping
 * itself, while routines without exercises broadcast nothing.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.routine_engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.solnotor.mywellness.workout.model2.ExerciseDefinition;
import com.solnotor.mywellness.workout.model2.Workout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoutineExecutorServiceTest {

    /**
     * Every action name is this prefix plus a suffix, both for commands sent to the service and
     * for events it broadcasts.
     */
    private static final String CORE = "com.solnotor.mywellness.sdk.android.tg_workout_core.";

    /**
     * Events are appended in arrival order, so last() returns the most recent one.
     */
    private final List<Intent> events = new ArrayList<>();
    private Context context;
    private ServiceController<RoutineExecutorService> controller;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        IntentFilter filter = new IntentFilter();
        // Only these five event actions are subscribed; anything else broadcast is not recorded.
        for (String action : new String[]{"ACTION_EXERCISE_STEP", "ACTION_EXERCISE_DUR", "ACTION_REST", "ACTION_END_ROUTINE", "ACTION_TICK_EXERCISE"}) {
            filter.addAction(CORE + action);
        }
        // LocalBroadcastManager dispatches through the main looper, which is why start and send
        // idle it before events are read.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                events.add(intent);
            }
        }, filter);
    }

    @Test
    public void stepRoutineRunsThroughEachExerciseAndEndsWithTheWorkout() {
        start("{'name':'Upper body','exercises':[" + exercise("Push up", "Distance") + "," + exercise("Row", "Distance") + "]}");
        // Starting alone emits the first step at position 0 without any further command.
        assertStep(last(), 0, "Push up");

        send("ACTION_EX_DONE");
        assertStep(last(), 1, "Row");

        // Done on the last step ends the routine: the end event carries the workout JSON under
        // extra_workout_new, with its name and both exercises.
        send("ACTION_EX_DONE");
        Intent end = last();
        assertEquals(CORE + "ACTION_END_ROUTINE", end.getAction());
        Workout result = new Gson().fromJson(end.getStringExtra("extra_workout_new"), Workout.class);
        assertEquals("Upper body", result.getName());
        assertEquals(2, result.getExercises().size());
        // The service must stop itself once the routine ends.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void stepExerciseWithRestTimeRestsBeforeTheNextOne() {
        start("{'name':'Legs','exercises':[" + exercise("Squat", "Distance", "{'physicalProperty':'RestTime','value':30}")
                + "," + exercise("Lunge", "Distance") + "]}");

        // Finishing Squat, which has a 30-second RestTime, emits a rest event at position 0
        // carrying the next exercise, Lunge, instead of the next step.
        send("ACTION_EX_DONE");
        Intent rest = last();
        assertEquals(CORE + "ACTION_REST", rest.getAction());
        assertEquals(0, rest.getIntExtra("extra_pos", -1));
        ExerciseDefinition next = new Gson().fromJson(rest.getStringExtra("EXTRA_REST_NEXT_EX_NEW"), ExerciseDefinition.class);
        assertEquals("Lunge", next.getName());

        // Another done during the rest moves on to the step at position 1.
        send("ACTION_EX_DONE");
        assertStep(last(), 1, "Lunge");
    }

    @Test
    public void restOnTheLastExerciseHasNoNextExercise() {
        start("{'name':'Core','exercises':[" + exercise("Crunch", "Distance", "{'physicalProperty':'RestTime','value':10}") + "]}");

        send("ACTION_EX_DONE");
        Intent rest = last();
        assertEquals(CORE + "ACTION_REST", rest.getAction());
        // With no next exercise the extra is missing or holds JSON null; Gson.fromJson yields null
        // in both cases.
        assertNull(new Gson().fromJson(rest.getStringExtra("EXTRA_REST_NEXT_EX_NEW"), ExerciseDefinition.class));
    }

    @Test
    public void timedExerciseCountsDownAndMovesOnByItself() throws InterruptedException {
        // A Duration target with a Duration property of 1 makes the first exercise timed, so it
        // opens with ACTION_EXERCISE_DUR rather than a step.
        start("{'name':'Timed','exercises':[" + exercise("Plank", "Duration", "{'physicalProperty':'Duration','value':1}")
                + "," + exercise("Row", "Distance") + "]}");
        Intent first = last();
        assertEquals(CORE + "ACTION_EXERCISE_DUR", first.getAction());

        // the service counts whole seconds of wall-clock time
        long until = System.currentTimeMillis() + 4000;
        // Each pass sleeps real time and advances the looper clock by 200 ms, stopping once the
        // step for Row arrives or four seconds pass.
        while (System.currentTimeMillis() < until && !CORE.concat("ACTION_EXERCISE_STEP").equals(last().getAction())) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }

        boolean ticked = false;
        for (Intent e : events) {
            // At least one tick event must carry 0 in extra_tick_exercise.
            if ((CORE + "ACTION_TICK_EXERCISE").equals(e.getAction()) && e.getIntExtra("extra_tick_exercise", -1) == 0) ticked = true;
        }
        assertTrue(ticked);
        assertStep(last(), 1, "Row");
    }

    @Test
    public void routineWithoutExercisesStartsNothing() {
        // With no exercises key at all the service starts but broadcasts nothing.
        start("{'name':'Empty'}");
        assertTrue(events.isEmpty());
    }

    @Test
    public void routineWithAnEmptyExerciseListStartsNothing() {
        start("{'name':'Empty','exercises':[]}");
        assertTrue(events.isEmpty());
    }

    /**
     * Builds one exercise's JSON with single quotes; properties are joined with commas, so none
     * gives an empty array, for example exercise("Row", "Distance") yields
     * {'name':'Row','target':'Distance','properties':[]}.
     */
    private static String exercise(String name, String target, String... properties) {
        return "{'name':'" + name + "','target':'" + target + "','properties':[" + String.join(",", properties) + "]}";
    }

    private void start(String workoutJson) {
        Intent intent = new Intent(context, RoutineExecutorService.class)
                .setAction(CORE + "ACTION_START_ROUTINE")
                .putExtra("extra_init_routine_new", workoutJson.replace('\'', '"'));
        // create then startCommand with start id 1 delivers the start intent as a real start
        // would; the controller is kept so send reaches the same instance.
        controller = Robolectric.buildService(RoutineExecutorService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(String action) {
        // Commands skip the controller and call onStartCommand on the running instance with start
        // id 2.
        controller.get().onStartCommand(new Intent(context, RoutineExecutorService.class).setAction(CORE + action), 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent last() {
        // Fails with a readable message instead of an index error when nothing was broadcast.
        assertTrue("no routine event", !events.isEmpty());
        return events.get(events.size() - 1);
    }

    /**
     * A step event carries its position in extra_pos and the exercise JSON in extra_step_ex_new;
     * the -1 default makes a missing position fail the check.
     */
    private static void assertStep(Intent event, int position, String name) {
        assertEquals(CORE + "ACTION_EXERCISE_STEP", event.getAction());
        assertEquals(position, event.getIntExtra("extra_pos", -1));
        ExerciseDefinition ex = new Gson().fromJson(event.getStringExtra("extra_step_ex_new"), ExerciseDefinition.class);
        assertNotNull(ex);
        assertEquals(name, ex.getName());
    }
}
