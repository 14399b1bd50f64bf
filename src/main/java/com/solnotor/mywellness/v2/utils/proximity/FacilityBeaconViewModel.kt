/*
 * Turns beacon sightings into facility details. Each non-null beacon from FacilityBeaconLiveData
 * starts a repository lookup by its minor value, and only the newest lookup stays attached to the
 * result. A lookup sets the result only when it succeeds with details from the wanted chain.
 */
package com.solnotor.mywellness.v2.utils.proximity

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.solnotor.mywellness.api.model.FacilityDetails
import com.solnotor.mywellness.remote.facility.FacilityApi
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.data.facility.FacilityRepository
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.utils.ModuleInfo
import com.solnotor.mywellness.v2.utils.beacon.FacilityBeaconLiveData

/**
 * The facility whose beacon the device hears: each beacon found is looked up, and a facility of
 * the chain (any chain when the id is blank) is handed on.
 */
class FacilityBeaconViewModel : ViewModel() {

    /**
     * Null when the device has no Bluetooth LE, so there is nothing to listen to.
     */
    fun loadFacilityDetails(chainId: String, context: Context): LiveData<FacilityDetails>? {
        // as? leaves null when the service is missing, and the check below treats that like having
        // no adapter.
        val bluetooth = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) || bluetooth?.adapter == null) {
            return null
        }
        // Each call creates a new repository and a new result, so a caller should call once and
        // keep observing the returned LiveData.
        val repository = FacilityRepository(FacilityApi(context, ModuleInfo), FacilityStorage(context))
        val result = MediatorLiveData<FacilityDetails>()
        var lookup: LiveData<Resource<FacilityDetails>>? = null
        result.addSource(FacilityBeaconLiveData(context)) { beacon ->
            if (beacon == null) return@addSource
            // Drops the previous lookup first, so a slow answer for an older beacon can no longer
            // overwrite the newer one.
            lookup?.let { result.removeSource(it) }
            val facility = repository.findFacilityByBeacon(beacon.minor)
            lookup = facility
            result.addSource(facility) { found ->
                val details = found.data
                // Loading, failed or foreign-chain results change nothing, so the last matching
                // facility stays as the value.
                if (found.status == LoadState.SUCCESS && details != null &&
                    (chainId.isBlank() || details.chainFacilityId == chainId)) {
                    result.value = details
                }
            }
        }
        return result
    }
}
