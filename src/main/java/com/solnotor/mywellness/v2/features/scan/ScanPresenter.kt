/*
 * Activity-scoped view model behind the scan screen. The scan fragments report events to it, and
 * its LiveData fields carry status text, NFC state, the Bluetooth prompt and the closing result to
 * ScanActivity. Data calls return repository LiveData; the equipment repository and the tags
 * LiveData are built once under a lock on first use and reused afterwards. Result setters post
 * from any thread, and ScanActivity closes on each ActivityResult it receives.
 */
package com.solnotor.mywellness.v2.features.scan

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.api.model.EquipmentInfo
import com.solnotor.mywellness.api.model.FacilityDetails
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.training.workout.local.WorkoutStorage
import com.solnotor.mywellness.v2.data.training.workout.local.equipment.EquipmentTags
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.features.shared.FeatureDataSource
import com.solnotor.mywellness.v2.utils.ModuleInfo
import com.solnotor.mywellness.workout.equipment.remote.RemoteWorkoutService
import com.solnotor.mywellness.workout.equipment.repository.WorkoutEquipmentRepository

/**
 * State of the scan screen, shared by ScanActivity and its scan fragments (QR code, NFC and
 * Bluetooth): the mode, what was scanned, and the result the screen closes with.
 *
 * Results (request 80): 14 when a connected equipment records the exercise itself, 15 with
 * "result_equipment_id" or "result_equipment_n_attr" for an equipment the user picks the exercise
 * of, 16 with a workout wall training program.
 */
class ScanPresenter : FeatureDataSource() {

    enum class ScanMode { ALL, TRAINING, CLASSES, WORKOUT_WALL }

    class ActivityResult(val resultCode: Int, val intent: Intent?)

    enum class NfcState { IDLE, COMMUNICATING, FAILED }

    /**
     * Read by getScanMode; stays ALL until ScanActivity sets the mode from its extra.
     */
    private var scanMode: ScanMode = ScanMode.ALL

    private var equipmentRepository: WorkoutEquipmentRepository? = null

    /**
     * Cached so every caller shares one tags request and its latest value.
     */
    private var equipmentTags: LiveData<Resource<EquipmentTags>>? = null

    /**
     * Written with setValue, so setScannedText must be called on the main thread, unlike the
     * posted fields below.
     */
    val scannedText = MutableLiveData<String>()

    /** True while the screen asks the user to turn Bluetooth on. */
    val bluetoothEnabled = MutableLiveData<Boolean>()

    val nfcState = MutableLiveData<NfcState>()

    val activityResult = MutableLiveData<ActivityResult>()

    fun getScanMode(): ScanMode = scanMode

    fun setScanMode(mode: ScanMode) {
        scanMode = mode
    }

    /**
     * The lock makes concurrent first calls build one repository; the application context keeps it
     * from holding an activity.
     */
    private fun getEquipmentRepository(context: Context): WorkoutEquipmentRepository = synchronized(this) {
        equipmentRepository ?: context.applicationContext.let { ctx ->
            WorkoutEquipmentRepository(WorkoutStorage(ctx), RemoteWorkoutService(ctx, ModuleInfo))
        }.also { equipmentRepository = it }
    }

    fun loadUserProfile(context: Context): LiveData<Resource<UserProfileEntity>> =
        getUserRepository(context).getUserProfile(false)

    /** The user's facility profiles, filtered by chain (all of them for an empty chain id). */
    fun fetchUserProfiles(context: Context, chainId: String): LiveData<Resource<List<UserProfile>>> =
        getUserRepository(context).getUserFacilities(chainId)

    fun fetchFacility(context: Context, facilityId: String): LiveData<Resource<FacilityProfile>> =
        getFacilityRepository(context).getFacilityPublicProfile(facilityId)

    /**
     * Each call makes a new LiveData and a new request. The loading value is set synchronously, so
     * the call must come from the main thread. The answer is posted from the network executor, and
     * any response that is not a success becomes an error with an empty message and no data.
     */
    fun fetchFacilityDetails(context: Context, facilityId: String): LiveData<Resource<FacilityDetails>> {
        val service = MyWellnessService(context.applicationContext, ModuleInfo)
        return MutableLiveData<Resource<FacilityDetails>>().apply {
            value = Resource.loading()
            AppExecutors.networkIO().execute {
                when (val response = service.getFacilityDetails(facilityId)) {
                    is ApiSuccess<FacilityDetails> -> postValue(Resource.success(response.data))
                    else -> postValue(Resource.error("", null))
                }
            }
        }
    }

    /** The equipment tags with their fallback QR codes, loaded once for the screen. */
    fun fetchEquipmentTags(context: Context): LiveData<Resource<EquipmentTags>> = synchronized(this) {
        // Only the first call's context is used; later calls return the same LiveData without a
        // new request.
        equipmentTags ?: getEquipmentRepository(context).observeEquipmentTags().also { equipmentTags = it }
    }

    /**
     * Returns the same cached LiveData as fetchEquipmentTags.
     */
    fun loadEquipmentTags(context: Context): LiveData<Resource<EquipmentTags>> = fetchEquipmentTags(context)

    fun fetchEquipment(context: Context, equipmentCode: String): LiveData<Resource<EquipmentInfo>> =
        getEquipmentRepository(context).observeEquipment(equipmentCode)

    /** Records the scanned physical activity as performed; the result is its name. */
    fun startPhysicalActivity(context: Context, facilityId: String, physicalActivityId: String): LiveData<Resource<String>> =
        getEquipmentRepository(context).observeActivityName(facilityId, physicalActivityId)

    fun setScannedText(text: String) {
        scannedText.value = text
    }

    fun setBluetoothEnabled(enabled: Boolean) {
        bluetoothEnabled.postValue(enabled)
    }

    /**
     * postValue may be called from any thread; if two results are posted before the main thread
     * handles the first, only the second is delivered.
     */
    fun setActivityResult(resultCode: Int, intent: Intent?) {
        activityResult.postValue(ActivityResult(resultCode, intent))
    }

    /** An equipment the user picks the exercise of, by its numeric attribute. */
    fun setResultCode(equipmentNAttribute: Int) {
        // Example: equipment attribute 42 gives result 15 with result_equipment_n_attr = 42.
        setActivityResult(15, Intent().putExtra("result_equipment_n_attr", equipmentNAttribute))
    }

    fun finishWithEquipment(equipmentInfo: EquipmentInfo, isOurFacility: Boolean) {
        setActivityResult(15, Intent().putExtra("result_equipment_id", equipmentInfo.equipmentId))
    }

    /** A Bluetooth equipment took the user's session: it records the exercise itself. */
    fun onDeviceConnected(rssi: Int, isNfc: Boolean) {
        setActivityResult(14, null)
    }

    fun onNfcTagDetected() {
        nfcState.postValue(NfcState.COMMUNICATING)
    }

    fun onNfcCommunicationResult(success: Boolean) {
        // A failed exchange stays FAILED until the next detection; success returns to IDLE, which
        // the screen shows as the hint.
        nfcState.postValue(if (success) NfcState.IDLE else NfcState.FAILED)
    }

    fun onEquipmentFound(equipmentCode: Int, connected: Boolean) {
        // A connected equipment closes the screen with 14; otherwise its code goes out as the
        // numeric attribute of a result 15.
        if (connected) {
            setActivityResult(14, null)
        } else {
            onEquipmentNotConnected(equipmentCode)
        }
    }

    fun onEquipmentNotConnected(equipmentCode: Int) {
        setResultCode(equipmentCode)
    }
}
