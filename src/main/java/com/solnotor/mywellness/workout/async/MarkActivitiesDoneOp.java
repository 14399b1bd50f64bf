/*
 * Marks activities at given positions of the current workout session as done on the server, then
 * refetches the locally stored session. requestMarkDone packs the position list. handle requires a
 * stored session and a list, sends the positions through TrainingApiClient, and checks that every
 * position was saved before refreshing through CloudSyncAdapter.
 */
package com.solnotor.mywellness.workout.async;

import android.accounts.Account;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.google.gson.Gson;
import com.solnotor.mywellness.livedata.SessionHolder;
import com.solnotor.mywellness.webservice.client.TrainingApiClient;
import com.solnotor.mywellness.workout.model2.SavedPositionsData;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.api.request.training.PositionsRequest;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.CloudSyncAdapter;
import lib.async.android.ops.AsyncOperation;
import lib.async.android.ops.AsyncOpHelper;

import java.io.IOException;
import java.util.ArrayList;

public class MarkActivitiesDoneOp extends AsyncOperation {

    private static final String OPERATION = "com.solnotor.mywellness.workout.asyncop.MARK_PHYSICAL_ACTIVITIES_AS_DONE";
    private static final String KEY_POSITIONS = "args_positions";

    public static int requestMarkDone(AsyncOpHelper opHelper, ArrayList<Integer> positionList) {
        Bundle args = new Bundle();
        args.putIntegerArrayList(KEY_POSITIONS, positionList);
        return opHelper.execute(OPERATION, args);
    }

    @Override
    public Bundle handle(Context context, Bundle args) {
        Bundle res = new Bundle();

        Account account = AccountUtils.getStoredAccount(context);

        String userId = AccountUtils.getUserId(context, account);

        ArrayList<Integer> positions = args.getIntegerArrayList(KEY_POSITIONS);
        CurrentWorkoutSession workoutSession = WorkoutLocalStorage.of(context).getCurrentWorkoutSession();
        // The stored session is only checked for presence; unlike the delete operation, its idCr
        // is not put on this request.
        if (workoutSession != null && positions != null) {
            try {
                TrainingApiClient client = new TrainingApiClient(context, SessionHolder.getInstance(), null, userId, account);
                PositionsRequest request = new PositionsRequest();
                request.setPositions(positions);
                ApiResponse<SavedPositionsData> apiResponse = client.markPhysicalActivitiesAsDone(request);
                // A non-empty error list is serialized under "errors" and the saved positions are
                // not examined.
                if (apiResponse.getErrors() != null && apiResponse.getErrors().size() > 0) {
                    res.putString("errors", new Gson().toJson(apiResponse.getErrors()));
                } else {
                    // For example, 4 positions sent and 4 saved leads to the refetch. 4 sent and 3
                    // saved stops the && chain early, so there is no refetch and the bundle stays
                    // empty.
                    boolean result = apiResponse.getData() != null
                            && apiResponse.getData().getSavedPositions().size() == positions.size()
                            && CloudSyncAdapter.fetchCurrentWorkoutSession(context, account, new SyncResult());
                    if (result) {
                        res.putBoolean("result", true);
                    }
                }
            } catch (IOException e) {
                // On IOException the bundle is returned empty.
                e.printStackTrace();
            }
        }
        return res;
    }
}
