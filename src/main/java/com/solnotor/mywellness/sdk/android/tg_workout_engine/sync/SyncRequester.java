/*
 * Static helpers that ask Android's sync framework, through ContentResolver.requestSync, to run
 * the sync adapter for the stored account and the authority string from AppStrings. Each request
 * is marked manual and expedited and carries boolean flags, sometimes with an id, that tell the
 * adapter which part to sync. The account is read afresh on every call, so nothing is cached
 * between requests. cancelSync undoes both pending and periodic syncs for that account.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.workout.core.AppStrings;

public class SyncRequester {

    /**
     * removePeriodicSync matches on extras as well as account and authority, so only a periodic
     * sync registered with an empty Bundle is removed. Nothing happens when no account is stored.
     */
    public static void cancelSync(Context context) {
        Account account = AccountUtils.getStoredAccount(context);
        if (account!=null) {
            ContentResolver.cancelSync(account, context.getString(AppStrings.authority));
            ContentResolver.removePeriodicSync(account, context.getString(AppStrings.authority), new Bundle());
        }
    }

    /**
     * Combines the mark-done, remove-done and close-session flags in one run.
     * GenericExecutorService calls this right after closing the session locally.
     */
    public static void requestFullSync(Context context) {
        Account account = AccountUtils.getStoredAccount(context);
        Bundle extras = new Bundle();
        // Manual syncs ignore the user's auto-sync setting, and expedited ones go to the front of
        // the queue. Every request in this class sets both.
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        extras.putBoolean("sync_mark_activities_as_done",true);
        extras.putBoolean("sync_remove_activities_as_done",true);
        extras.putBoolean("sync_close_current_workout_session",true);
        ContentResolver.requestSync(account, context.getString(AppStrings.authority), extras);
    }

    /**
     * Same as the full sync, except the session flag asks to sync the current session instead of
     * closing it.
     */
    public static void requestCurrentSessionSync(Context context) {
        Account account = AccountUtils.getStoredAccount(context);
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        extras.putBoolean("sync_mark_activities_as_done",true);
        extras.putBoolean("sync_remove_activities_as_done",true);
        extras.putBoolean("sync_current_workout_session",true);
        ContentResolver.requestSync(account, context.getString(AppStrings.authority), extras);
    }

    public static void requestWorkoutSync(Context context, String workoutId) {
        Account account = AccountUtils.getStoredAccount(context);
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        extras.putBoolean("sync_workout",true);
        extras.putString("workout_id", workoutId);
        ContentResolver.requestSync(account, context.getString(AppStrings.authority), extras);
    }

    public static void requestMarkDoneSync(Context context) {
        Account account = AccountUtils.getStoredAccount(context);
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        extras.putBoolean("sync_mark_activities_as_done",true);
        extras.putBoolean("sync_current_workout_session",true);

        ContentResolver.requestSync(account, context.getString(AppStrings.authority), extras);
    }

    public static void requestRemoveDoneSync(Context context) {
        Account account = AccountUtils.getStoredAccount(context);
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        extras.putBoolean("sync_remove_activities_as_done",true);
        extras.putBoolean("sync_current_workout_session",true);
        ContentResolver.requestSync(account, context.getString(AppStrings.authority), extras);
    }

    public static void requestFreeSessionSync(Context context, String clubId) {
        Account account = AccountUtils.getStoredAccount(context);
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        extras.putBoolean("sync_start_free_workout_session",true);
        // The club id is sent under the same facility_id key that the facility methods use.
        extras.putString("facility_id", clubId);
        ContentResolver.requestSync(account, context.getString(AppStrings.authority), extras);
    }

    public static void requestSuggestionSync(Context context) {
        // Passing null leaves out the facility_id key, so the adapter gets a suggestion request
        // with no facility.
        requestFacilitySuggestionSync(context, null);
    }

    public static void requestFacilitySuggestionSync(Context context, String facilityId) {
        Account account = AccountUtils.getStoredAccount(context);
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        extras.putBoolean("sync_suggest_me_a_workout",true);
        // A null or empty id is left out instead of being stored as a blank value.
        if (facilityId != null && !facilityId.isEmpty()) {
            extras.putString("facility_id", facilityId);
        }
        ContentResolver.requestSync(account, context.getString(AppStrings.authority), extras);
    }

    public static void requestFacilityTrainingProgramSync(Context context, String facilityId) {
        Account account = AccountUtils.getStoredAccount(context);
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        // Unlike the suggestion request, the id is put without a check, so a null facilityId is
        // stored as a null value under the key.
        extras.putString("facility_id", facilityId);
        extras.putBoolean("sync_facility_user_training_program",true);
        ContentResolver.requestSync(account, context.getString(AppStrings.authority), extras);
    }

    public static void requestRecentActivitiesSync(Context context) {
        Account account = AccountUtils.getStoredAccount(context);
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        extras.putBoolean("sync_recent_physical_activities",true);
        ContentResolver.requestSync(account, context.getString(AppStrings.authority), extras);
    }

    public static void requestWorkoutDetailsSync(Context context, int idCr, int partitionDate) {
        Account account = AccountUtils.getStoredAccount(context);
        Bundle extras = new Bundle();
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        extras.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        extras.putBoolean("sync_workout_details",true);
        extras.putInt("id_cr", idCr);
        extras.putInt("partition_date", partitionDate);
        ContentResolver.requestSync(account, context.getString(AppStrings.authority), extras);
    }
}
