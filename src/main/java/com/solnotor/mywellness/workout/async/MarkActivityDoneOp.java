/*
 * Sends one prescribed activity as done for the current workout session, then refetches the
 * locally stored session. The request helpers turn the ActivityEntry into JSON;
 * requestMarkDoneInRound also adds a round index and a position in the round. handle rebuilds the
 * entry and builds a PrescribedActivityRequest from the entry's position, the entry itself and the
 * session's idCr, then calls requestWorkout. Unlike the sibling operations, most failures here
 * still put something under "errors": putSyncError writes a generic message when the session or
 * activity is missing, and when the call throws IOException or NullPointerException.
 */
package com.solnotor.mywellness.workout.async;

import android.accounts.Account;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.solnotor.mywellness.livedata.SessionHolder;
import com.solnotor.mywellness.webservice.client.TrainingApiClient;
import com.solnotor.mywellness.workout.model2.ActivityEntry;
import com.solnotor.mywellness.workout.model2.PerformedActivity;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.api.request.training.PrescribedActivityRequest;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.CloudSyncAdapter;
import lib.async.android.ops.AsyncOperation;
import lib.async.android.ops.AsyncOpHelper;

import java.io.IOException;
import java.util.ArrayList;

public class MarkActivityDoneOp extends AsyncOperation {

    private static final String OPERATION = "com.solnotor.mywellness.workout.asyncop.MARK_PHYSICAL_ACTIVITY_AS_DONE";
    private static final String KEY_PHYSICAL_ACTIVITY = "args_physical_activity";
    private static final String KEY_ROUND_INDEX = "args_round_index";
    private static final String KEY_POSITION_IN_ROUND = "args_position_in_round";

    /**
     * The entry travels through the Bundle as a JSON string. With no round keys, handle reads 0
     * for both and echoes those zeros.
     */
    public static int requestMarkDone(AsyncOpHelper opHelper, ActivityEntry physicalActivity) {
        Bundle args = new Bundle();
        args.putString(KEY_PHYSICAL_ACTIVITY, new Gson().toJson(physicalActivity));
        return opHelper.execute(OPERATION, args);
    }

    public static int requestMarkDoneInRound(AsyncOpHelper opHelper, ActivityEntry physicalActivity, int round, int roundPosition) {
        Bundle args = new Bundle();
        args.putString(KEY_PHYSICAL_ACTIVITY, new Gson().toJson(physicalActivity));
        args.putInt(KEY_ROUND_INDEX, round);
        args.putInt(KEY_POSITION_IN_ROUND, roundPosition);
        return opHelper.execute(OPERATION, args);
    }

    @Override
    public Bundle handle(Context context, Bundle args) {
        Bundle res = new Bundle();

        Account account = AccountUtils.getStoredAccount(context);

        String userId = AccountUtils.getUserId(context, account);

        // A missing argument string makes Gson return null, which sends handle to the generic sync
        // error below.
        ActivityEntry activity = new Gson().fromJson(args.getString(KEY_PHYSICAL_ACTIVITY), ActivityEntry.class);
        int round = args.getInt(KEY_ROUND_INDEX);
        int positionInRound = args.getInt(KEY_POSITION_IN_ROUND);
        CurrentWorkoutSession workoutSession = WorkoutLocalStorage.of(context).getCurrentWorkoutSession();
        if (workoutSession != null && activity != null) {
            TrainingApiClient client = new TrainingApiClient(context, SessionHolder.getInstance(), null, userId, account);
            PrescribedActivityRequest request = new PrescribedActivityRequest();
            request.setPosition(activity.getPosition());
            request.setNewPrescribedPhysicalActivity(activity);
            request.setIdCr(workoutSession.getIdCr());
            try {
                ApiResponse<PerformedActivity> apiResponse = client.requestWorkout(request);
                // Data takes precedence here, the reverse of the sibling operations: errors are
                // read only when data is null.
                if (apiResponse.getData() != null) {
                    // If the refetch fails, nothing is written, even though the server returned
                    // data.
                    if (CloudSyncAdapter.fetchCurrentWorkoutSession(context, account, new SyncResult())) {
                        res.putInt(KEY_ROUND_INDEX, round);
                        res.putInt(KEY_POSITION_IN_ROUND, positionInRound);
                        String performedPhysicalActivityId = apiResponse.getData().getPerformedPhysicalActivityId();
                        // "result" is false when the returned performed activity id is null or
                        // empty, yet the round values are still echoed.
                        res.putBoolean("result", !TextUtils.isEmpty(performedPhysicalActivityId));
                    }
                } else if (apiResponse.getErrors() != null) {
                    res.putString("errors", new Gson().toJson(apiResponse.getErrors()));
                }
            } catch (IOException e) {
                Log.e("Error", "Error mark as done", e);
                putSyncError(res);
            } catch (NullPointerException e) {
                // A NullPointerException raised in the call or the refetch becomes the same
                // generic error as an I/O failure.
                putSyncError(res);
                Log.e("Error", "Error mark as done", e);
            }
        } else {
            putSyncError(res);
        }
        return res;
    }

    /**
     * Stores a single generic sync error, serialized as JSON, under "errors" in the given bundle.
     */
    public Bundle putSyncError(Bundle res) {
        // putString replaces any "errors" value already in the bundle, and the method returns the
        // same bundle it was given.
        ArrayList<ApiError> errors = new ArrayList<>(1);
        ApiError error = new ApiError();
        error.setErrorMessage("Error sync workout result");
        errors.add(error);
        res.putString("errors", new Gson().toJson(errors));
        return res;
    }
}
