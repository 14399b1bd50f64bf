/*
 * Builds and queries ordered lists of workout rows. Each factory turns a planned Workout, a
 * recorded WorkoutRecord or a CurrentWorkoutSession into single-exercise rows, gathers the
 * exercises named by each exercise group into one multi-set row per group, places those group rows
 * among the remaining singles by the group's position, and numbers every row with sortOrder. The
 * builders share these steps and differ only in the exercise type they read and the type they
 * stamp: 0 or 2 for Workout, 1 for WorkoutRecord and 3 for CurrentWorkoutSession. countCompleted
 * and getExercises then read a built list back.
 */
package com.solnotor.mywellness.workout.model;

import com.solnotor.mywellness.workout.model2.ActionStatus;
import com.solnotor.mywellness.workout.model2.SessionExercise;
import com.solnotor.mywellness.workout.model2.ExerciseDefinition;
import com.solnotor.mywellness.workout.model2.PhysicalActivityGroup;
import com.solnotor.mywellness.workout.model2.Workout;
import com.solnotor.mywellness.workout.model2.WorkoutRecord;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Lista di {@link WorkoutItem}
 */
public class WorkoutItemList extends ArrayList<WorkoutItem> {

    public int countCompleted() {
        int result = 0;
        for (WorkoutItem item : this) {
            if (
                    ((item.isMultiSet() && item.hasCompletedSet()) ||
                            (!item.isMultiSet() &&
                                    (item.getExercise().getExecutionStatus().equals(ActionStatus.Done) ||
                                            item.getExercise().getExecutionStatus().equals(ActionStatus.DoneAsModified) ||
                                            item.getExercise().getExecutionStatus().equals(ActionStatus.Added))))) {
                result = result + 1;
            }
        }
        return result;
    }

    /**
     * Restituisce la lista di esercizi, fermandosi al primo elemento di tipo 0 o 2
     */
    public List<SessionExercise> getExercises() {
        List<SessionExercise> exercises = new ArrayList<>();
        for (WorkoutItem item : this) {
            // Every row built by fromWorkout or fromWorkoutAlt has type 0 or 2, so such lists give
            // an empty result at the first row; rows of type 1 and 3 are collected.
            if (item.getType() == 0 || item.getType() == 2) {
                break;
            }
            // Group rows are flattened round by round in each round's row order, so exercises come
            // out as the rounds list them rather than by position.
            if (item.isMultiSet()) {
                for (WorkoutRound round : item.getItems()) {
                    for (WorkoutItem roundItem : round.getItems()) {
                        exercises.add(roundItem.getExercise());
                    }
                }
            } else {
                exercises.add(item.getExercise());
            }
        }
        return exercises;
    }

    public static class WorkoutItemListFactory {
        /**
         * Costruisce la lista partendo da un Workout
         */
        public static WorkoutItemList fromWorkout(Workout workout) {
            return fromWorkout(workout, 0);
        }

