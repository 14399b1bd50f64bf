/*
 * Creates a new physical activity entry for the stored user from a physical activity id and a
 * facility id taken from the input bundle. The update request is built with fillPerformed set to
 * false and sent through a user-scoped TrainingApiClient. Unlike the list handlers, this one puts
 * the Gson JSON of the returned data under res_result_json_string and puts failures under
 * errors_json_string.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.operations;

import lib.async.android.ops.AsyncOperation;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.solnotor.mywellness.api.request.training.PhysicalActivityUpdateRequest;
import com.solnotor.mywellness.webservice.client.TrainingApiClient;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

public class PhysicalActivityHandler extends AsyncOperation {
	@Override
	public Bundle handle(Context context, Bundle input) {
		Bundle out = new Bundle();

		Account account = AccountUtils.getStoredAccount(context);
		String userId = AccountUtils.getUserId(context, account);
		ApiClient client = new com.solnotor.mywellness.sdk.android.common.internal.ApiClient();
		String facilityId = input.getString("facility_id");
		// A missing physical_activity_id leaves the id null, and the null is passed into the
		// request unchanged.
		String activity_id = input.getString("physical_activity_id", null);
		TrainingApiClient trainingApiClient = new TrainingApiClient(context, client, null, userId, account);

		PhysicalActivityUpdateRequest physicalActivityUpdateRequest = new PhysicalActivityUpdateRequest();
		physicalActivityUpdateRequest.setPhysicalActivityId(activity_id);
		physicalActivityUpdateRequest.setFacilityId(facilityId);
		physicalActivityUpdateRequest.setFillPerformed(false);

		try {
			// The response type is a wildcard, so the data is serialized without knowing its
			// class.
			ApiResponse<?> result = trainingApiClient.newUserPhysicalActivity(physicalActivityUpdateRequest);
			if (result.getData() != null) {
				Gson gson = new Gson();
				out.putString("res_result_json_string", gson.toJson(result.getData())); 
			} else {
				//Error
				Gson gson = new Gson();
				out.putString("errors_json_string", gson.toJson(result.getErrors()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return out;
	}
}
