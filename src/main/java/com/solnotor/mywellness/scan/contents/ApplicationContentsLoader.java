/*
 * Fetches application contents for one category, content type and equipment code as a named async
 * operation, and hands the result back as a Bundle of JSON strings. request packs the three values
 * into an argument Bundle and submits it under the op name "GetApplicationContentsOp". handle
 * later reads them back by the same keys and calls the application client built for the stored
 * account. It then writes either the serialized contents or the serialized errors.
 */
package com.solnotor.mywellness.scan.contents;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.solnotor.mywellness.api.model.ContentsResponse;
import com.solnotor.mywellness.api.request.SyncRequest;
import com.solnotor.mywellness.api.application.ApplicationClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse;
import com.solnotor.mywellness.service.ServiceFactory;

import lib.async.android.ops.AsyncOpHelper;
import lib.async.android.ops.AsyncOperation;

import java.io.IOException;
import java.util.HashMap;

public class ApplicationContentsLoader extends AsyncOperation {

    /**
     * Returns the id that helper.execute yields. The listener in this package tells its two
     * results apart by the echoed content type, not by this id.
     */
    public static int request(AsyncOpHelper helper, String category, String contentType, int eqCode) {
        Bundle args = new Bundle();
        args.putInt("args_eq_code", eqCode);
        args.putString("args_category", category);
        args.putString("args_content_type", contentType);
        return helper.execute("GetApplicationContentsOp", args);
    }

    @Override
    public Bundle handle(Context context, Bundle args) {
        Account account = AccountUtils.getStoredAccount(context);
        ApplicationClient appClient = ServiceFactory.getInstance(context).createAppClient(account);

        int eqCode = args.getInt("args_eq_code");
        String category = args.getString("args_category");
        String contentType = args.getString("args_content_type");

        // The query field names differ in case ("Category", "contentType", "EqCode") and are sent
        // exactly as written. The equipment code goes as its decimal string, so 994 becomes "994".
        HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("Category", category);
        queryParams.put("contentType", contentType);
        queryParams.put("EqCode", String.valueOf(eqCode));

        // Category and content type are echoed into the result before the call, so they are
        // present even when the request throws.
        Bundle result = new Bundle();
        result.putString("result_category", category);
        result.putString("result_content_type", contentType);
        try {
            SyncRequest syncRequest = new SyncRequest();
            syncRequest.setRequestFields(queryParams);
            ApiResponse response = appClient.getApplicationContents(syncRequest);
            // A non-null data payload counts as success and is cast to ContentsResponse. Only its
            // contents list is serialized with Gson, so the receiver must parse it back as a list
            // of Content.
            if (response.getData() != null) {
                String contents = new Gson().toJson(((ContentsResponse) response.getData()).getContents());
                result.putString("result_contents", contents);
            } else {
                String errors = new Gson().toJson(response.getErrors());
                result.putString("errors", errors);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
