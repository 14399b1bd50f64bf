/*
 * Looks up an equipment by its code through the application client and returns the response as
 * JSON. handle reads the code and application id and sends a VerificationCodeRequest, without full
 * details, through loginByCode. The serialized response goes under "result" when it holds data and
 * under "errors" otherwise.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.operations;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.api.application.ApplicationClient;
import com.solnotor.mywellness.api.request.VerificationCodeRequest;
import com.solnotor.mywellness.response.parsers.EquipmentInfoResponseParser;
import lib.async.android.ops.AsyncOperation;

/**
 * Object that get equipment details.
 */
public class EquipmentDetails extends AsyncOperation {
    /**
     * Input keys read by handle; callers must use these names when they build the bundle.
     */
    public static String equipmentCodeArg = "equipment_code";
    public static String applicationIdArg = "application_id";

    /**
     * Requests the details of an equipment.
     */
    @Override
    public Bundle handle(Context context, Bundle input) {
        Bundle output = new Bundle();

        String equipmentCode = input.getString(equipmentCodeArg);
        String applicationId = input.getString(applicationIdArg);

        Account account = AccountUtils.getStoredAccount(context);

        // The application id from the input is passed to the client together with the stored
        // account.
        ApplicationClient applicationClient = new ApplicationClient(context, new ApiClient(), null, applicationId, account);

        EquipmentInfoResponseParser statusResponse;
        try {
            VerificationCodeRequest verificationCodeRequest = new VerificationCodeRequest();
            // Only the short form is requested, because full details are switched off.
            verificationCodeRequest.setFullDetails(false);
            verificationCodeRequest.setCode(equipmentCode);

            statusResponse = applicationClient.loginByCode(verificationCodeRequest);
            // Both branches store the whole response wrapper via toJson, so callers parse the same
            // shape either way.
            if (statusResponse.getData() != null) {
                output.putString("result", statusResponse.toJson());
            } else {
                output.putString("errors", statusResponse.toJson());
            }
        } catch (Exception e) {
            // An exception is only printed and leaves output with neither "result" nor "errors".
            e.printStackTrace();
        }

        return output;
    }
}
