/*
 * Fetches a facility's public profile from the server and returns it as JSON in a result bundle,
 * together with the stored account's user id. The facility id comes from the argument bundle. If
 * that is empty, it falls back to the facility currently held in FacilityState, and then to the
 * chain id resource. On failure the bundle carries an errors string instead of the profile. After
 * an IOException the returned bundle is empty.
 */
package com.solnotor.mywellness.facilityprofile;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solnotor.mywellness.api.application.FacilityApi;
import com.solnotor.mywellness.api.request.events.DomainRequest;
import com.solnotor.mywellness.facility.FacilityState;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.service.ServiceFactory;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.storage.DataStorage;

import java.io.IOException;

import lib.async.android.ops.AsyncOperation;

public class FetchFacilityProfile extends AsyncOperation {

    @Override
    public Bundle handle(Context context, Bundle bundle) {

        Bundle result = new Bundle();
        Account account = AccountUtils.getStoredAccount(context);
        String userId = AccountUtils.getUserId(context, account);
        DataStorage.initialize(context);

        String facilityId = bundle.getString("args_facility_id");

        // TextUtils.isEmpty treats a missing argument (null) and an empty string the same way, so
        // both fall through to the next source.
        if (TextUtils.isEmpty(facilityId)) {
            facilityId = FacilityState.facilityId;
        }

        if (TextUtils.isEmpty(facilityId)) {
            facilityId = context.getString(R.string.chain_id);
        }
        try {
            FacilityApi facilityClient = ServiceFactory.getInstance(context).createFacilityClient(null, facilityId, account);
            DomainRequest request = new DomainRequest();
            request.setDomain(context.getString(R.string.third_party_login_domain));
            // The request asks for the domain's public page data, not a member-specific view.
            request.setPublicPageData(Boolean.TRUE);

            ApiResponse<?> response = facilityClient.getPublicProfile(request);

            if (response.getData() != null) {
                result.putString("result_user_id", userId);
                result.putString("result_facility_profile", new Gson().toJson(response.getData()));
            } else {
                if (response.getErrors() != null) {
                    result.putString("errors", new Gson().toJson(response.getErrors()));
                } else
                    result.putString("errors", "");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
