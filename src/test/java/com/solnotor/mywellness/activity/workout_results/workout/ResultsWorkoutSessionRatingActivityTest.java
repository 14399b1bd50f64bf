/*
 * Drives the workout rating screen against a MockWebServer. setUp points the static
 * ApiClient.baseUrl at the server, initialises analytics and stores an account; open launches the
 * screen with the intent its own start() builds; awaitAnswer polls until the answer to the close
 * request has been handled. One test rates and confirms, then expects the close request, the
 * results screen and finishing. The other skips, gets an error response, and expects a toast with
 * the screen left usable.
 */
package com.solnotor.mywellness.activity.workout_results.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnotor.mywellness.analytics.AnalyticsHelper;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.user.youractivity.ResultsDetailWorkoutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ResultsWorkoutSessionRatingActivityTest {

    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        ApiClient.baseUrl = server.url("/").toString();
        app = RuntimeEnvironment.getApplication();
        AnalyticsHelper.Companion.initialize(app);
        // Stores the newly created account as the current account name before any screen opens.
        AccountUtils.storeAccountName(app, AccountUtils.createAccount(app, "me@example.com"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private ResultsWorkoutSessionRatingActivity open() {
        // the workout screen that ends the session opens the rating
        Activity workout = Robolectric.buildActivity(Activity.class).setup().get();
        // start() only records the intent on the plain activity's shadow; getNextStartedActivity
        // takes it back, so the screen gets the same extras that start() puts in.
        ResultsWorkoutSessionRatingActivity.start(workout, "fac-1");
        Intent intent = shadowOf(workout).getNextStartedActivity();
        return Robolectric.buildActivity(ResultsWorkoutSessionRatingActivity.class, intent).setup().get();
    }

    /** The close runs on its own thread and answers on the main looper. */
    private static void awaitAnswer(ResultsWorkoutSessionRatingActivity activity) throws InterruptedException {
        // Polls at most 200 times at 50 ms, about 10 s, and stops once the activity finishes or
        // any toast appears; each pass idles the main looper so the posted answer can run.
        for (int i = 0; i < 200 && !activity.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void aRatingIsSentWithTheCloseAndTheWorkoutResultOpens() throws Exception {
        // The partitionDate in this response is expected to reappear as the partition_date extra
        // of the results screen.
        server.enqueue(new MockResponse().setBody("{\"data\":{\"partitionDate\":20261214,\"totalDoneExe\":2}}"));
        ResultsWorkoutSessionRatingActivity activity = open();

        // Choosing rate 4 before confirming makes the close request carry the comment
        // "#feedback_4".
        activity.findViewById(R.id.rate_4).performClick();
        activity.findViewById(R.id.btnConfirm).performClick();
        awaitAnswer(activity);

        // Waits up to 5 s; a request that never arrives gives null, and the test then fails at
        // getPath instead of hanging.
        RecordedRequest sent = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(sent.getPath(), sent.getPath().endsWith("/CloseWorkoutSession"));
        JsonObject body = JsonParser.parseString(sent.getBody().readUtf8()).getAsJsonObject();
        assertEquals("#feedback_4", body.get("userComment").getAsString());

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultsDetailWorkoutActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(20261214, detail.getIntExtra("partition_date", 0));
        assertTrue(detail.getBooleanExtra("args_showing_workout_results", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedCloseKeepsTheScreenToTryAgain() throws Exception {
        // A body with an errors array and no data is the refused close.
        server.enqueue(new MockResponse().setBody("{\"errors\":[{\"field\":\"Generic\"}]}"));
        ResultsWorkoutSessionRatingActivity activity = open();

        activity.findViewById(R.id.btnSkip).performClick();
        awaitAnswer(activity);

        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnSkip).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnConfirm).getVisibility());
        assertFalse(activity.isFinishing());
        // No started activity and both buttons still visible mean the user can confirm or skip
        // again.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
