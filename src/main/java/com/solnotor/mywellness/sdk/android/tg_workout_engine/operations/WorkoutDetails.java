/*
 * Downloads a library workout session with details and converts it into the Workout model,
 * returned as JSON under "result". handle requests the session by id and facility, copies its
 * header fields and parses the numeric summary strings. Each physical activity step becomes an
 * ExerciseDefinition with its equipment code, constraints, planned property values and numbered
 * executions. On a server error the raw response JSON goes under "errors". Any exception, a parse
 * failure included, is only printed and leaves the bundle empty.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.operations;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.webservice.client.TrainingApiClient;
import com.solnotor.mywellness.workout.model2.ExerciseDefinition;
import com.solnotor.mywellness.workout.model2.ExerciseExecution;
import com.solnotor.mywellness.workout.model2.ExercisePropertySetting;
import com.solnotor.mywellness.workout.model2.Workout;
import com.solnotor.mywellness.workout.model2.WorkoutSession;
import com.solnotor.mywellness.workout.model2.WorkoutStep;
import com.solnotor.mywellness.api.request.training.LibraryWorkoutSessionRequest;
import com.solnotor.mywellness.cloud.api.training.service.workout.response.LibraryWorkoutResponse;
import com.solnotor.mywellness.data.workout.ExerciseMeasurement;
import com.solnotor.mywellness.data.workout.PropertyConstraints;
import com.solnotor.mywellness.data.workout.PropertyValue;
import lib.async.android.ops.AsyncOperation;

import java.util.ArrayList;

/**
 * Object that get single library workout details by a workoutID.
 */
public class WorkoutDetails extends AsyncOperation {

