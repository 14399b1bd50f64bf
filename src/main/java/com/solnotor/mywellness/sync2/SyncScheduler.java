/*
 * Requests or cancels background syncs for the stored account through ContentResolver, using the
 * authority from the syncAuthority string resource. Each request method builds an extras Bundle
 * that marks the sync as manual and sets a boolean key naming the data to fetch. Date ranges are
 * passed as epoch-millisecond longs. The sync handler receives these keys exactly as they are
 * spelled here, so renaming one changes what it sees.
 */
package com.solnotor.mywellness.sync2;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.solnotor.mywellness.library.modules.userprofile.StringIds;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;

import java.util.Date;

public class SyncScheduler
{
    public static void cancelSync(Context context)
    {
        // With no stored account there is nothing to cancel, so the method does nothing.
        Account existingAccount = AccountUtils.getStoredAccount(context);

        if (existingAccount != null)
        {
            ContentResolver.cancelSync(existingAccount, context.getString(StringIds.syncAuthority));
            // removePeriodicSync also matches on extras, so only a periodic sync registered with
            // an empty Bundle is removed.
            ContentResolver.removePeriodicSync(existingAccount, context.getString(StringIds.syncAuthority), new Bundle());
        }
    }

    public static void requestActivitySync(Context context, Date from, Date to)
    {
        Account account = AccountUtils.getStoredAccount(context);

        Bundle data = new Bundle();
        data.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        data.putBoolean("sync_activities_by_dates", true);
        // from and to must be non-null; getTime gives milliseconds since the epoch, which are
        // stored as longs.
        data.putLong("from_day_timestamp", from.getTime());
        data.putLong("to_day_timestamp", to.getTime());

        ContentResolver.requestSync(account, context.getString(StringIds.syncAuthority), data);

    }

    public static void requestMovergySync(Context context)
    {
        Account account = AccountUtils.getStoredAccount(context);

        Bundle data = new Bundle();
        data.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        // Expedited asks the system to run this sync ahead of other pending syncs.
        data.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);

        data.putBoolean("sync_movergy_index", true);


        ContentResolver.requestSync(account, context.getString(StringIds.syncAuthority), data);

    }

    public static void requestTrendSync(Context context, final int type, Date from, Date to, boolean expedited)
    {
        Account account = AccountUtils.getStoredAccount(context);

        Bundle data = new Bundle();
        // The type picks the key. For example, type 2 sets the running key, while 0 or any value
        // outside 1 to 3 falls back to the move-trends key.
        data.putBoolean(
                type == 1 ? "sync_calories_values_and_trends_by_dates" :
                        type == 2 ? "sync_running_values_and_trends_by_dates" :
                                type == 3 ? "sync_cycling_values_and_trends_by_dates" :
                                        "sync_move_trends_by_dates",
                true);
        data.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        // Here the caller chooses whether to expedite, unlike requestMovergySync, which always
        // does.
        data.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, expedited);
        data.putLong("from_day_timestamp", from.getTime());
        data.putLong("to_day_timestamp", to.getTime());

        ContentResolver.requestSync(account, context.getString(StringIds.syncAuthority), data);
    }
}
