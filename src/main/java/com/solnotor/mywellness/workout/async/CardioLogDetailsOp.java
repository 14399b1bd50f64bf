/*
 * Queues a fetch of cardio details for one analytics id and, when run, reports the server's answer
 * back in a Bundle. requestCardioLogDetails puts the id under KEY_ANALYTICS_ID and passes it to
 * AsyncOpHelper under OPERATION. handle reads the same key back, so the two keys must stay in
 * step.
 */
package com.solnotor.mywellness.workout.async;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.solnotor.mywellness.livedata.SessionHolder;
import com.solnotor.mywellness.webservice.client.CardioDetailsClient;
import com.solnotor.mywellness.api.service.facility.FacilityRequest;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import lib.async.android.ops.AsyncOperation;
import lib.async.android.ops.AsyncOpHelper;

import java.io.IOException;

public class CardioLogDetailsOp extends AsyncOperation {

    /**
     * This string is what execute receives, so changing it changes which operation the helper is
     * asked to run.
     */
    private static final String OPERATION = "com.solnotor.mywellness.workout.asyncop.CARDIO_LOG_DETAILS_REQUEST";
    private static final String KEY_ANALYTICS_ID = "args_analytics_id";

    public static int requestCardioLogDetails(AsyncOpHelper opHelper, String analyticsId) {
        Bundle args = new Bundle();
        args.putString(KEY_ANALYTICS_ID, analyticsId);
        return opHelper.execute(OPERATION, args);
    }

    @Override
    public Bundle handle(Context context, Bundle args) {
        Bundle res = new Bundle();

        Account account = AccountUtils.getStoredAccount(context);

        String analyticsId = args.getString(KEY_ANALYTICS_ID);
        try {
            CardioDetailsClient client = new CardioDetailsClient(context, SessionHolder.getInstance(), analyticsId, account);
            FacilityRequest request = new FacilityRequest();
            // The request goes out with no fields set, so the analytics id reaches the call only
            // through the client's constructor.
            ApiResponse<?> apiResponse = client.submitCardioDetails(request);
            // A non-empty error list takes precedence, and the bundle then holds only "errors" as
            // JSON. Otherwise the data goes under "result", and Gson writes a null data object as
            // the text "null".
            if (apiResponse.getErrors() != null && apiResponse.getErrors().size() > 0) {
                res.putString("errors", new Gson().toJson(apiResponse.getErrors()));
            } else {
                res.putString("result", new Gson().toJson(apiResponse.getData()));
            }
        } catch (IOException e) {
            // On IOException the bundle comes back empty, with neither "errors" nor "result".
            e.printStackTrace();
        }
        return res;
    }
}
