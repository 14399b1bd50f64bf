/*
 * Drives the list of exercises found for a body area and category, with the cloud search swapped
 * by name for a class that returns whatever Bundle the test last set. From that list the tests
 * walk onward: a single match opens the add screen, a search error opens a dialog, and picking
 * Crunch while a stored free session already holds it goes through the already-exists dialog to
 * the session's exercise pages. Later tests open charts fed by a MockWebServer, a circuit group
 * and its run, and a timed set run to the end. The same search handler and the looper-draining
 * idle are shared by all of them.
 */
package com.solnotor.mywellness.workout.activity.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.solnotor.mywellness.dialogs.ExerciseAlreadyExistsDialog;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.activity.workout.PhysicalActivityGroupActivity;
import com.solnotor.mywellness.workout.activity.workout.PhysicalActivityGroupExecutionActivity;
import com.solnotor.mywellness.workout.activity.workout.WorkoutSessionPhysicalActivitiesActivity;
import com.solnotor.mywellness.workout.list.WorkoutPagerAdapter;
import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.physicalactivity.PhysicalActivityGroupFragment;
import com.solnotor.mywellness.workout.physicalactivity.WorkoutSetFragment;
import com.solnotor.mywellness.workout.model2.BodyArea;
import com.solnotor.mywellness.workout.model2.ExerciseCategory;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import lib.async.android.ops.AsyncOperation;
import lib.async.android.ops.AsyncOperationManager;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class PhysicalActivityItemsListActivityTest {

    private static final String SEARCH = "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES_BY_GROUP";
    /**
     * Set by searchFor before each screen is built; handle hands back this very Bundle on every
     * call.
     */
    static volatile Bundle answer;

    /** Stands in for the cloud search by group. */
    public static class SearchByGroup extends AsyncOperation {
        @Override
        public Bundle handle(Context context, Bundle args) {
            return answer;
        }
    }

    @After
    public void tearDown() {
        // The search name is put back on the shared manager, since searchFor leaves the test class
        // registered under it.
        AsyncOperationManager.getInstance(RuntimeEnvironment.getApplication()).registerOperation(SEARCH,
                com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.MacroGroupListHandler.class);
    }

    /**
     * Runs 100 rounds of a 10 ms sleep plus the main looper's pending work, about a second, with
     * no stop condition, so background loads and the UI work they post can settle.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Builds a host activity, lets the list screen's launcher record its intent there, and then
     * builds the real list screen from that intent.
     */
    private Activity searchFor(Bundle cloudAnswer) throws InterruptedException {
        answer = cloudAnswer;
        AsyncOperationManager.getInstance(RuntimeEnvironment.getApplication()).registerOperation(SEARCH, SearchByGroup.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The request parameters are left empty; the Core and BodyWeight values only travel in the
        // intent, as the test answer ignores its arguments.
        PhysicalActivityItemsListActivity.startFromGroup(host, new AddExerciseActivity.ExerciseRequestParams(), BodyArea.Core, ExerciseCategory.BodyWeight);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PhysicalActivityItemsListActivity activity = Robolectric.buildActivity(PhysicalActivityItemsListActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void listsTheFoundExercisesAndOpensTheOnlyMatchAtOnce() throws Exception {
        // The answer gives a total_count and the matches as a JSON array of id and name.
        Bundle two = new Bundle();
        two.putInt("total_count", 2);
        two.putString("items", "[{\"id\":\"pa-1\",\"name\":\"Plank\"},{\"id\":\"pa-2\",\"name\":\"Crunch\"}]");
        Activity list = searchFor(two);
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.list)).getAdapter().getItemCount());

        Bundle one = new Bundle();
        one.putInt("total_count", 1);
        one.putString("items", "[{\"id\":\"pa-9\",\"name\":\"Squat\"}]");
        // With total_count 1 the screen opens the add screen for its only match at once, here
        // pa-9, passing it in the request parameters.
        Activity single = searchFor(one);
        Intent next = shadowOf(single).getNextStartedActivity();
        assertEquals(NewExerciseActivity.class.getName(), next.getComponent().getClassName());
        AddExerciseActivity.ExerciseRequestParams params = new Gson().fromJson(next.getStringExtra("args_request_params"), AddExerciseActivity.ExerciseRequestParams.class);
        assertEquals("pa-9", params.getSelectedPhysicalActivityId());
    }

    @Test
    public void aSearchErrorIsShownInADialog() throws Exception {
        Bundle failed = new Bundle();
        // An errors array in place of items; its errorMessage becomes the dialog's message
        // argument, which is read back under the dialog's tag.
        failed.putString("errors", "[{\"errorMessage\":\"Facility not found\"}]");
        PhysicalActivityItemsListActivity activity = (PhysicalActivityItemsListActivity) searchFor(failed);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_search_facilities_error");
        assertEquals("Facility not found", dialog.getArguments().getString("message"));
    }

    private static final String CRUNCH = "{\"physicalActivityId\":\"pa-2\",\"name\":\"Crunch\",\"position\":1,\"executionStatus\":\"ToDo\","
            + "\"move\":10,\"equipmentConnectedDevice\":\"Offline\",\"target\":\"Distance\",\"physicalActivityType\":\"FreeBody\"";

    /** With a free session holding Crunch (and the exercises and groups that follow) open, picks Crunch from the found exercises and opens it from the dialog. */
    private Intent openCrunchAlreadyInTheSession(String exercises) throws Exception {
        // The helper writes only the session's final brace, so callers must close the last
        // exercise and the exercises array themselves and may add further session fields after it,
        // as the circuit test does with exerciseGroups.
        WorkoutLocalStorage.of(RuntimeEnvironment.getApplication()).updateCurrentWorkoutSession(new Gson().fromJson(
                "{\"idCr\":14,\"name\":\"Free session\",\"workoutType\":\"Free\",\"exercises\":[" + exercises + "}",
                CurrentWorkoutSession.class), null);
        Bundle two = new Bundle();
        two.putInt("total_count", 2);
        two.putString("items", "[{\"id\":\"pa-1\",\"name\":\"Plank\"},{\"id\":\"pa-2\",\"name\":\"Crunch\"}]");
        PhysicalActivityItemsListActivity list = (PhysicalActivityItemsListActivity) searchFor(two);
        ((RecyclerView) list.findViewById(R.id.list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Draining the looper lets the dialog come up and inflate its view before its button is
        // looked for.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExerciseAlreadyExistsDialog) {
                // Tapping open on the already-exists dialog starts the session's exercise screen;
                // if no such dialog is found, nothing is tapped.
                fragment.getView().findViewById(R.id.btn_open).performClick();
            }
        }
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void anExerciseAlreadyInTheSessionOpensAtItsPlaceInTheSession() throws Exception {
        Intent open = openCrunchAlreadyInTheSession(CRUNCH + "}]");
        assertEquals(WorkoutSessionPhysicalActivitiesActivity.class.getName(), open.getComponent().getClassName());
        // Crunch is the session's first and only exercise, so it opens at index 0 even though its
        // position field is 1.
        assertEquals(0, open.getIntExtra("args_open_physical_activity_at_position", -1));
    }

    @Test
    public void theOpenedExerciseScreenShowsTheSessionExercise() throws Exception {
        WorkoutSessionPhysicalActivitiesActivity exercise = Robolectric.buildActivity(WorkoutSessionPhysicalActivitiesActivity.class,
                openCrunchAlreadyInTheSession(CRUNCH + "}]")).setup().get();
        idle();
        // One page for the one session exercise, and the action bar subtitle carries the session
        // name.
        assertEquals(1, ((ViewPager) exercise.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals("Free session", exercise.getSupportActionBar().getSubtitle());
    }

    /** Opens a done exercise whose cardio log holds heart-rate samples, the cloud answering the profile with {@code profile}: its chart. */
    private View doneExerciseChart(String profile) throws Exception {
        // Heart-rate samples every 10 s: 90 at t 0, then 101 up to 120 for t 10 to 200, 21 points
        // in all; the single samples entry ends at t 200 as well.
        StringBuilder hr = new StringBuilder("{\"t\":0,\"hr\":90}");
        for (int t = 1; t <= 20; t++) {
            hr.append(",{\"t\":").append(t * 10).append(",\"hr\":").append(100 + t).append('}');
        }
        MockWebServer server = new MockWebServer();
        String cardioLog = "{\"data\":{\"analitics\":{\"hr\":[" + hr + "],\"samples\":[{\"t\":200}]}}}";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Paths holding CardioLog get the log built above, paths ending in /Details get
                // the profile passed in, and every other request gets an empty object.
                return new MockResponse().setBody(request.getPath().contains("CardioLog") ? cardioLog : request.getPath().endsWith("/Details") ? profile : "{}");
            }
        });
        server.start();
        // The client's base URL is pointed at the local server before the screen is built, so the
        // screen's requests reach this dispatcher.
        ApiClient.baseUrl = server.url("/").toString();
        AccountUtils.storeAccountName(RuntimeEnvironment.getApplication(), AccountUtils.createAccount(RuntimeEnvironment.getApplication(), "me@example.com"));
        try {
            WorkoutSessionPhysicalActivitiesActivity exercise = Robolectric.buildActivity(WorkoutSessionPhysicalActivitiesActivity.class,
                    openCrunchAlreadyInTheSession(CRUNCH + ",\"doneProperties\":[],\"doneAnaliticsId\":\"cl-1\"}]")).setup().get();
            // Idled twice, about two seconds, so the log can load and the chart can be filled.
            idle();
            idle();
            Fragment chart = null;
            for (Fragment page : exercise.getSupportFragmentManager().getFragments()) {
                // The chart fragment sits in a page's child fragment manager; the first one found
                // is kept and later pages are skipped.
                chart = chart != null ? chart : page.getChildFragmentManager().findFragmentByTag("WorkoutProgressFragment");
            }
            return chart.getView();
        } finally {
            // The server is shut down in finally so it is closed even when building or reading the
            // chart throws.
            server.shutdown();
        }
    }

    @Test
    public void anExerciseWithDoneValuesChartsItsHeartRateFromTheCloud() throws Exception {
        // With an empty profile the chart still gets heart-rate entries.
        assertTrue(((LineChart) doneExerciseChart("{}").findViewById(R.id.chart_background)).getData().getEntryCount() > 0);
    }

    @Test
    public void theChartDrawsItsZonesForAProfileWithoutAnAge() throws Exception {
        // With a profile holding only a first name and no age, the container must still end up
        // with five children.
        assertEquals(5, ((ViewGroup) doneExerciseChart("{\"data\":{\"firstName\":\"Ann\"}}").findViewById(R.id.chart_container)).getChildCount());
    }

    /** Opens a session whose Crunch is followed by a circuit of one Plank round. */
    private WorkoutSessionPhysicalActivitiesActivity openSessionWithACircuit() throws Exception {
        // Plank is Crunch with its id, name and position changed, placing it second at position 2.
        String plank = CRUNCH.replace("pa-2", "pa-3").replace("Crunch", "Plank").replace("\"position\":1", "\"position\":2");
        // The session adds a group named Circuit at position 2 with 30 s of rest between rounds;
        // its one round lists "2", the position given to Plank.
        WorkoutSessionPhysicalActivitiesActivity exercise = Robolectric.buildActivity(WorkoutSessionPhysicalActivitiesActivity.class, openCrunchAlreadyInTheSession(
                CRUNCH + "}," + plank + "}],\"exerciseGroups\":[{\"name\":\"Circuit\",\"position\":2,\"roundRestTime\":30,\"rounds\":[{\"round\":[\"2\"]}]}]")).setup().get();
        idle();
        return exercise;
    }

    /** Taps the session's circuit page and opens the circuit screen it starts. */
    private PhysicalActivityGroupActivity openTheCircuitOf(WorkoutSessionPhysicalActivitiesActivity exercise) throws Exception {
        // The group page's onClick is called straight on its root view, which records the group
        // screen's start on the session screen.
        for (Fragment page : exercise.getSupportFragmentManager().getFragments()) {
            if (page instanceof PhysicalActivityGroupFragment) {
                ((PhysicalActivityGroupFragment) page).onClick(page.getView());
            }
        }
        PhysicalActivityGroupActivity group = Robolectric.buildActivity(PhysicalActivityGroupActivity.class,
                shadowOf(exercise).getNextStartedActivity()).setup().get();
        idle();
        return group;
    }

    @Test
    public void aCircuitOfTheSessionRunsItsExercises() throws Exception {
        WorkoutSessionPhysicalActivitiesActivity exercise = openSessionWithACircuit();
        PhysicalActivityGroupActivity group = openTheCircuitOf(exercise);
        // Pager item 1 is the circuit, after Crunch; its first item is the round and that round's
        // first item is Plank.
        WorkoutItem circuit = ((WorkoutPagerAdapter) ((ViewPager) exercise.findViewById(R.id.pager)).getAdapter()).getItems().get(1);
        group.onExerciseClick(circuit.getItems().get(0).getItems().get(0));
        PhysicalActivityGroupExecutionActivity run = Robolectric.buildActivity(PhysicalActivityGroupExecutionActivity.class,
                shadowOf(group).getNextStartedActivity()).setup().get();
        idle();
        // The run screen is titled with the group's name and has one page, for its one exercise.
        assertEquals("Circuit", ((Toolbar) run.findViewById(R.id.toolbar)).getTitle());
        assertEquals(1, ((ViewPager) run.findViewById(R.id.pager)).getAdapter().getCount());
    }

    @Test
    public void anExpandedRoundOfTheCircuitListsItsExerciseAndRest() throws Exception {
        PhysicalActivityGroupActivity group = openTheCircuitOf(openSessionWithACircuit());
        // Selecting item 0 opens the first round, so the list shows its rows as well as the round
        // itself.
        group.onItemSelected(0, 0, 0);
        idle();
        // the round, its Plank and the rest row
        assertEquals(3, ((RecyclerView) group.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void aTimedExerciseOfTheSessionRunsItsSetAndRestToDone() throws Exception {
        // The exercise is turned into a timed one with one set of 1 s and a rest of 1, so the run
        // can reach its end within the wait below.
        String timed = CRUNCH.replace("\"Distance\"", "\"Duration\"") + ",\"constraints\":[],\"properties\":[],\"steps\":[{\"position\":1,\"properties\":["
                + "{\"physicalProperty\":\"Duration\",\"displayValue\":1,\"unitOfMeasure\":\"Sec\"},{\"physicalProperty\":\"RestTime\",\"displayValue\":1}]}]";
        String done = "{\"data\":{\"workoutSession\":{\"idCr\":14,\"name\":\"Free session\",\"workoutType\":\"Free\",\"exercises\":[" + timed.replace("ToDo", "Done") + "}]}}}";
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Marking as done answers with a performed id, and reading the current session
                // answers with the done copy.
                return new MockResponse().setBody(request.getPath().contains("MarkPhysicalActivityAsDone") ? "{\"data\":{\"performedPhysicalActivityId\":\"pp-1\"}}"
                        : request.getPath().contains("GetCurrentWorkoutSession") ? done : "{}");
            }
        });
        server.start();
        ApiClient.baseUrl = server.url("/").toString();
        AccountUtils.storeAccountName(RuntimeEnvironment.getApplication(), AccountUtils.createAccount(RuntimeEnvironment.getApplication(), "me@example.com"));
        // the operation manager is one per process and keeps the Application of the test that made it: it gets this one
        java.lang.reflect.Field context = AsyncOperationManager.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(AsyncOperationManager.getInstance(RuntimeEnvironment.getApplication()), RuntimeEnvironment.getApplication());
        try {
            WorkoutSessionPhysicalActivitiesActivity exercise = Robolectric.buildActivity(WorkoutSessionPhysicalActivitiesActivity.class,
                    openCrunchAlreadyInTheSession(timed + "}]")).setup().get();
            idle();
            for (Fragment page : exercise.getSupportFragmentManager().getFragments()) {
                if (page instanceof WorkoutSetFragment) {
                    // Taps start on each set page the session screen holds.
                    page.getView().findViewById(R.id.start_workout_button).performClick();
                }
            }
            TextView back = exercise.findViewById(R.id.button_back_to_workout);
            String backText = exercise.getString(R.string.circuit_back_to_workout);
            // Polls up to 1500 times, sleeping 10 ms and giving the looper 5 ms of clock each
            // time, until the back button shows the back-to-workout text.
            for (int i = 0; i < 1500 && !backText.contentEquals(back.getText()); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            }
            assertEquals(backText, back.getText().toString());
        } finally {
            // The server is shut down in finally even when the wait or the assertion fails.
            server.shutdown();
        }
    }
}
