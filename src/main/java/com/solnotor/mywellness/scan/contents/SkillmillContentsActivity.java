/*
 * Shows a screen with a header video, a horizontal row of four workout categories and two lists of
 * guide contents loaded from the server. onCreate wires the collapsing toolbar and starts the
 * video at a position kept across recreation. It also issues two ApplicationContentsLoader
 * requests, one for routines and one for exercises, and onAsyncOpResult routes each result to its
 * list by the echoed content type. Picking a content item opens the video player, and picking a
 * category opens the category routines screen. Back opens the home page.
 */
package com.solnotor.mywellness.scan.contents;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnotor.mywellness.api.model.Content;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.databinding.RoutineDetailBinding;
import com.solnotor.mywellness.scan.contents.adapter.ContentsAdapter;
import com.solnotor.mywellness.scan.contents.adapter.SkillmillExerciseCategoriesAdapter;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.v2.features.home.HomeActivity;
import com.solnotor.mywellness.v2.utils.ExoPlayerManager;
import com.solnotor.mywellness.workout.activity.VideoPlayerActivity;

import lib.async.android.ops.AsyncOpHelper;
import lib.async.android.ops.AsyncOpListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SkillmillContentsActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, AsyncOpListener, ContentsAdapter.ContentSelectListener, SkillmillExerciseCategoriesAdapter.CategoryListener {

    private RoutineDetailBinding binding;
    private ExoPlayerManager videoPlayer;
    private AsyncOpHelper guideHelper;
    /**
     * Restored from saved state in onCreate and written back in onSaveInstanceState; it is 0 on a
     * fresh start.
     */
    private Long savedVideoPosition;

    /**
     * The two thresholds leave a band between 0.88 and 0.9 where the icon is left as it was, so it
     * does not flip on every small move across a single value. For example, 0.89 keeps whichever
     * icon was set last.
     */
    @TargetApi(23)
    private void updateActionBarIcon(float offset) {
        if (offset >= 0.9f) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_dark);
        } else if (offset <= 0.88f) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
        }
    }

    public static void start(Activity context, boolean isSkillMillConnected) {
        Intent intent = new Intent(context, SkillmillContentsActivity.class);
        intent.putExtra("args_is_skillmill_connected", isSkillMillConnected);
        context.startActivity(intent);
    }

    @Override
    public void onAsyncOpStarted(int id, String op) {}

    @Override
    public void onAsyncOpResult(int id, String op, Bundle args, Bundle result) {
        // Both requests from onCreate arrive here. A result with "result_contents" is a success,
        // and anything else is treated as a list of errors.
        if ("GetApplicationContentsOp".equals(op)) {
            if (result.containsKey("result_contents")) {
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<Content>>() {}.getType();
                ArrayList<Content> contents = gson.fromJson(result.getString("result_contents"), listType);
                // Results whose content type is exactly "Exercise" fill the exercises list, and
                // every other type, here "Routine", fills the routines list. Each result installs
                // a new adapter in place of any earlier one.
                if (result.getString("result_content_type").equals("Exercise")) {
                    binding.guideMeExercises.setLayoutManager(new LinearLayoutManager(this));
                    binding.guideMeExercises.setAdapter(new ContentsAdapter(this, contents, this));
                } else {
                    binding.guideMeRoutines.setLayoutManager(new LinearLayoutManager(this));
                    binding.guideMeRoutines.setAdapter(new ContentsAdapter(this, contents, this));
                }
            } else {
                List<ApiError> errors = new Gson().fromJson(
                        result.getString("errors"),
                        new TypeToken<List<ApiError>>() {}.getType());
                showErrors(errors);
            }
        }
    }

    @Override
    public void onContentSelected(Content item) {
        // String.replace rewrites every ".f4v" in the URL to ".mp4", not only a trailing
        // extension.
        VideoPlayerActivity.startWithOrientation(this, item.getVideoUrl().replace(".f4v", ".mp4"), true);
    }

    @Override
    public void onCategorySelected(SkillmillExerciseCategoriesAdapter.Category category) {
        // The flag passed on is the inverse of the connected extra. That extra defaults to false
        // when absent, so a screen started without it passes true.
        SkillmillContentCategoryRoutinesActivity.start(this, category, !getIntent().getBooleanExtra("args_is_skillmill_connected", false));
    }

    /**
     * Back does not finish this screen through the default path; it opens the home page on the
     * "MyMovement" page.
     */
    @Override
    public void onBackPressed() {
        HomeActivity.startPage(this, "MyMovement");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_skillmill_contents);
        setupToolbar(binding.toolbar, true, true, true);
        getSupportActionBar().setTitle(R.string.skillmill_title);
        binding.collapsingToolbar.setTitle(getString(R.string.skillmill_title));
        binding.appBarLayout.addOnOffsetChangedListener(this);

        binding.routinesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.routinesList.setAdapter(new SkillmillExerciseCategoriesAdapter(this, this));

        videoPlayer = new ExoPlayerManager(this, binding.playerView, this, null);
        // Restores the position written by onSaveInstanceState, falling back to 0 if the key is
        // missing. A fresh start also begins at 0.
        if (savedInstanceState != null) {
            savedVideoPosition = savedInstanceState.getLong("args_saved_video_position", 0);
        } else {
            savedVideoPosition = 0l;
        }

        videoPlayer.setSource("http://cdn.fitness-media.example/equipments/2bcb4159-7fa1-4379-8a36-36ba12ce84ea/videos/skillmill.mp4",
                savedVideoPosition, true, null);

        // The helper must exist before the requests below are issued. It is given
        // savedInstanceState here and receives the pause, resume and save calls from the matching
        // lifecycle methods.
        guideHelper = new AsyncOpHelper(this, savedInstanceState, this);
        // These are two separate requests for the same category and equipment code. The order in
        // which they complete does not matter, because each result carries its content type.
        ApplicationContentsLoader.request(guideHelper, "GuideMe", "Routine", 994);
        ApplicationContentsLoader.request(guideHelper, "GuideMe", "Exercise", 994);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow takes the same home navigation as back.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        guideHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        guideHelper.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        guideHelper.onSaveInstanceState(outState);
        // Reads the current position from the player, so a recreated activity resumes the video
        // where it was.
        savedVideoPosition = videoPlayer.getContentPosition();
        outState.putLong("args_saved_video_position", savedVideoPosition);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // offset is the collapsed fraction: 0 when fully expanded, 1 when fully collapsed. For
        // example, a range of 400 and a verticalOffset of -20 give 0.05.
        int range = appBarLayout.getTotalScrollRange();
        float offset = Math.abs(verticalOffset) / (float) range;
        // The subtitle fades ten times faster than the bar collapses. An offset of 0.05 gives
        // alpha 0.5, and from 0.1 on the alpha is 0 or below.
        binding.subtitle.setAlpha(1 - offset * 10);
        updateActionBarIcon(offset);
    }
}
