/*
 * Lists a facility's exercises in one macro group over a from/to range, optionally narrowed to a
 * body part. Both the group and the body part arrive as enum constant names in the input bundle
 * and are parsed before the client is built. The facility-keyed client runs
 * searchPhysicalActivitiesByGroup. The reply becomes total_count plus a JSON items string, or an
 * errors JSON string when the response has no data.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.operations;

import lib.async.android.ops.AsyncOperation;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.solnotor.mywellness.api.service.search.BodyPartRequest;
import com.solnotor.mywellness.webservice.client.TrainingFacilityClient;
import com.solnotor.mywellness.workout.model2.BodyArea;
import com.solnotor.mywellness.workout.model2.ExerciseCategory;
import com.solnotor.mywellness.workout.model2.ExerciseList;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;

public class MacroGroupListHandler extends AsyncOperation {
    @Override
    public Bundle handle(Context context, Bundle input) {
        Bundle out = new Bundle();
        int to = input.getInt("to");
        int from = input.getInt("from");
        BodyArea bodyArea = null;
        String bodyPart = input.getString("body_part");
        // body_part is optional. When it is absent, bodyArea stays null and the request's body
        // part is never set.
        if (bodyPart != null) {
            bodyArea = BodyArea.valueOf(bodyPart);
        }

        // macro_group has no fallback, so it must be present and must name an ExerciseCategory
        // constant. This parsing sits outside the try, so a bad value throws out of handle.
        ExerciseCategory macroGroup = ExerciseCategory.valueOf(input.getString("macro_group"));
        Account account = AccountUtils.getStoredAccount(context);
        String facilityId = input.getString("facility_id");
        ApiClient client = new com.solnotor.mywellness.sdk.android.common.internal.ApiClient();
        TrainingFacilityClient trainingFacilityClient = new TrainingFacilityClient(context, client, null, facilityId, account);

        try {
            BodyPartRequest request = new BodyPartRequest();
            request.setType(macroGroup);
            request.setFrom(from);
            request.setTo(to);
            if (bodyArea != null) {
                request.setBodyPart(bodyArea);
            }
            ApiResponse<ExerciseList> result = trainingFacilityClient.searchPhysicalActivitiesByGroup(request);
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
