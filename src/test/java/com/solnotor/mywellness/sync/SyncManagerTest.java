package com.solnotor.mywellness.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.southpacifichealthclub.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SyncManagerTest {

    private Context context;
    private String authority;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        authority = context.getString(R.string.mywellness_sync_authority);
    }

    private Account storeAccount() {
        Account account = AccountUtils.createAccount(context, "me@example.com");
        context.getSharedPreferences("app_prefs", 0).edit().putString("account_name", account.name).commit();
        return account;
    }

    @Test
    public void deletingAGroupRequestsTheAdapterJobWithItsPositions() {
        Account account = storeAccount();

        SyncManager.syncExercises(context, 42, 20240105, Arrays.asList(3, 5), 9);

        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, authority);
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
    public void claimingAPrizeNamesTheChallenge() {
        Account account = storeAccount();

        SyncManager.claimChallengePrize(context, "ch-7");

        Bundle extras = ShadowContentResolver.getStatus(account, authority).syncExtras;
        assertTrue(extras.getBoolean("set_prize_received_for_my_closed_challenge"));
        assertEquals("ch-7", extras.getString("args_id"));
    }

    @Test
    public void nothingIsRequestedWithoutAStoredAccount() {
        Account account = AccountUtils.createAccount(context, "other@example.com");

        SyncManager.startSync(context);

        assertNull(ShadowContentResolver.getStatus(account, authority, false));
    }
}
