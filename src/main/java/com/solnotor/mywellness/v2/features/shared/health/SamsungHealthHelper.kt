/*
 * Connects to the Samsung Health data store, makes sure read permission for step counts is held,
 * then reads step records since the last stored sync and uploads them as walking movements.
 * connect() creates the store and returns a LiveData that the connection listener later fills with
 * Authorized or Error. The permission check or request runs only after onConnected, and the read
 * starts just before Authorized is posted. The read result is handled in a background coroutine,
 * which saves a new sync time only after a successful upload and then disconnects the store.
 */
package com.solnotor.mywellness.v2.features.shared.health

import android.app.Activity
import android.database.Cursor
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.samsung.android.sdk.healthdata.HealthDataResolver
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import com.samsung.android.sdk.healthdata.HealthResultHolder
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.solnotor.mywellness.contextutil.logE
import com.solnotor.mywellness.contextutil.showDialog
import com.solnotor.mywellness.metrics.ActivityCalorieEstimator
import com.solnotor.mywellness.metrics.UnitConverter
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.ModuleInfo
import com.solnotor.mywellness.workout.model2.TrackedMovement
import com.solnotor.mywellness.workout.model2.DataSource
import com.solnotor.mywellness.workout.model2.RecognizedActivity
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.afollestad.materialdialogs.MaterialDialog
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Holds the activity used for dialogs, the permission prompt, local storage and the upload
 * service.
 */
class SamsungHealthHelper(val activity: Activity) {

    /**
     * Assigned on each connect() call; the listener callbacks and fetchData read it, so they
     * depend on connect() having run first.
     */
    private lateinit var store: HealthDataStore

    /**
     * Outcome posted by connect(): Authorized once permission is held, Error with the SDK result
     * when connecting fails, or Error with no result when permission is refused or cannot be
     * requested.
     */
    sealed class HealthState {
        object Authorized : HealthState()
        class Error(private val error: HealthConnectionErrorResult? = null) : HealthState() {
            /**
             * onResolved receives the dialog when the user taps the positive button.
             */
            fun showError(activity: Activity, onResolved: ((MaterialDialog) -> Unit)? = null) {
                // With an SDK result the dialog offers Resolve; with none, as after a permission
                // refusal, it shows the generic message with an OK button.
                error?.let {
                    // Map the connection error code to a message
                    val errorRes = when (it.errorCode) {
                        // Only these four codes get a specific message; any other code falls back
                        // to the generic error string.
                        2 -> R.string.samsung_health_not_installed
                        4 -> R.string.samsung_health_old
                        6 -> R.string.samsung_health_disabled
                        9 -> R.string.samsung_health_policy
                        else -> R.string.samsung_health_error
                    }

                    activity.showDialog(
                        message = errorRes,
                        positiveButton = R.string.common_resolve,
                        positiveCallback = { dialog ->
                            if (it.hasResolution()) {
                                it.resolve(activity)
                            }
                            onResolved?.invoke(dialog)
                        }
                    )
                } ?: activity.showDialog(
                    message = R.string.samsung_health_error,
                    positiveButton = R.string.common_ok,
                    positiveCallback = onResolved
                )
            }
        }
    }

