/*
 * Entry screen of the add-exercise flow: a two-tab pager of recent activities and categories, both
 * built from request params passed as JSON in the start intent. Unless a prescription is being
 * edited, a loader fetches the current workout session in the background. That lets a later
 * equipment scan jump straight to a matching exercise. Results from child screens come back
 * through onActivityResult. There, result 12 on request 13, or result 14 from a scan, closes this
 * screen and passes 12 on to its own caller. Fragments and the already-exists dialog call back
 * into this activity to search, continue with or open an exercise.
 */
package com.solnotor.mywellness.workout.activity.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.workout.model2.Exercise;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.facility.FacilityState;
import com.solnotor.mywellness.dialogs.ExerciseAlreadyExistsDialog;
import com.solnotor.mywellness.training.fragment.add.CategoriesFragment;
import com.solnotor.mywellness.training.fragment.add.RecentActivitiesFragment;
import com.solnotor.mywellness.training.util.WorkoutHelper;
import com.solnotor.mywellness.workout.loader.ActivitiesLoader;
import com.solnotor.mywellness.scan.contents.SkillmillContentsActivity;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.v2.features.scan.ScanActivity;
import com.solnotor.mywellness.v2.utils.exercisetype.ViewExtensionsKtKt;
import com.solnotor.mywellness.workout.activity.workout.WorkoutSessionPhysicalActivitiesActivity;
import com.solnotor.mywellness.workout.model.WorkoutItemList;

import java.lang.ref.WeakReference;

public class AddExerciseActivity extends BaseActivity implements CategoriesFragment.CategoriesListener, ExerciseAlreadyExistsDialog.ActivityDetailListener {

    private ViewPager viewPager;

    private ExercisePagerAdapter pagerAdapter;

    private String selectedEquipment;
    private ExerciseRequestParams requestParams;

    /**
     * Set only by the loader and null until it delivers a session; when a prescription is being
     * edited, no loader runs and both stay null.
     */
    private CurrentWorkoutSession loadedSession;
    private WorkoutItemList loadedMetadata;

    /**
     * Used only by the loader with id 43. A result without a session leaves the previous values in
     * place.
     */
    private LoaderManager.LoaderCallbacks<ActivitiesLoader.ActivitiesLoadResult> loaderCallbacks = new LoaderManager.LoaderCallbacks<ActivitiesLoader.ActivitiesLoadResult>() {
        @Override
        public Loader<ActivitiesLoader.ActivitiesLoadResult> onCreateLoader(int id, Bundle args) {
            return new ActivitiesLoader(AddExerciseActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<ActivitiesLoader.ActivitiesLoadResult> loader, ActivitiesLoader.ActivitiesLoadResult data) {
            if (data != null && data.session != null) {
                loadedSession = data.session;
                loadedMetadata = data.items;
            }
        }

        @Override
        public void onLoaderReset(Loader<ActivitiesLoader.ActivitiesLoadResult> loader) {

        }
    };

    /**
     * The params travel as a JSON string, and each screen rebuilds them with Gson using the
     * SerializedName keys.
     */
    public static void start(Activity activity, ExerciseRequestParams exerciseRequestParams) {
        Intent intent = new Intent(activity, AddExerciseActivity.class);
        intent.putExtra("args_request_params", new Gson().toJson(exerciseRequestParams));
        activity.startActivity(intent);
    }

    /**
     * Starts with request code 13 so the caller's onActivityResult can react to result 12, as this
     * class does for its own children.
     */
    public static void startForResult(Activity activity, ExerciseRequestParams exerciseRequestParams) {
        Intent intent = new Intent(activity, AddExerciseActivity.class);
        intent.putExtra("args_request_params", new Gson().toJson(exerciseRequestParams));
        activity.startActivityForResult(intent, 13);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_exercise);
        setupToolbar(createToolbar(FacilityState.selected), true, true, true);

        getSupportActionBar().setTitle(getString(R.string.addexe_title));

        Gson gson = new Gson();
        // Every start must supply args_request_params, because the params are used right below and
        // again in onDestroy.
        requestParams = gson.fromJson(getIntent().getStringExtra("args_request_params"), ExerciseRequestParams.class);

        pagerAdapter = new ExercisePagerAdapter(this, getSupportFragmentManager(), requestParams);

        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        final TabLayout tabLayout = findViewById(R.id.tabs);
        // The tab colours follow the same facility flag that chose the toolbar.
        ViewExtensionsKtKt.setTabLayoutColors(tabLayout, FacilityState.selected ? R.color.color_facility_secondary : R.color.accent_colour);
        tabLayout.setupWithViewPager(viewPager);

        // Session data is read only by the scan handling in onActivityResult, so prescription
        // editing skips the load. onDestroy repeats this check so it destroys only a loader that
        // was started.
        if (!requestParams.isEditingPrescription()) {
            getSupportLoaderManager().initLoader(43, null, loaderCallbacks);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!requestParams.isEditingPrescription()) {
            getSupportLoaderManager().destroyLoader(43);
        }
    }

