/*
 * Static conversions between workout model types. One part reads an ExerciseDefinition to supply
 * the timer's inputs: whether it is timed or counted, its duration and its rest time, which
 * RoutineExecutorService uses to build and advance RoutineState. The other part turns a recorded
 * SessionExercise into an ActivityEntry, copying its properties and per-step data into
 * PropertyMeasurement lists. normalizeRoutine replaces each exercise's planned properties and
 * steps with the performed ones wherever those exist.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.routine_engine;

import com.solnotor.mywellness.data.workout.ExerciseExecution;
import com.solnotor.mywellness.data.workout.PropertyMeasurement;
import com.solnotor.mywellness.data.workout.PropertyValue;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.workout.model2.ActivityEntry;
import com.solnotor.mywellness.workout.model2.ActivityExecution;
import com.solnotor.mywellness.workout.model2.ExecutionStep;
import com.solnotor.mywellness.workout.model2.SessionExercise;
import com.solnotor.mywellness.workout.model2.ExerciseDefinition;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;

import java.util.ArrayList;
import java.util.List;

public class RoutineMapper {

    public RoutineMapper() {
    }

    /**
     * Changes the given session in place and returns the same object; null gives null, and a
     * non-null session must have a non-null exercise list.
     */
    public static CurrentWorkoutSession normalizeRoutine(CurrentWorkoutSession workout) {
        if (workout == null) return null;
        List<SessionExercise> exercises = workout.getExercises();

        for (int i = 0; i < exercises.size(); i++) {
            SessionExercise exercise2 = exercises.get(i);
            if (exercise2.getDoneProperties() != null)
                exercise2.setProperties(exercise2.getDoneProperties());
            if (exercise2.getDoneSteps() != null)
                exercise2.setSteps(exercise2.getDoneSteps());

            // Writes back the same element, so the list is unchanged apart from the in-place edits
            // above.
            exercises.set(i, exercise2);
        }
        workout.setExercises(exercises);

        return workout;
    }

    public static RoutineState.ExerciseType getExerciseType(ExerciseDefinition exDefinition) {
        // Matches by comparing the target's string form with the enum names, so Duration and
        // StretchingSet are timed and every other target, including unknown ones, counts as STEPS;
        // the target must not be null.
        if (WorkoutMetricType.Duration.toString().equals(exDefinition.getTarget().toString()) || WorkoutMetricType.StretchingSet.toString().equals(exDefinition.getTarget().toString()))
            return RoutineState.ExerciseType.DURATION;
        return RoutineState.ExerciseType.STEPS;
    }

    /**
     * Uses the first Duration or PositionTime property; its value goes through longValue and is
     * cast to int, and the result is 0 when neither is present.
     */
    public static int getDuration(ExerciseDefinition exDefinition) {
        PropertyValue item = findDurationItem(exDefinition);
        if (item != null)
            return (int) item.getValue().longValue();

        return 0;
    }

    /**
     * The first RestTime property wins; 0 when there is none, which the service treats as no rest.
     */
    public static int getRestTime(ExerciseDefinition exDefinition) {
        for (PropertyValue item : exDefinition.getProperties()) {
            if (item.getPhysicalProperty().equals(WorkoutMetricType.RestTime))
                return (int) item.getValue().longValue();
        }
        return 0;
    }

    private static PropertyValue findDurationItem(ExerciseDefinition exDefinition) {
        // Scans in list order and treats Duration and PositionTime alike, so whichever comes first
        // decides the duration.
        for (PropertyValue item : exDefinition.getProperties()) {
            if (item.getPhysicalProperty().equals(WorkoutMetricType.Duration) ||
                    item.getPhysicalProperty().equals(WorkoutMetricType.PositionTime)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Copies notes, position and activity id directly, and builds the nested execution data from
     * properties and steps.
     */
    public static ActivityEntry toWorkoutItem(SessionExercise exercise) {
        ActivityEntry entry = new ActivityEntry();
        entry.setNotes(exercise.getNotes());
        entry.setPosition(exercise.getPosition());
        entry.setPhysicalActivityId(exercise.getPhysicalActivityId());
        entry.setPhysicalActivityData(buildExerciseDetail(exercise));

        return entry;
    }

    private static ActivityExecution buildExerciseDetail(SessionExercise exercise) {
        ActivityExecution exerciseDetail = new ActivityExecution();
        // A null property list or step list leaves that part of the execution unset rather than
        // empty.
        if (exercise.getProperties() != null)
            exerciseDetail.setData(mapExerciseItems(exercise.getProperties()));
        if (exercise.getSteps() != null)
            exerciseDetail.setSteps(mapTargetAreas(exercise.getSteps()));

        return exerciseDetail;
    }

    private static List<ExecutionStep> mapTargetAreas(List<ExerciseExecution> exercises) {
        List<ExecutionStep> executionSteps = new ArrayList<>();
        // Produces one ExecutionStep per recorded step, keeping the input order and each step's
        // position.
        for (ExerciseExecution ta : exercises) {
            ExecutionStep executionStep = new ExecutionStep();
            executionStep.setPosition(ta.getPosition());
            executionStep.setStepData(mapExerciseItems(ta.getProperties()));

            executionSteps.add(executionStep);
        }

        return executionSteps;
    }

    private static List<PropertyMeasurement> mapExerciseItems(List<PropertyValue> exerciseItems) {
        List<PropertyMeasurement> workoutItems = new ArrayList<>();
        for (PropertyValue item : exerciseItems) {
            PropertyMeasurement entryData = new PropertyMeasurement();
            entryData.setName(item.getPhysicalProperty());
            entryData.setUnitOfMeasure(item.getUnitOfMeasure());
            entryData.setAdditionalWeight(item.getAdditionalWeight());
            // The measurement takes the display value, not the raw value that getDuration and
            // getRestTime read.
            entryData.setValue(item.getDisplayValue());

            workoutItems.add(entryData);
        }

        return workoutItems;
    }
}
