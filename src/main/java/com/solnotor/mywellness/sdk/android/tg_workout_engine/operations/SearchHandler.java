/*
 * Runs a free-text exercise search within one facility and returns a page of results as a bundle.
 * The request is fixed to ascending name order, to activities that are assignable or performable,
 * and to those available in the club. Only the search text and the from/to range come from the
 * input. Results come back as total_count and a JSON items string. A reply without data is
 * returned as its own JSON under errors.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.operations;

import lib.async.android.ops.AsyncOperation;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.solnotor.mywellness.data.workout.SortOrder;
import com.solnotor.mywellness.api.service.search.ActivitySearchRequest;
import com.solnotor.mywellness.api.response.read.ExerciseListJsonResponse;
import com.solnotor.mywellness.webservice.client.TrainingFacilityClient;
import com.solnotor.mywellness.workout.model2.ExerciseList;
import com.solnotor.mywellness.workout.model2.WorkoutSortOrder;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;

public class SearchHandler extends AsyncOperation {
    @Override
    public Bundle handle(Context context, Bundle input) {
        Bundle out = new Bundle();
        // A missing search_text gives null, which is passed to the request unchanged.
        String searchText = input.getString("search_text");
        int from = input.getInt("from");
        int to = input.getInt("to");

        Account account = AccountUtils.getStoredAccount(context);
        ApiClient client = new com.solnotor.mywellness.sdk.android.common.internal.ApiClient();
        String facilityId = input.getString("facility_id");
        TrainingFacilityClient trainingFacilityClient = new TrainingFacilityClient(context, client, null, facilityId, account);


        try {
            ActivitySearchRequest request = new ActivitySearchRequest();
            request.setSortField(WorkoutSortOrder.SortByName);
            request.setSearchAssignableORPerformable(true);
            request.setSearchFilterText(searchText);
            request.setOnlyAvailableInMyClub(true);
            request.setSortOrder(SortOrder.Asc);
            request.setFrom(from);
            request.setTo(to);


            ExerciseListJsonResponse result = trainingFacilityClient.searchPhysicalActivities(request);

            // Unlike the other handlers, this one does not build the error value with Gson from an
            // error list. The value is the whole response serialized by its own toJson.
            if (result.getData() != null) {
                out.putInt("total_count", result.getData().getTotalCount());
                Gson gson = new Gson();
                out.putString("items", gson.toJson(result.getData().getItems()));
            } else {
                //Error
                out.putString("errors", result.toJson());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }
}
