/*
 * Lists the exercises of one recorded workout session and, when the caller allows it, lets the
 * user swipe them away to delete them on the server. The session is loaded by a loader keyed on
 * the workout id; if nothing is found, a sync for that workout and partition date is requested. A
 * swipe removes the row at once, records it in pendingDeletions under its exercise or group
 * position with its adapter index, and starts the sync; deleting the last completed or measurable
 * item first asks for confirmation. A local broadcast reports each deletion result: failure puts
 * the row back at its stored index, success marks the session changed and, when nothing countable
 * is left, finishes with result 99.
 */
package com.solnotor.mywellness.activity.workout_results.workout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solnotor.mywellness.adapters.workout.WorkoutItemAdapter;
import com.solnotor.mywellness.analytics.GraphicUtils;
import com.solnotor.mywellness.workout.model2.SessionExercise;
import com.solnotor.mywellness.workout.model2.WorkoutRecord;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.databinding.ToolbarRecyclerBinding;
import com.solnotor.mywellness.dialogs.MwAlertDialog;
import com.solnotor.mywellness.dialogs.LoadingDialog;
import com.solnotor.mywellness.sdk.android.core.utils.FormatUtils;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.WorkoutStatusUtils;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.loaders.WorkoutDetailsLoader;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.SyncRequester;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.sync.SyncManager;
import com.solnotor.mywellness.training.util.WorkoutHelper;
import com.solnotor.mywellness.workout.activity.workout.WorkoutSessionPhysicalActivitiesActivity;
import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.model.WorkoutItemList;
import com.solnotor.mywellness.workout.model.WorkoutRound;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultsWorkoutSessionDetailsActivity extends BaseActivity implements WorkoutItemAdapter.WorkoutActionListener, SwipeToDeleteCallback.WorkoutDeleteListener {

    private WorkoutItemAdapter adapter;
    private ToolbarRecyclerBinding binding;
    private WorkoutRecord workoutSession;

    /**
     * Both read from the intent; workoutId drives the loader and the fallback sync, partitionDate
     * is used only by that fallback sync.
     */
    private int workoutId;
    private int partitionDate;

    /**
     * Set on the first confirmed deletion; onBackPressed then returns result 98.
     */
    private boolean hasDeletedItems = false;

    /**
     * Rows removed but not yet confirmed, keyed by exercise or group position, holding the item
     * and the adapter index to reinsert it at; indices are kept current as other rows are removed
     * or restored.
     */
    private HashMap<Integer, Pair<WorkoutItem, Integer>> pendingDeletions = new HashMap<>();

    private BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_DELETE_PERFORMED_PHYSICAL_ACTIVITY".equals(intent.getAction()) ||
                    "ACTION_DELETE_PERFORMED_PHYSICAL_ACTIVITIES".equals(intent.getAction())) {

                LoadingDialog.hide(getSupportFragmentManager());
                // Position key of the deleted item, matching the keys in pendingDeletions; -1 when
                // the extra is missing.
                int updatedExerciseId = intent.getIntExtra("ARGS_POSITION", -1);

                if (!intent.getBooleanExtra("ARGS_RESULT", false)) {
                    restoreDeletedItem(updatedExerciseId);
                    Toast.makeText(getApplicationContext(), R.string.exercise_delete_error, Toast.LENGTH_SHORT).show();
                } else {
                    hasDeletedItems = true;
                    Toast.makeText(getApplicationContext(), R.string.exercise_deleted, Toast.LENGTH_SHORT).show();
                    if (allExercisesDeleted()) {
                        // Result 99 tells the caller the session has no countable items left; it
                        // replaces the 98 that back navigation would set.
                        ResultsWorkoutSessionDetailsActivity.this.setResult(99);
                        finish();
                    }
                }
                // The entry is dropped after either outcome, once restoreDeletedItem has used it
                // on failure.
                pendingDeletions.remove(updatedExerciseId);
            }
        }
    };

    private LoaderManager.LoaderCallbacks<WorkoutDetailsLoader.DetailsResult> loaderCallbacks = new LoaderManager.LoaderCallbacks<WorkoutDetailsLoader.DetailsResult>() {
        @Override
        public Loader<WorkoutDetailsLoader.DetailsResult> onCreateLoader(int id, Bundle args) {
            // The loader args bundle is ignored; only workoutId selects the session.
            return new WorkoutDetailsLoader(ResultsWorkoutSessionDetailsActivity.this, null, 0L, workoutId);
        }

        @Override
        public void onLoadFinished(Loader<WorkoutDetailsLoader.DetailsResult> loader, WorkoutDetailsLoader.DetailsResult data) {
            if (data != null && data.workoutSessionResult != null) {
                workoutSession = data.workoutSessionResult.getWorkoutSession();
                // The container is hidden as soon as session data arrives, before the list is
                // filled.
                binding.contentContainer.setVisibility(View.GONE);

                WorkoutItemList items = WorkoutItemList.WorkoutItemListFactory.fromSession(workoutSession);
                adapter.setItems(items);
            } else {
                // Nothing is shown for a missing session; only a sync for this workout and
                // partition date is requested.
                SyncRequester.requestWorkoutDetailsSync(ResultsWorkoutSessionDetailsActivity.this, workoutId, partitionDate);

            }
        }

        @Override
        public void onLoaderReset(Loader<WorkoutDetailsLoader.DetailsResult> loader) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_results_workout_details);

        workoutId = getIntent().getIntExtra("args_workout", 0);
        partitionDate = getIntent().getIntExtra("partition_date", 0);

        setupToolbar(binding.toolbar, true, true, true);
        getSupportActionBar().setTitle(R.string.workouts_results_exercises);
        adapter = new WorkoutItemAdapter(this, new WorkoutItemList());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        // Swipe-to-delete is attached only when the caller passes delete_ex as true; otherwise the
        // list is read-only.
        if (getIntent().getBooleanExtra("delete_ex", false)) {
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeToDeleteCallback(this, this));
            itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        }

        // restartLoader with id 233 discards any earlier result for that id and loads again.
        getSupportLoaderManager().restartLoader(233, getIntent().getExtras(), loaderCallbacks);
    }

    @Override
    public void onDelete(WorkoutItem item) {
        boolean deleteWorkout;
        // Checked before the row is removed, so the count still includes the swiped item; a count
        // of 1 means no other completed or measurable item would remain.
        deleteWorkout = isLastRemovableExercise();
            ArrayList<WorkoutItem> items = adapter.getItems();
            int index = items.indexOf(item);
            items.remove(item);
            adapter.notifyItemRemoved(index);
            // Single exercises are keyed by exercise position, grouped items by group position;
            // the same key is used in the broadcast.
            final int key = item.getExercise() != null ? item.getExercise().getPosition() : item.getWorkoutGroup().getPosition();
            // Pending rows after the removed index move up by one: with pending rows at 2 and 5,
            // removing index 3 leaves 2 and turns 5 into 4.
            for (Map.Entry<Integer, Pair<WorkoutItem, Integer>> entry : pendingDeletions.entrySet()) {
                if (entry.getValue().second > index) {
                    entry.setValue(new Pair<>(entry.getValue().first, entry.getValue().second - 1));
                }
            }
            pendingDeletions.put(key, new Pair<>(item, index));
            // Removing the last countable item deletes the whole workout, so the user confirms
            // first; the row stays removed while the dialog is open.
            if (deleteWorkout) {
                FragmentManager fm = getSupportFragmentManager();
                MwAlertDialog.Params builder = new MwAlertDialog.Params();
                builder.setIcon(R.drawable.ic_delete_charcoal_grey_24px);
                builder.setTitle(getString(R.string.workout_delete_title));
                builder.setMessage(getString(R.string.workout_delete_message));
                builder.setPositiveButton(getString(R.string.common_delete));
                MwAlertDialog dialog = MwAlertDialog.show(fm, builder);
                dialog.setListener(new MwAlertDialog.Listener() {
                    @Override
                    public void onPositiveClick(String tag) {
                        // The loading dialog is hidden by the broadcast receiver when the deletion
                        // result arrives.
                        LoadingDialog.show(getSupportFragmentManager());
                        syncWorkout(item);
                    }

                    @Override
                    public void onNegativeClick() {
                        restoreDeletedItem(key);
                    }
                });
            } else {
                syncWorkout(item);
            }
    }

    /**
     * A single exercise is synced by its position; a group is synced with the positions of its
     * completed exercises across all rounds, skipping rounds with no items, plus the group's own
     * position.
     */
    private void syncWorkout(WorkoutItem item) {
        SessionExercise exercise = item.getExercise();
        if (exercise != null) {
            SyncManager.syncExercise(this, workoutSession.getIdCr(), FormatUtils.toDateInt(workoutSession.getPerformedOn()), exercise.getPosition());
        } else {
            List<WorkoutRound> sectionItems = item.getItems();
            List<Integer> completedItems = new ArrayList<>();
            for (WorkoutRound itm : sectionItems) {
                if(GraphicUtils.isNotEmpty(itm.getItems())) {
                    for (WorkoutItem i : itm.getItems()) {
                        if (WorkoutStatusUtils.isCompletedWorkout(i.getExercise()))
                            completedItems.add(i.getExercise().getPosition());
                    }
                }
            }
            SyncManager.syncExercises(this, workoutSession.getIdCr(), FormatUtils.toDateInt(workoutSession.getPerformedOn()), completedItems, item.getWorkoutGroup().getPosition());
        }
    }

    /**
     * True when no remaining row is a completed exercise or holds a measurable item, which
     * includes an empty list.
     */
    private boolean allExercisesDeleted() {
        boolean allDeleted = true;
        for (WorkoutItem item : adapter.getItems()) {
            if (WorkoutStatusUtils.isCompletedWorkout(item.getExercise()) ||
                    WorkoutHelper.containsMeasurable(item.getItems())) {
                allDeleted = false;
                break;
            }
        }
        return allDeleted;
    }

    private boolean isLastRemovableExercise() {
        int count = 0;
        for (WorkoutItem item : adapter.getItems()) {
            if (WorkoutStatusUtils.isCompletedWorkout(item.getExercise()) ||
                    WorkoutHelper.containsMeasurable(item.getItems())) {
                count++;
            }
        }
        return count == 1;
    }

    /**
     * Reinserts the row at its stored index and shifts other pending rows at or after that index
     * down by one, the reverse of the shift in onDelete.
     */
    private void restoreDeletedItem(int updatedExerciseId) {
        Pair<WorkoutItem, Integer> undoItem;

        undoItem = pendingDeletions.get(updatedExerciseId);
        adapter.getItems().add(undoItem.second, undoItem.first);
        adapter.notifyItemInserted(undoItem.second);
        for (Map.Entry<Integer, Pair<WorkoutItem, Integer>> entry : pendingDeletions.entrySet()) {
            if (entry.getKey() != updatedExerciseId && entry.getValue().second >= undoItem.second) {
                entry.setValue(new Pair<>(entry.getValue().first, entry.getValue().second + 1));
            }
        }

        // A row restored at the top may sit above the visible area, so the list scrolls back to
        // it.
        if (undoItem.second == 0) {
            binding.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter("ACTION_DELETE_PERFORMED_PHYSICAL_ACTIVITY");
        intentFilter.addAction("ACTION_DELETE_PERFORMED_PHYSICAL_ACTIVITIES");
        // The receiver is registered only between onResume and onPause, so deletion results are
        // handled only while this screen is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(deleteReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(deleteReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (hasDeletedItems) {
            setResult(98);
        }
        super.onBackPressed();
    }

    @Override
    public void onItemClick(View v, WorkoutItem item) {
        // Passes the row's current adapter index, which shifts as rows are removed or restored,
        // and the session id.
        WorkoutSessionPhysicalActivitiesActivity.startForResultWithCrId(this,
                adapter.getItems().indexOf(item), workoutSession.getIdCr());
    }

}