    @Override
    public void onContinueWithExercise(Exercise exercise) {
        // Writes the chosen id into the params object that the pager adapter also holds, then
        // hands those params to the next screen.
        requestParams.setSelectedPhysicalActivityId(exercise.getId());
        NewExerciseActivity.start(this, requestParams);
    }

    @Override
    public void onOpenExercise(Exercise exercise, int exerciseIndex) {
        WorkoutSessionPhysicalActivitiesActivity.startForExecution(this, exerciseIndex, false);
    }

    /**
     * Shows exactly one of the two toolbars in the layout and returns it for setupToolbar: the
     * normal one when a facility is selected, the dark one otherwise.
     */
    private Toolbar createToolbar(boolean isFacilitySelected) {
        Toolbar toolbar;
        if (isFacilitySelected) {
            toolbar = findViewById(R.id.toolbar);
            findViewById(R.id.toolbar_dark).setVisibility(View.GONE);
        } else {
            toolbar = findViewById(R.id.toolbar_dark);
            findViewById(R.id.toolbar).setVisibility(View.GONE);
        }
        toolbar.setVisibility(View.VISIBLE);
        return toolbar;
    }

    /**
     * Returns the last submitted query until onInitialSearchHandled clears it, and null otherwise.
     */
    @Override
    public String getInitialQuery() {
        return selectedEquipment;
    }

