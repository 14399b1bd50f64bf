/*
 * Runs the Google token task for a sign-in account on a thread of its own and checks that the
 * result it posts carries an error status.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.os.Looper;

import androidx.lifecycle.MediatorLiveData;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.solnotor.mywellness.api.model.GooglePlusProfile;
import com.solnotor.mywellness.sdk.android.arch.core.LoadState;
import com.solnotor.mywellness.sdk.android.arch.core.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GoogleTokenTaskTest {

    @Test
    public void aTokenThatCannotBeFetchedIsPostedAsAnError() throws Exception {
        MediatorLiveData<Resource<GooglePlusProfile>> result = new MediatorLiveData<>();
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("dora@example.com", "com.google"));

        // The task is a Runnable, run here on a plain worker thread and joined with a ten-second
        // limit.
        Thread worker = new Thread(new GoogleTokenTask(account, RuntimeEnvironment.getApplication(), result));
        worker.start();
        worker.join(10_000);
        // Draining the main looper lets a value posted to the LiveData from the worker be set
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(result.getValue());
        assertEquals(LoadState.ERROR, result.getValue().getStatus());
    }
}
