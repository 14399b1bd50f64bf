/*
 * Lists the routine videos of one exercise category and lets the user log a played routine as a
 * physical activity. onCreate requests the category's contents through an AsyncOpHelper, and
 * onAsyncOpResult fills the list, playing the only item right away when there is just one. When
 * the video player ends and playing was allowed at start, a mark-as-done dialog is offered. A
 * positive answer starts a RoutineLoader whose callback builds a duration-based ActivityEntry from
 * the selected content's extras and submits it. The result of that submission comes back through
 * onAsyncOpResult again and opens the home page's movement section. The selected content is kept
 * across recreation as JSON in the saved state.
 */
package com.solnotor.mywellness.scan.contents;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnotor.mywellness.analytics.ModelUtils;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.api.model.Content;
import com.solnotor.mywellness.workout.model2.ActivityEntry;
import com.solnotor.mywellness.workout.model2.ActivityExecution;
import com.solnotor.mywellness.data.workout.PropertyMeasurement;
import com.solnotor.mywellness.data.workout.UnitOfMeasure;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.databinding.CollapsingToolbarBinding;
import com.solnotor.mywellness.facility.FacilityState;
import com.solnotor.mywellness.fragment.CommonDialogFragment;
import com.solnotor.mywellness.routine.loader.RoutineLoader;
import com.solnotor.mywellness.scan.contents.adapter.ContentsAdapter;
import com.solnotor.mywellness.scan.contents.adapter.SkillmillExerciseCategoriesAdapter;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.AddPhysicalActivity;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.SyncRequester;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.v2.features.home.HomeActivity;
import com.solnotor.mywellness.workout.activity.VideoPlayerActivity;

import lib.async.android.ops.AsyncOpHelper;
import lib.async.android.ops.AsyncOpListener;

import java.util.ArrayList;
import java.util.List;

public class SkillmillContentCategoryRoutinesActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, AsyncOpListener, ContentsAdapter.ContentSelectListener, CommonDialogFragment.DialogCallback {

    /**
     * onActivityResult matches this request code to handle the player's return here; any other
     * code goes to the superclass.
     */
    private static final int REQUEST_CODE_START_ROUTINE = 123;
    private CollapsingToolbarBinding binding;
    private AsyncOpHelper contentHelper;
    /**
     * Read from the launching intent in onCreate; its title, image and key drive the header and
     * the contents request.
     */
    private SkillmillExerciseCategoriesAdapter.Category category;
    /**
     * Set on selection and restored from saved state; the loader callback reads its extras after
     * the player returns.
     */
    private Content selectedContent;
    /**
     * Built in onActivityResult, dismissed in onPause and shown again in each onResume while it is
     * non-null.
     */
    private CommonDialogFragment dialog;

