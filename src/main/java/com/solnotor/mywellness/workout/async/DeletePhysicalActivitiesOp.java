/*
 * Deletes performed activities at given positions from the locally stored current workout session
 * on the server, then refetches that session. Both request helpers pack a position list;
 * requestDeleteInRound also adds a round index and a position in the round. handle reads these
 * back, takes idCr from the stored session for the request, calls TrainingApiClient, and on full
 * success refreshes the session through CloudSyncAdapter. The round values are never sent to the
 * server: they are only copied into the result bundle next to "result".
 */
package com.solnotor.mywellness.workout.async;

import android.accounts.Account;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.google.gson.Gson;
import com.solnotor.mywellness.livedata.SessionHolder;
import com.solnotor.mywellness.webservice.client.TrainingApiClient;
import com.solnotor.mywellness.workout.model2.DeletedPositionsData;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.api.request.training.SessionPositionsRequest;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.CloudSyncAdapter;
import lib.async.android.ops.AsyncOperation;
import lib.async.android.ops.AsyncOpHelper;

import java.io.IOException;
import java.util.ArrayList;

public class DeletePhysicalActivitiesOp extends AsyncOperation {

    private static final String OPERATION = "com.solnotor.mywellness.workout.asyncop.DELETE_PHYSICAL_ACTIVITIES";
    private static final String KEY_POSITIONS = "args_positions";
    /**
     * The two round keys name both the input arguments and the output entries written on success.
     */
    private static final String KEY_ROUND_INDEX = "args_round_index";
    private static final String KEY_POSITION_IN_ROUND = "args_position_in_round";

    /**
     * Without round values, handle reads 0 for both, because Bundle.getInt returns 0 for a missing
     * key, and it echoes those zeros on success.
     */
    public static int requestDelete(AsyncOpHelper opHelper, ArrayList<Integer> positionList) {
        Bundle args = new Bundle();
        args.putIntegerArrayList(KEY_POSITIONS, positionList);
        return opHelper.execute(OPERATION, args);
    }

    public static int requestDeleteInRound(AsyncOpHelper opHelper, ArrayList<Integer> positionList, int round, int roundPosition) {
        Bundle args = new Bundle();
        args.putIntegerArrayList(KEY_POSITIONS, positionList);
        args.putInt(KEY_ROUND_INDEX, round);
        args.putInt(KEY_POSITION_IN_ROUND, roundPosition);
        return opHelper.execute(OPERATION, args);
    }

    @Override
    public Bundle handle(Context context, Bundle args) {
        Bundle res = new Bundle();

        Account account = AccountUtils.getStoredAccount(context);

        String userId = AccountUtils.getUserId(context, account);

        ArrayList<Integer> positions = args.getIntegerArrayList(KEY_POSITIONS);
        CurrentWorkoutSession workoutSession = WorkoutLocalStorage.of(context).getCurrentWorkoutSession();
        // With no stored session or no position list, no call is made and the bundle comes back
        // empty.
        if (workoutSession != null && positions != null) {
            int round = args.getInt(KEY_ROUND_INDEX);
            int positionInRound = args.getInt(KEY_POSITION_IN_ROUND);
            try {
                TrainingApiClient client = new TrainingApiClient(context, SessionHolder.getInstance(), null, userId, account);
                SessionPositionsRequest request = new SessionPositionsRequest();
                request.setIdCr(workoutSession.getIdCr());
                request.setPositions(positions);
                ApiResponse<DeletedPositionsData> apiResponse = client.deletePerformedPhysicalActivities(request);
                if (apiResponse.getErrors() != null && apiResponse.getErrors().size() > 0) {
                    res.putString("errors", new Gson().toJson(apiResponse.getErrors()));
                } else {
                    // Success needs non-null data, a deleted count equal to the requested count,
                    // and a successful refetch. Because && stops early, sending 3 positions and
                    // getting 2 back deleted skips the refetch and leaves the bundle empty.
                    boolean result = apiResponse.getData() != null
                            && apiResponse.getData().getDeletedPositions().size() == positions.size()
                            && CloudSyncAdapter.fetchCurrentWorkoutSession(context, account, new SyncResult());
                    if (result) {
                        // The round values are written only together with "result", so a caller
                        // sees them only on success.
                        res.putInt(KEY_ROUND_INDEX, round);
                        res.putInt(KEY_POSITION_IN_ROUND, positionInRound);
                        res.putBoolean("result", true);
                    }
                }
            } catch (IOException e) {
                // On IOException the bundle is returned with whatever was already set, which here
                // is nothing.
                e.printStackTrace();
            }
        }
        return res;
    }
}
