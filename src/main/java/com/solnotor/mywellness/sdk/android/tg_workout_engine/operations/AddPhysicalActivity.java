/*
 * Marks a physical activity as done against a workout session on the server. The static helper
 * turns the ActivityEntry into JSON and queues this operation under its action name, along with
 * the session idCr. Later, handle rebuilds the entry and wraps it in a PrescribedActivityRequest
 * flagged as done. It puts the server's data under "result" or its error list under "errors", both
 * as JSON, and never throws to the caller.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.operations;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.webservice.client.TrainingApiClient;
import com.solnotor.mywellness.workout.model2.ActivityEntry;
import com.solnotor.mywellness.api.request.training.PrescribedActivityRequest;
import lib.async.android.ops.AsyncOpHelper;
import lib.async.android.ops.AsyncOperation;

import java.util.ArrayList;
import java.util.List;

public class AddPhysicalActivity extends AsyncOperation {

    /**
     * The bundle keys written here must match the ones handle reads back; the entry travels as a
     * Gson JSON string that handle parses into an ActivityEntry again.
     */
    public static void addPhysicalActivity(AsyncOpHelper asyncOpHelper, ActivityEntry physicalActivity, int workoutSessionIdCr) {
        Bundle input = new Bundle();
        input.putInt("args_workout_session_id_cr", workoutSessionIdCr);
        input.putString("physical_activity", new Gson().toJson(physicalActivity));
        asyncOpHelper.execute("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.ADD_PHYSICAL_ACTIVITY", input);
    }

    @Override
    public Bundle handle(Context context, Bundle input) {
        Bundle output = new Bundle();
        Gson gson = new Gson();
        try {
            // The account and user id are resolved first because the client below is built with
            // both.
            Account account = AccountUtils.getStoredAccount(context);
            String tgUserId = AccountUtils.getUserId(context, account);

            String paStr = input.getString("physical_activity");
            ActivityEntry physicalActivity = gson.fromJson(paStr, ActivityEntry.class);

            TrainingApiClient trainingApiClient = new TrainingApiClient(context, new ApiClient(), null, tgUserId, account);
            PrescribedActivityRequest activityRequest = new PrescribedActivityRequest();
            // The partition date is taken from the entry itself, so the request and the embedded
            // activity always agree on it.
            activityRequest.setPartitionDate(physicalActivity.getPartitionDate());
            activityRequest.setNewPrescribedPhysicalActivity(physicalActivity);
            // A bundle without the session id reads as 0 here and is sent as such.
            activityRequest.setIdCr(input.getInt("args_workout_session_id_cr", 0));
            activityRequest.setDone(true);
            ApiResponse<ActivityEntry> activityEntryApiResponse = trainingApiClient.addPrescribedActivity(activityRequest);
            // A non-empty error list wins even if data is also present. A null or empty list
            // counts as success, so "result" may then hold Gson's "null" when the server sent no
            // data.
            if (activityEntryApiResponse.getErrors() != null && activityEntryApiResponse.getErrors().size() > 0) {
                output.putString("errors", gson.toJson(activityEntryApiResponse.getErrors()));
            } else {
                output.putString("result", gson.toJson(activityEntryApiResponse.getData()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, whether from the account lookup, JSON parsing or the call, becomes
            // one generic ApiError, so the caller finds an "errors" key instead of an exception.
            List<ApiError> apiErrors = new ArrayList<>(1);
            ApiError apiError = new ApiError();
            apiError.setErrorMessage("Error sync workout result");
            apiErrors.add(apiError);
            output.putString("errors", gson.toJson(apiErrors));
        }
        return output;
    }
}
