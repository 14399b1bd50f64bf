/*
 * Shows one workout's exercise list for editing and lets the user delete, open or add exercises.
 * onCreate shows a loading state and starts a WorkoutLoader for the id passed to start; the loader
 * callbacks store the workout, fill the binding and adapter, and swap to the list. Deletes go
 * through an AsyncOpHelper whose result comes back in onAsyncOpResult. The helper's lifecycle
 * calls are forwarded from onPause, onResume and onSaveInstanceState. App bar scrolling fades the
 * info box and switches the toolbar title and close icon.
 */
package com.solnotor.mywellness.workout.activity.workout;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnotor.mywellness.analytics.AnalyticsHelper;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.databinding.WorkoutSessionEditBinding;
import com.solnotor.mywellness.hr.model.HrConnectionData;
import com.solnotor.mywellness.workout.model2.Workout;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.SyncRequester;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.activity.add.AddExerciseActivity;
import com.solnotor.mywellness.workout.async.DeleteWorkoutActivityOp;
import com.solnotor.mywellness.workout.list.WorkoutDetailAdapter;
import com.solnotor.mywellness.workout.list.WorkoutExerciseListener;
import com.solnotor.mywellness.workout.loader.WorkoutLoader;
import com.solnotor.mywellness.workout.model.WorkoutItem;

import java.lang.reflect.Type;
import java.util.List;

import lib.async.android.ops.AsyncOpHelper;
import lib.async.android.ops.AsyncOpListener;

