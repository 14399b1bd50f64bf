/*
 * Runs the app's background sync for one account. onPerformSync queues a job on a background
 * executor, which reads boolean flags from the extras and calls the matching companion functions
 * with ids read from the same extras. Most companion functions build a request, call a training or
 * challenges client that returns its response directly, store the result through DataStorage or
 * HrPointsDao, and then send a local broadcast whose action string receivers listen for. The
 * delete functions report their outcome in the broadcast's ARGS_RESULT extra, while most sync
 * functions report it in their Boolean return value. syncHeartRateWorkout uploads the live BLE
 * session and then calls syncHrWorkoutPoints to pull the stored session back.
 */
package com.solnotor.mywellness.sync

import android.accounts.Account
import android.content.AbstractThreadedSyncAdapter
import android.content.ContentProviderClient
import android.content.Context
import android.content.Intent
import android.content.SyncResult
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnotor.mywellness.analytics.GraphicUtils
import com.solnotor.mywellness.localchanges.LocalChangesManager
import com.solnotor.mywellness.hr.model.HrPathRecord
import com.solnotor.mywellness.hr.storage.HrPointsDao
import com.solnotor.mywellness.challenges.api.ChallengesApiClient
import com.solnotor.mywellness.challenge.model.ActivityRecordsPage
import com.solnotor.mywellness.challenge.model.ChallengeItemsPage
import com.solnotor.mywellness.challenge.model.ChallengeListResponse
import com.solnotor.mywellness.network.api.challenges.model.MyChallengesPage
import com.solnotor.mywellness.request.facility.ChallengeExclusionRequest
import com.solnotor.mywellness.request.facility.FacilityPeriodRequest
import com.solnotor.mywellness.request.facility.FacilityRangeRequest
import com.solnotor.mywellness.request.facility.OutdoorRequest
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.livedata.SessionHolder
import com.solnotor.mywellness.workout.model2.ActionStatus
import com.solnotor.mywellness.workout.model2.DeletedPositionsData
import com.solnotor.mywellness.workout.model2.DeletedResult
import com.solnotor.mywellness.workout.model2.TimestampedHeartRateSample
import com.solnotor.mywellness.workout.model2.TrackingActivityResultHolder
import com.solnotor.mywellness.api.request.training.HrSessionSyncRequest
import com.solnotor.mywellness.api.request.training.PartitionTokenRequest
import com.solnotor.mywellness.api.request.training.PerformedActivityRequest
import com.solnotor.mywellness.api.request.training.PositionUpdateRequest
import com.solnotor.mywellness.api.request.training.SessionPositionsRequest
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiResponse
import com.solnotor.mywellness.sdk.android.core.utils.FormatUtils
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage
import com.solnotor.mywellness.service.ServiceFactory
import com.solnotor.mywellness.storage.DataStorage
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.sdk.btleheartrate.BleHeartRateManager
import java.util.Calendar

/**
 * Sync adapter whose onPerformSync only dispatches work. The work itself is in companion
 * functions, which need no adapter instance and take the Context as a parameter.
 */
