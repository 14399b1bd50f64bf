/*
 * Lists a facility's exercises of one equipment type within a from/to range. It returns
 * total_count and a JSON items string, or errors as JSON when the response has no data. The type
 * arrives as the name of an ExerciseType constant and becomes the enum before any network work
 * starts. The client is keyed by facility_id and the stored account.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.operations;

import lib.async.android.ops.AsyncOperation;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.solnotor.mywellness.data.workout.ExerciseType;
import com.solnotor.mywellness.api.service.search.EquipmentTypeRequest;
import com.solnotor.mywellness.webservice.client.TrainingFacilityClient;
import com.solnotor.mywellness.workout.model2.ExerciseList;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

public class EquipmentTypeListHandler extends AsyncOperation {
    @Override
    public Bundle handle(Context context, Bundle input) {
        Bundle out = new Bundle();
        int to = input.getInt("to");
        int from = input.getInt("from");
        // When equipment_type is absent or null, the name _Undefined is used, so valueOf always
        // gets a non-null name. A string that matches no constant makes valueOf throw, and because
        // this call is outside the try, that exception leaves handle.
        ExerciseType equipmentType = ExerciseType.valueOf(input.getString("equipment_type", "_Undefined"));

        Account account = AccountUtils.getStoredAccount(context);
        String facilityId = input.getString("facility_id");
        ApiClient client = new com.solnotor.mywellness.sdk.android.common.internal.ApiClient();
        TrainingFacilityClient trainingFacilityClient = new TrainingFacilityClient(context, client, null, facilityId, account);

        try {
            EquipmentTypeRequest request = new EquipmentTypeRequest();
            request.setEquipmentType(equipmentType);
            request.setFrom(from);
            request.setTo(to);

            ApiResponse<ExerciseList> result = trainingFacilityClient.searchPhysicalActivitiesByEquipmentType(request);
            if (result.getData() != null) {
                out.putInt("total_count", result.getData().getTotalCount());
                Gson gson = new Gson();
                out.putString("items", gson.toJson(result.getData().getItems()));
            } else {
                //Error
                Gson gson = new Gson();
                // Gson turns a null error list into the text null, so errors is still written when
                // the response carries neither data nor errors.
                out.putString("errors", gson.toJson(result.getErrors()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }
}
