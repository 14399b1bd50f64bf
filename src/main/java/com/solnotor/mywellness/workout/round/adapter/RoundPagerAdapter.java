/*
 * Supplies one fragment page per item of a single workout round and picks the fragment class from
 * the item's type, connection status and target. It carries a one-shot highlight made of a round
 * id, an item index and a pending flag. That highlight is passed in the args of the first page
 * built for the matching position and then cleared. Pages are recreated on each
 * notifyDataSetChanged, so updateRound swaps the round and the active round id and every page is
 * built again with fresh lock flags.
 */
package com.solnotor.mywellness.workout.round.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solnotor.mywellness.data.workout.ProgramTargetType;
import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.model.WorkoutRound;
import com.solnotor.mywellness.workout.model2.ConnectionStatus;
import com.solnotor.mywellness.workout.model2.ExerciseMode;
import com.solnotor.mywellness.workout.physicalactivity.DeviceScanFragment;
import com.solnotor.mywellness.workout.physicalactivity.StartWorkoutFragment;
import com.solnotor.mywellness.workout.physicalactivity.WorkoutPhysicalActivityFragment;
import com.solnotor.mywellness.workout.physicalactivity.WorkoutSetFragment;

public class RoundPagerAdapter extends FragmentStatePagerAdapter {

    private WorkoutItem workout;
    private WorkoutRound round;
    /**
     * -1 means no round is marked; together with expandedItemIndex it names the page whose args
     * get the first-time and start flags.
     */
    private int expandedRoundId = -1;
    private int expandedItemIndex = -1;
    private int activeRoundId;
    /**
     * Only affects startImmediately, and is cleared once the highlighted page has been built.
     */
    private boolean highlightPending;

    public RoundPagerAdapter(FragmentManager fragmentManager, WorkoutItem workout, WorkoutRound round, int initialExpandedIndex, int activeRoundId, boolean highlightPending) {
        super(fragmentManager);
        this.activeRoundId = activeRoundId;
        this.workout = workout;
        this.highlightPending = highlightPending;
        // The round must be set before the index: expandedRoundId is still -1 here, so
        // setWorkoutRound marks the given round as the expanded one.
        setWorkoutRound(round);
        this.expandedItemIndex = initialExpandedIndex;
    }

    /**
     * Sets expandedRoundId only while it is -1. After the highlight is used, a later updateRound
     * marks the new round, but expandedItemIndex stays -1, so no page matches again.
     */
    private void setWorkoutRound(WorkoutRound round) {
        this.round = round;
        if (this.round != null) {
            if (expandedRoundId == -1) {
                expandedRoundId = round.getRound();
            }
        }
    }

    @Override
    public int getCount() {
        // A null round yields no pages, so getItem is never asked for a position in that case.
        return round == null ? 0 : round.getItems().size();
    }

    /**
     * With activeRoundId 2, round 2 and expandedItemIndex 1, position 1 gets
     * showFirstTimeExperience true, startImmediately equal to highlightPending and executionLocked
     * false. Any page of a round other than the active one is locked.
     */
    @Override
    public Fragment getItem(int position) {
        WorkoutItem item = round.getItems().get(position);

        Fragment fragment = null;
        WorkoutPhysicalActivityFragment.Args args = new WorkoutPhysicalActivityFragment.Args();
        args.showFirstTimeExperience = activeRoundId == round.getRound() && expandedRoundId == round.getRound() && expandedItemIndex == position;
        args.startImmediately = (expandedRoundId == round.getRound() && expandedItemIndex == position) && highlightPending;
        args.executionLocked = (activeRoundId != round.getRound());
        args.groupRound = round.getRound();

        // Type 0 items open StartWorkoutFragment. Type 1 items open DeviceScanFragment when fully
        // connected, or WorkoutSetFragment for stretching-set or duration targets that are not
        // activities. Everything else falls back to WorkoutPhysicalActivityFragment.
        if (item.getType() == 0) {
            StartWorkoutFragment startWorkoutFragment = StartWorkoutFragment.newInstance(args);
            startWorkoutFragment.workout = item;
            startWorkoutFragment.previousWorkout = workout;
            fragment = startWorkoutFragment;
        }
        else if (item.getType() == 1) {
            // choose the fragment from the exercise's connection status and target type
            if (item.getExercise().getEquipmentConnectedDevice().equals(ConnectionStatus.FullConnected)) {
                DeviceScanFragment deviceScanFragment = DeviceScanFragment.newInstance(args);
                deviceScanFragment.workout = item;
                deviceScanFragment.previousWorkout = workout;
                fragment = deviceScanFragment;
            }
            else {
                boolean isStretching = (item.getExercise().getTarget().equals(ProgramTargetType.StretchingSet));
                boolean isTimed = (item.getExercise().getTarget().equals(ProgramTargetType.Duration));
                boolean isActivity = (item.getExercise().getPhysicalActivityType().equals(ExerciseMode.Activity));
                if ((isStretching || isTimed) && !isActivity) {
                    WorkoutSetFragment workoutSetFragment = WorkoutSetFragment.newInstance(args);
                    workoutSetFragment.workout = item;
                    workoutSetFragment.previousWorkout = workout;
                    fragment = workoutSetFragment;
                }
            }
        }

        // The fallback fragment is the only one that is not given the previous workout.
        if (fragment == null) {
            WorkoutPhysicalActivityFragment physicalActivityFragment = WorkoutPhysicalActivityFragment.newInstance(args);
            physicalActivityFragment.workout = item;
            fragment = physicalActivityFragment;
        }

        // Clears the one-shot highlight after its page is built, so pages rebuilt later through
        // POSITION_NONE do not show the first-time experience or start again.
        if (expandedRoundId == round.getRound() && expandedItemIndex == position) {
            highlightPending = false;
            expandedItemIndex = -1;
            expandedRoundId = -1;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages have no titles.
        return "";
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt on every refresh so they pick up the current items and lock state.
        return POSITION_NONE;
    }

    public WorkoutRound getWorkoutRound() {
        return round;
    }

    /**
     * The active round id is stored before the round so the rebuilt pages compute executionLocked
     * against the new value.
     */
    public void updateRound(WorkoutRound currentRound, int activeRoundId) {
        this.activeRoundId = activeRoundId;
        this.setWorkoutRound(currentRound);
        notifyDataSetChanged();
    }
}
