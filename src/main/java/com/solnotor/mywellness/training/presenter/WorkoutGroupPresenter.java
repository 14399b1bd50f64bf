package com.solnotor.mywellness.training.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.solnotor.mywellness.workout.model2.ActionStatus;
import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.model.WorkoutRound;

import java.lang.ref.WeakReference;

public class WorkoutGroupPresenter {

    public interface GroupListener {
        void onFinished();

        void onItemSelected(int roundIndex, int position, int physicalActivityIndex);
    }

    /**
     * Held weakly so the presenter does not keep an Activity alive; restoreState returns early
     * once it is cleared.
     */
    private WeakReference<Context> contextRef;
    private WorkoutItem workout;
    private GroupListener listener;

    /**
     * Once true, rounds after the current one are searched from index instead of from 0.
     */
    private boolean step;
    /**
     * Exercise index saved by the first selection or read back from preferences; findNextTarget
     * uses it as the restart index.
     */
    private int index;

    private int roundIndex;
    private int activityIndex;
    private boolean mFinished;


    private WorkoutGroupPresenter(Context context, WorkoutItem workoutItem, GroupListener listener) {
        this.workout = workoutItem;
        this.listener = listener;

        this.roundIndex = 0;
        this.mFinished = false;

        this.contextRef = new WeakReference<>(context);
    }

    public static WorkoutGroupPresenter create(Context context, WorkoutItem workoutItem, GroupListener listener) {
        return new WorkoutGroupPresenter(context, workoutItem, listener);
    }

    private WorkoutItem findToDoExercise(int groupIndex, int activityIndex, boolean lookForward, boolean startFromNext) {
        if (lookForward) {
            int toIndex = activityIndex + (startFromNext ? 1 : 0);
            for (int index = toIndex; index < workout.getItems().get(groupIndex).getItems().size(); index++) {
                WorkoutItem exercise = workout.getItems().get(groupIndex).getItems().get(index);
                if (exercise.getExercise().getExecutionStatus().equals(ActionStatus.ToDo)) {
                    return exercise;
                }
            }
        } else {
            int fromIndex = 0;
            for (int index = fromIndex; index < Math.min(activityIndex, workout.getItems().get(groupIndex).getItems().size()); index++) {
                WorkoutItem exercise = workout.getItems().get(groupIndex).getItems().get(index);
                if (exercise.getExercise().getExecutionStatus().equals(ActionStatus.ToDo)) {
                    return exercise;
                }
            }
        }
        return null;
    }

    private void notifyPosition(int position, int physicalActivity) {
        if (listener != null) {
            listener.onItemSelected(roundIndex, position, physicalActivity);
        }
    }

    /**
     * With lookForward false the search may wrap once back to the first round; a result holding -1
     * marks the presenter finished.
     */
    private void advanceTo(int groupIndex, int activityIndex, boolean lookForward) {
        Pair<Integer, Integer> target = findNextTarget(groupIndex, activityIndex, lookForward, true);
        if (target.first == -1 || target.second == -1) { // Nothing found
            this.mFinished = true;
            listener.onFinished();
        } else {
            this.roundIndex = target.first;
            this.activityIndex = target.second;
            notifyPosition(roundIndex, this.activityIndex);
        }
    }

    /**
     * Builds the per-workout preference key, e.g. rank 3 gives "group_3".
     */
    private String groupPrefsKey() {
        return String.format("group_%d", workout.getRank());
    }
    public Pair<Integer, Integer> findNextTarget(int group, int activity, boolean lookForward, boolean lookAllRound) {
        // lookAllRound is passed as startFromNext, so true leaves out the item at activity itself;
        // the backward scan ignores it.
        WorkoutItem _next = findToDoExercise(group, activity, true, lookAllRound);
        if (_next == null) {
            _next = findToDoExercise(group, activity, false, lookAllRound);
        }
        if (_next != null) {
            return new Pair<Integer, Integer>(_next.getPosition(), _next.getIndex());
        } else { // try next round
            int nextGroup = (group + 1);
            if (nextGroup == workout.getItems().size()) {
                if (!lookForward && !workout.isFinished()) { // Wrap around to the first round
                    // restart at the saved index if I'm in step execution, otherwise restart it from index 0
                    int restartIndex = (this.step) ? this.index : 0;
                    // The wrap passes lookForward as true, so it happens at most once.
                    return findNextTarget(0, restartIndex, true, false);
                } else {
                    return new Pair<Integer, Integer>(-1, -1);
                }
            } else {
                int restartIndex = (this.step) ? this.index : 0;
                return findNextTarget(nextGroup, restartIndex, lookForward, false);
            }
        }
    }

