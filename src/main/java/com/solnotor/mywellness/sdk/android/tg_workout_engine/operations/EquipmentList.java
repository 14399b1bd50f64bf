/*
 * Returns the equipment types of one group at a facility. handle maps the "equipment_group" string
 * to an EquipmentCategory and queries TrainingFacilityClient with it. It returns the item count
 * and the items list as JSON, or the server's error list as JSON when no data came back.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.operations;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.data.workout.EquipmentCategory;
import com.solnotor.mywellness.webservice.client.TrainingFacilityClient;
import com.solnotor.mywellness.workout.model2.ItemList;
import com.solnotor.mywellness.api.service.search.EquipmentGroupRequest;
import lib.async.android.ops.AsyncOperation;

/**
 * Object that filters equipment list.
 */
public class EquipmentList extends AsyncOperation {

    /**
     * Requests the equipment list of a group.
     */
    @Override
    public Bundle handle(Context context, Bundle input) {
        Bundle output = new Bundle();

        EquipmentCategory equipmentGroup;

        // The string must match an EquipmentCategory constant name exactly, or valueOf throws
        // IllegalArgumentException. This lookup is outside the try, so a bad name leaves handle as
        // an exception. When the key is absent, "_Undefined" is looked up instead.
        equipmentGroup = EquipmentCategory.valueOf(input.getString("equipment_group", "_Undefined"));

        Account account = AccountUtils.getStoredAccount(context);
        String facilityId = input.getString("facility_id");

        // The client is built with the facility id from "facility_id" and the stored account.
        TrainingFacilityClient trainingFacilityClient = new TrainingFacilityClient(context, new ApiClient(), null, facilityId, account);

        ApiResponse<ItemList> equipmentApiResponse;
        try {
            EquipmentGroupRequest equipmentGroupRequest = new EquipmentGroupRequest();
            equipmentGroupRequest.setEquipmentGroup(equipmentGroup);

            equipmentApiResponse = trainingFacilityClient.getEquipmentTypes(equipmentGroupRequest);
            if (equipmentApiResponse.getData() != null) {
                // total_count is the size of the returned list; unlike the cardio variant, "items"
                // holds only the list and not the response wrapper.
                output.putInt("total_count", equipmentApiResponse.getData().getItems().size());
                output.putString("items", new Gson().toJson(equipmentApiResponse.getData().getItems()));
            } else {
                // The error list is serialized on its own, so a null list is stored as "null".
                output.putString("errors", new Gson().toJson(equipmentApiResponse.getErrors()));
            }
        } catch (Exception e) {
            // An exception is only printed and leaves output empty.
            e.printStackTrace();
        }

        return output;
    }
}
