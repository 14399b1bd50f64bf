/*
 * Runs timed sets for duration and stretching exercises inside the shared workout fragment,
 * counting each set down once per second with the inherited handler and this runnable. The action
 * button drives a small state machine. The first press builds the WorkoutSet list and starts set
 * 0, and later presses pause and resume. An exercise fully connected to equipment, or one without
 * a timed target, is confirmed and synced directly. When a set's time runs out, run switches to
 * state 3 and shows the exercise fragment with that set's rest seconds; goToNextExercise then
 * starts the next set paused, and past the last set finishWorkout clears the sets and confirms the
 * exercise.
 */
package com.solnotor.mywellness.workout.physicalactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.solnotor.mywellness.data.workout.ExerciseExecution;
import com.solnotor.mywellness.data.workout.ProgramTargetType;
import com.solnotor.mywellness.data.workout.PropertyValue;
import com.solnotor.mywellness.data.workout.UnitOfMeasure;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.training.util.WorkoutHelper.ModelMapper;
import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.model2.ConnectionStatus;
import com.solnotor.mywellness.workout.model2.SessionExercise;

import java.util.ArrayList;

public class WorkoutSetFragment extends WorkoutPhysicalActivityFragment {

    /**
     * Both flags come from the exercise target in onCreateView and stay false when workout is
     * null.
     */
    private boolean isDurationWorkout;
    private boolean isStretchingWorkout;
    /**
     * Null until the first action press builds the list, and null again after finishWorkout.
     */
    private ArrayList<WorkoutSet> sets;
    private WorkoutSet currentSet;
    // 0 = idle, 1 = set running, 2 = paused, 3 = set time elapsed
    private int state = 0;

    /**
     * setState(0) runs while currentSet is still set, but with state 0 both set-button checks stop
     * at the state test and never read it.
     */
    private void finishWorkout() {
        binding.setActionText(getString(R.string.workouts_session_activity_markdone));
        binding.setSetsRunning(false);
        setState(0);
        sets = null;
        currentSet = null;
        confirmAndSync();
    }

    /**
     * Builds one set per step. A Duration given in minutes is multiplied by 60, so 1.5 minutes
     * becomes 90 seconds; any other unit is taken as whole seconds, and RestTime is read as whole
     * seconds. The set index is the step position minus one. The two locals are declared outside
     * the loop, so a step without one of these properties reuses the previous step's value.
     */
    private void buildDurationSets() {
        sets = new ArrayList<>();
        int durationSeconds = 0;
        int restSeconds = 0;
        for (ExerciseExecution ex : workout.getExercise().getSteps()) {
            for (PropertyValue property : ex.getProperties()) {
                if (property.getPhysicalProperty().equals(WorkoutMetricType.Duration)) {
                    durationSeconds = property.getUnitOfMeasure().equals(UnitOfMeasure.Minute)
                            ? (int) (property.getDisplayValue().doubleValue() * 60.0)
                            : property.getDisplayValue().intValue();
                } else if (property.getPhysicalProperty().equals(WorkoutMetricType.RestTime)) {
                    restSeconds = property.getDisplayValue().intValue();
                }
            }
            sets.add(new WorkoutSet(ex.getPosition().intValue() - 1, durationSeconds, restSeconds));
        }
        startSet(0);
    }

    /**
     * Builds StretchingSet identical sets, each using PositionTime as its duration and RestTime as
     * its rest; for example, 3 sets of 30 seconds give indices 0, 1 and 2, each counting down 30.
     * A missing or zero StretchingSet gives an empty list, and startSet(0) then finishes at once.
     */
    private void buildStretchingSets() {
        int stretchingSet = 0;
        int durationSeconds = 0;
        int restSeconds = 0;
        for (PropertyValue p : workout.getExercise().getProperties()) {
            if (p.getPhysicalProperty().equals(WorkoutMetricType.StretchingSet))
                stretchingSet = p.getDisplayValue().intValue();
            else if (p.getPhysicalProperty().equals(WorkoutMetricType.PositionTime))
                durationSeconds = p.getDisplayValue().intValue();
            else if (p.getPhysicalProperty().equals(WorkoutMetricType.RestTime))
                restSeconds = p.getDisplayValue().intValue();
        }
        sets = new ArrayList<>(stretchingSet);
        for (int i = 0; i < stretchingSet; i++)
            sets.add(new WorkoutSet(i, durationSeconds, restSeconds));
        startSet(0);
    }