    public void onResume() {

    }

    public void onPause() {

    }

    public boolean isFinished() {
        return this.mFinished;
    }

    public void selectItem(int physicalActivityIdx) {
        selectPosition(roundIndex, physicalActivityIdx, true);
    }

    /**
     * The first call sets step, the round and the exercise index and persists them as
     * "round/index"; while step stays true, later calls leave them alone. With startFromNext it
     * then advances without wrapping, so passing the last round finishes the group.
     */
    public void selectPosition(int position, int activityIdx, boolean startFromNext) {
        WorkoutItem exercise = workout.getItems().get(position).getItems().get(activityIdx);
        // From the first execution, save the current group and index
        if (!this.step) {
            this.step = true;
            groupRoundIndex = position;
            this.index = exercise.getIndex();
            String persistKey = String.format("%d/%d", groupRoundIndex, index);
            contextRef.get().getSharedPreferences("physical_activity_group_prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putString(groupPrefsKey(), persistKey)
                    .apply();

        }
        if (startFromNext) {
            advanceTo(position, activityIdx, true);
        }
    }

    private int groupRoundIndex;

    public void saveState(Bundle savedInstanceState) {
        savedInstanceState.putInt("args_round_index", this.roundIndex);
        savedInstanceState.putInt("args_physical_activity_index", this.activityIndex);
    }

    public void setActivityIndex(int activityIndex) {
        this.activityIndex = activityIndex;
    }

    /**
     * Saved state wins over args, and its position is used only when both indices are zero or
     * more.
     */
    public void restoreState(Bundle args, Bundle savedInstanceState) {
        if (contextRef.get() == null) {
            return;
        }
        // The persisted "round/index" pair is only read when the workout already has a completed
        // set; otherwise step is false, so later rounds restart from 0 until a selection is made.
        this.step = workout.hasCompletedSet();
        if (this.step) {
            String groupExercisePersisted = contextRef.get().getSharedPreferences("physical_activity_group_prefs", Context.MODE_PRIVATE)
                    .getString(groupPrefsKey(), "");
            if (!TextUtils.isEmpty(groupExercisePersisted)) {
                String[] groups = groupExercisePersisted.split("/");
                this.groupRoundIndex = Integer.valueOf(groups[0]);
                this.index = Integer.valueOf(groups[1]);
            }
        }
        Bundle arguments = (savedInstanceState == null) ? args : savedInstanceState;
        arguments = (arguments == null) ? new Bundle() : arguments;
        int roundIndex = arguments.getInt("args_round_index", -1);
        int activityIndex = arguments.getInt("args_physical_activity_index", -1);
        if (roundIndex > -1 && activityIndex > -1) {
            this.roundIndex = roundIndex;
            this.activityIndex = activityIndex;
            notifyPosition(activityIndex, activityIndex);
        } else {
            // Resume after the last exercise that was already executed
            WorkoutItem exercise = null;
            // Keeps overwriting, so the last executed exercise in round-then-item order wins.
            for (WorkoutRound group : workout.getItems()) {
                for (WorkoutItem physicalActivity : group.getItems()) {
                    ActionStatus status = physicalActivity.getExercise().getExecutionStatus();
                    if (status.equals(ActionStatus.Done) || status.equals(ActionStatus.DoneAsModified) || status.equals(ActionStatus.Added)) {
                        exercise = physicalActivity;
                    }
                }
            }
            if (exercise == null) {
                this.roundIndex = 0;
                this.activityIndex = 0;
                notifyPosition(0, 0);
            } else {
                // lookForward false lets the search wrap once to the first round, so exercises
                // skipped earlier are still offered.
                this.advanceTo(exercise.getPosition(), exercise.getIndex(), false);
            }
        }
    }

    public void release() {
        listener = null;
        contextRef.clear();
    }
}
