/*
 * Static helpers over workout data: totals over session exercises, display strings built from
 * measured property values, and field-by-field conversion between the data.workout and
 * workout.model2 types. They also look up the sort order of the next pending exercise and compute
 * round-number ranges for a grouped exercise. No helper keeps state; each builds new objects or
 * returns a value computed from its arguments.
 */
package com.solnotor.mywellness.training.util;

import com.solnotor.mywellness.analytics.GraphicUtils;
import com.solnotor.mywellness.data.workout.ExerciseExecution;
import com.solnotor.mywellness.data.workout.ExerciseMeasurement;
import com.solnotor.mywellness.data.workout.PropertyConstraints;
import com.solnotor.mywellness.data.workout.PropertyMeasurement;
import com.solnotor.mywellness.data.workout.PropertyValue;
import com.solnotor.mywellness.workout.model2.ActionStatus;
import com.solnotor.mywellness.workout.model2.ActivityEntry;
import com.solnotor.mywellness.workout.model2.ActivityExecution;
import com.solnotor.mywellness.workout.model2.ExecutionStep;
import com.solnotor.mywellness.workout.model2.SessionExercise;
import com.solnotor.mywellness.workout.model2.ExerciseDefinition;
import com.solnotor.mywellness.workout.model2.ExercisePropertySetting;
import com.solnotor.mywellness.workout.model2.Workout;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.WorkoutStatusUtils;
import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.model.WorkoutItemList;
import com.solnotor.mywellness.workout.model.WorkoutRound;

import java.util.ArrayList;
import java.util.List;

public class WorkoutHelper {

