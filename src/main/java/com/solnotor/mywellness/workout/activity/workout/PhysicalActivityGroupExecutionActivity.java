/*
 * Runs one multi-set workout round by round in a view pager, with one tab per exercise. Tabs are
 * highlighted when their exercise is done, and a rest countdown appears between rounds. The
 * workout arrives through a static weak reference set by `start`. Selection and navigation
 * decisions go to `WorkoutGroupPresenter`, and type 1 workouts get their exercise data from a
 * loader. `currentRoundIndex` tracks the round shown in the pager, while `executableRoundIndex` is
 * the round returned to the caller when leaving through the home button. Turning the device to
 * landscape opens the selected exercise in a video player.
 */
package com.solnotor.mywellness.workout.activity.workout;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.databinding.ExpandableTabsBinding;
import com.solnotor.mywellness.workout.model2.ActionStatus;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.training.fragment.CountDownFragment;
import com.solnotor.mywellness.workout.physicalactivity.WorkoutPhysicalActivityFragment;
import com.solnotor.mywellness.workout.physicalactivity.WorkoutSetFragment;
import com.solnotor.mywellness.training.util.WorkoutHelper;
import com.solnotor.mywellness.training.loader.PhysicalActivityLoader;
import com.solnotor.mywellness.training.presenter.WorkoutGroupPresenter;
import com.solnotor.mywellness.workout.round.adapter.RoundPagerAdapter;
import com.solnotor.mywellness.workout.activity.VideoPlayerActivity;
import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.model.WorkoutRound;

import java.lang.ref.WeakReference;

