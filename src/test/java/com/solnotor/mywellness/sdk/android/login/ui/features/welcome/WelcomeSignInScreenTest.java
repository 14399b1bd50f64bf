/*
 * Drives the welcome sign-in activity against a local MockWebServer. Before each test the API base
 * URL is pointed at the server, then a canned response is queued, the form is filled and
 * submitted, and the main looper is pumped. Pumping stops when the activity finishes or a time
 * budget runs out. A successful sign-in must send the email, finish with RESULT_OK and store the
 * account whose user id came in the response. A response with field errors must leave the screen
 * open with nothing stored, and a reset request must end in a confirmation dialog.
 */
package com.solnotor.mywellness.sdk.android.login.ui.features.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText;
import com.solnotor.mywellness.southpacifichealthclub.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class WelcomeSignInScreenTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // ApiClient.baseUrl is a static field shared by the process, so each test rewrites it to
        // point at its own freshly started server.
        ApiClient.baseUrl = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Work posted to the main looper runs only when Robolectric idles it, so this idles every 10
     * ms until the activity finishes or millis elapse. It returns silently on timeout and leaves
     * the verdict to the caller's assertions.
     */
    private static void runUntil(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static Activity openAndSignIn(String email, String password) throws InterruptedException {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)).setup();
        Activity activity = controller.get();
        // Idling once lets posts made during setup run before the views are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        View continueButton = activity.findViewById(R.id.button_continue);
        assertNotNull(activity.findViewById(R.id.input_email));
        // The continue button starts disabled and becomes enabled only once both email and
        // password hold text, as checked after the two setText calls.
        assertFalse(continueButton.isEnabled());
        ((MyWellnessEditText) activity.findViewById(R.id.input_email)).setText(email);
        ((MyWellnessEditText) activity.findViewById(R.id.input_password)).setText(password);
        assertTrue(continueButton.isEnabled());
        continueButton.performClick();
        // Ten seconds is an upper bound; the loop exits as soon as the activity is finishing.
        runUntil(activity, 10_000);
        return activity;
    }

    @Test
    public void signingInSendsTheFormAndClosesTheScreenWithTheAccountStored() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"data\":{\"result\":\"Success\",\"userContext\":{\"id\":\"user-9\"}},\"token\":\"token-9\"}"));

        Activity activity = openAndSignIn("carl@example.com", "pass1234");

        // takeRequest waits up to five seconds for the submitted call; null would mean nothing
        // reached the server.
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(sent);
        assertTrue(sent.getBody().readUtf8().contains("carl@example.com"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The stored account's user id must equal userContext.id from the queued body, "user-9".
        assertEquals("user-9", AccountUtils.getUserId(activity,
                AccountUtils.getStoredAccount(activity)));
    }

    @Test
    public void aRefusedSignInKeepsTheScreenOpen() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"errors\":[{\"field\":\"Password\",\"errorMessage\":\"Wrong password\"}]}"));

        Activity activity = openAndSignIn("carl@example.com", "wrong12");

        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
        // Because the activity never finishes here, runUntil spends its whole ten-second budget
        // before these checks run.
        assertFalse(activity.isFinishing());
        assertNull(AccountUtils.getStoredAccount(activity));
    }

    @Test
    public void aSentPasswordResetMailIsConfirmed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":{\"result\":\"ResetPasswordRequestSent\"}}"));
        Activity activity = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((MyWellnessEditText) activity.findViewById(R.id.input_email)).setText("carl@example.com");
        activity.findViewById(R.id.forgot_password).performClick();

        // The reset flow shows a dialog instead of finishing the activity, so this polls
        // ShadowDialog.getLatestDialog after each idle rather than using runUntil.
        Dialog shown = null;
        long end = System.currentTimeMillis() + 10_000;
        while (shown == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            shown = ShadowDialog.getLatestDialog();
            Thread.sleep(10);
        }
        assertNotNull(shown);
        // The dialog's message must equal the sign_in_reset_password_sent string after the
        // ResetPasswordRequestSent result queued above.
        assertEquals(activity.getString(R.string.sign_in_reset_password_sent),
                ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
    }
}
