package com.solnotor.mywellness.workout.activity.add;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.model2.BodyArea;
import com.solnotor.mywellness.workout.model2.ExerciseCategory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lib.async.android.ops.AsyncOperation;
import lib.async.android.ops.AsyncOperationManager;

@RunWith(RobolectricTestRunner.class)
public class PhysicalActivityItemsListActivityTest {

    private static final String SEARCH = "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES_BY_GROUP";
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
        AsyncOperationManager.getInstance(RuntimeEnvironment.getApplication()).registerOperation(SEARCH,
                com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.MacroGroupListHandler.class);
    }

    private Activity searchFor(Bundle cloudAnswer) throws InterruptedException {
        answer = cloudAnswer;
        AsyncOperationManager.getInstance(RuntimeEnvironment.getApplication()).registerOperation(SEARCH, SearchByGroup.class);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhysicalActivityItemsListActivity.startFromGroup(host, new AddExerciseActivity.ExerciseRequestParams(), BodyArea.Core, ExerciseCategory.BodyWeight);
        Intent intent = shadowOf(host).getNextStartedActivity();
        PhysicalActivityItemsListActivity activity = Robolectric.buildActivity(PhysicalActivityItemsListActivity.class, intent).setup().get();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void listsTheFoundExercisesAndOpensTheOnlyMatchAtOnce() throws Exception {
        Bundle two = new Bundle();
        two.putInt("total_count", 2);
        two.putString("items", "[{\"id\":\"pa-1\",\"name\":\"Plank\"},{\"id\":\"pa-2\",\"name\":\"Crunch\"}]");
        Activity list = searchFor(two);
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.list)).getAdapter().getItemCount());

        Bundle one = new Bundle();
        one.putInt("total_count", 1);
        one.putString("items", "[{\"id\":\"pa-9\",\"name\":\"Squat\"}]");
        Activity single = searchFor(one);
        Intent next = shadowOf(single).getNextStartedActivity();
        assertEquals(NewExerciseActivity.class.getName(), next.getComponent().getClassName());
        AddExerciseActivity.ExerciseRequestParams params = new Gson().fromJson(next.getStringExtra("args_request_params"), AddExerciseActivity.ExerciseRequestParams.class);
        assertEquals("pa-9", params.getSelectedPhysicalActivityId());
    }

    @Test
    public void aSearchErrorIsShownInADialog() throws Exception {
        Bundle failed = new Bundle();
        failed.putString("errors", "[{\"errorMessage\":\"Facility not found\"}]");
        PhysicalActivityItemsListActivity activity = (PhysicalActivityItemsListActivity) searchFor(failed);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_search_facilities_error");
        assertEquals("Facility not found", dialog.getArguments().getString("message"));
    }
}
