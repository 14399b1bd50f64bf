/*
 * Fetches one page of exercises at a facility, filtered by body area and training category. handle
 * reads the from and to bounds, the facility id and the optional filter names, and converts the
 * names to enums. It calls getEquipmentByType and returns the server's total count with the page
 * items as JSON, or the error list as JSON when no data came back.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.operations;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.data.workout.TrainingCategory;
import com.solnotor.mywellness.webservice.client.TrainingFacilityClient;
import com.solnotor.mywellness.workout.model2.BodyArea;
import com.solnotor.mywellness.workout.model2.EquipmentPage;
import com.solnotor.mywellness.api.service.search.EquipmentFilterRequest;
import lib.async.android.ops.AsyncOperation;

/**
 * Object that filters exercise list.
 */
public class ExerciseList extends AsyncOperation {

    /**
     * Requests to filter exercise list.
     */
    @Override
    public Bundle handle(Context context, Bundle input) {
        Bundle output = new Bundle();
        // Bundle.getInt returns 0 for a missing key, so absent bounds are sent as 0.
        int to = input.getInt("to");
        int from = input.getInt("from");
        String facilityId = input.getString("facility_id");
        BodyArea bodyPart = null;
        String bodyPartStr = input.getString("body_part");
        // A missing body part leaves the filter null. A present name must match a BodyArea
        // constant exactly, or valueOf throws IllegalArgumentException before the try below.
        if (bodyPartStr != null)
            bodyPart = BodyArea.valueOf(bodyPartStr);

        TrainingCategory macroGroup = null;
        String macroGroupStr = input.getString("macro_group");
        // Same rule as the body part: an absent name means no category filter, and an unknown name
        // throws outside the try.
        if (macroGroupStr != null)
            macroGroup = TrainingCategory.valueOf(macroGroupStr);

        Account account = AccountUtils.getStoredAccount(context);

        TrainingFacilityClient trainingFacilityClient = new TrainingFacilityClient(context, new ApiClient(), null, facilityId, account);

        ApiResponse<EquipmentPage> equipmentPageApiResponse;
        try {
            EquipmentFilterRequest equipmentFilterRequest = new EquipmentFilterRequest();
            equipmentFilterRequest.setTo(to);
            equipmentFilterRequest.setFrom(from);
            equipmentFilterRequest.setBodyPart(bodyPart);
            equipmentFilterRequest.setEquipmentMacroGroup(macroGroup);
            equipmentPageApiResponse = trainingFacilityClient.getEquipmentByType(equipmentFilterRequest);
            if (equipmentPageApiResponse.getData() != null) {
                // total_count is the server's total for the filter and may differ from the number
                // of items in this page.
                output.putInt("total_count", equipmentPageApiResponse.getData().getTotalCount());
                output.putString("items", new Gson().toJson(equipmentPageApiResponse.getData().getItems()));
            } else {
                // A null error list is stored as the string "null".
                output.putString("errors", new Gson().toJson(equipmentPageApiResponse.getErrors()));
            }
        } catch (Exception e) {
            // An exception is only printed and leaves output empty.
            e.printStackTrace();
        }

        return output;
    }
}