    public static WorkoutSetFragment newInstance(Args args) {
        WorkoutSetFragment fragment = new WorkoutSetFragment();
        Bundle b = new Bundle();
        args.writeToBundle(b);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected boolean isToDoActivity() {
        return false;
    }

    private void pauseWorkout() {
        setState(2);
        // Removing the pending tick freezes remainingSeconds, and resumeWorkout continues from
        // that value.
        handler.removeCallbacks(this);
        binding.setActionText(getString(R.string.activity_resume));
    }

    /**
     * Returns true, after finishing the workout, when the index is past the last set. Otherwise it
     * makes that set current, resets its remaining time to the full duration and schedules the
     * first tick one second later. Any pending tick is removed first so an earlier countdown does
     * not keep ticking.
     */
    private boolean startSet(int workoutSetIndex) {
        handler.removeCallbacks(this);
        if (workoutSetIndex >= sets.size()) {
            finishWorkout();
            return true;
        }
        setState(1);
        binding.setSetsRunning(true);
        currentSet = sets.get(workoutSetIndex);
        currentSet.remainingSeconds = currentSet.durationSeconds;
        // Titles are one-based, so index 0 is shown as set 1.
        binding.setSetTitle(String.format("%s %d", getString(R.string.workout_set), currentSet.index + 1));
        // formatDuration is given milliseconds, hence the multiplication by 1000.
        binding.setSetTime(MeasureFormatter.formatDuration(currentSet.durationSeconds * 1000, 2));
        binding.setActionText(getString(R.string.activity_pause));
        handler.postDelayed(this, 1000);
        return false;
    }

    private void resumeWorkout() {
        setState(1);
        handler.postDelayed(this, 1000);
        binding.setActionText(getString(R.string.activity_pause));
    }

    /**
     * The parent's buttons are enabled only when idle or paused. Previous is enabled only when
     * paused on a set other than the first, and next only when paused on a set other than the
     * last; with three sets, pausing on index 2 enables previous alone.
     */
    private void setState(int s) {
        state = s;
        if (parentCallbacks != null)
            parentCallbacks.setButtonsEnabled(s == 0 || s == 2);
        binding.setPreviousSetEnabled(state == 2 && currentSet.index != 0);
        binding.setNextSetEnabled(state == 2 && currentSet.index != sets.size() - 1);
    }

    @Override
    protected void markDoneDelayed() {
        SessionExercise exercise = workout.getExercise();
        // An exercise fully connected to equipment skips the timer and is confirmed at once,
        // whatever the current state.
        if (ConnectionStatus.FullConnected.equals(exercise.getEquipmentConnectedDevice()))
            confirmAndSync();
        else if (state == 1) {
            pauseWorkout();
        } else if (state == 2) {
            resumeWorkout();
        } else if (isStretchingWorkout) {
            buildStretchingSets();
        } else if (isDurationWorkout) {
            buildDurationSets();
        } else
            confirmAndSync();
    }

    @Override
    protected void goToNextExercise() {
        removeExerciseFragment();
        // startSet returns false when it began a set, so nextSetStarted is true only if another
        // set existed; past the last set, startSet has already called finishWorkout.
        boolean nextSetStarted = currentSet != null && !startSet(currentSet.index + 1);
        binding.setExerciseFragmentVisible(false);
        // The new set is paused straight away and the action is relabelled as start, so the user
        // begins it by hand.
        if (nextSetStarted) {
            pauseWorkout();
            binding.setActionText(getString(R.string.start));
        }
    }

    @Override
    protected void bindExerciseHeader() {
        // The last set uses the superclass header. Earlier sets show the name, the picture and a
        // description, which for duration exercises comes from describeGroup with the one-based
        // set number.
        if (currentSet.index == sets.size() - 1)
            super.bindExerciseHeader();
        else {
            binding.exerciseName.setText(workout.getExercise().getName());
            if (isDurationWorkout)
                binding.exerciseDescription.setText(ModelMapper.describeGroup(workout.getExercise().getSteps(), currentSet.index + 1));
            else
                binding.exerciseDescription.setText(ModelMapper.describeExercises(workout.getExercise().getProperties()));
            Picasso.with(getContext())
                    .load(workout.getExercise().getPictureUrl())
                    .into(binding.exerciseImage);
            binding.setExerciseHeaderVisible(true);
        }
    }

    @Override
    public void onClick(View view) {
        // The superclass handles every click first. The set buttons are enabled only while paused,
        // and startSet then runs the chosen set from its full duration.
        super.onClick(view);
        if (view.getId() == binding.nextSetButton.getId()) {
            startSet(currentSet.index + 1);
        } else if (view.getId() == binding.previousSetButton.getId()) {
            startSet(currentSet.index - 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (workout != null) {
            isDurationWorkout = workout.getExercise().getTarget().equals(ProgramTargetType.Duration);
            isStretchingWorkout = workout.getExercise().getTarget().equals(ProgramTargetType.StretchingSet);
        }
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a running set has a pending tick; dropping it here and posting it again in onResume
        // stops the countdown from advancing while the fragment is paused.
        if (state == 1) handler.removeCallbacks(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (state == 1) handler.postDelayed(this, 1000);
    }

    @Override
    public void run() {
        if (state == 1) {
            // Uses a pre-decrement: a 3 second set shows 2, 1 and 0 on successive ticks and ends
            // on the fourth tick, when the value reaches -1.
            if (--currentSet.remainingSeconds < 0) {
                setState(3);
                showExerciseFragment(currentSet.restSeconds);
            } else {
                binding.setSetTime(MeasureFormatter.formatDuration(currentSet.remainingSeconds * 1000, 2));
                handler.postDelayed(this, 1000);
            }
        } else {
            // Outside state 1, the runnable falls through to the superclass implementation.
            super.run();
        }
    }

    /**
     * Implemented by the parent; setButtonsEnabled is called on every state change and enables the
     * parent's buttons only when idle or paused.
     */
    public interface RoundNavigatorListener {
        WorkoutItem prepareWorkout(WorkoutItem workoutItem);

        void setButtonsEnabled(boolean enabled);
    }

    /**
     * Duration and rest are fixed for each set; remainingSeconds is the only mutable field, reset
     * in startSet and decremented in run.
     */
    protected static class WorkoutSet {
        public final int index;
        public final int durationSeconds;
        public final int restSeconds;
        public int remainingSeconds;

        public WorkoutSet(int index, int durationSeconds, int restSeconds) {
            this.index = index;
            this.durationSeconds = durationSeconds;
            this.restSeconds = restSeconds;
        }
    }
}
