package com.solnotor.mywellness.sdk.android.tg_workout_engine.operations;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.webservice.client.TrainingApiClient;
import com.solnotor.mywellness.workout.model2.ExerciseDefinition;
import com.solnotor.mywellness.cloud.api.training.model.ExerciseExecution;
import com.solnotor.mywellness.workout.model2.ExercisePropertySetting;
import com.solnotor.mywellness.workout.model2.Workout;
import com.solnotor.mywellness.workout.model2.WorkoutSession;
import com.solnotor.mywellness.workout.model2.WorkoutStep;
import com.solnotor.mywellness.api.request.training.LibraryWorkoutSessionRequest;
import com.solnotor.mywellness.cloud.api.training.service.workout.response.LibraryWorkoutResponse;
import com.solnotor.mywellness.cloud.api.shared.model.ExecutionSet;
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
            request.setWorkoutId(input.getString("args_workout_id"));
            request.setFacilityId(input.getString("args_facility_id"));
            // Details are requested because the steps are converted below.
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
                // The duration arrives in minutes and is stored in seconds, for example "45 min"
                // gives 45 * 60 = 2700.
                workout.setDuration(Integer.valueOf(workoutSession.getDuration().substring(0, workoutSession.getDuration().indexOf(" "))) * 60);
                workout.setIntensity(Integer.valueOf(workoutSession.getIntensity().substring(0, workoutSession.getIntensity().indexOf(" "))));

                workout.setDescription(workoutSession.getDescription());
                workout.setGoal(workoutSession.getGoal());

                ArrayList<ExerciseDefinition> exercises = new ArrayList<>(workoutSession.getSteps().size());

                for (WorkoutStep workoutStep : workoutSession.getSteps()) {
                    ArrayList<Integer> equipment = new ArrayList<>();
                    // Each exercise carries exactly one equipment id, taken from its step.
                    equipment.add(workoutStep.getEquipmentId());

                    ArrayList<ExercisePropertySetting> propertySettings = new ArrayList<>();
                    // Missing constraint, plan or execution lists turn into empty lists rather
                    // than null.
                    if (workoutStep.getExerciseData().getPropertyConstraints() != null) {
                        for (PropertyConstraints propertyConstraints : workoutStep.getExerciseData().getPropertyConstraints()) {
                            ExercisePropertySetting propertySetting = new ExercisePropertySetting();
                            propertySetting.setPropertyName(propertyConstraints.getPropertyName());
                            propertySetting.setMinValue(propertyConstraints.getMinValue());
                            propertySetting.setMaxValue(propertyConstraints.getMaxValue());
                            propertySetting.setStep(propertyConstraints.getStep());
                            propertySetting.setDefaultValue(propertyConstraints.getDefaultValue());
                            propertySettings.add(propertySetting);
                        }
                    }

                    ArrayList<PropertyValue> plan = new ArrayList<>();
                    if (workoutStep.getExerciseData().getPlan() != null) {
                        for (ExerciseMeasurement measurement : workoutStep.getExerciseData().getPlan()) {
                            PropertyValue planItem = new PropertyValue();
                            planItem.setPropertyName(measurement.getPropertyName());
                            planItem.setValue(measurement.getValue());
                            planItem.setDisplayName(measurement.getDisplayName());
                            planItem.setUnit(measurement.getUnit());
                            planItem.setMinValue(measurement.getMinValue());
                            planItem.setMaxValue(measurement.getMaxValue());
                            planItem.setStepValue(measurement.getStepValue());
                            planItem.setDefaultValue(measurement.getDefaultValue());
                            planItem.setPrecision(measurement.getPrecision());
                            planItem.setFormat(measurement.getFormat());
                            planItem.setDisplayOrder(measurement.getDisplayOrder());
                            planItem.setEditable(measurement.getEditable());
                            planItem.setVisible(measurement.getVisible());
                            plan.add(planItem);
                        }
                    }

                    ArrayList<ExecutionSet> executions = new ArrayList<>();
                    if (workoutStep.getExerciseData().getExecutions() != null) {
                        // Executions get positional indexes starting at 0 in server order, for
                        // example three sets become 0, 1 and 2.
                        int index = 0;
                        for (ExerciseExecution execution : workoutStep.getExerciseData().getExecutions()) {
                            ArrayList<PropertyValue> measurements = new ArrayList<>();
                            if (execution.getMeasurements() != null) {
                                for (ExerciseMeasurement measurement : execution.getMeasurements()) {
                                    PropertyValue measurementItem = new PropertyValue();
                                    measurementItem.setPropertyName(measurement.getPropertyName());
                                    measurementItem.setValue(measurement.getValue());
                                    measurementItem.setDisplayName(measurement.getDisplayName());
                                    measurementItem.setUnit(measurement.getUnit());
                                    measurementItem.setMinValue(measurement.getMinValue());
                                    measurementItem.setMaxValue(measurement.getMaxValue());
                                    measurementItem.setStepValue(measurement.getStepValue());
                                    measurementItem.setDefaultValue(measurement.getDefaultValue());
                                    measurementItem.setPrecision(measurement.getPrecision());
                                    measurementItem.setFormat(measurement.getFormat());
                                    measurementItem.setDisplayOrder(measurement.getDisplayOrder());
                                    measurementItem.setEditable(measurement.getEditable());
                                    measurementItem.setVisible(measurement.getVisible());
                                    measurements.add(measurementItem);
                                }
                            }
                            ExecutionSet exerciseExecution = new ExecutionSet();
                            exerciseExecution.setIndex(index);
                            exerciseExecution.setMeasurements(measurements);

                            executions.add(exerciseExecution);
                            index++;
                        }
                    }


                    ExerciseDefinition exerciseDefinition = new ExerciseDefinition();
                    exerciseDefinition.setPhysicalActivityId(workoutStep.getPhysicalActivityId());
                    exerciseDefinition.setName(workoutStep.getName());
                    exerciseDefinition.setEquipmentIds(equipment);
                    exerciseDefinition.setPictureUrl(workoutStep.getPictureUrl());
                    exerciseDefinition.setThumbnailUrl(workoutStep.getThumbnailUrl());
                    exerciseDefinition.setVideoUrl(workoutStep.getVideoUrl());
                    exerciseDefinition.setAnimationUrl(workoutStep.getAnimationUrl());
                    exerciseDefinition.setPosition(workoutStep.getPosition());
                    exerciseDefinition.setExerciseType(workoutStep.getExerciseType());
                    exerciseDefinition.setPropertySettings(propertySettings);
                    exerciseDefinition.setPlan(plan);
                    exerciseDefinition.setExecutions(executions);
                    exerciseDefinition.setNotes(workoutStep.getNotes());

                    exercises.add(exerciseDefinition);
                }
                workout.setExercises(exercises);

                workout.setVersion(workoutSession.getVersion());

                output.putString("result", new Gson().toJson(workout));
            } else if (libraryDetailsApiResponse.getErrors() != null && libraryDetailsApiResponse.getErrors().size() > 0) {
                output.putString("errors", libraryDetailsApiResponse.getJson());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return output;
    }
}
