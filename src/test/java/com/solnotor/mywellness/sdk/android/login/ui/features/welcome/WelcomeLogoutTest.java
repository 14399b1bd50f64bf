/*
 * Stores an account through the welcome view model's login repository, logs out, and checks the
 * outcome. Each asynchronous call's final Resource is read through
 * SignInRepositoryTestAccess.awaitResult. Logout must report success with true, remove the stored
 * account, and leave init still able to succeed.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.solnotor.mywellness.login.repository.SignInRepositoryTestAccess;
import com.solnotor.mywellness.sdk.android.arch.core.LoadState;
import com.solnotor.mywellness.sdk.android.arch.core.Resource;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeLogoutTest {

    @Test
    public void logoutSignsOutOfTheProvidersAndRemovesTheAccount() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WelcomeViewModel viewModel = new WelcomeViewModel();
        viewModel.getLoginRepository(context).storeAccount("dora@example.com", "user-3", "token-3");
        // This precondition makes the later assertNull prove removal by logout rather than a store
        // that was empty from the start.
        assertNotNull(AccountUtils.getStoredAccount(context));

        Resource<Boolean> result = SignInRepositoryTestAccess.awaitResult(viewModel.logout(context));

        assertEquals(LoadState.SUCCESS, result.getStatus());
        assertTrue(result.getData());
        assertNull(AccountUtils.getStoredAccount(context));
        // init after logout must still succeed, so a signed-out state is a valid start for the
        // welcome screen.
        assertEquals(LoadState.SUCCESS, SignInRepositoryTestAccess.awaitResult(viewModel.init(context)).getStatus());
    }
}
