/*
 * Checks both startup routes of SplashActivity, reaching it through the package's launch intent so
 * the launcher entry is covered as well. With no account, the splash must start WelcomeActivity
 * for a result and finish once that result comes back cancelled. With an account that has a token,
 * a user id and a stored name, plus a stored facility and a MockWebServer answering three profile
 * calls, it must start HomeActivity. Both tests poll the main looper with real sleeps in between,
 * because the next activity appears only after work that idling alone does not finish.
 */
package com.solnotor.mywellness.v2.features.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.login.ui.features.welcome.WelcomeActivity;
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage;
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile;
import com.solnotor.mywellness.v2.features.home.HomeActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashLauncherTest {

    @Test
    public void withNoSignedInAccountTheLauncherOpensTheSignInScreenAndLeavingItCloses() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        ShadowActivity.IntentForResult started = null;
        // Polls for up to 10 s of wall time. Each pass drains the main looper, takes the next
        // activity started for a result, and sleeps 10 ms. The loop stops on the first hit; on
        // timeout started stays null and the assertion below fails.
        long end = System.currentTimeMillis() + 10_000;
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(splash).getNextStartedActivityForResult();
            Thread.sleep(10);
        }

        assertNotNull(started);
        assertEquals(WelcomeActivity.class.getName(), started.intent.getComponent().getClassName());
        // receiveResult below finds the request through started.intent, so the cancelled result
        // reaches the splash under the request code asserted here.
        assertEquals(666, started.requestCode);

        // Leaving the sign-in screen without signing in closes the app's start.
        shadowOf(splash).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSignedInMemberWithAChosenClubIsTakenHome() throws Exception {
        MockWebServer server = new MockWebServer();
        // Requests are matched by path suffix only, so any base path prefix works. Any other path
        // gets a 404, so an unexpected call fails instead of receiving a made-up body.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.endsWith("/GetLoginStatus")) return new MockResponse().setBody("{\"data\":{\"status\":\"Logged\"}}");
                if (path.endsWith("/Details")) return new MockResponse().setBody("{\"data\":{\"userId\":\"user-9\",\"firstName\":\"Carl\"}}");
                if (path.endsWith("/GetExtendedProfile")) return new MockResponse().setBody("{\"data\":{\"profile\":{}}}");
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Set before the splash is built, so every ApiClient call it makes goes to this server.
        ApiClient.baseUrl = server.url("/").toString();
        Context context = RuntimeEnvironment.getApplication();
        // These four calls together create the account state the test treats as signed in.
        Account account = AccountUtils.createAccount(context, "carl@example.com");
        AccountUtils.setAuthToken(context, account, "token-9");
        AccountUtils.setUserId(context, account, "user-9");
        AccountUtils.storeAccountName(context, account);
        FacilityProfile club = new FacilityProfile();
        club.setId("f-1");
        // Calls runBlocking from Java. The lambda gets the scope and the continuation and passes
        // the continuation to the suspend setter, so the facility is fully stored before the
        // splash starts.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, continuation) ->
                new FacilityStorage(context).setSelectedFacility(club, null, continuation));

        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).setup().get();
        Intent started = null;
        long end = System.currentTimeMillis() + 10_000;
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(10);
        }
        // Shut down before the assertions, so a failing assertion does not leave the server
        // running.
        server.shutdown();

        assertNotNull(started);
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
    }
}
