/*
 * Opens the current-workout-session screen under Robolectric against the workout local storage,
 * which setUp empties before each test. Tests store a session, plus a display workout sharing its
 * workout session id when a routine is involved, and launch the screen with SessionExtras. They
 * then check the title, the routine service intents the screen starts, the path from the session
 * notification, and how the screen answers the routine engine's state broadcast.
 */
package com.solnotor.mywellness.workout.activity.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.notifications.WorkoutNotifier;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.routine_engine.RoutineExecutorService;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.routine_engine.RoutineState;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.model2.ExerciseDefinition;
import com.solnotor.mywellness.workout.model2.Workout;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.workout.model2.WorkoutType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CurrentWorkoutSessionActivityTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        WorkoutLocalStorage.of(context).clearCurrentWorkoutSession();
    }

    private CurrentWorkoutSessionActivity launch(CurrentWorkoutSessionActivity.SessionExtras extras) {
        Intent intent = new Intent(context, CurrentWorkoutSessionActivity.class);
        intent.putExtra("args_session_extras", extras);
        // setup() runs create, start and resume, so the screen has been laid out before the test
        // looks.
        return Robolectric.buildActivity(CurrentWorkoutSessionActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheOpenSession() {
        // An open session with no exercises; its name is what the title should show.
        WorkoutLocalStorage.of(context).updateCurrentWorkoutSession(new CurrentWorkoutSession()
                .setIdCr(12)
                .setName("Leg day")
                .setWorkoutType(WorkoutType.Generic)
                .setExercises(new ArrayList<>()), null);

        CurrentWorkoutSessionActivity activity = launch(new CurrentWorkoutSessionActivity.SessionExtras());

        assertEquals("Leg day", ((TextView) activity.findViewById(R.id.txtViewWorkoutTitle)).getText().toString());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerViewSessionExe)).getAdapter().getItemCount());
        // the done button is drawn on its spot, inside the screen
        View done = activity.findViewById(R.id.floating_button);
        // The button must have a height, and its bottom edge must not pass its parent's bottom.
        assertTrue(done.getHeight() > 0 && done.getY() + done.getHeight() <= ((View) done.getParent()).getHeight());
    }

    @Test
    public void newSessionWithARoutineStartsTheRoutineService() {
        WorkoutLocalStorage storage = WorkoutLocalStorage.of(context);
        // The display workout carries Plank while the session below has no exercises, so a Plank
        // in the routine sent to the service comes from this workout.
        storage.addDisplayWorkout(new Workout().setId("w1").setWorkoutSessionId("s1").setName("Circuit")
                .setExercises(Collections.singletonList(new ExerciseDefinition().setName("Plank"))));
        storage.updateCurrentWorkoutSession(new CurrentWorkoutSession()
                .setIdCr(13)
                .setName("Circuit")
                .setWorkoutSessionId("s1")
                .setWorkoutType(WorkoutType.Generic)
                .setExercises(new ArrayList<>()), null);
        CurrentWorkoutSessionActivity.SessionExtras extras = new CurrentWorkoutSessionActivity.SessionExtras();
        // Marks the launch as a new session; with default extras the screen instead asks the
        // routine for its state, as the reopened test shows.
        extras.newSession = true;

        CurrentWorkoutSessionActivity activity = launch(extras);

        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(RoutineExecutorService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.solnotor.mywellness.sdk.android.tg_workout_core.ACTION_START_ROUTINE", started.getAction());
        // The routine reaches the service as Gson JSON of a Workout, so decoding it shows which
        // exercises it carries.
        Workout routine = new Gson().fromJson(started.getStringExtra("extra_init_routine_new"), Workout.class);
        assertEquals("Plank", routine.getExercises().get(0).getName());
    }

    @Test
    public void withoutAnOpenSessionSaysSoAndStartsNoRoutine() {
        CurrentWorkoutSessionActivity.SessionExtras extras = new CurrentWorkoutSessionActivity.SessionExtras();
        extras.newSession = true;

        CurrentWorkoutSessionActivity activity = launch(extras);

        assertEquals(context.getString(R.string.workout_session_none),
                ((TextView) activity.findViewById(R.id.txtViewWorkoutTitle)).getText().toString());
        // (Firebase's measurement service may start too, depending on timing)
        for (Intent started; (started = shadowOf(activity).getNextStartedService()) != null; ) {
            assertTrue(!RoutineExecutorService.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    @Test
    public void tappingTheSessionNotificationOpensTheSession() throws Exception {
        CurrentWorkoutSession session = new CurrentWorkoutSession().setIdCr(15).setName("Leg day").setWorkoutType(WorkoutType.Generic)
                .setExercises(new ArrayList<>());
        WorkoutLocalStorage.of(context).updateCurrentWorkoutSession(session, null);
        new WorkoutNotifier(context).showControllerNotification(session);
        // Lets anything the notifier posted to the main looper run before the notification is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // If no notification has this id, getNotification returns null and the test fails on the
        // next line.
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3504);
        notification.contentIntent.send();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CurrentWorkoutSessionActivity.class.getName(),
                context.getPackageManager().resolveActivity(tapped, 0).activityInfo.name);
        // Builds the screen from the tapped intent exactly as delivered, so it must find the
        // stored session from that alone.
        CurrentWorkoutSessionActivity activity = Robolectric.buildActivity(CurrentWorkoutSessionActivity.class, tapped).setup().get();
        assertEquals("Leg day", ((TextView) activity.findViewById(R.id.txtViewWorkoutTitle)).getText().toString());
    }

    /**
     * Stores the same display workout and session, sharing session id s1, that the routine-start
     * test sets up inline.
     */
    private void storeCircuit() {
        WorkoutLocalStorage.of(context).addDisplayWorkout(new Workout().setId("w1").setWorkoutSessionId("s1").setName("Circuit")
                .setExercises(Collections.singletonList(new ExerciseDefinition().setName("Plank"))));
        WorkoutLocalStorage.of(context).updateCurrentWorkoutSession(new CurrentWorkoutSession().setIdCr(13).setName("Circuit")
                .setWorkoutSessionId("s1").setWorkoutType(WorkoutType.Generic).setExercises(new ArrayList<>()), null);
    }

    @Test
    public void reopenedWhileTheRoutineRunsShowsWhereItStands() {
        storeCircuit();
        CurrentWorkoutSessionActivity activity = launch(new CurrentWorkoutSessionActivity.SessionExtras());
        // Without the newSession flag, the first service the screen starts asks the routine engine
        // for its current state.
        assertEquals("com.solnotor.mywellness.sdk.android.tg_workout_core.ACTION_REQUEST_STATE", shadowOf(activity).getNextStartedService().getAction());

        Intent reply = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.routine_engine.EVENT_REFRESH_STATE");
        // The reply carries a RoutineState as JSON; sendBroadcastSync delivers it before
        // returning, so the subtitle can be checked without idling.
        reply.putExtra("extra_routine_state", new RoutineState(0, false, RoutineState.ExerciseType.STEPS, false, 5, 0, 0).toJson());
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(reply);

        assertEquals("Plank", ((TextView) activity.findViewById(R.id.txtViewWorkoutSubtitle)).getText().toString());
    }

    @Test
    public void aNewSessionStartedOnTheOpenScreenStartsItsRoutine() {
        storeCircuit();
        ActivityController<CurrentWorkoutSessionActivity> screen = Robolectric.buildActivity(CurrentWorkoutSessionActivity.class,
                new Intent(context, CurrentWorkoutSessionActivity.class)).setup();
        // Drops the request-state start made while the screen opened, so the next started service
        // is the one caused by the new session.
        shadowOf(screen.get()).clearStartedServices();
        CurrentWorkoutSessionActivity.SessionExtras extras = new CurrentWorkoutSessionActivity.SessionExtras();
        extras.newSession = true;

        CurrentWorkoutSessionActivity.startSession(screen.get(), extras);
        // startSession launches the screen again; delivering that intent through newIntent reaches
        // the screen already open instead of a second one.
        screen.newIntent(shadowOf(screen.get()).getNextStartedActivity());

        Intent started = shadowOf(screen.get()).getNextStartedService();
        // Compares the action against null when nothing started, so a missing start fails as a
        // plain mismatch rather than a NullPointerException.
        assertEquals("com.solnotor.mywellness.sdk.android.tg_workout_core.ACTION_START_ROUTINE", started == null ? null : started.getAction());
    }
}
