/*
 * Drives the manual-add equipment operation end to end under Robolectric. A local MockWebServer
 * stands in for the API, a fresh Realm and a stored account give the operation a user, and an
 * AsyncOpHelper runs the registered operation and reports back through a listener. setUp must
 * finish first: the API fields, the reset operation manager and the module init all have to be in
 * place before the test executes the operation. The test then checks both the request the server
 * received and what the data store kept.
 */
package com.solnotor.mywellness.equipment.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.solnotor.mywellness.equipment.storage.EquipmentDataStore;
import com.solnotor.mywellness.equipment.storage.EquipmentDataStoreTest;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.equipment.EquipmentModuleConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import lib.async.android.ops.AsyncOpHelper;
import lib.async.android.ops.AsyncOperationManager;
import lib.async.android.ops.AsyncOpListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import sdk.common.res.StringResources;

@RunWith(RobolectricTestRunner.class)
public class ManualAddSyncAdapterTest {

    private final MockWebServer server = new MockWebServer();
    private Context context;
    private Bundle result;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and binding to the loopback address keeps the
        // server local. Its URL becomes the API base on the next line.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        ApiClient.baseUrl = server.url("/").toString();
        ApiClient.appIdHeader = "app";
        ApiClient.clientHeader = "client";
        ApiClient.sha1Key = "key";
        context = RuntimeEnvironment.getApplication();
        // The operation manager is one per process and keeps the context it was made with; every test has a new
        // Application, so the registration starts over on this one.
        java.lang.reflect.Field instance = AsyncOperationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static field through reflection drops the previous instance, so the next
        // use builds a manager on this test's Application.
        instance.set(null, null);
        EquipmentModuleConfig.init(context);
        // Deleting the Realm after init gives each test an empty equipment store, so items from
        // earlier runs cannot remain.
        Realm.deleteRealm(EquipmentModuleConfig.realmConfig);
        Account account = new Account("me@example.com", context.getString(StringResources.accountType));
        Bundle userData = new Bundle();
        // The user id stored here becomes the u1 segment of the request path asserted below.
        userData.putString("user_id", "u1");
        AccountManager.get(context).addAccountExplicitly(account, null, userData);
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putString("account_name", account.name).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void registeredOperationMarksEquipmentAndSendsItToTheServer() throws Exception {
        EquipmentDataStore store = EquipmentDataStore.getInstance(context);
        store.saveEquipmentItem(EquipmentDataStoreTest.summary("e1", "Bike", 4, "Home"));
        // This is the only queued response. Its true data value is what the listener's output flag
        // is expected to carry.
        server.enqueue(new MockResponse().setBody("{\"data\":true}"));

        AsyncOpHelper helper = new AsyncOpHelper(context, null, new AsyncOpListener() {
            @Override public void onAsyncOpResult(int requestId, String operation, Bundle args, Bundle out) { result = out; }
            @Override public void onAsyncOpStarted(int requestId, String operation) { }
            // An error still sets result, so the wait loop ends at once and the output assertion
            // fails instead of waiting out the timeout.
            @Override public void onAsyncOpError(int requestId, String message) { result = new Bundle(); }
            @Override public void onAsyncOpCancelled(int requestId, String operation) { }
        });
        // The helper is resumed before execute, as a visible screen would be.
        helper.onResume();
        Bundle args = new Bundle();
        args.putString("equipment_id", "e1");
        // registered through EquipmentModuleConfig.init, as the Application does
        helper.execute("com.solnotor.mywellness.sdk.android.tg_equipment.asyncop.ADD_EQUIPMENT_MANUAL", args);
        // Robolectric leaves main-looper work to the test, so the loop idles it every 10 ms for up
        // to 5 s, letting any queued listener calls run. On timeout result stays null and the
        // first assertion throws.
        long end = System.currentTimeMillis() + 5000;
        while (result == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(result.getBoolean("output"));
        // takeRequest blocks until a request is recorded. The operation has already reported, so
        // this returns the call it made.
        RecordedRequest request = server.takeRequest();
        assertEquals("/Training/User/u1/AddEquipments", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("\"e1\""));
        assertEquals(1, store.getMyEquipmentItems().size());
        // the server accepted the addition, so nothing stays queued
        assertTrue(store.getItemsToAdd().isEmpty());
    }
}