        /**
         * Costruisce la lista partendo da un Workout, assegnando a ogni elemento il tipo indicato
         */
        private static WorkoutItemList fromWorkout(Workout workout, int type) {
            // Besides the empty case, this guards the get(0) used later for startChar.
            if (workout.getExercises() == null || workout.getExercises().size() == 0) {
                return new WorkoutItemList();
            }

            // First pass: one single row per exercise definition, each carrying the session id as
            // its note and the given type. These rows are both candidates for the result and the
            // lookup table for groups.
            ArrayList<WorkoutItem> temp = new WorkoutItemList();
            for (ExerciseDefinition item : workout.getExercises()) {
                WorkoutItem workoutItem = WorkoutItem.WorkoutItemFactory.fromExerciseDetail(item).setNote(workout.getWorkoutSessionId()).setType(type);
                temp.add(workoutItem);
            }

            // workoutItems records every exercise position a group has taken, so those exercises
            // are left out of the singles later.
            ArrayList<WorkoutItem> groups = new WorkoutItemList();
            List<Integer> workoutItems = new ArrayList<>();

            if (workout.getExerciseGroups() != null) {
                for (PhysicalActivityGroup group : workout.getExerciseGroups()) {

                    List<WorkoutRound> roundWorkoutRound = new ArrayList<>();
                    // Sums getMove over every exercise matched in every round of this group; the
                    // total becomes the group row's repetitions.
                    int duration = 0;
                    for (com.solnotor.mywellness.workout.model2.WorkoutRound round : group.getRounds()) {
                        ArrayList<WorkoutItem> roundItems = new WorkoutItemList();

                        // Order of the next matched exercise inside the current round.
                        int counter = 0;
                        for (String position : round.getRound()) {
                            // Round entries are position numbers held as strings; a non-numeric
                            // entry makes Integer.valueOf throw NumberFormatException and ends the
                            // whole build.
                            int positionInt = Integer.valueOf(position);
                            // Every definition whose position equals the entry matches, so two
                            // definitions sharing a position both land in the round.
                            for (WorkoutItem item2 : temp) {
                                if (item2.getExerciseDetail() == null) {
                                    continue;
                                }
                                if (item2.getExerciseDetail().getPosition() != null && item2.getExerciseDetail().getPosition() == positionInt) {
                                    workoutItems.add(positionInt);

                                    // The round holds fresh copies rather than the rows in temp.
                                    // index is the order inside the round, position is the round's
                                    // own index (the size of the round list before this round is
                                    // added), and checked is set on every group member.
                                    WorkoutItem newItem = WorkoutItem.WorkoutItemFactory.fromExerciseDetail(item2.getExerciseDetail()).setType(type).setNote(workout.getWorkoutSessionId()).setIndex(counter).setPosition(roundWorkoutRound.size()).setChecked(true);
                                    roundItems.add(newItem);
                                    duration = duration + item2.getExerciseDetail().getMove();

                                    counter++;
                                }
                            }
                        }
                        // Rounds are numbered 0, 1, 2 in the order the group lists them.
                        WorkoutRound roundWorkout = new WorkoutRound()
                                .setRound(roundWorkoutRound.size())
                                .setItems(roundItems);
                        roundWorkoutRound.add(roundWorkout);
                    }


                    WorkoutItem newItem = WorkoutItem.WorkoutItemFactory.fromGroup(group, roundWorkoutRound, duration);
                    // A group without a position ranks as 1.
                    newItem.setRank(group.getPosition() == null ? 1 : group.getPosition());
                    newItem.setNote(workout.getWorkoutSessionId());
                    newItem.setType(type);
                    groups.add(newItem);
                }
            }
            // startChar is the first exercise's position, or 1, and maps a group rank to a list
            // index: when exercises start at position 1, a group ranked 3 goes to index 2.
            int startChar = workout.getExercises().get(0).getPosition() == null ? 1 : workout.getExercises().get(0).getPosition();

            WorkoutItemList result = new WorkoutItemList();
            // Singles without a position are dropped, as are those already taken by a group.
            for (WorkoutItem item : temp) {
                ExerciseDefinition exerciseDetail = item.getExerciseDetail();
                if (exerciseDetail.getPosition() != null && !workoutItems.contains(exerciseDetail.getPosition())) {
                    result.add(item);
                }
            }

            // Groups are inserted in the order they were read, and each insertion shifts later
            // rows. A rank past the end appends, while a rank below startChar gives a negative
            // index that add rejects with IndexOutOfBoundsException. Example: with exercise
            // positions 1 to 5 and one group ranked 3 holding 3 and 4, the singles are 1, 2 and 5,
            // and the group lands at index 2, giving 1, 2, group, 5.
            for (WorkoutItem item : groups) {
                int index = item.getRank() - startChar;
                if (index < result.size()) {
                    result.add(index, item);
                } else {
                    result.add(item);
                }
            }

            // sortOrder is set after all insertions so that it equals each row's final index.
            for (int i = 0; i < result.size(); i++) {
                result.get(i).setSortOrder(i);
            }
            return result;
        }

        /**
         * Costruisce la lista partendo da una Sessione
         */
        public static WorkoutItemList fromSession(WorkoutRecord session) {
            // Runs the same steps as fromWorkout, but matches SessionExercise positions from a
            // recorded session and stamps type 1 on every row, so countCompleted and getExercises
            // can read the result.
            if (session.getExercises() == null || session.getExercises().size() == 0) {
                return new WorkoutItemList();
            }

            ArrayList<WorkoutItem> temp = new WorkoutItemList();
            for (SessionExercise item : session.getExercises()) {
                WorkoutItem exerciseItem = WorkoutItem.WorkoutItemFactory.fromExercise(item).setNote(session.getWorkoutSessionId()).setType(1);
                temp.add(exerciseItem);
            }

            ArrayList<WorkoutItem> groups = new WorkoutItemList();
            List<Integer> workoutItems = new ArrayList<>();

            if (session.getExerciseGroups() != null) {
                for (PhysicalActivityGroup group : session.getExerciseGroups()) {

                    List<WorkoutRound> roundWorkoutRound = new ArrayList<>();
                    int duration = 0;
                    for (com.solnotor.mywellness.workout.model2.WorkoutRound round : group.getRounds()) {
                        ArrayList<WorkoutItem> roundItems = new WorkoutItemList();

                        int counter = 0;
                        for (String position : round.getRound()) {
                            int positionInt = Integer.valueOf(position);
                            for (WorkoutItem item2 : temp) {
                                // Skips rows without an SessionExercise; they cannot be matched to a
                                // group position.
                                if (item2.getExercise() == null) {
                                    continue;
                                }
                                if (item2.getExercise().getPosition() != null && item2.getExercise().getPosition() == positionInt) {
                                    workoutItems.add(positionInt);

                                    WorkoutItem newItem = WorkoutItem.WorkoutItemFactory.fromExercise(item2.getExercise()).setType(1).setNote(session.getWorkoutSessionId()).setIndex(counter).setPosition(roundWorkoutRound.size()).setChecked(true);
                                    roundItems.add(newItem);
                                    duration = duration + item2.getExercise().getMove();

                                    counter++;
                                }
                            }
                        }
                        WorkoutRound roundWorkout = new WorkoutRound()
                                .setRound(roundWorkoutRound.size())
                                .setItems(roundItems);
                        roundWorkoutRound.add(roundWorkout);
                    }


                    WorkoutItem newItem = WorkoutItem.WorkoutItemFactory.fromGroup(group, roundWorkoutRound, duration);
                    newItem.setRank(group.getPosition() == null ? 1 : group.getPosition());
                    newItem.setNote(session.getWorkoutSessionId());
                    newItem.setType(1);
                    groups.add(newItem);
                }
            }
            // The same startChar rule applies, taken from the first session exercise.
            int startChar = session.getExercises().get(0).getPosition() == null ? 1 : session.getExercises().get(0).getPosition();

            WorkoutItemList result = new WorkoutItemList();
            for (WorkoutItem item : temp) {
                SessionExercise exerciseDetail = item.getExercise();
                if (exerciseDetail.getPosition() != null && !workoutItems.contains(exerciseDetail.getPosition())) {
                    result.add(item);
                }
            }

            for (WorkoutItem item : groups) {
                int index = item.getRank() - startChar;
                if (index < result.size()) {
                    result.add(index, item);
                } else {
                    result.add(item);
                }
            }

            for (int i = 0; i < result.size(); i++) {
                result.get(i).setSortOrder(i);
            }
            return result;
        }

