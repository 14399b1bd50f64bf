/*
 * Deletes one activity, chosen by position, from a user workout session on the server, then syncs
 * the workout it belongs to. requestDelete packs the session id, workout id and position. handle
 * sends the session id and position through TrainingApiClient and, if the server confirms, calls
 * CloudSyncAdapter.syncWorkout with the workout id. The bundle ends up with "errors" as JSON,
 * "result" set to true, or nothing.
 */
package com.solnotor.mywellness.workout.async;

import android.accounts.Account;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.google.gson.Gson;
import com.solnotor.mywellness.livedata.SessionHolder;
import com.solnotor.mywellness.webservice.client.TrainingApiClient;
import com.solnotor.mywellness.api.request.training.WorkoutSessionPositionRequest;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.CloudSyncAdapter;
import lib.async.android.ops.AsyncOperation;
import lib.async.android.ops.AsyncOpHelper;

import java.io.IOException;

public class DeleteWorkoutActivityOp extends AsyncOperation {

    private static final String OPERATION = "com.solnotor.mywellness.workout.asyncop.DELETE_USER_WORKOUT_PHYSICAL_ACTIVITY";
    private static final String KEY_POSITION = "args_position";
    private static final String KEY_WORKOUT_SESSION_ID = "args_workout_session_id";
    /**
     * The workout id is not put on the delete request; it only picks which workout syncWorkout
     * refreshes afterwards.
     */
    private static final String KEY_WORKOUT_ID = "args_workout_id";

    public static int requestDelete(AsyncOpHelper opHelper, String workoutSessionId, String workoutId, int position) {
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        args.putString(KEY_WORKOUT_ID, workoutId);
        args.putString(KEY_WORKOUT_SESSION_ID, workoutSessionId);
        return opHelper.execute(OPERATION, args);
    }

    @Override
    public Bundle handle(Context context, Bundle args) {
        Bundle res = new Bundle();

        Account account = AccountUtils.getStoredAccount(context);

        String userId = AccountUtils.getUserId(context, account);

        // A missing position reads as 0.
        int position = args.getInt(KEY_POSITION);
        String workoutId = args.getString(KEY_WORKOUT_ID);
        String workoutSessionId = args.getString(KEY_WORKOUT_SESSION_ID);

        try {
            TrainingApiClient client = new TrainingApiClient(context, SessionHolder.getInstance(), null, userId, account);
            WorkoutSessionPositionRequest request = new WorkoutSessionPositionRequest();
            request.setWorkoutSessionId(workoutSessionId);
            request.setPosition(position);
            ApiResponse<Boolean> apiResponse = client.deleteUserWorkoutSessionPhysicalActivity(request);
            // A non-empty error list is reported instead of any data.
            if (apiResponse.getErrors() != null && apiResponse.getErrors().size() > 0) {
                res.putString("errors", new Gson().toJson(apiResponse.getErrors()));
            } else {
                // syncWorkout runs only after the server confirms. If the confirmation or the sync
                // fails and there were no errors, the bundle stays empty.
                if (apiResponse.getData() == Boolean.TRUE
                        && CloudSyncAdapter.syncWorkout(context, account, workoutId, new SyncResult())) {
                    res.putBoolean("result", true);
                }
            }
        } catch (IOException e) {
            // On IOException nothing is written, so the caller gets an empty bundle.
            e.printStackTrace();
        }
        return res;
    }
}
