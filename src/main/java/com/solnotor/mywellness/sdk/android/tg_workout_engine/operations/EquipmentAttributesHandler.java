/*
 * Runs one background request that lists a facility's exercises for a given equipment attribute
 * count and page range, reading every parameter from the input bundle and answering with a bundle.
 * The client is scoped to the stored account's user, while the facility goes in the request
 * itself. On success the bundle holds total_count and items as a JSON array string; otherwise it
 * holds errors as JSON.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.operations;

import lib.async.android.ops.AsyncOperation;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.solnotor.mywellness.api.request.training.FacilityPlacarRequest;
import com.solnotor.mywellness.webservice.client.TrainingApiClient;
import com.solnotor.mywellness.workout.model2.ExerciseList;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

public class EquipmentAttributesHandler extends AsyncOperation {
	@Override
	public Bundle handle(Context context, Bundle input) {
		Bundle out = new Bundle();
		// Bundle.getInt yields 0 for a missing key, so an absent from or to sends a 0 bound
		// instead of failing.
		int to = input.getInt("to");
		int from = input.getInt("from");
		int nAttr = input.getInt("equipment_n_attr");
		String facilityId = input.getString("facility_id");

		Account account = AccountUtils.getStoredAccount(context);
		String userId = AccountUtils.getUserId(context, account);
		ApiClient client = new com.solnotor.mywellness.sdk.android.common.internal.ApiClient();
		TrainingApiClient trainingApiClient = new TrainingApiClient(context, client, null, userId, account);


		try {
			FacilityPlacarRequest request = new FacilityPlacarRequest();
			// Only placar exercises are requested; the facility, attribute count and range set
			// below narrow that set.
			request.setShowOnlyPlacarExercises(true);
			request.setFacilityId(facilityId);
			request.setNattr(nAttr);
			request.setFrom(from);
			request.setTo(to);
			ApiResponse<ExerciseList> result = trainingApiClient.searchPhysicalActivitiesByEquipment(request);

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
