/*
 * Checks what app start-up has configured once Robolectric's application exists. ApiClient's
 * static base URL must match the API address string, and requests must carry app id, client and
 * OAuth-token headers. OneSignal's init builder must hold a NotificationOpenedHandler, the
 * manifest's OneSignal meta-data must match the app id string, and OneSignal must be able to
 * return its in-app message controller. The request test redirects the static baseUrl to a
 * MockWebServer and inspects the one request that arrives.
 */
package com.solnotor.mywellness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.onesignal.OneSignal;

import com.solnotor.mywellness.api.application.ApplicationClient;
import com.solnotor.mywellness.api.request.BaseJsonRequest;
import com.solnotor.mywellness.notifications.background.NotificationOpenedHandler;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ApplicationApiSettingsTest {

    @Test
    public void startUpPointsTheApiClientAtTheSettingsAndSendsTheAppHeaders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.mywellness_api_address), ApiClient.baseUrl);
        assertTrue(ApiClient.baseUrl.startsWith("http://127.0.0.1"));

        MockWebServer server = new MockWebServer();
        server.start();
        try {
            // the same settings, with the address moved to the test server's port
            ApiClient.baseUrl = server.url("/").toString();
            server.enqueue(new MockResponse().setBody("{\"data\":[]}"));
            new ApplicationClient(context, new ApiClient(), null, "app-1", null).getLanguages(new BaseJsonRequest());

            // takeRequest blocks until the server receives a request, so it also waits if
            // getLanguages sends in the background.
            RecordedRequest sent = server.takeRequest();
            assertEquals(context.getString(R.string.mywellness_app_id), sent.getHeader("X-MWAPPS-APPID"));
            assertEquals(context.getString(R.string.mywellness_client), sent.getHeader("X-MWAPPS-CLIENT"));
            // Only the '|' separator is checked, not the token's content.
            assertTrue(sent.getHeader("X-MWAPPS-OAUTHTOKEN").contains("|"));
        } finally {
            server.shutdown();
        }
    }

    @Test
    public void startUpSetsUpPushNotificationsWithTheManifestsAppIdAndTheOpenedHandler() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        assertEquals(context.getString(R.string.onesignal_app_id), meta.getString("onesignal_app_id"));

        // mInitBuilder is a private static field of OneSignal, so it is read reflectively to see
        // what start-up set.
        Object builder = ReflectionHelpers.getStaticField(OneSignal.class, "mInitBuilder");
        assertTrue(ReflectionHelpers.getField(builder, "mNotificationOpenedHandler") instanceof NotificationOpenedHandler);
    }

    @Test
    public void startUpLeavesOneSignalsCacheCleanerAbleToGetTheInAppMessageController() {
        // what the start's OS_DELETE_CACHED_REDISPLAYED_IAMS_THREAD calls first; it died there without the support library
        assertNotNull(ReflectionHelpers.callStaticMethod(OneSignal.class, "getInAppMessageController"));
    }
}