    /**
     * Requests to get library workout details.
     */
    @Override
    public Bundle handle(Context context, Bundle input) {
        Bundle output = new Bundle();

        Account account = AccountUtils.getStoredAccount(context);
        String accountId = AccountUtils.getUserId(context, account);

        TrainingApiClient trainingApiClient = new TrainingApiClient(context, new ApiClient(), null, accountId, account);

        LibraryWorkoutResponse libraryDetailsApiResponse;
        try {
            LibraryWorkoutSessionRequest request = new LibraryWorkoutSessionRequest();
            request.setLibraryWorkoutSessionId(input.getString("args_workout_id"));
            request.setFacilityId(input.getString("args_facility_id"));
            // Details are requested because the step constraints, properties and executions read
            // below come only with them.
            request.setIncludeDetails(true);

            libraryDetailsApiResponse = trainingApiClient.getLibraryWorkoutSession(request);

            if (libraryDetailsApiResponse.getData() != null) {
                WorkoutSession workoutSession = libraryDetailsApiResponse.getData().getWorkoutSession();

                Workout workout = new Workout();
                workout.setId(workoutSession.getId());
                workout.setName(workoutSession.getName());
                workout.setPictureUrl(workoutSession.getPictureUrl());
                workout.setThumbnailUrl(workoutSession.getThumbnailUrl());
                workout.setCategory(workoutSession.getCategory());

                // The summary values arrive as "<number> <unit>"; the duration is stored in seconds
                workout.setCalories(Integer.valueOf(workoutSession.getCalories().substring(0, workoutSession.getCalories().indexOf(" "))));
                // When the text before the first space is "45", the stored duration is 45 * 60 =
                // 2700. If a value has no space, indexOf gives -1 and substring throws; a
                // non-numeric prefix throws NumberFormatException. Either way the catch leaves
                // output without "result".
                workout.setDuration(Integer.valueOf(workoutSession.getDuration().substring(0, workoutSession.getDuration().indexOf(" "))) * 60);
                // Calories and intensity keep their numeric prefix as it is, with no scaling.
                workout.setIntensityLevel(Integer.valueOf(workoutSession.getIntensity().substring(0, workoutSession.getIntensity().indexOf(" "))));

                workout.setDescription(workoutSession.getDescription());
                workout.setGoal(workoutSession.getGoal());

                // One ExerciseDefinition is built per step, in the order the server lists them.
                ArrayList<ExerciseDefinition> exercises = new ArrayList<>(workoutSession.getPhysicalActivities().size());

                for (WorkoutStep workoutStep : workoutSession.getPhysicalActivities()) {
                    // Each exercise gets a one-element equipment list holding the step's equipment
                    // code.
                    ArrayList<Integer> equipment = new ArrayList<>();
                    equipment.add(workoutStep.getEquipmentCode());

                    ArrayList<ExercisePropertySetting> propertySettings = new ArrayList<>();
                    // A null constraint list yields an empty settings list rather than null; the
                    // property and execution lists below follow the same rule.
                    if (workoutStep.getDisplayPrescribedActivity().getConstraints() != null) {
                        // Each PropertyConstraints maps field by field onto an
                        // ExercisePropertySetting. The finite-set and weight-stack constraints go
                        // to setFiniteSet and setWeightStack.
                        for (PropertyConstraints propertyConstraints : workoutStep.getDisplayPrescribedActivity().getConstraints()) {
                            ExercisePropertySetting propertySetting = new ExercisePropertySetting();
                            propertySetting.setPhysicalProperty(propertyConstraints.getPhysicalProperty());
                            propertySetting.setConstraintType(propertyConstraints.getConstraintType());
                            propertySetting.setDiscreteRange(propertyConstraints.getDiscreteRange());
                            propertySetting.setFiniteSet(propertyConstraints.getFiniteSetConstraints());
                            propertySetting.setWeightStack(propertyConstraints.getWeightStackConstraint());
                            propertySettings.add(propertySetting);
                        }
                    }

                    ArrayList<PropertyValue> plan = new ArrayList<>();
                    if (workoutStep.getDisplayPrescribedActivity().getProperties() != null) {
                        // Every planned ExerciseMeasurement becomes a PropertyValue with the same
                        // fourteen fields. The execution loop below repeats this mapping, so a
                        // field added here should be added there too.
                        for (ExerciseMeasurement measurement : workoutStep.getDisplayPrescribedActivity().getProperties()) {
                            PropertyValue planItem = new PropertyValue();
                            planItem.setName(measurement.getName());
                            planItem.setUnitOfMeasure(measurement.getUnitOfMeasure());
                            planItem.setUnitOfMeasureShortString(measurement.getUnitOfMeasureShortString());
                            planItem.setPhysicalProperty(measurement.getPhysicalProperty());
                            planItem.setDisplayValue(measurement.getDisplayValue());
                            planItem.setFormattedValue(measurement.getFormattedValue());
                            planItem.setFormattedDisplayValue(measurement.getFormattedDisplayValue());
                            planItem.setNumberOfDecimals(measurement.getNumberOfDecimals());
                            planItem.setMeasurementUnitFormat(measurement.getMeasurementUnitFormat());
                            planItem.setMandatory(measurement.getMandatory());
                            planItem.setCalculated(measurement.getIsCalculated());
                            planItem.setAdditionalWeight(measurement.getAdditionalWeight());
                            planItem.setValue(measurement.getValue());
                            planItem.setDisplayName(measurement.getDisplayName());
                            plan.add(planItem);
                        }
                    }

                    // The fully qualified data.workout ExerciseExecution is the target type; the
                    // imported model2 ExerciseExecution is the source read from the server.
                    ArrayList<com.solnotor.mywellness.data.workout.ExerciseExecution> executions = new ArrayList<>();
                    if (workoutStep.getDisplayPrescribedActivity().getExecutions() != null) {
                        // Positions come from the iteration order starting at 0, so the third
                        // execution gets position 2.
                        int index = 0;
                        for (ExerciseExecution execution : workoutStep.getDisplayPrescribedActivity().getExecutions()) {
                            ArrayList<PropertyValue> measurements = new ArrayList<>();
                            // An execution without properties still becomes an entry, with an
                            // empty measurements list.
                            if (execution.getProperties() != null) {
                                for (ExerciseMeasurement measurement : execution.getProperties()) {
                                    PropertyValue measurementItem = new PropertyValue();
                                    measurementItem.setName(measurement.getName());
                                    measurementItem.setUnitOfMeasure(measurement.getUnitOfMeasure());
                                    measurementItem.setUnitOfMeasureShortString(measurement.getUnitOfMeasureShortString());
                                    measurementItem.setPhysicalProperty(measurement.getPhysicalProperty());
                                    measurementItem.setDisplayValue(measurement.getDisplayValue());
                                    measurementItem.setFormattedValue(measurement.getFormattedValue());
                                    measurementItem.setFormattedDisplayValue(measurement.getFormattedDisplayValue());
                                    measurementItem.setNumberOfDecimals(measurement.getNumberOfDecimals());
                                    measurementItem.setMeasurementUnitFormat(measurement.getMeasurementUnitFormat());
                                    measurementItem.setMandatory(measurement.getMandatory());
                                    measurementItem.setCalculated(measurement.getIsCalculated());
                                    measurementItem.setAdditionalWeight(measurement.getAdditionalWeight());
                                    measurementItem.setValue(measurement.getValue());
                                    measurementItem.setDisplayName(measurement.getDisplayName());
                                    measurements.add(measurementItem);
                                }
                            }
                            com.solnotor.mywellness.data.workout.ExerciseExecution exerciseExecution = new com.solnotor.mywellness.data.workout.ExerciseExecution();
                            exerciseExecution.setPosition(index);
                            exerciseExecution.setProperties(measurements);

                            executions.add(exerciseExecution);
                            index++;
                        }
                    }


                    ExerciseDefinition exerciseDefinition = new ExerciseDefinition();
                    exerciseDefinition.setPhysicalActivityId(workoutStep.getPhysicalActivityId());
                    exerciseDefinition.setName(workoutStep.getPhysicalActivityName());
                    exerciseDefinition.setCanBeDoneOnEquipments(equipment);
                    exerciseDefinition.setPictureUrl(workoutStep.getPictureUrl());
                    // The step's picture thumb URL becomes the exercise thumbnail.
                    exerciseDefinition.setThumbnailUrl(workoutStep.getPictureThumbUrl());
                    exerciseDefinition.setVideoUrl(workoutStep.getVideoUrl());
                    exerciseDefinition.setAnimationUrl(workoutStep.getAnimationUrl());
                    exerciseDefinition.setPosition(workoutStep.getPosition());
                    exerciseDefinition.setPhysicalActivityType(workoutStep.getPhysicalActivityType());
                    exerciseDefinition.setConstraints(propertySettings);
                    exerciseDefinition.setProperties(plan);
                    exerciseDefinition.setSteps(executions);
                    exerciseDefinition.setNotes(workoutStep.getNotes());

                    exercises.add(exerciseDefinition);
                }
                // The exercises are attached once, after every step has been converted.
                workout.setExercises(exercises);

                workout.setVersion(workoutSession.getVersion());

                // The whole Workout is serialized with Gson, so readers deserialize "result" back
                // into Workout.
                output.putString("result", new Gson().toJson(workout));
            } else if (libraryDetailsApiResponse.getErrors() != null && libraryDetailsApiResponse.getErrors().size() > 0) {
                // The raw response JSON is stored as is. When data is null and the error list is
                // null or empty, neither key is set.
                output.putString("errors", libraryDetailsApiResponse.getJson());
            }

        } catch (Exception e) {
            // An exception is only printed, so output comes back empty.
            e.printStackTrace();
        }

        return output;
    }
}
