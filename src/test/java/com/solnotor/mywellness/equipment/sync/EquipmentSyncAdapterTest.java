/*
 * Runs EquipmentSyncAdapter against a MockWebServer with queued replies. It checks the request the
 * adapter sends, what reaches EquipmentDataStore, and how failures are counted in SyncResult.
 * setUp fills ApiClient's static base URL and headers, empties the equipment Realm, and registers
 * an account whose user_id data the adapter puts into the request path. Each test queues exactly
 * one reply, which the next request receives whatever its path.
 */
package com.solnotor.mywellness.equipment.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.solnotor.mywellness.equipment.storage.EquipmentDataStore;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.equipment.EquipmentModuleConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import io.realm.Realm;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class EquipmentSyncAdapterTest {

    private final MockWebServer server = new MockWebServer();
    private Context context;
    private Account account;

    @Before
    public void setUp() throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        ApiClient.baseUrl = server.url("/").toString();
        ApiClient.appIdHeader = "app";
        ApiClient.clientHeader = "client";
        ApiClient.sha1Key = "key";
        context = RuntimeEnvironment.getApplication();
        Realm.deleteRealm(EquipmentModuleConfig.realmConfig);
        account = new Account("me@example.com", "test.account");
        Bundle userData = new Bundle();
        userData.putString("user_id", "u1");
        AccountManager.get(context).addAccountExplicitly(account, null, userData);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static String item(String id, String name) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"nAttr\":3,\"equipmentTypeName\":\"Bike\","
                + "\"usageType\":\"Home\",\"isInFacility\":true,\"addWithUsingQr\":false}";
    }

    @Test
    public void allEquipmentIsFetchedStoredAndTurnedIntoSuggestions() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"data\":{\"totalCount\":2,\"items\":["
                + item("e1", "Bike One") + "," + item("e2", "Rower") + "]}}"));
        SyncResult result = new SyncResult();

        Bundle extras = new Bundle();
        extras.putBoolean("sync_all_equipment", true);
        // The sync_all_equipment extra makes onPerformSync fetch all equipment.
        new EquipmentSyncAdapter(context, true).onPerformSync(account, extras, "auth", null, result);

        // takeRequest waits for the request the adapter made, and since the sync has already run
        // it returns at once.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/Training/User/u1/SearchEquipment", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"sortField\":\"SortByEquipmentName\""));
        assertTrue(body, body.contains("\"limits\":500"));

        EquipmentDataStore store = EquipmentDataStore.getInstance(context);
        assertEquals(2, store.getEquipmentItems(null, null).size());
        // Suggestions hold both names plus the type name Bike once, even though both items share
        // that type. Sorting makes the check independent of their order.
        assertEquals(Arrays.asList("Bike", "Bike One", "Rower"),
                Arrays.asList(sorted(store.getSuggestions())));
        assertFalse(result.hasError());
    }

    @Test
    public void invalidTokenIsCountedAsAuthErrorAndStoresNothing() {
        // The reply carries items as well as a TokenNotValid error. The error wins, and nothing is
        // stored.
        server.enqueue(new MockResponse().setBody("{\"errors\":[{\"field\":\"TokenNotValid\"}],\"data\":{\"items\":[" + item("e1", "Bike") + "]}}"));
        SyncResult result = new SyncResult();

        assertFalse(EquipmentSyncAdapter.syncAllEquipment(context, account, result));

        // A token error counts as an auth exception, not an I/O one.
        assertEquals(1, result.stats.numAuthExceptions);
        assertTrue(EquipmentDataStore.getInstance(context).getEquipmentItems(null, null).isEmpty());
    }

    @Test
    public void serverErrorIsCountedAsIoError() {
        server.enqueue(new MockResponse().setResponseCode(500));
        SyncResult result = new SyncResult();

        assertFalse(EquipmentSyncAdapter.syncMyEquipment(context, account, result));

        // An HTTP 500 counts as one I/O exception, and syncMyEquipment reports failure by
        // returning false.
        assertEquals(1, result.stats.numIoExceptions);
    }

    /**
     * Sorts in place and returns the same array, so the caller's array is changed.
     */
    private static String[] sorted(String[] values) {
        Arrays.sort(values);
        return values;
    }
}