        /**
         * Costruisce la lista partendo da un Workout, con elementi di tipo 2
         */
        public static WorkoutItemList fromWorkoutAlt(Workout workout) {
            // Only the stamped type differs from fromWorkout's 0; getExercises still stops at the
            // first row of such a list.
            return fromWorkout(workout, 2);
        }

        /**
         * Costruisce la lista partendo da un {@link CurrentWorkoutSession}
         */
        public static WorkoutItemList fromTrainingPlan(CurrentWorkoutSession workout) {
            // Mirrors fromSession with type 3, reading the exercises and groups of a
            // CurrentWorkoutSession.
            if (workout.getExercises() == null || workout.getExercises().size() == 0) {
                return new WorkoutItemList();
            }

            ArrayList<WorkoutItem> temp = new WorkoutItemList();
            for (SessionExercise item : workout.getExercises()) {
                WorkoutItem workoutItem = WorkoutItem.WorkoutItemFactory.fromExercise(item).setNote(workout.getWorkoutSessionId()).setType(3);
                temp.add(workoutItem);
            }

            ArrayList<WorkoutItem> groups = new WorkoutItemList();
            List<Integer> workoutItems = new ArrayList<>();

            if (workout.getExerciseGroups() != null) {
                for (PhysicalActivityGroup group : workout.getExerciseGroups()) {
                    List<WorkoutRound> rounds = new ArrayList<>();
                    int duration = 0;
                    for (com.solnotor.mywellness.workout.model2.WorkoutRound round : group.getRounds()) {
                        ArrayList<WorkoutItem> roundItems = new WorkoutItemList();
                        int counter = 0;
                        for (String position : round.getRound()) {
                            int positionInt = Integer.valueOf(position);
                            for (WorkoutItem item : temp) {
                                // Skips rows without an SessionExercise; they cannot be matched to a
                                // group position.
                                if (item.getExercise() == null) {
                                    continue;
                                }
                                if (item.getExercise().getPosition() != null && item.getExercise().getPosition() == positionInt) {
                                    workoutItems.add(positionInt);

                                    // Each round entry yields copies of the matching exercises,
                                    // with position set to the round's index and index to the
                                    // order within the round.
                                    WorkoutItem newItem = WorkoutItem.WorkoutItemFactory.fromExercise(item.getExercise()).setType(3).setNote(workout.getWorkoutSessionId()).setIndex(counter).setPosition(rounds.size()).setChecked(true);
                                    roundItems.add(newItem);
                                    duration = duration + item.getExercise().getMove();
                                    counter++;
                                }
                            }
                        }
                        WorkoutRound roundWorkout = new WorkoutRound()
                                .setRound(rounds.size())
                                .setItems(roundItems);
                        rounds.add(roundWorkout);
                    }
                    WorkoutItem newItem = WorkoutItem.WorkoutItemFactory.fromGroup(group, rounds, duration);
                    newItem.setRank(group.getPosition() == null ? 1 : group.getPosition());
                    newItem.setNote(workout.getWorkoutSessionId());
                    newItem.setType(3);
                    groups.add(newItem);
                }
            }
            int startChar = workout.getExercises().get(0).getPosition() == null ? 1 : workout.getExercises().get(0).getPosition();

            WorkoutItemList result = new WorkoutItemList();
            for (WorkoutItem item : temp) {
                SessionExercise exerciseDetail = item.getExercise();
                if (exerciseDetail.getPosition() != null && !workoutItems.contains(exerciseDetail.getPosition())) {
                    result.add(item);
                }
            }

            for (WorkoutItem item : groups) {
                int index = item.getRank() - startChar;
                if (index < result.size()) {
                    result.add(index, item);
                } else {
                    result.add(item);
                }
            }

            for (int i = 0; i < result.size(); i++) {
                result.get(i).setSortOrder(i);
            }
            return result;
        }
    }
}
