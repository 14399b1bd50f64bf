/*
 * Fetches one page of a facility's exercises that use a given equipment id and returns the result
 * as a bundle. The client is built for a facility from facility_id and the stored account, with no
 * user id. Success fills total_count and items, the Gson JSON of the item list. A response without
 * data writes its error JSON under errors_new, so callers must read that key instead of errors.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.operations;

import lib.async.android.ops.AsyncOperation;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.solnotor.mywellness.api.service.search.ExerciseSearchRequest;
import com.solnotor.mywellness.api.response.read.ExerciseListResponse;
import com.solnotor.mywellness.webservice.client.TrainingFacilityClient;
import com.solnotor.mywellness.workout.model2.ExerciseList;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;

public class EquipmentListHandler extends AsyncOperation {
    @Override
    public Bundle handle(Context context, Bundle input) {
        Bundle out = new Bundle();
        int to = input.getInt("to");
        int from = input.getInt("from");
        String equipmentId = input.getString("equipment_id");

        Account account = AccountUtils.getStoredAccount(context);
        String facilityId = input.getString("facility_id");
        ApiClient client = new com.solnotor.mywellness.sdk.android.common.internal.ApiClient();
        TrainingFacilityClient trainingFacilityClient = new TrainingFacilityClient(context, client, null, facilityId, account);

        ExerciseListResponse response;

        try {
            ExerciseSearchRequest request = new ExerciseSearchRequest();
            request.setEquipmentId(equipmentId);
            request.setFrom(from);
            request.setTo(to);

            // Any exception from the call or from serialization is only printed. The method still
            // returns out, which holds only the keys written before the exception, often none.
            response = trainingFacilityClient.searchPhysicalActivitiesByEquipment(request);
            if (response.getData() != null) {
                out.putInt("total_count", response.getData().getTotalCount());
                Gson gson = new Gson();
                out.putString("items", gson.toJson(response.getData().getItems()));
            } else {
                Gson gson = new Gson();
                out.putString("errors_new", gson.toJson(response.toJson()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return out;
    }
}
