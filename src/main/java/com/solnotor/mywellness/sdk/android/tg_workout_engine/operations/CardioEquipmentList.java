/*
 * Fetches the facility's equipment types in the cardio group and returns the raw response as JSON.
 * handle reads the facility id from the input and asks TrainingFacilityClient for the
 * CardioEquipment group. It stores the item count plus the whole serialized response under
 * "items". When the response carries no data, the whole response goes under "errors" instead.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.operations;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.data.workout.EquipmentCategory;
import com.solnotor.mywellness.webservice.client.TrainingFacilityClient;
import com.solnotor.mywellness.api.service.search.EquipmentGroupRequest;
import com.solnotor.mywellness.api.response.read.ItemListResponse;
import lib.async.android.ops.AsyncOperation;

/**
 * Object that get cardio equipment list.
 */
public class CardioEquipmentList extends AsyncOperation {

    /**
     * Requests the cardio equipment list.
     */
    @Override
    public Bundle handle(Context context, Bundle input) {
        Bundle output = new Bundle();


        Account account = AccountUtils.getStoredAccount(context);
        // The facility id comes from the "facility_id" key; the client is built with it and the
        // stored account.
        String facilityId = input.getString("facility_id");

        TrainingFacilityClient trainingFacilityClient = new TrainingFacilityClient(context, new ApiClient(), null, facilityId, account);

        ItemListResponse equipmentListResponse;
        try {
            EquipmentGroupRequest equipmentGroupRequest = new EquipmentGroupRequest();
            // The group is fixed here, so the input carries no group choice for this operation.
            equipmentGroupRequest.setEquipmentGroup(EquipmentCategory.CardioEquipment);

            equipmentListResponse = trainingFacilityClient.getEquipmentTypes(equipmentGroupRequest);
            // Both branches store the full response through toJson rather than only the item list,
            // so callers must parse the response wrapper in either case.
            if (equipmentListResponse.getData() != null) {
                output.putInt("total_count", equipmentListResponse.getData().getItems().size());
                output.putString("items", equipmentListResponse.toJson());
            } else {
                output.putString("errors", equipmentListResponse.toJson());
            }
        } catch (Exception e) {
            // An exception is only printed and leaves output with neither "items" nor "errors".
            e.printStackTrace();
        }

        return output;
    }
}
