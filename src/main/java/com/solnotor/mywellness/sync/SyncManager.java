/*
 * Turns app actions into manual sync requests on the stored account. Each public method fills a
 * Bundle with a job flag and its arguments and passes it to request. request adds the manual flag
 * and calls ContentResolver.requestSync with the authority read from resources, and the sync
 * adapter reads those extras to choose the job. Every job except syncWorkout is always expedited.
 * stopSync cancels syncs for the same account and authority, and with no stored account every
 * method does nothing.
 */
package com.solnotor.mywellness.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.List;

/**
 * Requests the jobs of {@link MyWellnessSyncAdapter} on the stored account: each request is a
 * manual sync whose extras name the job and its arguments.
 */
public class SyncManager {

    /**
     * With no stored account nothing is requested.
     */
    private static void request(Context context, Bundle extras) {
        Account account = AccountUtils.getStoredAccount(context);
        if (account != null) {
            // The manual flag is added here for every job, so callers need not set it; manual
            // syncs run even when the user has turned automatic sync off.
            extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
            ContentResolver.requestSync(account, context.getString(R.string.mywellness_sync_authority), extras);
        }
    }

    private static Bundle expedited() {
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        return extras;
    }

    public static void requestSync(Context context) {
        request(context, expedited());
    }

    public static void stopSync(Context context) {
        Account account = AccountUtils.getStoredAccount(context);
        if (account != null) {
            ContentResolver.cancelSync(account, context.getString(R.string.mywellness_sync_authority));
        }
    }

    /** Personal records. */
    public static void startSync(Context context) {
        Bundle extras = expedited();
        extras.putBoolean("sync_personal_records", true);
        request(context, extras);
    }

    /** Deletes one performed exercise of a workout session on the server. */
    public static void syncExercise(Context context, int idCr, int partitionDate, int position) {
        Bundle extras = expedited();
        extras.putBoolean("DELETE_PERFORMED_PHYSICAL_ACTIVITY", true);
        // The delete jobs carry the session's idcr and partition date, plus a position as an int
        // that the result broadcast can echo back.
        extras.putInt("args_idcr", idCr);
        extras.putInt("partition_date", partitionDate);
        extras.putInt("ARGS_POSITION", position);
        request(context, extras);
    }

    /**
     * Deletes the given exercises of a workout session; position is the group's id, echoed back in
     * the result broadcast.
     */
    public static void syncExercises(Context context, int idCr, int partitionDate, List<Integer> positions, int position) {
        Bundle extras = expedited();
        extras.putBoolean("DELETE_PERFORMED_PHYSICAL_ACTIVITIES", true);
        extras.putInt("args_idcr", idCr);
        extras.putInt("partition_date", partitionDate);
        extras.putInt("ARGS_POSITION", position);
        // The positions travel as one comma-joined string; for example [2, 5] becomes "2,5", and
        // an empty list gives an empty string.
        extras.putString("ARGS_POSITIONS", TextUtils.join(",", positions));
        request(context, extras);
    }

    /** Uploads the heart-rate path of the workout just tracked. */
    public static void syncWorkout(Context context, int idCr, boolean expedited) {
        Bundle extras = new Bundle();
        // Unlike the other jobs, the caller decides on expedition; with false the extra is still
        // present but set to false.
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, expedited);
        extras.putBoolean("sync_hr_local_workout", true);
        extras.putInt("args_idcr", idCr);
        request(context, extras);
    }

    /** Marks the prize of a closed challenge as received. */
    public static void claimChallengePrize(Context context, String challengeId) {
        Bundle extras = expedited();
        extras.putBoolean("set_prize_received_for_my_closed_challenge", true);
        extras.putString("args_id", challengeId);
        request(context, extras);
    }
}
