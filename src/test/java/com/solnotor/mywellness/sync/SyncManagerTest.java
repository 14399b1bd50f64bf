/*
 * Checks that SyncManager turns app actions into ContentResolver sync requests with the right
 * extras for the stored account and the app's sync authority. Robolectric's ShadowContentResolver
 * records each request per account and authority instead of running it, and the tests read the
 * recorded extras back. One test goes further: it replays a recorded request through the sync
 * service's binder and checks that the adapter finishes and calls the server.
 */
package com.solnotor.mywellness.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Process;

import com.solnotor.mywellness.hr.connection.HrHelper;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.southpacifichealthclub.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class SyncManagerTest {

    private Context context;
    private String authority;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The authority comes from a string resource, and recorded statuses are keyed by the pair
        // (account, authority).
        authority = context.getString(R.string.mywellness_sync_authority);
    }

    private Account storeAccount() {
        Account account = AccountUtils.createAccount(context, "me@example.com");
        // SyncManager finds the account through the "account_name" preference. commit() writes it
        // before the request is made, and the last test shows that without it nothing is
        // requested.
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putString("account_name", account.name).commit();
        return account;
    }

    @Test
    public void deletingAGroupRequestsTheAdapterJobWithItsPositions() {
        Account account = storeAccount();

        // The positions list [3, 5] arrives in the extras as the string "3,5", next to 42,
        // 20240105 and 9 as plain ints.
        SyncManager.syncExercises(context, 42, 20240105, Arrays.asList(3, 5), 9);

        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, authority);
        // Exactly one requestSync call is recorded for this account and authority.
        assertEquals(1, status.syncRequests);
        Bundle extras = status.syncExtras;
        assertTrue(extras.getBoolean("DELETE_PERFORMED_PHYSICAL_ACTIVITIES"));
        assertTrue(extras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL));
        assertEquals(42, extras.getInt("args_idcr"));
        assertEquals(20240105, extras.getInt("partition_date"));
        assertEquals(9, extras.getInt("ARGS_POSITION"));
        assertEquals("3,5", extras.getString("ARGS_POSITIONS"));
    }

    @Test
    public void aRequestedSyncRunsItsAdapterWhenTheSystemStartsIt() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        ApiClient.baseUrl = server.url("/").toString();
        // The reply has an empty records list. The assertion below shows the started sync asks for
        // personal records.
        server.enqueue(new MockResponse().setBody("{\"data\":{\"records\":[]}}"));
        Account account = storeAccount();
        SyncManager.startSync(context);
        // The extras recorded by startSync are passed on unchanged, so the adapter runs the same
        // job the app requested.
        Bundle extras = ShadowContentResolver.getStatus(account, authority).syncExtras;

        // the system binds the adapter's service and starts the sync there
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        // Binding with the SyncAdapter action returns the adapter's binder, and asInterface turns
        // it into a callable ISyncAdapter.
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(Robolectric.buildService(MyWellnessSyncService.class)
                .create().get().onBind(new Intent("android.content.SyncAdapter")));
        CountDownLatch finished = new CountDownLatch(1);
        SyncResult[] result = new SyncResult[1];
        // The sync context ignores heartbeats. onFinished stores the result and releases the
        // latch.
        adapter.startSync(new ISyncContext.Stub() {
            @Override public void sendHeartbeat() { }
            @Override public void onFinished(SyncResult syncResult) { result[0] = syncResult; finished.countDown(); }
        }, authority, account, extras);

        // the adapter's thread creates the provider on the main looper
        for (int i = 0; i < 200 && !finished.await(50, TimeUnit.MILLISECONDS); i++) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals(0, finished.getCount());
        assertFalse(result[0].databaseError);
        // takeRequest returns null if nothing arrives within 10 seconds, and getPath then fails
        // the test.
        RecordedRequest sent = server.takeRequest(10, TimeUnit.SECONDS);
        assertTrue(sent.getPath(), sent.getPath().endsWith("/MyPersonalRecords"));
        server.shutdown();
    }

    @Test
    public void closingATrackedWorkoutUploadsTheHeartRateOfThatWorkout() {
        Account account = storeAccount();
        // The tracking flag is set first, so stopping the tracking for workout 5 requests a
        // heart-rate upload with args_idcr 5.
        HrHelper.saveTrackingFlag(context, true);

        // the rating screen stops the tracking with the id of the workout it closed
        HrHelper.stopWorkoutTracking(context, 5);

        Bundle extras = ShadowContentResolver.getStatus(account, authority).syncExtras;
        assertTrue(extras.getBoolean("sync_hr_local_workout"));
        assertEquals(5, extras.getInt("args_idcr"));
    }

    @Test
    public void claimingAPrizeNamesTheChallenge() {
        Account account = storeAccount();

        // The challenge id goes into args_id together with the prize flag.
        SyncManager.claimChallengePrize(context, "ch-7");

        Bundle extras = ShadowContentResolver.getStatus(account, authority).syncExtras;
        assertTrue(extras.getBoolean("set_prize_received_for_my_closed_challenge"));
        assertEquals("ch-7", extras.getString("args_id"));
    }

    @Test
    public void nothingIsRequestedWithoutAStoredAccount() {
        // The account exists but its name is never stored in the preferences. Passing false to
        // getStatus returns null when no request was ever recorded for it.
        Account account = AccountUtils.createAccount(context, "other@example.com");

        SyncManager.startSync(context);

        assertNull(ShadowContentResolver.getStatus(account, authority, false));
    }
}