public class PhysicalActivityGroupExecutionActivity extends BaseActivity implements WorkoutPhysicalActivityFragment.Callbacks, WorkoutGroupPresenter.GroupListener,
        ViewPager.OnPageChangeListener, CountDownFragment.OnCountDownTickListener, View.OnClickListener, WorkoutSetFragment.RoundNavigatorListener {

    private WorkoutItem workout;

    private WorkoutItem selectedActivity;

    private WorkoutGroupPresenter sessionHelper;
    private CountDownFragment restFragment;

    private RoundPagerAdapter pagerAdapter;

    /**
     * -1 means no round has been shown yet, so the first `onItemSelected` call shows a round
     * without a rest countdown.
     */
    private int currentRoundIndex = -1;
    private int executableRoundIndex = -1;

    private static WeakReference<WorkoutItem> pendingActivity;
    private ExpandableTabsBinding binding;

    /**
     * Flipped on each landscape configuration change, so the video player opens only on every
     * other one. `onVideoClosed` uses it to choose the orientation to request.
     */
    private boolean isLandscape = false;

    /**
     * Does nothing unless the workout is multi-set. It starts for a result with request code 146,
     * and the caller reads "on_back_executable_round_index" from the result.
     */
    public static void start(Activity activity, WorkoutItem workout, int executableRoundIndex, int roundIndex, int activityIndex, boolean waitForUserInteraction) {
        if (workout.isMultiSet()) {
            Intent intent = new Intent(activity, PhysicalActivityGroupExecutionActivity.class);
            pendingActivity = new WeakReference<>(workout);
            intent.putExtra("args_executable_round_index", executableRoundIndex);
            intent.putExtra("args_execute_physical_activity_at_position", waitForUserInteraction);
            intent.putExtra("args_round_index", roundIndex);
            intent.putExtra("args_physical_activity_index", activityIndex);
            activity.startActivityForResult(intent, 146);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_physical_activity_group_execution);
        binding.setClickListener(this);

        // The binding's display values start at 0 until a round is shown.
        binding.setBackgroundColor(0);
        binding.setPageIndex(0);
        binding.setTitleColor(0);
        workout = pendingActivity!=null ? pendingActivity.get() : null;
        if (workout == null) {
            finish();
            return;
        }

        // The binding's `pageCount` variable is filled with the group's round rest time.
        binding.setPageCount(workout.getWorkoutGroup().getRoundRestTime());

        executableRoundIndex = getIntent().getIntExtra("args_executable_round_index", -1);

        binding.toolbar.setTitle(workout.getWorkoutGroup().getName());
        setupToolbar(binding.toolbar, true, true, true);

        int initialExerciseIndex = getIntent().getIntExtra("args_physical_activity_index", -1);
        boolean waitForUserInteraccion = getIntent().getBooleanExtra("args_execute_physical_activity_at_position", false);
        // The adapter opens on `initialExerciseIndex` within the round, and the wait flag tells it
        // whether to wait for the user before executing.
        pagerAdapter = new RoundPagerAdapter(getSupportFragmentManager(), workout, null, initialExerciseIndex, executableRoundIndex, waitForUserInteraccion);

        // tab module integration
        binding.pager.addOnPageChangeListener(this);
        binding.pager.setAdapter(pagerAdapter);
        binding.pager.setPagingEnabled(true);

        binding.tabLayout.setSwitchOnColor(ContextCompat.getColor(this, R.color.color_facility_primary));

        binding.tabLayout.setupWithViewPager(this, binding.pager);

        sessionHelper = WorkoutGroupPresenter.create(this, workout, this);
        // The presenter restores its state from the launch extras and from any saved instance
        // state.
        sessionHelper.restoreState(getIntent().getExtras(), savedInstanceState);

        if (workout.getType() == 1) {
            final Bundle args = new Bundle();
            args.putInt("args_position_from", WorkoutHelper.ExerciseRange.getFirstRound(workout));
            args.putInt("args_position_to", WorkoutHelper.ExerciseRange.getLastRound(workout));
            // Type 1 workouts refresh tab check states once the loader fills the exercises. Other
            // types refresh them right away.
            getSupportLoaderManager().initLoader(111, args, loaderCallbacks);
        } else {
            updateCheckStates(currentRoundIndex);
        }

        // Sets the exercise whose title `resolveTitle` uses when the video player opens in
        // landscape.
        selectedActivity = pagerAdapter.getWorkoutRound().getItems().get(initialExerciseIndex);
    }

    // notify that a physical activity has been selected
    private void sendBroadcast() {
        // Sends the action with no extras, so receivers learn only that a selection happened, not
        // which one.
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);

        Intent intent = new Intent("WORKOUT_PHYSICAL_ACTIVITY_SELECTED");
        localBroadcastManager.sendBroadcast(intent);
    }

    // mark the tabs of the round's executed activities
    private void updateCheckStates(int roundIndex) {
        // Tab i matches item i of the round. Only item types 1 or 3 with status Added, Done or
        // DoneAsModified are highlighted; every other tab has its color reset.
        for (int i = 0; i < workout.getItems().get(roundIndex).getItems().size(); i++) {
            WorkoutItem mItem = workout.getItems().get(roundIndex).getItems().get(i);
            boolean done = (mItem.getType() == 1 || mItem.getType() == 3) && ((ActionStatus.Added.equals(mItem.getExercise().getExecutionStatus()) || ActionStatus.Done.equals(mItem.getExercise().getExecutionStatus()))
                    || ActionStatus.DoneAsModified.equals(mItem.getExercise().getExecutionStatus())) ? true : false;
            if (done)
                binding.tabLayout.highlightTab(i);
            else
                binding.tabLayout.resetTabColor(i);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (sessionHelper != null) {
            sessionHelper.saveState(outState);
        }
    }

    @Override
    public void onPageScrollStateChanged(int action) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onItemSelected(int actionIndex, int actionState, int playlistId) {
        // A new round index triggers a round switch. When a round was already shown, that round
        // becomes the executable one and a rest countdown previews the item at `playlistId` in it.
        if (currentRoundIndex != actionIndex) {
            if (currentRoundIndex > -1) {
                executableRoundIndex = actionIndex;
                WorkoutItem previousWorkout = workout.getItems().get(executableRoundIndex).getItems().get(playlistId);
                showRest(previousWorkout);
            }
            currentRoundIndex = actionIndex;
            showRound(currentRoundIndex);
        }

        binding.tabLayout.setSelectedIndex(playlistId, false);
        // `pageIndex` is 1-based, so `playlistId` 0 is shown as 1.
        binding.setPageIndex(playlistId+1);
    }

    @Override
    public WorkoutItem prepareWorkout(WorkoutItem activity) {
        if (activity == null)
            return null;

         // The presenter answers with a (round, item) pair. (-1, -1) means there is no next
         // exercise, which yields null.
         Pair<Integer, Integer> target= sessionHelper.findNextTarget(activity.getPosition(), activity.getIndex(), true, true);

        if (target.first == -1 && target.second == -1) {
            return null;
        } else {
        return workout.getItems().get(target.first).getItems().get(target.second);
        }

    }

    @Override
    public void openWorkout(int setItemIndex) {
        sendBroadcast();
        sessionHelper.setActivityIndex(setItemIndex);
        // Keeps `selectedActivity` in step with the presenter so that landscape playback shows the
        // exercise now open.
        selectedActivity = pagerAdapter.getWorkoutRound().getItems().get(setItemIndex);
    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        binding.pager.setPagingEnabled(enabled);
    }

    @Override
    public void onVideoClosed() {
        // After the video closes, the orientation requested depends on `isLandscape`: sensor when
        // it is false, portrait when it is true.
        if (!isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private String resolveTitle(WorkoutItem activity) {
        // Types 2 and 0 take their title from the exercise detail name. Other types use the
        // exercise's tutorial video URL.
        if (activity.getType() == 2 || activity.getType() == 0)
            return activity.getExerciseDetail().getName();
        return activity.getExercise().getTutorialVideoUrl();
    }

    @Override
    public void onFinished() {
        // Called with null, `showRest` runs the countdown without the next-exercise preview.
        showRest(null);
    }

    @Override
    public void resetPlayer() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onPageSelected(int activeDuration) {

    }

    @Override
    public void onTick(int workOutIndex) {
        // A negative tick removes the rest overlay.
        if (workOutIndex < 0) {
            removeRestFragment();
        }
    }

    @Override
    public void openCardioDetails(int index, int mediaId) {
        sessionHelper.selectItem(mediaId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait changes do not toggle `isLandscape`. For example, the first landscape change
        // opens the player and sets the flag to true, and the next landscape change only sets it
        // back to false.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isLandscape) {
                VideoPlayerActivity.startWithOptions(this, resolveTitle(selectedActivity), false, true);
            }
            isLandscape = !isLandscape;
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sessionHelper != null) sessionHelper.release();
        getLoaderManager().destroyLoader(111);
    }

    private LoaderManager.LoaderCallbacks<PhysicalActivityLoader.Result> loaderCallbacks = new LoaderManager.LoaderCallbacks<PhysicalActivityLoader.Result>() {

        private int fromPosition;
        private int toPosition;

        @Override
        public Loader<PhysicalActivityLoader.Result> onCreateLoader(int id, final Bundle args) {
            toPosition = args.getInt("args_position_to", 0);
            fromPosition = args.getInt("args_position_from", 0);

            return new PhysicalActivityLoader(PhysicalActivityGroupExecutionActivity.this, fromPosition, toPosition);
        }

        @Override
        public void onLoadFinished(Loader<PhysicalActivityLoader.Result> loader, PhysicalActivityLoader.Result data) {
            // Uses the same size check and flat indexing as the list screen. Afterwards the tab
            // highlights of the current round are refreshed.
            if (data != null && data.exercises != null && data.exercises.size() == (toPosition - fromPosition + 1)) {
                for (WorkoutRound workoutRound : workout.getItems()) {
                    for (WorkoutItem workoutItem : workoutRound.getItems()) {
                        // loaded exercises are laid out round after round
                        workoutItem.setExercise(data.exercises.get(workoutItem.getPosition() * workoutRound.getItems().size() + workoutItem.getIndex()));
                    }
                }
                updateCheckStates(currentRoundIndex);
            }
        }

        @Override
        public void onLoaderReset(Loader<PhysicalActivityLoader.Result> loader) {
        }
    };

    private void removeRestFragment() {
        // Skipped when the activity is inactive or no countdown was ever shown. When the presenter
        // reports the workout finished, the screen closes with RESULT_OK and no extras; otherwise
        // the rest panel collapses.
        if (isActivityActive() && restFragment != null) {
            FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
            fm.remove(restFragment);
            fm.commit();

            if (sessionHelper.isFinished()) {
                setResult(RESULT_OK);
                finish();
            } else {
                binding.setExpanded(false);
            }
        }
    }

    private void showRound(int currentRound) {
        // The adapter is detached before `updateRound` and reattached afterwards, so the pager
        // rebuilds its pages for the new round before the tabs are repopulated.
        binding.pager.setAdapter(null);

        pagerAdapter.updateRound(workout.getItems().get(currentRound), executableRoundIndex);

        binding.pager.setAdapter(pagerAdapter);
        binding.tabLayout.populateTabs(this);
        // The binding's background color value is the 1-based round number, and its title color
        // value is the number of items in the round.
        binding.setBackgroundColor(currentRound + 1);
        binding.setTitleColor(pagerAdapter.getWorkoutRound().getItems().size());
        updateCheckStates(currentRound);
    }

    private void showRest(WorkoutItem activity) {
        // Returns early while the activity is inactive, so no fragment transaction is committed
        // then.
        if (!isActivityActive()) {
            return;
        }

        // A new countdown for the group's round rest time replaces the reference, and
        // `removeRestFragment` later removes this instance.
        restFragment = CountDownFragment.newDefaultInstance(workout.getWorkoutGroup().getRoundRestTime(), false);

        final FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.add(R.id.rest_frame, restFragment);
        fm.commit();

        // Without an item the preview is hidden. With one, it shows the exercise name, a round
        // description built from its steps and properties, and its picture loaded by Picasso.
        if (activity == null) {
            binding.setShown(false);
        } else {
            binding.subtitleView.setText(activity.getExercise().getName());
            binding.titleView.setText(WorkoutHelper.ModelMapper.describeRound(activity.getExercise().getSteps(),
                    activity.getExercise().getProperties()));

            Picasso.with(this).load(activity.getExercise().getPictureUrl()).into(binding.logoView);

            binding.setShown(true);

        }

        binding.setExpanded(true);
    }

    @Override
    public void onClick(View view) {
        // Every click routed through the binding's click listener ends the rest early.
        removeRestFragment();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (android.R.id.home == id) {
            // Returns `executableRoundIndex`, which
            // `PhysicalActivityGroupActivity.onActivityResult` stores as its `roundIndex`.
            final Intent intent = new Intent();
            intent.putExtra("on_back_executable_round_index", executableRoundIndex);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // `sessionHelper` is still null when `onCreate` finished early, hence the null checks here
        // and in `onResume`.
        if (sessionHelper != null) {
            sessionHelper.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sessionHelper != null) {
            sessionHelper.onResume();
        }
    }
}
