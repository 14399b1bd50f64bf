/*
 * Records a finished workout with its move count, first in local storage and then on the server,
 * and returns the server's id and partition date in a bundle. One timestamp taken at the start is
 * reused as the local record time, the request's start date, the key for marking the record
 * synched, and result_timestamp. Only a response with non-null data reaches
 * markDisplayWorkoutSynched and the WORKOUT_DONE_SYNCHED broadcast. Otherwise result_errors is set
 * and the local record is left as it was written.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.operations;

import lib.async.android.ops.AsyncOperation;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.data.workout.StringKeys;
import com.solnotor.mywellness.api.request.training.WorkoutStartRequest;
import com.solnotor.mywellness.webservice.client.TrainingApiClient;
import com.solnotor.mywellness.workout.model2.IdCrPartition;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;

import java.util.Date;

public class SyncWorkoutHandler extends AsyncOperation {
	public static String workoutIdKey = "args_workout_id";
	public static String movesKey = "args_moves";
	public static String timestampKey = "result_timestamp";
	public static String idcrKey = "result_idcr";
	public static String partitionDateKey = "result_partition_date";
	public static String errorsKey = "result_errors";

	@Override
	public Bundle handle(Context context, Bundle input) {
		Bundle out = new Bundle();

		String workoutId = input.getString(workoutIdKey);
		long time = System.currentTimeMillis();
		// A missing moves value reads as 0 and is still stored.
		int moves = input.getInt(movesKey);

		WorkoutLocalStorage localStorage = WorkoutLocalStorage.of(context);
		localStorage.addDisplayWorkoutToSync(workoutId, moves, time); // Save moves to
														// local storage

		Account account = AccountUtils.getStoredAccount(context);
		String userId = AccountUtils.getUserId(context, account);
		ApiClient client = new com.solnotor.mywellness.sdk.android.common.internal.ApiClient();
		String clientId = context.getString(StringKeys.CalendarClient);
		// An empty client id is passed on as no client id
		if (clientId.length() == 0)
			clientId = null;
		// Unlike the other handlers, this client gets a client id from string resources instead of
		// null.
		TrainingApiClient remoteService = new TrainingApiClient(context, client, clientId, userId, account);

		WorkoutStartRequest request = new WorkoutStartRequest();
		request.setStartedOn(new Date(time));
		request.setWorkoutId(workoutId);


		ApiResponse<IdCrPartition> idCr = null;
		try {
			SyncResult syncResult = new SyncResult();
			idCr = remoteService.saveWorkoutDone(request);
			// Each error whose field is TokenNotValid adds an auth exception. Any non-null error
			// list, even an empty one, then adds a parse exception and sets result_errors, but the
			// method does not stop here.
			if (idCr.getErrors() != null) {
				for (ApiError error : idCr.getErrors()) {
					if (error.getField().equals("TokenNotValid")) {
						syncResult.stats.numAuthExceptions++;
						out.putString(errorsKey, "Error sync workout result");
					}
				}
				syncResult.stats.numParseExceptions++;
				out.putString(errorsKey, "Error sync workout result");

			}
			if (idCr.getData() == null) {
				syncResult.stats.numParseExceptions++;
				out.putString(errorsKey, "Error sync workout result");
			}
		} catch (Exception e) {
			e.printStackTrace();
			out.putString(errorsKey, "Error sync workout result");
		}

		// This is the only early exit, and it depends only on whether data is present. A reply
		// that carries both errors and data goes on to the success path, and its output holds
		// result_errors alongside the result keys.
		if (idCr == null || idCr.getData() == null) {
			out.putString(errorsKey, "Error sync workout result");
			return out;
		}


		localStorage.markDisplayWorkoutSynched(workoutId, time, idCr.getData().getIdCr(), idCr.getData().getPartitionDate());

		Intent intent = new Intent("com.solnotor.mywellness.sdk.android.tg_workout_engine.WORKOUT_DONE_SYNCHED");
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

		out.putInt(idcrKey, idCr.getData().getIdCr());
		out.putInt(partitionDateKey, idCr.getData().getPartitionDate());
		out.putLong(timestampKey, time);

		return out;
	}
}