public class WorkoutSessionEditActivity extends BaseActivity implements WorkoutExerciseListener, AsyncOpListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Runs the delete operation and delivers its result to onAsyncOpResult; it is built with the
     * saved state so a pending result can be handed back after recreation.
     */
    private AsyncOpHelper presenter;

    /**
     * Null until the loader delivers a workout; the delete, open and add actions read its ids.
     */
    private Workout workout;
    private WorkoutSessionEditBinding binding;
    private WorkoutDetailAdapter exercisesAdapter;

    private LoaderManager.LoaderCallbacks<WorkoutLoader.WorkoutLoadResult> workoutLoaderCallbacks = new LoaderManager.LoaderCallbacks<WorkoutLoader.WorkoutLoadResult>() {

        // Kept from the loader arguments so a failed load can request a sync for the same id.
        private String workoutId;

        @Override
        public Loader<WorkoutLoader.WorkoutLoadResult> onCreateLoader(int i, Bundle bundle) {
            this.workoutId = bundle.getString("args_id");
            return new WorkoutLoader(WorkoutSessionEditActivity.this, this.workoutId);
        }

        @Override
        public void onLoadFinished(Loader<WorkoutLoader.WorkoutLoadResult> udaLoader, WorkoutLoader.WorkoutLoadResult workoutLoadResult) {
            // A null result or a null workout counts as not yet stored locally.
            if (workoutLoadResult != null && workoutLoadResult.workout != null) {
                workout = workoutLoadResult.workout;

                WorkoutSessionEditActivity.this.binding.setWorkout(workoutLoadResult.workout);
                WorkoutSessionEditActivity.this.exercisesAdapter.setWorkout(workoutLoadResult.workout);
                WorkoutSessionEditActivity.this.binding.workoutTitle.setText(workout.getName());

                // The list replaces the loading info only once data is present.
                WorkoutSessionEditActivity.this.binding.setShowList(true);
                WorkoutSessionEditActivity.this.binding.setShowInfo(false);

            } else {
                // No list is shown here; the info state set in onCreate stays visible.
                SyncRequester.requestWorkoutSync(WorkoutSessionEditActivity.this, workoutId);
            }

        }

        @Override
        public void onLoaderReset(Loader<WorkoutLoader.WorkoutLoadResult> udaLoader) {

        }
    };

    @TargetApi(23)
    private void updateToolbarForOffset(float percentage) {
        // The gap between 0.88 and 0.9 leaves the toolbar unchanged, so it does not flicker at the
        // threshold; for example, 0.89 keeps whichever state was set last.
        if (percentage >= 0.9f) {
            // Reads workout.getName(), so the title is only set once the loader has delivered a
            // workout.
            if (workout != null) {
                binding.toolbar.setTitle(workout.getName().toUpperCase());
            }

            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black);

        } else if (percentage <= 0.88f) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
        }
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, WorkoutSessionEditActivity.class);
        // onCreate reads this extra and repacks it under "args_id" for the loader.
        intent.putExtra("args_workout_id", id);
        context.startActivity(intent);
    }

    @Override
    public void onExerciseAction(WorkoutItem exercise) {
        // Multi-set items are ignored; for other items the loading info stays visible until
        // onAsyncOpResult clears it.
        if (!exercise.isMultiSet()) {
            AnalyticsHelper.getInstance().logEvent("workoutEditDeleteExercise");

            binding.setShowInfo(true);
            DeleteWorkoutActivityOp.requestDelete(presenter, workout.getWorkoutSessionId(), workout.getId(), exercise.getExerciseDetail().getPosition());
        }
    }

    @Override
    public void onAsyncOpResult(int operationId, String action, Bundle initData, Bundle results) {
        // Cleared for every result so the loading state never outlives the operation.
        binding.setShowInfo(false);

        if ("com.solnotor.mywellness.workout.asyncop.DELETE_USER_WORKOUT_PHYSICAL_ACTIVITY".equals(action)) {
            // A missing "result" key marks a failure; the "errors" string is parsed as a JSON list
            // of ApiError.
            if (!results.containsKey("result")) {
                String errorMessages = results.getString("errors");
                Gson gson = new Gson();
                Type listType = new TypeToken<List<ApiError>>() {
                }.getType();
                List<ApiError> errors = gson.fromJson(errorMessages, listType);
                showErrors(errors);
            }
        }
    }

    @Override
    public void onExerciseClicked(WorkoutItem exercise) {
        if (!exercise.isMultiSet()) {
            // Opens the pager for this workout in editing mode, with the exercise's sort order as
            // the start position.
            WorkoutSessionPhysicalActivitiesActivity.startForEditing(this, exercise.getSortOrder(), workout.getId(), true);
        }
    }

    @Override
    public void onAddExerciseClicked() {
        AnalyticsHelper.getInstance().logEvent("workoutEditAddExercise");
        AddExerciseActivity.ExerciseRequestParams params = new AddExerciseActivity.ExerciseRequestParams();
        params.setEditingPrescription(true);
        params.setPrescribedWorkoutId(workout.getId());
        params.setPrescribedWorkoutSessionId(workout.getWorkoutSessionId());
        AddExerciseActivity.start(this, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set data binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_workout_session_edit);
        // Loading state until the workout loader finishes.
        binding.setShowList(false);
        binding.setShowInfo(true);

        //toolbar and floating labels
        setupToolbar(binding.toolbar, true, true, true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.appbar.addOnOffsetChangedListener(this);

        binding.list.setLayoutManager(new LinearLayoutManager(this));
        exercisesAdapter = new WorkoutDetailAdapter(this, this);
        binding.list.setAdapter(exercisesAdapter);

        // setup the presenter. This will handle the results that will come
        // from deleting exercises from the workout
        presenter = new AsyncOpHelper(this, savedInstanceState, this);

        Bundle workoutBundle = new Bundle();
        workoutBundle.putString("args_id", getIntent().getStringExtra("args_workout_id"));
        // Loader id 113 lets initLoader reuse an existing loader across recreation, not start a
        // new one.
        getSupportLoaderManager().initLoader(113, workoutBundle, workoutLoaderCallbacks);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.presenter.onSaveInstanceState(outState);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        final int scrollRange = appBarLayout.getTotalScrollRange();

        // Fraction of the app bar collapsed, from 0 to 1: an offset of -180 with a range of 200
        // gives 0.9, which fades the info box to 0.1 alpha and shows the title.
        final float percentage = (float) Math.abs(verticalOffset) / (float) scrollRange;

        binding.boxInfoWorkout.setAlpha(1 - percentage);

        updateToolbarForOffset(percentage);
    }

    @Override
    public void onHrConnectionClicked(HrConnectionData hrConnectionData) {

    }

    public void onConnectionStatus(int status, String deviceName) {

    }
}
