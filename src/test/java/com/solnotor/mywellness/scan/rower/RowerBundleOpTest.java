/*
 * Checks that the rower bundle handler copies the exercise position into its reply and adds the
 * signed-in user's id and auth token as Base64-encoded byte arrays. The account is set up directly
 * through AccountManager with its user data and token, along with the shared preference that names
 * the current account.
 */
package com.solnotor.mywellness.scan.rower;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import com.solnotor.mywellness.southpacifichealthclub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RowerBundleOpTest {

    @Test
    public void theRowerGetsThePositionAndTheEncodedCredentials() {
        Context context = RuntimeEnvironment.getApplication();
        Account account = new Account("rower@example.com", context.getString(R.string.account_type));
        Bundle userData = new Bundle();
        userData.putString("user_id", "u1");
        AccountManager manager = AccountManager.get(context);
        manager.addAccountExplicitly(account, null, userData);
        manager.setAuthToken(account, "auth_mywellness_token", "secret");
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putString("account_name", account.name).commit();

        Bundle data = new Bundle();
        data.putInt("args_physical_activity_position", 4);
        // The input key and the output key for the position differ; only the value, 4, carries
        // over.
        Bundle result = new RowerBundleOp().handle(context, data);

        assertEquals(4, result.getInt("args_current_exercise_position"));
        // Decoding the bytes must give back exactly the strings stored on the account.
        assertEquals("u1", new String(Base64.decode(result.getByteArray("args_user_id"), Base64.DEFAULT)));
        assertEquals("secret", new String(Base64.decode(result.getByteArray("args_user_token"), Base64.DEFAULT)));
    }
}
