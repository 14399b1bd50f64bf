/*
 * Fetches the stored user's recent physical activities with a fresh RecentActivitiesRequest and
 * reads nothing from the input bundle. The client is scoped to the user id of the stored account.
 * The result bundle holds total_count and items as a JSON string, or errors as JSON when no data
 * comes back. It is empty if the call throws.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.operations;

import lib.async.android.ops.AsyncOperation;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.solnotor.mywellness.api.request.training.RecentActivitiesRequest;
import com.solnotor.mywellness.webservice.client.TrainingApiClient;
import com.solnotor.mywellness.workout.model2.ExerciseList;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

public class FetchAllHandler extends AsyncOperation {
	@Override
	public Bundle handle(Context context, Bundle input) {
		Bundle out = new Bundle();

		Account account = AccountUtils.getStoredAccount(context);
		String userId = AccountUtils.getUserId(context, account);
		ApiClient client = new com.solnotor.mywellness.sdk.android.common.internal.ApiClient();
		TrainingApiClient trainingApiClient = new TrainingApiClient(context, client, null, userId, account);

		try {
			// No paging or filter is set on the request, so whatever values a fresh
			// RecentActivitiesRequest holds are what gets sent.
			ApiResponse<ExerciseList> result = trainingApiClient.searchRecentPhysicalActivities(new RecentActivitiesRequest());
			if (result.getData() != null) {
				out.putInt("total_count", result.getData().getTotalCount());
				Gson gson = new Gson();
				out.putString("items", gson.toJson(result.getData().getItems())); 
			} else {
				//Error
				Gson gson = new Gson();
				out.putString("errors", gson.toJson(result.getErrors()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return out;
	}
}
