/*
 * Runs LoginRepository against a MockWebServer with real preferences and the remote login API,
 * reading each LiveData result through awaitResult. A successful sign-in must store the account,
 * its token and its user id. An unknown account or a minor awaiting confirmation must store
 * nothing, a dead server yields an error, and logout removes the stored account but fails when
 * there is none. isAccountLogged is checked after the login cases to show which account state the
 * repository reports next.
 */
package com.solnotor.mywellness.login.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.solnotor.mywellness.login.preferences.LoginPreferences;
import com.solnotor.mywellness.sdk.android.arch.core.LoadState;
import com.solnotor.mywellness.sdk.android.arch.core.Resource;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.login.core.remote.RemoteLoginApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SignInRepositoryTest {

    private MockWebServer server;
    private Context context;
    private LoginRepository repository;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // The base URL is set before the repository and its API are built, and their requests go
        // to the mock server.
        ApiClient.baseUrl = server.url("/").toString();
        context = RuntimeEnvironment.getApplication();
        repository = new LoginRepository(context, new LoginPreferences(context), new RemoteLoginApi(context, false));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper until the stream leaves its loading state. */
    static <T> Resource<T> awaitResult(LiveData<Resource<T>> live) throws InterruptedException {
        // A one-element array holds the latest value because the lambda can only capture
        // effectively final locals.
        final Resource<?>[] last = new Resource<?>[1];
        Observer<Resource<T>> observer = value -> last[0] = value;
        live.observeForever(observer);
        long end = System.currentTimeMillis() + 10_000;
        // Waits while nothing has arrived or the value is still LOADING, for at most 10 s. On
        // timeout the last value, possibly null or still LOADING, is returned as is.
        while ((last[0] == null || last[0].getStatus() == LoadState.LOADING) && System.currentTimeMillis() < end) {
            // Idling first runs anything already posted before the thread sleeps.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The observer is removed so later calls on the same LiveData stop feeding this holder.
        live.removeObserver(observer);
        @SuppressWarnings("unchecked") Resource<T> result = (Resource<T>) last[0];
        return result;
    }

    @Test
    public void signInSendsTheCredentialsAndStoresTheAccount() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"data\":{\"result\":\"Success\",\"userContext\":{\"id\":\"user-7\",\"canBeMultipleUser\":true}},\"token\":\"token-123\"}"));

        // The third argument is the remember-me flag asserted on the success below.
        Resource<LoginRepository.LoginOutcome> result = awaitResult(repository.login("ann@example.com", "secret1", true));

        // The 5 s timeout returns null instead of blocking when no request was made, and the next
        // line turns that into a failure.
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(sent);
        assertEquals("POST", sent.getMethod());
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("ann@example.com") && body.contains("secret1"));

        assertEquals(LoadState.SUCCESS, result.getStatus());
        LoginRepository.LoginOutcome.LoginSuccess success = (LoginRepository.LoginOutcome.LoginSuccess) result.getData();
        // isFirstLogin is expected to be true for this body. The stored token comes from the
        // top-level token field, outside data.
        assertTrue(success.isFirstLogin());
        assertTrue(success.getRememberMe());

        Account account = AccountUtils.getStoredAccount(context);
        assertNotNull(account);
        assertEquals("ann@example.com", account.name);
        assertEquals("token-123", AccountUtils.getAuthToken(context, account));
        assertEquals("user-7", AccountUtils.getUserId(context, account));
        // Once the account is stored, the repository reports a logged-in account.
        assertTrue(awaitResult(repository.isAccountLogged()).getData() instanceof LoginRepository.AccountState.LoggedInAccount);
    }

    @Test
    public void anUnknownAccountIsReportedAndNothingIsStored() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"errors\":[{\"field\":\"AccountNotFound\",\"errorMessage\":\"No such account\"}]}"));

        Resource<LoginRepository.LoginOutcome> result = awaitResult(repository.login("bob@example.com", "secret2", false));

        assertEquals(LoadState.ERROR, result.getStatus());
        // The error carries the server's errorMessage, and the AccountNotFound field leads to the
        // AccountNotFound outcome.
        assertEquals("No such account", result.getMessage());
        assertTrue(result.getData() instanceof LoginRepository.LoginOutcome.AccountNotFound);
        assertNull(AccountUtils.getStoredAccount(context));
        // With no stored account, isAccountLogged reports MultipleAccounts.
        assertTrue(awaitResult(repository.isAccountLogged()).getData() instanceof LoginRepository.AccountState.MultipleAccounts);
    }

    @Test
    public void aRefusedSignInAndAnUnreachableServerAreErrors() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"data\":{\"result\":\"AccountIsMinorNotConfirmed\",\"parentEmail\":\"parent@example.com\"}}"));
        Resource<LoginRepository.LoginOutcome> minor = awaitResult(repository.login("kid@example.com", "secret3", false));
        // This refusal still arrives with SUCCESS status. The outcome type shows that confirmation
        // is needed, and its getUserId holds the parent email from the body.
        assertEquals(LoadState.SUCCESS, minor.getStatus());
        assertEquals("parent@example.com",
                ((LoginRepository.LoginOutcome.MinorConfirmationRequired) minor.getData()).getUserId());
        assertNull(AccountUtils.getStoredAccount(context));

        // With the server stopped the next call cannot connect, and that must surface as ERROR
        // with a LoginError outcome.
        server.shutdown();
        Resource<LoginRepository.LoginOutcome> offline = awaitResult(repository.login("ann@example.com", "secret1", false));
        assertEquals(LoadState.ERROR, offline.getStatus());
        assertTrue(offline.getData() instanceof LoginRepository.LoginOutcome.LoginError);
    }

    @Test
    public void logoutRemovesTheStoredAccount() throws Exception {
        // storeAccount writes the account directly, so logout is tested without a sign-in request.
        repository.storeAccount("ann@example.com", "user-7", "token-123");
        assertNotNull(AccountUtils.getStoredAccount(context));

        Resource<Boolean> result = awaitResult(repository.logout());

        assertEquals(LoadState.SUCCESS, result.getStatus());
        assertTrue(result.getData());
        assertNull(AccountUtils.getStoredAccount(context));
        // A second logout has no stored account to remove and reports ERROR.
        assertEquals(LoadState.ERROR, awaitResult(repository.logout()).getStatus());
    }
}