    /**
     * Drives loader id 789, which onPositiveClick starts; the loaded routine decides whether the
     * activity can be added now or a sync is needed first.
     */
    private LoaderManager.LoaderCallbacks<RoutineLoader.RoutineLoadResult> loaderCallbacks = new LoaderManager.LoaderCallbacks<RoutineLoader.RoutineLoadResult>() {
        @Override
        public Loader<RoutineLoader.RoutineLoadResult> onCreateLoader(int id, Bundle args) {
            return new RoutineLoader(SkillmillContentCategoryRoutinesActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<RoutineLoader.RoutineLoadResult> loader, RoutineLoader.RoutineLoadResult data) {
            if (data != null) {
                // A non-null realm means a routine to append to exists; otherwise a free session
                // sync is requested for the current facility instead.
                if (data.realm != null) {
                    ArrayList<PropertyMeasurement> measurements = new ArrayList<>(1);
                    // One measurement holding the content's estimated duration in seconds, which
                    // is also the execution target, so the entry records how long the routine
                    // lasted.
                    PropertyMeasurement measurement = new PropertyMeasurement();
                    measurement.setValue((Double) selectedContent.getExtras().get("estimatedDuration"));
                    measurement.setName(WorkoutMetricType.Duration);
                    measurement.setUnitOfMeasure(UnitOfMeasure.Sec);
                    measurements.add(measurement);

                    ActivityEntry entry = new ActivityEntry();
                    entry.setPhysicalActivityId((String) selectedContent.getExtras().get("physicalActivityId"));
                    // The new entry is placed after the routine's existing steps, at the position
                    // nextStepNumber derives from the loaded routine.
                    entry.setPosition(ModelUtils.TrainingEffectUtils.nextStepNumber(data.realm));
                    ActivityExecution execution = new ActivityExecution();
                    execution.setTarget(WorkoutMetricType.Duration);
                    execution.setData(measurements);
                    entry.setPhysicalActivityData(execution);

                    // Runs through contentHelper, so its outcome arrives in onAsyncOpResult under
                    // the ADD_PHYSICAL_ACTIVITY key.
                    AddPhysicalActivity.addPhysicalActivity(contentHelper, entry, data.realm.getIdCr());
                } else {
                    SyncRequester.requestFreeSessionSync(SkillmillContentCategoryRoutinesActivity.this, FacilityState.facilityId);
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<RoutineLoader.RoutineLoadResult> loader) {
        }
    };

    @TargetApi(Build.VERSION_CODES.M)
    private void updateBackIcon(float scrollPercent) {
        // The two thresholds leave a band between 0.88 and 0.9 where the icon is left as it is, so
        // a percent of 0.89 keeps whichever icon was last set and small scroll jitter near the
        // edge does not keep swapping it.
        if (scrollPercent >= 0.9f) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_dark);
        } else if (scrollPercent <= 0.88f) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
        }
    }

    /**
     * The flag is read back in onActivityResult to decide whether a finished video offers the
     * mark-as-done dialog.
     */
    public static void start(Activity activity, SkillmillExerciseCategoriesAdapter.Category category, boolean canPlayRoutines) {
        Intent intent = new Intent(activity, SkillmillContentCategoryRoutinesActivity.class);
        intent.putExtra("args_can_play_routines", canPlayRoutines);
        intent.putExtra("args_category", category);
        activity.startActivity(intent);
    }

    @Override
    public void onAsyncOpResult(int callbackId, String opKey, Bundle inData, Bundle outData) {
        // The contents arrive as a JSON string in the output bundle and are parsed with Gson into
        // Content objects for the adapter.
        if ("GetApplicationContentsOp".equals(opKey)) {
            if (outData.containsKey("result_contents")) {
                ArrayList<Content> contents = (ArrayList<Content>) new Gson().fromJson(outData.getString("result_contents"), new TypeToken<ArrayList<Content>>() {
                }.getType());
                binding.routinesList.setLayoutManager(new LinearLayoutManager(this));
                binding.routinesList.setAdapter(new ContentsAdapter(this, contents, this));

                // a single routine is played right away
                if (contents.size() == 1) {
                    onContentSelected(contents.get(0));
                }
            } else {
                // Without a result key the bundle is expected to carry a JSON list of ApiError
                // values, which are shown to the user.
                showErrors((List<ApiError>) new Gson().fromJson(outData.getString("errors"), new TypeToken<List<ApiError>>() {
                }.getType()));
            }
        } else if ("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.ADD_PHYSICAL_ACTIVITY".equals(opKey)) {
            // A successful add leaves this screen for the home page's movement section.
            if (outData.containsKey("result")) {
                HomeActivity.startPage(this, "MyMovement");
            } else {
                showErrors((List<ApiError>) new Gson().fromJson(outData.getString("errors"), new TypeToken<List<ApiError>>() {
                }.getType()));
            }
        }
        // The selected flag is set to true while a request is running and cleared after any
        // handled or unmatched result.
        binding.setSelected(Boolean.FALSE);
    }

    @Override
    public void onAsyncOpError(int callbackId, String opKey) {

    }