class MyWellnessSyncAdapter(context: Context, autoInitialize: Boolean) :
        AbstractThreadedSyncAdapter(context, autoInitialize) {

    /**
     * Returns as soon as the job is queued, so the sync framework sees the sync as finished before
     * any network call runs. Each flag in the extras is checked on its own, so one request can run
     * several operations in the order below. Absent flags read as false.
     */
    override fun onPerformSync(account: Account?, extras: Bundle?, authority: String?, provider: ContentProviderClient?, syncResult: SyncResult?) {

        AppExecutors.backgroundExecutor().execute {
            // If the extras, the account or the adapter's context is missing, the job does
            // nothing.
            if (extras != null && account != null && context != null) {

                // Copies the context property into a local val so Kotlin can smart-cast it to
                // non-null for the calls below.
                val context = context
                if (extras.getBoolean("sync_tracking_activity_result", false)) {
                    // A missing id becomes an empty string rather than null, which matches the
                    // non-null parameter of syncTrackingActivityResult.
                    val id = extras.getString("args_id") ?: ""
                    val dateUtc = Calendar.getInstance()
                    // Bundle.getLong returns 0 when the key is absent, which gives a date at the
                    // start of the epoch. Because of this, the Calendar passed on is never null.
                    dateUtc.timeInMillis = extras.getLong("date_millis")
                    syncTrackingActivityResult(context, account, id, dateUtc)
                }
                if (extras.getBoolean("set_prize_received_for_my_closed_challenge")) {
                    // This flag only updates local storage. The id is null if args_id was not
                    // supplied.
                    updateMyClosedChallenges(context, extras.getString("args_id"))
                }
                if (extras.getBoolean("sync_personal_records")) {
                    syncPersonalRecords(context, account)
                }
                if (extras.getBoolean("sync_hr_local_workout")) {
                    // Bundle.getInt yields 0 for a missing args_idcr, so 0 is passed on as the
                    // idcr rather than the call being skipped. The same applies to partition_date
                    // and ARGS_POSITION below.
                    val idcr = extras.getInt("args_idcr")
                    syncHeartRateWorkout(context, account, idcr)
                }
                if (extras.getBoolean("sync_hr_workout")) {
                    val idcr = extras.getInt("args_idcr")
                    val partitionDate = extras.getInt("partition_date")
                    // Downloads the heart-rate session for this idcr and partition, whereas the
                    // sync_hr_local_workout flag above uploads the live one.
                    syncHrWorkoutPoints(context, account, idcr, partitionDate)
                }

                if (extras.getBoolean("DELETE_PERFORMED_WORKOUT")) {
                    val idcr = extras.getInt("args_idcr")
                    deletePerformedWorkout(context, idcr, account)
                }

                if (extras.getBoolean("DELETE_PERFORMED_PHYSICAL_ACTIVITY")) {
                    val idcr = extras.getInt("args_idcr")
                    val partitionDate = extras.getInt("partition_date")
                    val position = extras.getInt("ARGS_POSITION")
                    // Deletes a single position. The batch variant below also reads ARGS_POSITIONS
                    // as a comma-separated list.
                    deletePerformedPhysicalActivity(context, idcr, partitionDate, position, account)
                }

                if (extras.getBoolean("DELETE_PERFORMED_PHYSICAL_ACTIVITIES")) {
                    val idcr = extras.getInt("args_idcr")
                    val partitionDate = extras.getInt("partition_date")
                    val position = extras.getInt("ARGS_POSITION")
                    // An absent list becomes an empty string, which parses to an empty positions
                    // list.
                    val positions = extras.getString("ARGS_POSITIONS") ?: ""
                    deletePerformedPhysicalActivities(context, idcr, partitionDate, positions, position, account)
                }
            }
        }
    }

    /**
     * Each network call here returns its response directly on the calling thread. Callers must
     * therefore keep these functions off the main thread, as onPerformSync does.
     */
    companion object {

        /**
         * Deletes, in one request, every exercise of a locally stored workout that was executed,
         * and reports the outcome by broadcast. It returns false only when building or sending the
         * request throws, and then no broadcast is sent. A server error or a partial delete still
         * returns true, with ARGS_RESULT set to false.
         */
        fun deletePerformedWorkout(context: Context, idcr: Int, account: Account?): Boolean {

            // This read is outside the try, so a failure loading the local workout reaches the
            // caller instead of returning false.
            val localStorage = WorkoutLocalStorage.of(context).getWorkoutDetails(idcr)
            val workout = localStorage.workoutSession
            val positions = ArrayList<Int>()
            // Only exercises marked Added, DoneAsModified or Done are collected. For example,
            // positions 1, 2 and 3 with only 1 and 3 in those states collect [1, 3].
            for (exercise in workout.exercises) {
                if (ActionStatus.Added == exercise.executionStatus ||
                        ActionStatus.DoneAsModified == exercise.executionStatus ||
                        ActionStatus.Done == exercise.executionStatus) {
                    positions.add(exercise.position)
                }

            }

            var userId: String? = ""
            var deletedPositions: DeletedPositionsData? = null
            var response: ApiResponse<*>

            try {
                userId = AccountUtils.getUserId(context, account)
                val client = ServiceFactory.getInstance(context).createTrainingClient(userId, account)
                val requestData = SessionPositionsRequest()
                requestData.setIdCr(idcr)
                // The partition date is derived from the workout's performedOn date, whereas the
                // activity deletes below take it from the caller.
                requestData.setPartitionDate(FormatUtils.toDateInt(workout.performedOn))
                requestData.setPositions(positions)
                requestData.setToken(userId)
                // Uses the same endpoint as deletePerformedPhysicalActivities, so a whole workout
                // is removed as a batch of its positions.
                response = client.deletePerformedPhysicalActivities(requestData)

            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            var result = false
            // The delete counts as done only if the response has no errors and the server deleted
            // exactly as many positions as were sent. For example, sending 3 positions and getting
            // 2 deleted gives false.
            if (!GraphicUtils.isNotEmpty(response.errors)) {
                deletedPositions = response.data as DeletedPositionsData
                if (deletedPositions!!.getDeletedPositions().size == positions.size) {
                    result = true
                }
            }
            // Receivers can match the reply to its request by args_idcr. ARGS_RESULT carries the
            // outcome.
            val intent = Intent("ACTION_DELETE_PERFORMED_WORKOUT")
                    .putExtra("args_idcr", idcr)
                    .putExtra("ARGS_RESULT", result)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

            return true
        }

        /**
         * Deletes the positions given as a comma-separated string in one request and broadcasts
         * the outcome. The position argument is not sent to the server; it and the original string
         * are only echoed in the broadcast.
         */
        fun deletePerformedPhysicalActivities(
                context: Context,
                idcr: Int,
                partitionDate: Int,
                positionsStrings: String,
                position: Int,
                account: Account?): Boolean {

            val positions = ArrayList<Int>()
            var posStr: Array<String>

            var deletedPositions: DeletedPositionsData? = null
            var response: ApiResponse<*>? = null
            try {
                // Trailing empty pieces are dropped, so "3,5," gives [3, 5] and "" gives an empty
                // list. An entry that is not an integer, such as " 5" after a comma and space,
                // throws, and the function returns false with no broadcast.
                posStr = positionsStrings.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (i in posStr) {
                    positions.add(Integer.parseInt(i))
                }

                val userId = AccountUtils.getUserId(context, account)
                val client = ServiceFactory.getInstance(context).createTrainingClient(userId, account)
                val requestData = SessionPositionsRequest()
                requestData.setIdCr(idcr)
                requestData.setPositions(positions)
                requestData.setPartitionDate(partitionDate)
                requestData.setToken(userId)
                response = client.deletePerformedPhysicalActivities(requestData)


            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            var result = false
            // Uses the same rule as deletePerformedWorkout: no errors, and a deleted count equal
            // to the number of positions sent.
            if (!GraphicUtils.isNotEmpty(response!!.errors)) {
                deletedPositions = response.data as DeletedPositionsData
                if (deletedPositions!!.getDeletedPositions().size == positions.size) {
                    result = true
                }
            }
            // Echoes both the single position and the raw list, letting receivers match this reply
            // to the request that caused it.
            val intent = Intent("ACTION_DELETE_PERFORMED_PHYSICAL_ACTIVITIES")
                    .putExtra("args_idcr", idcr)
                    .putExtra("ARGS_POSITION", position)
                    .putExtra("ARGS_POSITIONS", positionsStrings)
                    .putExtra("ARGS_RESULT", result)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

            return true
        }

        /**
         * Deletes one position through a separate endpoint using PositionUpdateRequest. The
         * outcome is the server's own deleted flag rather than a count comparison.
         */
        fun deletePerformedPhysicalActivity(
                context: Context,
                idcr: Int,
                partitionDate: Int,
                position: Int,
                account: Account?): Boolean {

            var deleted: DeletedResult? = null
            var response: ApiResponse<*>? = null
            try {
                val userId = AccountUtils.getUserId(context, account)
                val client = ServiceFactory.getInstance(context).createTrainingClient(userId, account)
                val requestData = PositionUpdateRequest()
                requestData.setIdCr(idcr)
                requestData.setPosition(position)
                requestData.setPartitionDate(partitionDate)
                requestData.setToken(userId)
                response = client.deletePerformedPhysicalActivity(requestData)


            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            var result = false
            if (!GraphicUtils.isNotEmpty(response!!.errors)) {
                deleted = response.data as DeletedResult
                // When there are no errors, ARGS_RESULT mirrors the server's deleted flag;
                // otherwise it stays false.
                result = deleted!!.getDeleted()!!
            }
            val intent = Intent("ACTION_DELETE_PERFORMED_PHYSICAL_ACTIVITY")
                    .putExtra("args_idcr", idcr)
                    .putExtra("ARGS_POSITION", position)
                    .putExtra("ARGS_RESULT", result)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

            return true
        }

        /**
         * Makes no network call. It marks the prize as received for the closed challenge in local
         * storage and notifies listeners through both LocalBroadcastManager and
         * LocalChangesManager with the same action. It always returns true.
         */
        fun updateMyClosedChallenges(context: Context, id: String?): Boolean {

            val storage = DataStorage.getInstance(context)
            storage.setPrizeReceivedForClosedChallenge(id)
            val intent = Intent("ACTION_UPDATE_MY_CLOSED_CHALLENGES_FOR_FACILITY_AREA")
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            LocalChangesManager.sendChanges("ACTION_UPDATE_MY_CLOSED_CHALLENGES_FOR_FACILITY_AREA")

            return true
        }

        /**
         * Wrapper that always notifies listeners after saving.
         */
        fun syncSuggestedChallengesWithBroadcast(context: Context, account: Account?): Boolean {
            return syncSuggestedChallenges(context, account, true)
        }

        /**
         * Fetches suggested challenges 1 to 10 for the currently selected facility and saves them.
         * Passing false for sendBroadcast stores the data without notifying anyone. Returns false
         * on an exception, on any error in the response, or when data is missing.
         */
        fun syncSuggestedChallenges(context: Context, account: Account?, sendBroadcast: Boolean): Boolean {
            val storage = DataStorage.getInstance(context)

            var response: ApiResponse<*>

            val userId = AccountUtils.getUserId(context, account)

            val facilityStorage = FacilityStorage(context)
            val facility = facilityStorage.getSelectedFacilityPublicProfileSync()

            // Requires a selected facility. This line is outside the try, so a null profile throws
            // to the caller instead of returning false.
            val facilityId = facility!!.id
            val client = ChallengesApiClient(context, SessionHolder.getInstance(), null, userId, account)

            try {
                val requestData = ChallengeExclusionRequest()
                requestData.setFacilityId(facilityId)
                // The range asks for items 1 to 10. The closed-challenge and current-challenge
                // syncs ask for items 1 to 5.
                requestData.setFrom(1)
                requestData.setTo(10)

                response = client.getSuggestedChallenges(requestData)


                // Any error fails the sync, an invalid token included
                if (response.errors != null) {
                    for (error in response.errors) {
                        if (error.getField() == "TokenNotValid") {
                            break
                        }
                    }
                    return false
                }

                if (response.data == null) {
                    return false
                }

                val data = response.data as ChallengeListResponse
                storage.saveSuggestedChallenges(data.getItems())
                // Both notifications depend on the flag. With false, neither broadcast receivers
                // nor LocalChangesManager learn of the new data.
                if (sendBroadcast) {
                    val intent = Intent("ACTION_UPDATE_SUGGESTED_CHALLENGES_FOR_FACILITY_AREA")
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    LocalChangesManager.sendChanges("ACTION_UPDATE_SUGGESTED_CHALLENGES_FOR_FACILITY_AREA")
                }

            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            return true
        }

        /**
         * Wrapper that always broadcasts after saving closed challenges.
         */
        fun syncClosedChallengesWithBroadcast(context: Context, account: Account?): Boolean {
            return syncClosedChallenges(context, account, true)
        }

        /**
         * Follows the same flow as syncSuggestedChallenges, for the user's closed challenges,
         * items 1 to 5. When broadcasting it only uses LocalBroadcastManager, not
         * LocalChangesManager. Its action is the same one updateMyClosedChallenges sends.
         */
        fun syncClosedChallenges(context: Context, account: Account?, sendBroadcast: Boolean): Boolean {
            val storage = DataStorage.getInstance(context)

            var response: ApiResponse<*>

            val userId = AccountUtils.getUserId(context, account)

            val facilityStorage = FacilityStorage(context)
            val facility = facilityStorage.getSelectedFacilityPublicProfileSync()

            val facilityId = facility!!.id
            val client = ChallengesApiClient(context, SessionHolder.getInstance(), null, userId, account)

            try {
                val requestData = FacilityPeriodRequest()
                requestData.setFacilityId(facilityId)
                requestData.setFrom(1)
                requestData.setTo(5)

                response = client.getMyClosedChallenges(requestData)

                if (response.errors != null) {
                    for (error in response.errors) {
                        if (error.getField() == "TokenNotValid") {
                            break
                        }
                    }
                    return false
                }

                if (response.data == null) {
                    return false
                }

                val data = response.data as ChallengeItemsPage
                storage.saveMyClosedChallenges(data.getItems())
                if (sendBroadcast) {
                    val intent = Intent("ACTION_UPDATE_MY_CLOSED_CHALLENGES_FOR_FACILITY_AREA")
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            return true
        }

        /**
         * Follows the same flow for the user's current challenges, but always notifies through
         * both channels, with no flag to suppress it.
         */
        fun syncMyChallenges(context: Context, account: Account?): Boolean {
            val storage = DataStorage.getInstance(context)

            var response: ApiResponse<*>

            val userId = AccountUtils.getUserId(context, account)

            val facilityStorage = FacilityStorage(context)
            val facility = facilityStorage.getSelectedFacilityPublicProfileSync()

            val facilityId = facility!!.id
            val client = ChallengesApiClient(context, SessionHolder.getInstance(), null, userId, account)

            try {
                val requestData = FacilityRangeRequest()
                requestData.setFacilityId(facilityId)
                requestData.setFrom(1)
                requestData.setTo(5)

                response = client.getMyChallenges(requestData)

                if (response.errors != null) {
                    for (error in response.errors) {
                        if (error.getField() == "TokenNotValid") {
                            break
                        }
                    }
                    return false
                }

                if (response.data == null) {
                    return false
                }

                val data = response.data as MyChallengesPage
                storage.saveMyChallenges(data.getItems())
                val intent = Intent("ACTION_UPDATE_MY_CHALLENGES_FOR_FACILITY_AREA")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                LocalChangesManager.sendChanges("ACTION_UPDATE_MY_CHALLENGES_FOR_FACILITY_AREA")

            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            return true
        }

        /**
         * Fetches one performed activity's tracking result, flagged as not a workout result, and
         * saves it. Returns true only when a result was actually stored. A response with no data,
         * or a holder without a result, returns false.
         */
        fun syncTrackingActivityResult(context: Context, account: Account?, performedActivityId: String, dateUTC: Calendar?): Boolean {
            val storage = DataStorage.getInstance(context)

            var response: ApiResponse<*>

            val userId = AccountUtils.getUserId(context, account)
            val client = ServiceFactory.getInstance(context).createTrainingClient(userId, account)

            try {
                val requestData = PerformedActivityRequest()
                requestData.setIsWorkoutResult(false)
                requestData.setPerformedActivityId(performedActivityId)
                // Without a date the request carries only the activity id. onPerformSync always
                // passes a date.
                if (dateUTC != null) {
                    requestData.setPerformedDate(dateUTC.time)
                }

                response = client.getTrackingActivityResultDetails(requestData)

                if (response.errors != null) {
                    for (error in response.errors) {
                        if (error.getField() == "TokenNotValid") {
                            break
                        }
                    }
                    return false
                }

                if (response.data != null && (response.data as TrackingActivityResultHolder).getTrackingActivityResult() != null) {
                    storage.saveTrackingActivityResult((response.data as TrackingActivityResultHolder).getTrackingActivityResult())
                    // The performed activity id is appended to the action. For example, id 42
                    // gives ACTION_UPDATE_TRACKING_ACTIVITY_RESULT42, so only receivers registered
                    // for that exact action receive it.
                    val intent = Intent("ACTION_UPDATE_TRACKING_ACTIVITY_RESULT" + (response.data as TrackingActivityResultHolder).getTrackingActivityResult().getPerformedPhysicalActivityId())
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            return false
        }

        /**
         * Downloads the user's personal records sorted by time, saves them and broadcasts
         * ACTION_UPDATE_PERSONAL_RECORDS. It uses the challenges client rather than the training
         * client.
         */
        fun syncPersonalRecords(context: Context, account: Account?): Boolean {

            var response: ApiResponse<*>
            val userId = AccountUtils.getUserId(context, account)
            val client = ServiceFactory.getInstance(context).createChallengesClient(userId, account)

            try {
                val requestData = OutdoorRequest()

                requestData.setSortByTime(true)

                response = client.getMyPersonalRecords(requestData)

                if (response.errors != null) {
                    for (error in response.errors) {
                        if (error.getField() == "TokenNotValid") {
                            break
                        }
                    }
                    return false
                }

                if (response.data == null) {
                    return false
                }

                val storage = DataStorage.getInstance(context)
                storage.savePersonalRecords((response.data as ActivityRecordsPage).getRecords())
                val intent = Intent("ACTION_UPDATE_PERSONAL_RECORDS")
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            return true
        }

        /**
         * Pulls the server's heart-rate session for one idCr and partition date and replaces the
         * local copy. An error list returns false. A null idCr throws inside the try and also
         * returns false.
         */
        fun syncHrWorkoutPoints(context: Context, account: Account?, idCr: Int?, partitionDate: Int): Boolean {

            try {
                val hrPointsDao = HrPointsDao.getInstance(context)

                val userId = AccountUtils.getUserId(context, account)
                val client = ServiceFactory.getInstance(context).createTrainingClient(userId, account)

                val requestData = PartitionTokenRequest()
                requestData.setIdCr(idCr)
                requestData.setPartitionDate(partitionDate)

                val response = client.getHrSession(requestData)

                if (GraphicUtils.isNotEmpty(response.errors)) {
                    return false
                } else {
                    // A response with no data returns true with nothing changed, unlike the
                    // challenge syncs, which return false in that case.
                    val data = response.data ?: return true

                    val workoutPartition = data
                    // Old points for the partition are deleted before the new series is saved. The
                    // delete and markSynced use the idCr and date returned by the server, while
                    // saveSeries uses the function's own arguments.
                    hrPointsDao.deletePoints(idCr!!, workoutPartition.getPartitionDate()!!)
                    hrPointsDao.saveSeries(workoutPartition.getHrSamples(), idCr, partitionDate)
                    // The partition is marked synced only after the series is saved. This is the
                    // counterpart of markPending in syncHeartRateWorkout.
                    hrPointsDao.markSynced(workoutPartition.getIdCr()!!, workoutPartition.getPartitionDate()!!)

                    val storage = DataStorage.getInstance(context)
                    // HR zones are stored separately, as path records keyed by the same idCr and
                    // partition date the server returned.
                    storage.saveHrPathRecords(HrPathRecord.createList(workoutPartition.getIdCr()!!, workoutPartition.getPartitionDate()!!, workoutPartition.getHrZones()))
                    val intent = Intent("HR_WORKOUT_POINTS_UPDATED")
                    intent.putExtra("args_idcr", idCr)
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

                }
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            return true
        }

        /**
         * Uploads the live session from the BLE heart-rate manager as an HR session for idCr, then
         * pulls it back through syncHrWorkoutPoints. With no current activity, no path points or
         * zero samples, it sends nothing and returns true.
         */
        fun syncHeartRateWorkout(context: Context, account: Account?, idCr: Int?): Boolean {
            val repository = BleHeartRateManager.getInstance(context)
            val activity = repository.currentActivity
            val hrPointsDao = HrPointsDao.getInstance(context)
            if (activity != null && activity.pathPoints != null) {
                val client = ServiceFactory.getInstance(context).createTrainingClient(AccountUtils.getUserId(context, account), account)
                try {

                    val hrSamples = ArrayList<TimestampedHeartRateSample>()

                    for (point in activity.pathPoints) {
                        val hrSample = TimestampedHeartRateSample()
                        hrSample.setHeartRate(point.heartRate)
                        hrSample.setTimestamp(point.timestamp)
                        hrSamples.add(hrSample)
                    }
                    if (hrSamples.size > 0) {

                        // The whole upload is filed under the date of the first sample. For
                        // example, a session that starts before midnight and ends after it stays
                        // under the first day.
                        val partitionDate = FormatUtils.toDateInt(hrSamples[0].getTimestamp())

                        // The partition is marked pending before the upload. This is not undone
                        // here on an error response or an exception. Only the later
                        // syncHrWorkoutPoints call marks it synced.
                        hrPointsDao.markPending(idCr!!, partitionDate)
                        val requestData = HrSessionSyncRequest()
                        requestData.setHrSamples(hrSamples)
                        requestData.setIdCr(idCr)
                        requestData.setCreateHRSession(true)
                        requestData.setPartitionDate(partitionDate)
                        val response = client.storeHrSession(requestData)
                        return if (GraphicUtils.isNotEmpty(response.errors)) {
                            false
                        } else {
                            // Saves the raw path points locally. syncHrWorkoutPoints then deletes
                            // points for the partition the server returns and saves the server's
                            // series. Its return value is ignored, so a failed pull still gives
                            // true.
                            hrPointsDao.savePoints(activity.pathPoints, idCr, partitionDate)
                            syncHrWorkoutPoints(context, account, idCr, partitionDate)
                            true
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }

            }
            return true

        }

    }
}
