/*
 * Holds a workout's rounds as pairs of a round and that round's item list, built once from the
 * workout's items at construction. Group positions follow that order and child positions follow
 * each round's list. groupAt and childAt check bounds and throw IndexOutOfBoundsException naming
 * the bad position. countChildren has no check of its own, so a bad index fails inside List.get.
 */
package com.solnotor.mywellness.workout.round.adapter;

import androidx.core.util.Pair;

import java.util.LinkedList;
import java.util.List;

import com.solnotor.mywellness.widget.recycler.h6ah4i.ExpandableAdapterBase;
import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.model.WorkoutRound;

public class WorkoutGroupData
        extends ExpandableAdapterBase<WorkoutRound, WorkoutItem> {

    private List<Pair<WorkoutRound, List<WorkoutItem>>> groups;
    private WorkoutItem workout;

    public WorkoutGroupData(WorkoutItem workout) {
        this.workout = workout;
        this.groups = new LinkedList<>();

        // Rounds are read only here, so rounds added to the workout later do not show up in this
        // data, while each pair keeps the list reference that getItems returned.
        for (WorkoutRound group : workout.getItems()) {
            groups.add(new Pair<>(group,
                    group.getItems()));
        }
    }

    @Override
    public int countChildren(int groupPosition) {
        // Counts only the round's items; ExpandableWorkoutAdapter adds the rest row on top of this
        // number.
        return groups.get(groupPosition).second.size();
    }

    @Override
    public WorkoutItem childAt(int groupPosition, int childPosition) {
        if (groupPosition < 0 || groupPosition >= countGroups()) {
            throw new IndexOutOfBoundsException("groupPosition = " + groupPosition);
        }

        final List<WorkoutItem> exerctionGroup = groups.get(groupPosition).second;
        if (childPosition < 0 || childPosition >= exerctionGroup.size()) {
            throw new IndexOutOfBoundsException("childPosition = " + childPosition);
        }

        return exerctionGroup.get(childPosition);
    }

    @Override
    public int countGroups() {
        return groups.size();
    }

    @Override
    public WorkoutRound groupAt(int position) {
        if (position < 0 || position >= countGroups()) {
            throw new IndexOutOfBoundsException("groupPosition = " + position);
        }

        return groups.get(position).first;
    }

    /**
     * Gives the adapter the workout for header text, repetitions and the round rest time.
     */
    public WorkoutItem getWorkout() {
        return workout;
    }
}