    /**
     * True as soon as any exercise in any round passes WorkoutStatusUtils.isCompletedWorkout.
     * Lists for which GraphicUtils.isNotEmpty is false are skipped, and the result is false when
     * nothing matches.
     */
    public static boolean containsMeasurable(List<WorkoutRound> group) {
        if (GraphicUtils.isNotEmpty(group)) {
            for (WorkoutRound round : group) {
                if (GraphicUtils.isNotEmpty(round.getItems())) {
                    for (WorkoutItem physicalActivity : round.getItems()) {
                        if (WorkoutStatusUtils.isCompletedWorkout(physicalActivity.getExercise())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public static int totalDuration(List<SessionExercise> activities) {
        int totalDuration = 0;
        for (SessionExercise physicalActivity : activities) {
            if (!ActionStatus.ToDo.equals(physicalActivity.getExecutionStatus())) {
                totalDuration += physicalActivity.getDoneCalories();
            }
        }
        return totalDuration;
    }

    /**
     * Sums getMove over all exercises, whatever their status.
     */
    public static int totalRepetitions(Workout workout) {
        int total = 0;
        for (ExerciseDefinition physicalActivity : workout.getExercises()) {
            total += physicalActivity.getMove();
        }
        return total;
    }

    /**
     * Same filter as totalDuration, summing getDoneMove instead.
     */
    public static int totalDistance(List<SessionExercise> activities) {
        int totalDistance = 0;
        for (SessionExercise physicalActivity : activities) {
            if (!ActionStatus.ToDo.equals(physicalActivity.getExecutionStatus())) {
                totalDistance += physicalActivity.getDoneMove();
            }
        }
        return totalDistance;
    }

    /**
     * Builds a new ExerciseExecution with the same position and a new list holding one new
     * PropertyValue per source entry, so adding or removing entries on the copy leaves the source
     * list alone. A field added to PropertyValue must also be copied here, or the copy will not
     * carry it.
     */
    public static ExerciseExecution copyGroup(ExerciseExecution groupToCopy) {
        ExerciseExecution group = new ExerciseExecution();
        group.setPosition(groupToCopy.getPosition());
        ArrayList<PropertyValue> exercises = new ArrayList<>();
        for (PropertyValue exerciseToCopy : groupToCopy.getProperties()) {
            PropertyValue exercise = new PropertyValue();
            exercise.setAdditionalWeight(exerciseToCopy.getAdditionalWeight());
            exercise.setDisplayName(exerciseToCopy.getDisplayName());
            exercise.setFormattedDisplayValue(exerciseToCopy.getFormattedDisplayValue());
            exercise.setDisplayValue(exerciseToCopy.getDisplayValue());
            exercise.setFormattedValue(exerciseToCopy.getFormattedValue());
            exercise.setCalculated(exerciseToCopy.getCalculated());
            exercise.setMandatory(exerciseToCopy.getMandatory());
            exercise.setMeasurementUnitFormat(exerciseToCopy.getMeasurementUnitFormat());
            exercise.setName(exerciseToCopy.getName());
            exercise.setNumberOfDecimals(exerciseToCopy.getNumberOfDecimals());
            exercise.setPhysicalProperty(exerciseToCopy.getPhysicalProperty());
            exercise.setUnitOfMeasure(exerciseToCopy.getUnitOfMeasure());
            exercise.setUnitOfMeasureShortString(exerciseToCopy.getUnitOfMeasureShortString());
            exercise.setValue(exerciseToCopy.getValue());
            exercises.add(exercise);
        }
        group.setProperties(exercises);
        return group;
    }

    /**
     * Converters between the data.workout and workout.model2 objects, plus text descriptions of
     * property values; each returns newly built objects.
     */
    public static class ModelMapper {

        /**
         * Position and activity id are copied; step groups are passed as they are, while
         * properties and steps go through toDtoList and toRoundList.
         */
        public static ActivityEntry toSetItem(SessionExercise physicalActivity) {
            ActivityEntry setItem = new ActivityEntry();
            setItem.setPosition(physicalActivity.getPosition());
            setItem.setPhysicalActivityId(physicalActivity.getPhysicalActivityId());
            ActivityExecution physicalActivityData = new ActivityExecution();
            physicalActivityData.setStepGroups(physicalActivity.getStepGroups());
            physicalActivityData.setData(ModelMapper.toDtoList(physicalActivity.getProperties()));
            physicalActivityData.setSteps(ModelMapper.toRoundList(physicalActivity.getSteps()));
            setItem.setPhysicalActivityData(physicalActivityData);
            return setItem;
        }

        /**
         * Joins each value with its short unit and puts " x " between entries, so "12" with unit
         * "" and "40" with unit "kg" give "12 x 40kg". An empty list gives "", and a null value or
         * unit prints as "null".
         */
        public static String describeExercises(List<PropertyValue> exercises) {
            final StringBuilder description = new StringBuilder();
            for (int i = 0; i < exercises.size(); i++) {
                description.append(String.format("%s%s", exercises.get(i).getFormattedDisplayValue(), exercises.get(i).getUnitOfMeasureShortString()));
                if (i < exercises.size() - 1) {
                    description.append(" x ");
                }
            }
            return description.toString();
        }

        /**
         * Returns "" when groups is null or has no entry at round.
         */
        public static String describeGroup(List<ExerciseExecution> groups, int round) {
            if (groups != null && groups.size() > round) {
                List<PropertyValue> exercises = groups.get(round).getProperties();
                return describeExercises(exercises);
            } else {
                return "";
            }
        }

        /**
         * Appends the description of exercises, when not null, and then that of the first group,
         * with no separator between them.
         */
        public static String describeRound(List<ExerciseExecution> groups, List<PropertyValue> exercises) {
            final StringBuilder description = new StringBuilder();
            if (exercises != null) {
                description.append(describeExercises(exercises));
            }
            description.append(describeGroup(groups, 0));
            return description.toString();
        }


        /**
         * One setting per constraint, in input order, with the list sized up front.
         */
        public static ArrayList<ExercisePropertySetting> toViewModels(List<PropertyConstraints> groups) {
            ArrayList<ExercisePropertySetting> list = new ArrayList<>(groups.size());
            for (PropertyConstraints group : groups) {
                ExercisePropertySetting model = new ExercisePropertySetting();
                model.setPhysicalProperty(group.getPhysicalProperty());
                model.setWeightStack(group.getWeightStackConstraint());
                model.setFiniteSet(group.getFiniteSetConstraints());
                model.setDiscreteRange(group.getDiscreteRange());
                model.setConstraintType(group.getConstraintType());
                list.add(model);
            }
            return list;
        }

        /**
         * Keeps input order; each entry goes through toExercise.
         */
        public static ArrayList<PropertyValue> toExerciseList(List<ExerciseMeasurement> exercises) {
            ArrayList<PropertyValue> exerciseList = new ArrayList<>(exercises.size());
            for (ExerciseMeasurement exercise : exercises) {
                exerciseList.add(toExercise(exercise));
            }
            return exerciseList;
        }

        /**
         * getIsCalculated maps to setCalculated; every other field maps by matching name.
         */
        public static PropertyValue toExercise(ExerciseMeasurement exercise) {
            PropertyValue item = new PropertyValue();
            item.setPhysicalProperty(exercise.getPhysicalProperty());
            item.setMandatory(exercise.getMandatory());
            item.setName(exercise.getName());
            item.setDisplayName(exercise.getDisplayName());
            item.setValue(exercise.getValue());
            item.setDisplayValue(exercise.getDisplayValue());
            item.setFormattedValue(exercise.getFormattedValue());
            item.setFormattedDisplayValue(exercise.getFormattedDisplayValue());
            item.setNumberOfDecimals(exercise.getNumberOfDecimals());
            item.setMeasurementUnitFormat(exercise.getMeasurementUnitFormat());
            item.setUnitOfMeasure(exercise.getUnitOfMeasure());
            item.setUnitOfMeasureShortString(exercise.getUnitOfMeasureShortString());
            item.setAdditionalWeight(exercise.getAdditionalWeight());
            item.setCalculated(exercise.getIsCalculated());
            return item;
        }

        /**
         * Converts model2 executions to data-layer ones; each position is the index that indexOf
         * finds for that element in the input list.
         */
        public static ArrayList<ExerciseExecution> toGroupList(List<com.solnotor.mywellness.workout.model2.ExerciseExecution> groups) {
            ArrayList<ExerciseExecution> groupList = new ArrayList<>(groups.size());
            for (com.solnotor.mywellness.workout.model2.ExerciseExecution group : groups) {
                ExerciseExecution round = new ExerciseExecution();
                round.setPosition(groups.indexOf(group));
                round.setProperties(toExerciseList(group.getProperties()));
                groupList.add(round);
            }
            return groupList;
        }

        /**
         * Keeps each group's position and converts its properties with toDtoList.
         */
        public static List<ExecutionStep> toRoundList(List<ExerciseExecution> container) {
            ArrayList<ExecutionStep> roundList = new ArrayList<>();
            for (ExerciseExecution group : container) {
                ExecutionStep round = new ExecutionStep();
                round.setPosition(group.getPosition());
                round.setStepData(toDtoList(group.getProperties()));
                roundList.add(round);
            }
            return roundList;
        }

        /**
         * The measurement name comes from the physical property, not from the name field, and its
         * value from the display value, not the raw value. Unit and additional weight are copied
         * as they are.
         */
        public static List<PropertyMeasurement> toDtoList(List<PropertyValue> exercises) {
            ArrayList<PropertyMeasurement> measurementList = new ArrayList<>();
            for (PropertyValue exercise : exercises) {
                PropertyMeasurement measurement = new PropertyMeasurement();
                measurement.setName(exercise.getPhysicalProperty());
                measurement.setUnitOfMeasure(exercise.getUnitOfMeasure());
                measurement.setAdditionalWeight(exercise.getAdditionalWeight());
                measurement.setValue(exercise.getDisplayValue());
                measurementList.add(measurement);
            }
            return measurementList;
        }
    }

    /**
     * Sort-order lookups that return -1 when no pending single-set item matches.
     */
    public static class WorkoutLookup {

        public static int findOrderByEquipmentCode(WorkoutItemList collection, int equipmentCode) {
            int order = -1;
            for (WorkoutItem physicalActivity : collection) {
                if (!physicalActivity.isMultiSet() && (physicalActivity.getExercise().getExecutionStatus().equals(ActionStatus.ToDo) || physicalActivity.getExercise().getExecutionStatus().equals(ActionStatus.None))) {
                    if (physicalActivity.getExercise().getCanBeDoneOnEquipments() != null) {
                        for (Integer equipment : physicalActivity.getExercise().getCanBeDoneOnEquipments()) {
                            // The Integer is unboxed here, so values are compared, not references.
                            if (equipment == equipmentCode) {
                                order = physicalActivity.getSortOrder();
                                return order;
                            }
                        }
                    }
                }
            }
            return order;
        }

        /**
         * Same rules as findOrderByEquipmentCode, but matched on the physical activity id.
         */
        public static int findOrderByPhysicalActivityId(WorkoutItemList collection, String physicalActivityId) {
            int order = -1;
            for (WorkoutItem physicalActivity : collection) {
                if (!physicalActivity.isMultiSet() && physicalActivity.getExercise().getPhysicalActivityId().equals(physicalActivityId)) {
                    if (physicalActivity.getExercise().getExecutionStatus().equals(ActionStatus.ToDo) || physicalActivity.getExercise().getExecutionStatus().equals(ActionStatus.None)) {
                        return physicalActivity.getSortOrder();
                    }
                }
            }
            return order;
        }
    }

    public static class ExerciseRange {

        /**
         * Reads the first entry of the first round of the item's workout group and converts it to
         * an int; both lists must be non-empty.
         */
        public static int getFirstRound(WorkoutItem group) {
            com.solnotor.mywellness.workout.model2.WorkoutRound firstRound = group.getWorkoutGroup().getRounds().get(0);
            return Integer.valueOf(firstRound.getRound().get(0));
        }

        public static int getLastRound(WorkoutItem lastGroup) {
            // Adds rows times entries per row, minus one, to the first round. A first round of 3
            // with 2 items of 4 entries each gives 3 + 8 - 1 = 10. Every item is taken to hold as
            // many entries as the first.
            return getFirstRound(lastGroup) + (lastGroup.getItems().size() * lastGroup.getItems().get(0).getItems().size()) - 1;
        }
    }
}
