/*
 * Packs a session exercise's position into a Bundle and dispatches it through AsyncOpHelper under
 * the name "BuildRowerBundleOp". handle reads the same position key that createRowerBundle writes,
 * copies it under a new key, and adds the stored account's user id and auth token, each as
 * Base64-encoded bytes.
 */
package com.solnotor.mywellness.scan.rower;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import com.solnotor.mywellness.workout.model2.SessionExercise;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;

import lib.async.android.ops.AsyncOperation;
import lib.async.android.ops.AsyncOpHelper;

public class RowerBundleOp extends AsyncOperation {

    /**
     * Returns whatever int helper.execute returns; the bundle holds only the exercise position.
     */
    public static int createRowerBundle(AsyncOpHelper helper, SessionExercise exercise) {
        final Bundle data = new Bundle();
        data.putInt("args_physical_activity_position", exercise.getPosition());
        return helper.execute("BuildRowerBundleOp", data);
    }

    @Override
    public Bundle handle(Context context, Bundle data) {
        //Android system account
        Account account = AccountUtils.getStoredAccount(context);

        Bundle result = new Bundle();
        result.putInt("args_current_exercise_position", data.getInt("args_physical_activity_position"));
        // The id and token are stored as the ASCII bytes of their Base64 text rather than as
        // Strings, so readers must decode them from a byte array.
        result.putByteArray("args_user_id", Base64.encode(AccountUtils.getUserId(context, account).getBytes(), Base64.DEFAULT));
        result.putByteArray("args_user_token", Base64.encode(AccountUtils.getAuthToken(context, account).getBytes(), Base64.DEFAULT));

        return result;
    }
}
