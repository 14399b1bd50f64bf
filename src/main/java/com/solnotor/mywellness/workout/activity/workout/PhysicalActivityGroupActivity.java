/*
 * Shows a multi-set workout as an expandable list of rounds and their exercises. Swiping an
 * exercise marks it done or resets it through async operations, and tapping one opens the
 * execution screen. The caller hands the workout over through a static weak reference, so the
 * screen closes itself if that object is no longer reachable. For type 1 workouts, a loader fills
 * each item's exercise data and then refreshes the adapter. The shared `roundIndex` is advanced
 * when a round completes and is read back from the execution screen. It also caps how far swiping
 * may reach.
 */
package com.solnotor.mywellness.workout.activity.workout;

import lib.async.android.ops.AsyncOpHelper;
import lib.async.android.ops.AsyncOpListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.databinding.AppBarListBaseBinding;
import com.solnotor.mywellness.workout.model2.ActionStatus;
import com.solnotor.mywellness.workout.model2.ActivityEntry;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.async.DeletePhysicalActivitiesOp;
import com.solnotor.mywellness.workout.async.MarkActivityDoneOp;
import com.solnotor.mywellness.training.util.WorkoutHelper;
import com.solnotor.mywellness.training.loader.PhysicalActivityLoader;
import com.solnotor.mywellness.training.presenter.WorkoutGroupPresenter;
import com.solnotor.mywellness.workout.ui.swipe.WorkoutSwipeCallback;
import com.solnotor.mywellness.workout.round.adapter.ExpandableWorkoutAdapter;
import com.solnotor.mywellness.workout.round.adapter.WorkoutGroupData;
import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.model.WorkoutRound;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PhysicalActivityGroupActivity extends BaseActivity implements RecyclerViewExpandableItemManager.OnGroupCollapseListener, RecyclerViewExpandableItemManager.OnGroupExpandListener, ExpandableWorkoutAdapter.ExerciseClickListener, WorkoutGroupPresenter.GroupListener, AsyncOpListener, WorkoutSwipeCallback.SwipeListener {

    private AppBarListBaseBinding binding;

    private RecyclerViewExpandableItemManager expandableManager;
    private RecyclerView.Adapter wrappedAdapter;
    private RecyclerView.LayoutManager layoutManager;

    private AsyncOpHelper stateManager;

    private WorkoutItem workout;

    private WorkoutGroupData groupData;
    private ExpandableWorkoutAdapter activityAdapter;
    private int roundIndex;
    private WorkoutGroupPresenter sessionHelper;
    private ItemTouchHelper actionAdapter;

    /**
     * Set by `launch` and read once in `onCreate`. The workout travels this way instead of as an
     * intent extra, so a collected reference makes `onCreate` finish immediately.
     */
    private static WeakReference<WorkoutItem> pendingWorkout;

    /**
     * Does nothing unless the workout is multi-set. The `titleColor` argument is stored under the
     * "args_picture_url" extra, which `onCreate` passes to the adapter.
     */
    public static void launch(Context context, WorkoutItem workoutItem, String titleColor) {
        if (workoutItem.isMultiSet()) {
            Intent intent = new Intent(context, PhysicalActivityGroupActivity.class);
            intent.putExtra("args_picture_url", titleColor);
            pendingWorkout = new WeakReference<>(workoutItem);
            context.startActivity(intent);
        }
    }

    //WorkoutSwipeCallback.SwipeListener interface
    @Override
    public int getSwipeLimit() {
        // Hands `roundIndex` to `WorkoutSwipeCallback` as its swipe limit. The limit grows when
        // `onAsyncOpResult` finds a round fully done, and it is replaced by the value returned
        // from the execution screen.
        return roundIndex;
    }

    @Override
    public void onGroupCollapse(int roundIndex, boolean isDone, Object payload) {
        // not necessary
    }

    public void onDisplayTimeChanged(int position, String displayTime) {
        // not necessary
    }

    @Override
    public void onFinished() {
    }

    // ==================================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_physical_activity_group);

        // `pendingWorkout` is null if `launch` never ran in this process, and `get()` is null once
        // the workout has been collected; either case ends the activity before any field is set
        // up.
        workout = pendingWorkout!=null ? pendingWorkout.get() : null;
        if (workout == null) {
            finish();
            return;
        }

        // Built with `savedInstanceState` so that async operations started before a configuration
        // change deliver their results to this new instance.
        stateManager = new AsyncOpHelper(this, savedInstanceState, this);

        binding.toolbar.setTitle(workout.getWorkoutGroup().getName());
        setupToolbar(binding.toolbar, true, true, true);

        // setup RecyclerView
        layoutManager = new LinearLayoutManager(this);

        // Restores which groups were expanded, using the same key that `onSaveInstanceState`
        // writes.
        Parcelable eimSavedState4 = (savedInstanceState != null) ? savedInstanceState.getParcelable("args_saved_state_expandable_item_manager") : null;
        expandableManager = new RecyclerViewExpandableItemManager(eimSavedState4);
        expandableManager.setOnGroupExpandListener(this);
        expandableManager.setOnGroupCollapseListener(this);

        groupData = new WorkoutGroupData(workout);

        // adapter
        activityAdapter = new ExpandableWorkoutAdapter(groupData, getIntent().getStringExtra("args_picture_url"),this);
        // The list gets the wrapped adapter, not `activityAdapter`, because expand and collapse
        // state lives in the wrapper.
        wrappedAdapter = expandableManager.createWrappedAdapter(activityAdapter); // wrap for expanding

        final SimpleItemAnimator itemAnimator = new RefactoredDefaultItemAnimator();

        // Change animations are enabled by default; disable them.
        binding.list.setLayoutManager(layoutManager);
        binding.list.setAdapter(wrappedAdapter);
        itemAnimator.setSupportsChangeAnimations(false);
        binding.list.setItemAnimator(itemAnimator);
        binding.list.setHasFixedSize(false);

        binding.list.addItemDecoration(new SimpleListDividerDecorator(
                ContextCompat.getDrawable(this, R.drawable.divider_black_a20), true));

        // Runs before `attachRecyclerView`, which only needs `binding.list` to exist.
        setupActionAdapter();

        expandableManager.attachRecyclerView(binding.list);

        // Only type 1 workouts get a presenter and a loader, and `onDestroy` checks the same
        // condition before releasing them. Other types just open the first group.
        if (workout.getType() == 1) {
           sessionHelper = WorkoutGroupPresenter.create(this, workout, this);
            sessionHelper.restoreState(null, null);

            final Bundle args = new Bundle();
            args.putInt("args_position_from", WorkoutHelper.ExerciseRange.getFirstRound(workout));
            args.putInt("args_position_to", WorkoutHelper.ExerciseRange.getLastRound(workout));
            // The loader receives the first and last positions to fetch; `loaderCallbacks` uses
            // them to check the result size.
            getSupportLoaderManager().initLoader(110, args, loaderCallbacks);
        } else {
            expandableManager.expandGroup(0);
        }
    }

    /**
     * Scrolls the expanded group into view with 16 dp margins above and below, converted to
     * pixels. For example, at density 2.0 the margins are 32 px.
     */
    private void applyItemSpacing(int position) {
        final int size = (int) (getResources().getDisplayMetrics().density * 16);
        expandableManager.scrollToGroup(position, 150, size, size);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets `AsyncOpHelper` deliver results that arrived while the activity was paused.
        stateManager.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateManager.onSaveInstanceState(outState);
        if (expandableManager != null) {
            // The null check covers the case where `onCreate` finished early before creating the
            // manager.
            outState.putParcelable("args_saved_state_expandable_item_manager", expandableManager.getSavedState());
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        stateManager.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: release the expandable manager, detach the animator and adapter from the
        // list, then release the wrapper chain.
        if (expandableManager != null) {
            expandableManager.release();
            expandableManager = null;
        }

        if (binding.list != null) {
            binding.list.setItemAnimator(null);
            binding.list.setAdapter(null);
        }

        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }

        layoutManager = null;

        // `workout` is null when `onCreate` finished early, so the type 1 cleanup is skipped then.
        // `sessionHelper` exists only for type 1.
        if (workout != null && workout.getType() == 1) {
            getSupportLoaderManager().destroyLoader(110);
            sessionHelper.release();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (android.R.id.home == id) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(int rowIndex, int displayPosition, int exerciseIndex) {
        // A selected row becomes the current round, which also moves the swipe limit.
        this.roundIndex = rowIndex;
        expandableManager.expandGroup(rowIndex);
    }

    @Override
    public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {
        // Only user expansions scroll. Programmatic ones, such as group 0 in `onCreate`, leave the
        // scroll position alone.
        if (fromUser) {
            applyItemSpacing(groupPosition);
        }
    }

    @Override
    public void onExerciseClick(WorkoutItem item) {
        // Passes `roundIndex` as the executable round, and the item's position and index as the
        // round and exercise to open.
        PhysicalActivityGroupExecutionActivity.start(this, workout, roundIndex, item.getPosition(), item.getIndex(), false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // `data` is null when the execution screen finishes without extras. In that case, and when
        // the extra is absent, the current `roundIndex` is kept.
        if (data!=null)
            roundIndex = data.getIntExtra("on_back_executable_round_index", this.roundIndex);
    }

    @Override
    public void onExerciseSwiped(ExpandableWorkoutAdapter.ExerciseTag exerciseTag) {
        if (exerciseTag != null && exerciseTag.getExercise() != null) {
            WorkoutItem item = exerciseTag.getExercise();

            if (item.getExercise().getExecutionStatus().equals(ActionStatus.ToDo)) {
                binding.setShown(true);
                ActivityEntry setItem = WorkoutHelper.ModelMapper.toSetItem(item.getExercise());
                MarkActivityDoneOp.requestMarkDoneInRound(stateManager, setItem, exerciseTag.getGroupPosition(),
                        exerciseTag.getChildPosition());
            } else {
                binding.setShown(true);
                launchExecution(exerciseTag.getExercise(), exerciseTag.getGroupPosition(), exerciseTag.getChildPosition());
            }
        }
    }

    private void launchExecution(WorkoutItem item, int roundIndex, int positionInRound) {
        ArrayList<Integer> exercisePositions = new ArrayList<>();
        exercisePositions.add(item.getExercise().getPosition());

        DeletePhysicalActivitiesOp.requestDeleteInRound(stateManager, exercisePositions, roundIndex, positionInRound);
    }

    @Override
    public void onAsyncOpResult(int requestCode, String type, Bundle inputParams, Bundle resultData) {
        // Clears the flag set in `onExerciseSwiped` for both operation types and for success or
        // failure.
        binding.setShown(false);
        if ("com.solnotor.mywellness.workout.asyncop.MARK_PHYSICAL_ACTIVITY_AS_DONE".equals(type)) {
            // Success is signalled by the "result" key. Otherwise "errors" holds a JSON array that
            // Gson turns into a `List<ApiError>`.
            if (resultData.containsKey("result")) {
                int roundIndex = resultData.getInt("args_round_index");
                int positionInRound = resultData.getInt("args_position_in_round");

                WorkoutItem item = groupData.childAt(roundIndex, positionInRound);
                item.getExercise().setExecutionStatus(ActionStatus.Done);
                expandableManager.notifyChildItemChanged(roundIndex, positionInRound);

                // Only a completed round advances `roundIndex` by one. Advancing raises the swipe
                // limit so the next round can be swiped.
                if (isRoundComplete(roundIndex)) {
                    // move on to the next round once every exercise of this one is done
                    this.roundIndex++;
                }

            } else {
                String errorMessage = resultData.getString("errors");
                showErrors(new Gson().fromJson(errorMessage,
                        new TypeToken<List<ApiError>>() {
                        }.getType()));
            }
        } else if ("com.solnotor.mywellness.workout.asyncop.DELETE_PHYSICAL_ACTIVITIES".equals(type)) {
            if (resultData.containsKey("result")) {
                binding.setShown(false);
                int roundIndex = resultData.getInt("args_round_index");
                int positionInRound = resultData.getInt("args_position_in_round");
                WorkoutItem item = groupData.childAt(roundIndex, positionInRound);
                item.getExercise().setExecutionStatus(ActionStatus.ToDo);
                expandableManager.notifyChildItemChanged(roundIndex, positionInRound);
            } else {
                String errorMessage = resultData.getString("errors");
                showErrors(new Gson().fromJson(errorMessage,
                        new TypeToken<List<ApiError>>() {
                        }.getType()));
            }
        }
    }

    private LoaderManager.LoaderCallbacks<PhysicalActivityLoader.Result> loaderCallbacks = new LoaderManager.LoaderCallbacks<PhysicalActivityLoader.Result>() {

        private int fromPosition;
        private int toPosition;

        @Override
        public Loader<PhysicalActivityLoader.Result> onCreateLoader(int id, final Bundle args) {
            toPosition = args.getInt("args_position_to", 0);
            fromPosition = args.getInt("args_position_from", 0);

            return new PhysicalActivityLoader(PhysicalActivityGroupActivity.this, fromPosition, toPosition);
        }

        @Override
        public void onLoadFinished(Loader<PhysicalActivityLoader.Result> loader, PhysicalActivityLoader.Result data) {
            // Results are applied only when their count matches the requested range. For example,
            // from 2 to 5 needs exactly 4 exercises; any other count leaves the items unchanged.
            if (data != null && data.exercises != null && data.exercises.size() == (toPosition - fromPosition + 1)) {
                for (WorkoutRound workoutRound : workout.getItems()) {
                    for (WorkoutItem workoutItem : workoutRound.getItems()) {
                        // loaded exercises are laid out round after round
                        workoutItem.setExercise(data.exercises.get(workoutItem.getPosition() * workoutRound.getItems().size()  + workoutItem.getIndex()));
                    }
                }
                activityAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onLoaderReset(Loader<PhysicalActivityLoader.Result> loader) {
        }
    };

    /**
     * Returns true when `roundIndex` is out of range, when there is no workout or item list, and
     * when every item in the round is Done or DoneAsModified. An empty round also counts as
     * complete, since 0 done equals size 0.
     */
    private boolean isRoundComplete(int roundIndex) {
        boolean allDone = true;
        int size = (workout != null && workout.getItems() != null) ? workout.getItems().size() : 0;
        if (roundIndex < size) {
            List<WorkoutItem> roundItems = workout.getItems().get(roundIndex).getItems();
            int countDone = 0;
            for (WorkoutItem roundItem : roundItems) {
                if (roundItem.getExercise().getExecutionStatus().equals(ActionStatus.Done) || roundItem.getExercise().getExecutionStatus().equals(ActionStatus.DoneAsModified)) {
                    countDone = countDone + 1;
                }
            }
            if (countDone == roundItems.size()) {
                allDone = true;
            } else {
                allDone = false;
            }
        } else {
            allDone = true;
        }


        return allDone;
    }

    /**
     * The touch helper is created once, allowing only right swipes and no drag. A repeated call
     * detaches it before attaching again so it is never bound twice.
     */
    private void setupActionAdapter() {
        if (actionAdapter == null) {
            ItemTouchHelper.Callback actionsCallback = new WorkoutSwipeCallback(this, 0, ItemTouchHelper.RIGHT, workout, this);
            actionAdapter = new ItemTouchHelper(actionsCallback);
        } else {
            actionAdapter.attachToRecyclerView(null);
        }
        actionAdapter.attachToRecyclerView(binding.list);
    }
}