    @Override
    public void onNegativeClick(String key, Bundle extras) {
        if ("dialog_mark_as_done".equals(key)) {
            // Drops the loader started under the same id by onPositiveClick before the screen
            // closes.
            getSupportLoaderManager().destroyLoader(789);
            finish();
        }
    }

    @Override
    public void onPositiveClick(String key, Bundle extras) {
        if ("dialog_mark_as_done".equals(key)) {
            // initLoader reuses an existing loader with id 789 if one is already present, rather
            // than creating a new RoutineLoader.
            binding.setSelected(Boolean.TRUE);
            getSupportLoaderManager().initLoader(789, null, loaderCallbacks);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The check on the request code keeps results of other launched activities on the default
        // path.
        if (requestCode == REQUEST_CODE_START_ROUTINE) {
            // The player's VIDEO_ENDED, with playing allowed at start, prepares the
            // mark-as-done dialog; it is shown in onResume, after the result is delivered.
            if (resultCode == VideoPlayerActivity.VIDEO_ENDED && getIntent().getBooleanExtra("args_can_play_routines", false)) {
                CommonDialogFragment.Params params = new CommonDialogFragment.Params();
                params.setKey("dialog_mark_as_done");
                params.setIconRes(R.drawable.ic_completed);
                params.setCancelText(getString(R.string.common_cancel));
                params.setMessage(getString(R.string.skillmill_markasdone_description));
                params.setTitle(getString(R.string.skillmill_markasdone_title));
                params.setConfirmText(getString(R.string.mark_as_done));
                dialog = CommonDialogFragment.newInstance(params);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_skillmill_content_category_routines);
        // Marked busy until the first contents request returns in onAsyncOpResult.
        binding.setSelected(Boolean.TRUE);
        category = (SkillmillExerciseCategoriesAdapter.Category) getIntent().getParcelableExtra("args_category");

        setupToolbar(binding.toolbar, true, true, true);
        getSupportActionBar().setTitle(category.title);
        binding.collapsingToolbar.setTitle(category.title);
        binding.headerImage.setImageResource(category.fullImageRes);
        binding.appBar.addOnOffsetChangedListener(this);

        // Created with the saved state so the helper can restore what it saved in
        // onSaveInstanceState; onPause and onResume are forwarded to it.
        contentHelper = new AsyncOpHelper(this, icicle, this);
        // Requests the category's contents of type Routine with callback id 994; the reply arrives
        // as GetApplicationContentsOp.
        ApplicationContentsLoader.request(contentHelper, category.key, "Routine", 994);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        contentHelper.onPause();

        // The dialog is dismissed while paused and shown again in onResume, since fragment
        // transactions cannot be committed once state is saved.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Mirrors onSaveInstanceState; a null selection saved as JSON is read back as null.
        selectedContent = new Gson().fromJson(savedInstanceState.getString("args_selected_content"), Content.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        contentHelper.onResume();

        if (dialog != null) {
            dialog.show(getSupportFragmentManager(), "dialog_mark_as_done");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Content is stored as JSON so the loader callback still has the physical activity id and
        // duration after recreation.
        outState.putString("args_selected_content", new Gson().toJson(selectedContent));
        contentHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onContentSelected(Content content) {
        selectedContent = content;
        // The video address has its .f4v extension replaced with .mp4 before it is handed to the
        // player.
        VideoPlayerActivity.startWithOrientation(this, content.getVideoUrl().replace(".f4v", ".mp4"), true);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int allScroll = appBarLayout.getTotalScrollRange();
        // Fraction of the app bar collapsed, from 0 when expanded to 1 when fully collapsed; for
        // example an offset of -150 with a range of 300 gives 0.5.
        float percent = (float) Math.abs(verticalOffset) / (float) allScroll;
        // The subtitle fades ten times faster than the bar collapses: at 0.05 its alpha is 0.5,
        // and from 0.1 on it is 0 or below.
        binding.subtitle.setAlpha(1 - percent * 10);
        updateBackIcon(percent);
    }
}
