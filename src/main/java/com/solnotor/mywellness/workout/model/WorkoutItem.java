/*
 * Represents one row of a workout list: either a single exercise, carried as a SessionExercise or
 * an ExerciseDefinition, or a multi-set group whose rounds each hold their own WorkoutItem rows.
 * The multiSet flag decides which fields matter, and hasCompletedSet and isFinished walk the
 * rounds only when it is set. Setters return this for chaining, and the nested factory builds each
 * kind of row with checked cleared. equals and hashCode cover all fourteen fields, so rows are
 * compared by content.
 */
package com.solnotor.mywellness.workout.model;

import com.solnotor.mywellness.workout.model2.ActionStatus;
import com.solnotor.mywellness.workout.model2.ExerciseDefinition;
import com.solnotor.mywellness.workout.model2.SessionExercise;
import com.solnotor.mywellness.workout.model2.PhysicalActivityGroup;

import java.util.List;
import java.util.Objects;

/**
 * Una riga all'interno di {@link WorkoutItemList}
 */
public class WorkoutItem {
    private String title;
    private String note;
    /**
     * Stays 0 until setType is called; the builders in WorkoutItemList set 0, 1, 2 or 3 depending
     * on which builder made the row.
     */
    private int type = 0;
    private boolean multiSet;
    /**
     * Stays -1 on single rows; group rows get a rank that WorkoutItemList uses to decide where the
     * group row is inserted.
     */
    private int rank = -1;
    private ExerciseDefinition exerciseDetail;
    private SessionExercise exercise;
    private int repetitions;
    private PhysicalActivityGroup workoutGroup;
    /**
     * Rounds of a multi-set group; this is null on single rows, so it must be set whenever
     * multiSet is true before the round-walking methods run.
     */
    private List<WorkoutRound> items;
    private int position;
    private int index;
    private boolean checked;
    private int sortOrder;

    public WorkoutItem setPosition(int position) {
        this.position = position;
        return this;
    }

    public WorkoutItem setNote(String note) {
        this.note = note;
        return this;
    }

    public WorkoutItem setType(int type) {
        this.type = type;
        return this;
    }

    public boolean isChecked() {
        return checked;
    }

    public SessionExercise getExercise() {
        return exercise;
    }

    public PhysicalActivityGroup getWorkoutGroup() {
        return workoutGroup;
    }

    public int getRepetitions() {
        return repetitions;
    }

    public List<WorkoutRound> getItems() {
        return items;
    }

    /**
     * The items lists are equal only when they hold the same WorkoutRound objects in the same
     * order, because WorkoutRound keeps Object's identity equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WorkoutItem that = (WorkoutItem) o;
        return type == that.type && multiSet == that.multiSet
                && rank == that.rank && repetitions == that.repetitions
                && position == that.position && index == that.index && checked == that.checked
                && sortOrder == that.sortOrder
                && Objects.equals(title, that.title) && Objects.equals(note, that.note)
                && Objects.equals(exerciseDetail, that.exerciseDetail)
                && Objects.equals(exercise, that.exercise)
                && Objects.equals(workoutGroup, that.workoutGroup)
                && Objects.equals(items, that.items);
    }

    public boolean isMultiSet() {
        return multiSet;
    }

    /**
     * Returns true as soon as any exercise in any round is Done, Added or DoneAsModified. Rows
     * without a SessionExercise are skipped, and single rows always give false because only group
     * rows are inspected.
     */
    public boolean hasCompletedSet() {
        if (isMultiSet()) {
            for (WorkoutRound round : items) {
                for (WorkoutItem workout : round.getItems()) {
                    if (workout.getExercise() == null) {
                        continue;
                    }
                    ActionStatus status = workout.getExercise().getExecutionStatus();
                    if (status.equals(ActionStatus.Done) || status.equals(ActionStatus.Added) ||
                            status.equals(ActionStatus.DoneAsModified)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public ExerciseDefinition getExerciseDetail() {
        return exerciseDetail;
    }

    /**
     * Hashes the same fields that equals compares, so changing any field after the row is put in a
     * hash-based collection changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(title, note, type, multiSet, rank, exerciseDetail, exercise, repetitions, workoutGroup, items, position, index, checked, sortOrder);
    }

    public int getRank() {
        return rank;
    }

    public int getIndex() {
        return index;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public int getType() {
        return type;
    }

    /**
     * Indica se l'esercizio è terminato: vero solo se multiset e nessuna azione
     * è contrassegnata come ToDo, Doing o None
     */
    public boolean isFinished() {
        if (isMultiSet()) {
            for (WorkoutRound round : items) {
                for (WorkoutItem workout : round.getItems()) {
                    if (workout.getExercise() == null) {
                        continue;
                    }
                    ActionStatus status = workout.getExercise().getExecutionStatus();
                    if (status.equals(ActionStatus.ToDo) || status.equals(ActionStatus.Doing) || status.equals(ActionStatus.None)) {
                        return false;
                    }
                }
            }

            return true;
        }

        return false;
    }

    public WorkoutItem setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public WorkoutItem setExercise(SessionExercise exercise2) {
        this.exercise = exercise2;
        return this;
    }

    public WorkoutItem setWorkoutGroup(PhysicalActivityGroup workoutGroup) {
        this.workoutGroup = workoutGroup;
        return this;
    }

    public WorkoutItem setRepetitions(int repetitions) {
        this.repetitions = repetitions;
        return this;
    }

    public WorkoutItem setItems(List<WorkoutRound> items) {
        this.items = items;
        return this;
    }

    public WorkoutItem setMultiSet(boolean multiSet) {
        this.multiSet = multiSet;
        return this;
    }

    public WorkoutItem setExerciseDetail(ExerciseDefinition exerciseDetail) {
        this.exerciseDetail = exerciseDetail;
        return this;
    }

    public WorkoutItem setRank(int rank) {
        this.rank = rank;
        return this;
    }

    public WorkoutItem setIndex(int index) {
        this.index = index;
        return this;
    }

    public WorkoutItem setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    /**
     * Each factory leaves type at 0, rank at -1 and the counters at their defaults for the caller
     * to set.
     */
    public static class WorkoutItemFactory {

        public static WorkoutItem fromExercise(SessionExercise exercise) {
            WorkoutItem item = new WorkoutItem();
            item.setExercise(exercise).setMultiSet(false).setChecked(false);

            return item;
        }

        public static WorkoutItem fromExerciseDetail(ExerciseDefinition exercise) {
            WorkoutItem item = new WorkoutItem();
            item.setMultiSet(false)
                    .setChecked(false)
                    .setExerciseDetail(exercise);

            return item;
        }

        /**
         * Duration is stored as repetitions. WorkoutItemList passes the sum of getMove over every
         * matched exercise in every round, so moves 2 and 3 in round 0 plus 2 in round 1 give 7.
         */
        public static WorkoutItem fromGroup(PhysicalActivityGroup group, List<WorkoutRound> items, int duration) {
            WorkoutItem item = new WorkoutItem();
            item.setMultiSet(true)
                    .setChecked(false)
                    .setWorkoutGroup(group)
                    .setItems(items)
                    .setRepetitions(duration);

            return item;
        }
    }
}
