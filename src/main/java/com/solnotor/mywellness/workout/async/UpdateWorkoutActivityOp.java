/*
 * Replaces one activity in a user workout session on the server and, on success, requests a sync
 * of the workout it belongs to. requestUpdate packs the workout id, the session id and the
 * activity as JSON. handle rebuilds the ActivityEntry, sends it with the session id through
 * TrainingApiClient, and reads the UpdateResult. Unlike the delete and mark-done operations,
 * "result" does not depend on a sync outcome, because nothing is read back from
 * requestWorkoutSync.
 */
package com.solnotor.mywellness.workout.async;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solnotor.mywellness.livedata.SessionHolder;
import com.solnotor.mywellness.webservice.client.TrainingApiClient;
import com.solnotor.mywellness.workout.model2.ActivityEntry;
import com.solnotor.mywellness.workout.model2.UpdateResult;
import com.solnotor.mywellness.api.request.training.WorkoutSessionRequest;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.SyncRequester;
import lib.async.android.ops.AsyncOperation;
import lib.async.android.ops.AsyncOpHelper;

import java.io.IOException;

public class UpdateWorkoutActivityOp extends AsyncOperation {

    private static final String OPERATION = "com.solnotor.mywellness.workout.asyncop.UPDATE_USER_WORKOUT_SESSION_PHYSICAL_ACTIVITY";
    private static final String KEY_PHYSICAL_ACTIVITY = "args_physical_activity";
    private static final String KEY_WORKOUT_SESSION_ID = "args_workout_session_id";
    /**
     * The workout id is not put on the update request; it is used only to choose which workout to
     * sync.
     */
    private static final String KEY_WORKOUT_ID = "args_workout_id";

    public static int requestUpdate(AsyncOpHelper opHelper, ActivityEntry physicalActivity, String workoutSessionId, String workoutId) {
        Bundle args = new Bundle();
        args.putString(KEY_WORKOUT_ID, workoutId);
        args.putString(KEY_WORKOUT_SESSION_ID, workoutSessionId);
        args.putString(KEY_PHYSICAL_ACTIVITY, new Gson().toJson(physicalActivity));
        return opHelper.execute(OPERATION, args);
    }

    @Override
    public Bundle handle(Context context, Bundle args) {
        Bundle res = new Bundle();

        Account account = AccountUtils.getStoredAccount(context);

        String userId = AccountUtils.getUserId(context, account);

        String workoutId = args.getString(KEY_WORKOUT_ID);
        String workoutSessionId = args.getString(KEY_WORKOUT_SESSION_ID);
        // A missing argument string gives a null entry from Gson, and that null is still set on
        // the request and sent.
        ActivityEntry physicalActivity = new Gson().fromJson(args.getString(KEY_PHYSICAL_ACTIVITY), ActivityEntry.class);
        try {
            TrainingApiClient client = new TrainingApiClient(context, SessionHolder.getInstance(), null, userId, account);
            WorkoutSessionRequest request = new WorkoutSessionRequest();
            request.setWorkoutSessionId(workoutSessionId);
            request.setPhysicalActivity(physicalActivity);
            ApiResponse<UpdateResult> apiResponse = client.updateUserWorkoutSessionPhysicalActivity(request);
            // A non-empty error list is reported and the update flag is not examined.
            if (apiResponse.getErrors() != null && apiResponse.getErrors().size() > 0) {
                res.putString("errors", new Gson().toJson(apiResponse.getErrors()));
            } else {
                // "result" requires non-null data whose updated value is Boolean.TRUE; any other
                // case without errors leaves the bundle empty.
                if (apiResponse.getData() != null && apiResponse.getData().getUpdated() == Boolean.TRUE) {
                    // With a null or empty workout id the sync request is skipped, but "result" is
                    // still set to true.
                    if (!TextUtils.isEmpty(workoutId)) {
                        SyncRequester.requestWorkoutSync(context, workoutId);
                    }
                    res.putBoolean("result", true);
                }
            }
        } catch (IOException e) {
            // On IOException the caller gets an empty bundle.
            e.printStackTrace();
        }
        return res;
    }
}
