/*
 * Resolves a scanned QR tag to a piece of equipment and marks it as the user's own. It first uses
 * the tag table cached in the equipment store, downloading and caching the table when it is
 * absent. If the tag maps to a known code, the matching equipment is marked locally; otherwise the
 * raw tag is sent to a verification endpoint that may return an equipment ID. The result is
 * returned in the bundle under output, as a boolean or, for unexpected replies, as a JSON string.
 */
package com.solnotor.mywellness.equipment.sync;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.solnotor.mywellness.api.application.ApplicationClient;
import com.solnotor.mywellness.api.RequestDispatcher;
import com.solnotor.mywellness.api.request.VerificationCodeRequest;
import com.solnotor.mywellness.response.parsers.EquipmentInfoResponseParser;
import com.solnotor.mywellness.equipment.EquipmentStringRes;
import com.solnotor.mywellness.equipment.storage.EquipmentDataStore;
import com.solnotor.mywellness.webservice.client.EquipmentTagsClient;
import com.solnotor.mywellness.workout.model2.EquipmentTagsResponse;
import com.solnotor.mywellness.api.service.token.TokenRequest;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.TGEquipmentTags;

import lib.async.android.ops.AsyncOperation;

import java.io.IOException;
import java.util.List;

public class QrCodeSyncAdapter extends AsyncOperation {
    @Override
    public Bundle handle(Context context, Bundle extra) {

        Bundle bundle = new Bundle();
        EquipmentDataStore dataStore;
        // Defaults to failure, so each early return reports false unless a match is found.
        bundle.putBoolean("output", false);

        dataStore = EquipmentDataStore.getInstance(context);

        TGEquipmentTags tags = dataStore.getEquipmentTags();
        // The table is fetched only when nothing is cached; after a successful download it is
        // saved, and later scans skip the network.
        if (tags == null) {
            if (Log.isLoggable("TgEquipmentConstant", Log.VERBOSE)) {
                Log.v("TgEquipmentConstant", "[CloudSyncAdapter] -> sync all equipment");
            }
            EquipmentTagsResponse tagsResponse = null;

            Account mAccount = AccountUtils.getStoredAccount(context);
            EquipmentTagsClient apiClient = new EquipmentTagsClient(context,
                    new ApiClient(),
                    null,
                    context.getString(EquipmentStringRes.equipmentTitle),
                    mAccount);
            ApiResponse<EquipmentTagsResponse> deviceResponse;
            final TokenRequest request = new TokenRequest();
            try {
                // A network failure surfaces as IOException and ends the operation with output
                // false, with nothing cached.
                deviceResponse = apiClient.submitEquipmentTags(request);


                if (deviceResponse.getErrors() != null) {
                    for (final ApiError ex : deviceResponse.getErrors()) {
                        // A TokenNotValid error stops the scan before anything is cached; other
                        // errors fall through to the data check.
                        if (ex.getField().equals("TokenNotValid")) {
                            bundle.putBoolean("output", false);
                            return bundle;
                        }
                    }
                }

                if (deviceResponse.getData() == null) {
                    bundle.putBoolean("output", false);
                    return bundle;
                }
                tagsResponse = deviceResponse.getData();
            } catch (IOException ex) {
                ex.printStackTrace();
                bundle.putBoolean("output", false);
                return bundle;
            }

            // Builds the cache entry from the tag map and the NFC-enabled strength codes and saves
            // it before the lookup.
            tags = new TGEquipmentTags();
            tags.setIdTags(tagsResponse.getTags());
            tags.setNfcCodes(tagsResponse.getStrengthEqCodesWithActiveNFC());
            dataStore.saveEquipmentTags(tags);
        }

        // The table maps a tag string to equipment codes; a tag missing from the map yields null.
        List<Integer> ids = tags.getIdTags().get(extra.getString("qrcode_tag"));

        if (ids != null && ids.size() > 0) {
            // When several codes share a tag, only the first is used; the store translates that
            // code to an equipment ID.
            dataStore.markAsMine(dataStore.getEquipmentIdByCode(ids.get(0)));
            bundle.putBoolean("output", true);
        } else {

            // A tag absent from the table is sent to the server as a verification code.
            VerificationCodeRequest request = new VerificationCodeRequest();
            request.setCode(extra.getString("qrcode_tag"));

            Account mAccount = AccountUtils.getStoredAccount(context);
            RequestDispatcher dispatcher = new ApplicationClient(
                    context,
                    new ApiClient(),
                    null,
                    context.getString(EquipmentStringRes.equipmentTitle),
                    mAccount);


            try {
                EquipmentInfoResponseParser response = dispatcher.loginByCode(request);

                // Success requires no errors, data present and a valid flag; the equipment ID in
                // the reply is then marked as mine.
                if (response.getErrors() == null && response.getData() != null
                        && response.getData().getValidData()) {
                    dataStore.markAsMine(response.getData().getEquipmentId());
                    bundle.putBoolean("output", true);
                } else if (response.getData() != null && !response.getData().getValidData()) {
                    bundle.putBoolean("output", false);
                    bundle.putInt("output_error", 0);
                } else {
                    // Any other reply replaces the boolean with the response serialised as JSON.
                    // For example, errors alongside valid data end up here, so readers of output
                    // must handle both types.
                    bundle.putString("output", response.toJson());
                }
            } catch (IOException ex) {
                // A failed call reports false without setting output_error.
                ex.printStackTrace();
                bundle.putBoolean("output", false);
            }
        }
        return bundle;
    }
}