    @Override
    public void onSearchSubmitted(String query) {
        this.selectedEquipment = query;
        // The query is stored first, so pages reached after the adapter is set again can read it
        // through getInitialQuery.
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onInitialSearchHandled() {
        selectedEquipment = null;
    }

    /**
     * Fixed two-page adapter: page 0 is recent activities and page 1 is categories, both created
     * from the same params object. The context is held weakly so the adapter does not keep the
     * activity alive. Once the context is gone, page titles fall back to an empty string.
     */
    private static class ExercisePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        private ExerciseRequestParams requestParams;
        private WeakReference<Context> contextRef;

        public ExercisePagerAdapter(Context context, FragmentManager fm, ExerciseRequestParams params) {
            super(fm);
            this.requestParams = params;
            contextRef = new WeakReference<>(context);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if(contextRef.get() != null) {
                if (position == 0)
                    return contextRef.get().getString(R.string.addexe_recent);
                else
                    return contextRef.get().getString(R.string.addexe_category);
            }
            return "";
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? RecentActivitiesFragment.newInstance(requestParams) : CategoriesFragment.newInstance(requestParams);
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 13) {
            // Refresh the data and close this activity
            if(resultCode == 12) {
                // The sync is requested with the application context, since this activity finishes
                // right after.
                com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.SyncRequester.requestRecentActivitiesSync(getApplicationContext());
                setResult(12);
                finish();
            }
        } else if(requestCode == ScanActivity.REQUEST_SCAN) {
            // The scan returns either an equipment id or an n attribute; result 14 closes the
            // flow like a completed add.
            if(resultCode == 14) {
                setResult(12);
                finish();
            } else if(data != null) {

                // An equipment id goes straight to the list of activities for that equipment;
                // otherwise the n attribute is tried.
                if(data.hasExtra("result_equipment_id")) {
                    PhysicalActivityItemsListActivity.startFromEquipment(this, requestParams, data.getStringExtra("result_equipment_id"));
                } else if(data.hasExtra("result_equipment_n_attr")) {
                    int equipmentNAttribute = data.getIntExtra("result_equipment_n_attr", 0);
                    // Only when a session has loaded, the attribute is looked up in the loaded
                    // items. An index of 0 or more opens that exercise in the current workout and
                    // skips the list screens, leaving this screen open; -1 falls through to the
                    // checks below.
                    if(loadedSession!= null) {
                        int exerciseIndex = WorkoutHelper.WorkoutLookup.findOrderByEquipmentCode(loadedMetadata, equipmentNAttribute);
                        if(exerciseIndex > -1) {
                            WorkoutSessionPhysicalActivitiesActivity.startForExecution(this, exerciseIndex, false);
                            return;
                        }
                    }

                    // 994 opens the Skillmill contents screen. Any other unmatched attribute lists
                    // activities for it; for example, 12 with no match in the session goes to
                    // startFromNAttr with 12.
                    if(equipmentNAttribute == 994) {
                        SkillmillContentsActivity.start(this, false);
                    } else {
                        PhysicalActivityItemsListActivity.startFromNAttr(this, requestParams, data.getIntExtra("result_equipment_n_attr", 0));
                    }
                }
            }

        } else if(requestCode == 135) {
            // Request 135 closes this screen whatever result code comes back.
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Holder serialized with Gson between the screens of the flow. The SerializedName keys fix the
     * JSON names, so renaming a field does not change the format.
     * prescribedWorkoutSessionExercisesCount has no setter here, so its value comes from the JSON.
     */
    public static class ExerciseRequestParams {

        @SerializedName("isEditingPrescription")
        private boolean editingPrescription;
        @SerializedName("isStartingFreeWorkout")
        private boolean startingFreeWorkout;
        @SerializedName("prescribedWorkoutId")
        private String prescribedWorkoutId;
        @SerializedName("prescribedWorkoutSessionId")
        private String prescribedWorkoutSessionId;
        @SerializedName("prescribedWorkoutSessionExercisesCount")
        private int prescribedWorkoutSessionExercisesCount;
        @SerializedName("selectedPhysicalActivityId")
        private String selectedPhysicalActivityId;

        public boolean isEditingPrescription() {
            return editingPrescription;
        }

        public boolean isStartingFreeWorkout() {
            return startingFreeWorkout;
        }

        public String getPrescribedWorkoutId() {
            return prescribedWorkoutId;
        }

        public int getPrescribedWorkoutSessionExercisesCount() {
            return prescribedWorkoutSessionExercisesCount;
        }

        public String getPrescribedWorkoutSessionId() {
            return prescribedWorkoutSessionId;
        }

        public String getSelectedPhysicalActivityId() {
            return selectedPhysicalActivityId;
        }

        /**
         * Setters return this so the params can be built in one chain before start is called.
         */
        public ExerciseRequestParams setEditingPrescription(boolean editingPrescription) {
            this.editingPrescription = editingPrescription;
            return this;
        }

        public ExerciseRequestParams setStartingFreeWorkout(boolean startingFreeWorkout) {
            this.startingFreeWorkout = startingFreeWorkout;
            return this;
        }

        public ExerciseRequestParams setPrescribedWorkoutId(String prescribedWorkoutId) {
            this.prescribedWorkoutId = prescribedWorkoutId;
            return this;
        }

        public ExerciseRequestParams setPrescribedWorkoutSessionId(String prescribedWorkoutSessionId) {
            this.prescribedWorkoutSessionId = prescribedWorkoutSessionId;
            return this;
        }

        public ExerciseRequestParams setSelectedPhysicalActivityId(String selectedPhysicalActivityId) {
            this.selectedPhysicalActivityId = selectedPhysicalActivityId;
            return this;
        }

    }

}
