/*
 * Adds a physical activity to a user's workout session on the server and, on success, forces a
 * sync of the affected workout. The static helper packs the facility, both ids and the activity
 * JSON into a bundle and returns the value AsyncOpHelper.execute gives back. handle rebuilds the
 * activity and sends a PhysicalActivityRequest. When the server answers true, it picks which
 * workout to sync, from the input or from local storage, and calls CloudSyncAdapter.syncWorkout.
 * The outcome is a boolean under "result" or a JSON error list under "errors".
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.operations;

import android.accounts.Account;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.CloudSyncAdapter;
import com.solnotor.mywellness.webservice.client.TrainingApiClient;
import com.solnotor.mywellness.workout.model2.ActivityEntry;
import com.solnotor.mywellness.workout.model2.Workout;
import com.solnotor.mywellness.api.request.training.PhysicalActivityRequest;
import lib.async.android.ops.AsyncOpHelper;
import lib.async.android.ops.AsyncOperation;

import java.util.ArrayList;
import java.util.List;

public class AddUserWorkoutSessionPhysicalActivity extends AsyncOperation {

    /**
     * workoutIdToSync may be null or empty; handle then looks the workout up through
     * workoutSessionId.
     */
    public static int addUserWorkoutSessionPhysicalActivity(
            AsyncOpHelper asyncOpHelper,
            String facilityId,
            String workoutSessionId,
            String workoutIdToSync,
            ActivityEntry physicalActivity) {
        Bundle input = new Bundle();
        input.putString("args_facility_id", facilityId);
        input.putString("args_workout_id_to_sync", workoutIdToSync);
        input.putString("args_workout_session_id", workoutSessionId);
        input.putString("args_physical_activity", new Gson().toJson(physicalActivity));
        return asyncOpHelper.execute("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.ADD_USER_WORKOUT_SESSION_PHYSICAL_ACTIVITY", input);
    }

    @Override
    public Bundle handle(Context context, Bundle input) {
        Bundle result = new Bundle();

        Account account = AccountUtils.getStoredAccount(context);
        String accountId = AccountUtils.getUserId(context, account);

        String workoutSessionIdToSync = input.getString("args_workout_id_to_sync");
        String workoutSessionIdStr = input.getString("args_workout_session_id");
        String physicalActivityStr = input.getString("args_physical_activity");

        // Gson returns null for a null or empty string, which sends control to the generic error
        // branch at the end.
        ActivityEntry physicalActivity = new Gson().fromJson(physicalActivityStr, ActivityEntry.class);

        if (physicalActivity != null) {
            try {
                // Only the activity id, instance id, facility id and partition date of the entry
                // are copied into the request; the rest of the ActivityEntry is not sent.
                TrainingApiClient trainingApiClient = new TrainingApiClient(context, new ApiClient(), null, accountId, account);

                PhysicalActivityRequest activity = new PhysicalActivityRequest();
                activity.setPhysicalActivityId(physicalActivity.getPhysicalActivityId());
                activity.setInstanceId(physicalActivity.getInstanceId());
                activity.setFacilityId(input.getString("args_facility_id"));
                activity.setPartitionDate(physicalActivity.getPartitionDate());
                activity.setWorkoutSessionId(workoutSessionIdStr);

                ApiResponse<Boolean> apiResponse = trainingApiClient.addWorkoutSessionPhysicalActivity(activity);
                // A null data value is treated as failure and the server's errors are reported. A
                // false value still sets "result" to false, but without any sync.
                if (apiResponse.getData() != null) {
                    if (apiResponse.getData()) {
                        Workout workout = null;
                        // With no explicit id, the locally stored display workout for this session
                        // supplies it. If none is found the id stays empty and is still passed to
                        // syncWorkout.
                        if (TextUtils.isEmpty(workoutSessionIdToSync)) {
                            WorkoutLocalStorage workoutLocalStorage = WorkoutLocalStorage.of(context);
                            workout = workoutLocalStorage.getDisplayWorkoutByWorkoutSessionId(workoutSessionIdStr);

                            if (workout != null)
                                workoutSessionIdToSync = workout.getId();
                        }

                        // Force Sync
                        CloudSyncAdapter.syncWorkout(context, account, workoutSessionIdToSync, new SyncResult());
                    }

                    // Set after the sync call, so a sync that throws leaves this key unset.
                    result.putBoolean("result", apiResponse.getData());

                } else {
                    result.putString("errors", new Gson().toJson(apiResponse.getErrors()));
                }
            } catch (Exception e) {
                // An exception is only printed, so the returned bundle then holds neither "result"
                // nor "errors".
                e.printStackTrace();
            }
        } else {
            // Reached only when the activity JSON was missing or parsed to null; the caller gets
            // one generic error.
            List<ApiError> apiErrors = new ArrayList<>(1);
            ApiError apiError = new ApiError();
            apiError.setErrorMessage("Error add user workout session physical activity");
            apiErrors.add(apiError);
            result.putString("errors", new Gson().toJson(apiErrors));
        }
        return result;
    }
}