    /**
     * Returns at once; the value is posted later from the callbacks, so callers must observe it.
     * Every Error path also disconnects the store.
     */
    fun connect(): LiveData<HealthState> {
        val liveData = MutableLiveData<HealthState>()
        store = HealthDataStore(
            activity,
            object : HealthDataStore.ConnectionListener {
                override fun onDisconnected() {
                    Log.d(TAG, "connect, onDisconnected")
                    // Only releases the store; nothing is posted to the LiveData in this case.
                    store.disconnectService()
                }

                override fun onConnected() {
                    Log.d(TAG, "connect, onConnected")
                    // If any key is missing, or the check throws, the permission prompt is shown;
                    // otherwise data is read straight away.
                    if (!isPermissionAcquired(store)) {
                        val listener = HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> {
                            Log.d(TAG, "HealthResultHolder.ResultListener " + it)
                            val resultMap = it.resultMap
                            // A single refused key counts as refusal, reported as Error without an
                            // SDK result.
                            if (resultMap.values.contains(false)) {
                                liveData.setValue(HealthState.Error())
                                store.disconnectService()
                            } else {
                                // fetchData only starts an asynchronous read, so Authorized is
                                // posted before any records are uploaded.
                                fetchData()
                                liveData.setValue(HealthState.Authorized)
                            }
                        }
                        // False means starting the request threw, so no result callback will
                        // arrive and failure is reported here.
                        if (!requestPermission(activity, store, listener)) {
                            liveData.setValue(HealthState.Error())
                            store.disconnectService()
                        }
                    } else {
                        fetchData()
                        liveData.setValue(HealthState.Authorized)
                    }
                }

                override fun onConnectionFailed(error: HealthConnectionErrorResult) {
                    Log.d(TAG, "connect, onConnectionFailed " + error)
                    // Passing the SDK result lets showError pick a matching message and offer
                    // resolution.
                    liveData.setValue(HealthState.Error(error))
                    store.disconnectService()
                }
            }
        )
        // Called after store is assigned, because the callbacks read store.
        store.connectService()
        return liveData
    }

    /**
     * The only permission requested: read access to step counts. A new set is built on each call.
     */
    private fun getPermissionSet(): Set<HealthPermissionManager.PermissionKey> =
        HashSet<HealthPermissionManager.PermissionKey>().apply {
            add(HealthPermissionManager.PermissionKey("com.samsung.health.step_count", HealthPermissionManager.PermissionType.READ))
        }

    /**
     * True only when every key maps to true; an exception counts as not acquired, which leads to a
     * permission request.
     */
    private fun isPermissionAcquired(healthStore: HealthDataStore): Boolean {
        return try {
            val resultMap: Map<HealthPermissionManager.PermissionKey, Boolean> = HealthPermissionManager(healthStore)
                .isPermissionAcquired(getPermissionSet())
            !resultMap.values.contains(false)
        } catch (e: Exception) {
            logE("isPermissionAcquired fails. $e")
            false
        }
    }

    /**
     * Starts the prompt; the listener gets the user's answer later. Returns false only if starting
     * the request threw.
     */
    private fun requestPermission(
        activity: Activity,
        healthStore: HealthDataStore,
        listener: HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult>
    ): Boolean {
        return try {
            HealthPermissionManager(healthStore)
                .requestPermissions(getPermissionSet(), activity)
                .setResultListener(listener)
            true
        } catch (e: Exception) {
            logE("requestPermission fails. $e")
            false
        }
    }

