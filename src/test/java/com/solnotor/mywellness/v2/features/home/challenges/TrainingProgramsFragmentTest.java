/*
 * Checks that the training-programs tile reads the program kept in workout local storage, lists
 * its workouts and opens a workout screen when one is tapped. The program is parsed from JSON and
 * stored before the fragment is attached to a bare AppCompatActivity. The test then waits for the
 * title to appear and forces a layout so the list has child views. It clicks the first view and
 * reads the started intent back from the activity's shadow.
 */
package com.solnotor.mywellness.v2.features.home.challenges;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.ViewIds;
import com.solnotor.mywellness.analytics.AnalyticsHelper;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.workout.activity.workout.WorkoutSessionActivity;
import com.solnotor.mywellness.workout.model2.AssignedTrainingProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TrainingProgramsFragmentTest {

    @Test
    public void tappingAWorkoutOfTheStoredProgramOpensItsWorkoutScreen() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsHelper.Companion.initialize(app);
        // Dates are parsed in the yyyy-MM-dd form that expiresOn uses. The program carries a
        // single workout, w9.
        AssignedTrainingProgram program = new GsonBuilder().setDateFormat("yyyy-MM-dd").create().fromJson(
                "{\"trainingProgramId\":\"tp1\",\"name\":\"Strength\",\"workoutsPerBlock\":3,\"expiresOn\":\"2099-01-01\","
                        + "\"workouts\":[{\"id\":\"w9\",\"displayName\":\"Day 1\",\"countExe\":4,\"moves\":90,\"duration\":1800}]}",
                AssignedTrainingProgram.class);
        WorkoutLocalStorage.of(app).setTrainingProgram(program);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TrainingProgramsFragment tile = new TrainingProgramsFragment();
        // commitNow attaches the tile synchronously, so requireView works on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tile).commitNow();

        // the program comes through the home's my-movement module; the suggestion lookup fails
        // here (no cloud), which leaves the program in its own order
        TextView title = tile.requireView().findViewById(ViewIds.training_programs_title);
        // The title is filled after work off the main thread, so each round sleeps 50 ms of real
        // time and then runs what was posted. 200 rounds cap the wait at about 10 seconds.
        for (int i = 0; i < 200 && !"Strength".contentEquals(title.getText()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        RecyclerView list = tile.requireView().findViewById(ViewIds.collection_view).findViewById(ViewIds.collection);
        // A RecyclerView creates no child views until it is measured and laid out. 1080 wide and
        // at most 1920 high gives room for the single row clicked below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());

        assertEquals("Strength", title.getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkoutSessionActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped row passes its workout id under args_workout_id, so the value must match the
        // id in the stored JSON.
        assertEquals("w9", opened.getStringExtra("args_workout_id"));
    }
}
