/*
 * Acts as a function that Anko's async context runs. invoke reads boolean flags from the bundle in
 * a fixed order and calls one CloudSyncAdapter step per set flag. All steps share the same
 * possibly null account and one SyncResult, so every step records into the same result.
 */
package com.solnotor.mywellness.sync2

import android.accounts.Account
import android.content.Context
import android.content.SyncResult
import android.os.Bundle
import com.solnotor.mywellness.workout.model2.SportType
import java.util.Date
import org.jetbrains.anko.AnkoAsyncContext

// Runs every sync step whose flag is set in the bundle.
internal class SyncAllAction(private val bundle: Bundle, private val account: Account?, private val syncResult: SyncResult) : (AnkoAsyncContext<Context>) -> Unit {

    override fun invoke(async: AnkoAsyncContext<Context>) {
        // The context is held weakly; if it has already been collected, invoke returns and no step
        // runs.
        val context: Context = async.weakRef.get() ?: return

        if (bundle.getBoolean("sync_user_profile", false)) {
            val customNotify = bundle.getBoolean("custom_notify", false)
            // getString returns null when chainId is absent, and that null is passed on as is.
            val chainId = bundle.getString("chainId")
            CloudSyncAdapter.syncUserProfile(context, account, syncResult, customNotify, chainId)
        }
        if (bundle.getBoolean("sync_user_counter", false)) {
            CloudSyncAdapter.syncUserCounter(context, account, syncResult)
        }
        if (bundle.getBoolean("sync_activity_overview_by_dates", false)) {
            // A missing timestamp defaults to now, so with neither key set the range is now to
            // now. Every range step below reads the same two keys, so one pair of timestamps
            // serves all range flags set together.
            val fromDate = bundle.getLong("from_day_timestamp", System.currentTimeMillis())
            val toDate = bundle.getLong("to_day_timestamp", System.currentTimeMillis())
            CloudSyncAdapter.syncActivitiesOverview(context, account, Date(fromDate), Date(toDate), syncResult)
        }
        if (bundle.getBoolean("sync_daily_activity_overview", false)) {
            // This step reads its own day_timestamp key, not the from and to keys.
            val timestamp = bundle.getLong("day_timestamp", System.currentTimeMillis())
            CloudSyncAdapter.syncDailyActivity(context, account, Date(timestamp), syncResult)
        }
        // Takes no dates from the bundle; the ten-day window is left to syncMoveTrendsLastTenDays.
        if (bundle.getBoolean("sync_move_trends_for_last_ten_days", false)) {
            CloudSyncAdapter.syncMoveTrendsLastTenDays(context, account, syncResult)
        }
        if (bundle.getBoolean("sync_activities_by_dates", false)) {
            val fromDate = bundle.getLong("from_day_timestamp", System.currentTimeMillis())
            val toDate = bundle.getLong("to_day_timestamp", System.currentTimeMillis())
            CloudSyncAdapter.syncActivitiesByDates(context, account, Date(fromDate), Date(toDate), syncResult)
        }
        if (bundle.getBoolean("sync_move_trends_by_dates", false)) {
            val fromDate = bundle.getLong("from_day_timestamp", System.currentTimeMillis())
            val toDate = bundle.getLong("to_day_timestamp", System.currentTimeMillis())
            CloudSyncAdapter.syncMoveTrends(context, account, Date(fromDate), Date(toDate), syncResult)
        }
        if (bundle.getBoolean("sync_movergy_index", false)) {
            CloudSyncAdapter.syncMovergyIndex(context, account, syncResult)
        }
        if (bundle.getBoolean("sync_calories_values_and_trends_by_dates", false)) {
            val fromDate = bundle.getLong("from_day_timestamp", System.currentTimeMillis())
            val toDate = bundle.getLong("to_day_timestamp", System.currentTimeMillis())
            CloudSyncAdapter.syncCaloriesTrends(context, account, Date(fromDate), Date(toDate), syncResult)
        }
        // Running and cycling use the same syncDistanceTrends call and differ only in SportType,
        // so setting both flags syncs the range twice, once per sport.
        if (bundle.getBoolean("sync_running_values_and_trends_by_dates", false)) {
            val fromDate = bundle.getLong("from_day_timestamp", System.currentTimeMillis())
            val toDate = bundle.getLong("to_day_timestamp", System.currentTimeMillis())
            CloudSyncAdapter.syncDistanceTrends(context, account, Date(fromDate), Date(toDate), SportType.Running, syncResult)
        }
        if (bundle.getBoolean("sync_cycling_values_and_trends_by_dates", false)) {
            val fromDate = bundle.getLong("from_day_timestamp", System.currentTimeMillis())
            val toDate = bundle.getLong("to_day_timestamp", System.currentTimeMillis())
            CloudSyncAdapter.syncDistanceTrends(context, account, Date(fromDate), Date(toDate), SportType.Cycling, syncResult)
        }
        // These two flags use upper-case keys, unlike the rest. Both read the same applicationId,
        // which is null if absent.
        if (bundle.getBoolean("SYNC_TIMEZONES_AVAILABLE", false)) {
            val applicationId = bundle.getString("applicationId")
            CloudSyncAdapter.syncTimezones(context, applicationId, account, syncResult)
        }
        if (bundle.getBoolean("SYNC_LANGUAGES_AVAILABLE", false)) {
            val applicationId = bundle.getString("applicationId")
            CloudSyncAdapter.syncLanguages(context, applicationId, account, syncResult)
        }
    }
}