    /**
     * Reads step records with start_time at or after the stored last sync, oldest first. Every
     * path ends by disconnecting the store: after processing the result, or in the outer catch
     * when the read cannot start.
     */
    private fun fetchData() {
        val storage = UserStorage(activity)
        val lastSync = storage.getLastSHealthSync()
        val request = HealthDataResolver.ReadRequest.Builder().run {
            setDataType("com.samsung.health.step_count")
            setFilter(HealthDataResolver.Filter.greaterThanEquals("start_time", lastSync))
            setSort("start_time", HealthDataResolver.SortOrder.ASC)
            build()
        }
        try {
            HealthDataResolver(store, null).read(request)
                .setResultListener(HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> { result ->
                    CoroutineScope(Dispatchers.Default).launch(StackTraceExceptionHandler()) {
                        Log.d(TAG, "fetchData, success " + (result.status == HealthDataResolver.ReadResult.STATUS_SUCCESSFUL))
                        if (result.status == HealthDataResolver.ReadResult.STATUS_SUCCESSFUL) {
                            val userProfile = storage.getUserProfile()
                            // Falls back to 70.0 when no profile or weight is stored.
                            val userWeight = userProfile?.weight?.value ?: 70.0
                            var cursor: Cursor? = null
                            try {
                                // A null cursor throws here and is caught below like any parse
                                // failure.
                                cursor = result.resultCursor!!
                                cursor.moveToFirst()
                                val records = ArrayList<TrackedMovement>()
                                while (!cursor.isAfterLast) {
                                    val count = cursor.getInt(cursor.getColumnIndex("count"))
                                    var speed = cursor.getFloat(cursor.getColumnIndex("speed"))
                                    var distance = cursor.getFloat(cursor.getColumnIndex("distance"))
                                    var calorie = cursor.getFloat(cursor.getColumnIndex("calorie"))
                                    val time = Date(cursor.getLong(cursor.getColumnIndex("start_time")))
                                    // Gaps are filled with defaults: zero calories become 1, a
                                    // non-positive speed becomes 1.4, and a non-positive distance
                                    // becomes 0.7 per step, so 1000 steps give 700.
                                    if (calorie == 0F) calorie = 1F
                                    if (speed <= 0) speed = 1.4F
                                    if (distance <= 0) distance = .7F * count
                                    // Example: distance 700 and speed 1.4 give 1000 * 500 = 500000
                                    // ms, stored below as 500 seconds.
                                    val duration = (1000 * (distance / speed)).toLong()
                                    val mets =
                                        UnitConverter.toMetabolicEquivalent(
                                            ActivityCalorieEstimator.estimateCalories(
                                                UnitConverter.toKmPerHour(speed.toDouble()),
                                                0.0
                                            )
                                        )
                                    val moves =
                                        UnitConverter.calculateStrideRate(calorie.toDouble(), userWeight).toInt()
                                    records.add(
                                        TrackedMovement().apply {
                                            // Each record gets a fresh random id, so rereading the
                                            // same rows yields different ids.
                                            setId(UUID.randomUUID().toString())
                                            setSourceType(DataSource.SHealth)
                                            setActivityType(RecognizedActivity.Walking)
                                            setStartTime(time)
                                            setDuration(TimeUnit.MILLISECONDS.toSeconds(duration).toInt())
                                            setCalories(calorie.roundToInt())
                                            setMoves(moves)
                                            setSteps(count)
                                            setDistance(distance.roundToInt())
                                            setMets(mets)
                                        }
                                    )
                                    cursor.moveToNext()
                                }
                                // With no rows, nothing is uploaded and the sync time stays where
                                // it was.
                                if (records.isNotEmpty()) {
                                    val service = MyWellnessService(activity, ModuleInfo)
                                    val serviceResult = service.saveSHealthActivities(records)
                                    // The sync time moves to now only when the upload succeeds and
                                    // returns true; otherwise the next fetch rereads the same
                                    // window.
                                    if (serviceResult is ApiSuccess<Boolean> && serviceResult.data) {
                                        Log.d(TAG, "fetchData, saved")
                                        storage.setLastSHealthSync(Calendar.getInstance().time)
                                    }
                                }
                            } catch (e: Exception) {
                                // A parse or upload failure is logged and reported, leaving the
                                // sync time unchanged.
                                Log.e(TAG, "fetchData while parsing the data", e)
                                FirebaseCrashlytics.getInstance().recordException(e)
                            } finally {
                                // Closes the cursor on every path once it has been obtained.
                                cursor?.close()
                            }
                        }
                        // Sits outside the status check, so the store is released whether or not
                        // the read succeeded.
                        store.disconnectService()
                    }
                })
        } catch (e: Exception) {
            // No result callback follows when the read cannot start, so the store is disconnected
            // here.
            Log.e(TAG, "fetchData error init HealthDataResolver", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            store.disconnectService()
        }
    }

    private companion object {
        const val TAG: String = "SamsungHealthHelper"
    }
}
