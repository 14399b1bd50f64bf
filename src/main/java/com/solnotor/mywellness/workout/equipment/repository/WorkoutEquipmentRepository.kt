/*
 * Exposes equipment data to observers as LiveData of Resource. For tags and for the equipment
 * list, NetworkBoundResource is given four steps: a read from storage, a staleness test, a network
 * call, and a save that maps the response into local models. Single equipment lookups and the
 * activity name lookup skip storage entirely. They set loading on the calling thread, then post
 * success or an empty-message error from the network IO executor.
 */
package com.solnotor.mywellness.workout.equipment.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.api.model.EquipmentInfo
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.data.repository.BaseRepository
import com.solnotor.mywellness.workout.model2.EquipmentSummary
import com.solnotor.mywellness.workout.model2.EquipmentTagsResponse
import com.solnotor.mywellness.workout.model2.TrackingActivityHolder
import com.solnotor.mywellness.v2.data.training.workout.local.WorkoutStorage
import com.solnotor.mywellness.v2.data.training.workout.local.equipment.Equipment
import com.solnotor.mywellness.v2.data.training.workout.local.equipment.EquipmentTags
import com.solnotor.mywellness.workout.equipment.mapping.toEquipmentTags
import com.solnotor.mywellness.workout.equipment.mapping.toEquipments
import com.solnotor.mywellness.workout.equipment.remote.RemoteWorkoutService
import java.util.Date

class WorkoutEquipmentRepository(storage: WorkoutStorage, service: RemoteWorkoutService) : BaseRepository<WorkoutStorage, RemoteWorkoutService>(storage, service) {

    fun observeEquipmentTags(forceUpdate: Boolean = false): LiveData<Resource<EquipmentTags>> {
        return object : NetworkBoundResource<EquipmentTags, EquipmentTagsResponse>(forceUpdate) {
            override suspend fun loadFromDb(): EquipmentTags? = storage.getEquipmentTags()

            /**
             * Tags are refetched when none are stored or when the stored copy reports itself
             * expired.
             */
            override suspend fun shouldFetch(data: EquipmentTags?): Boolean = data == null || data.isExpired

            override suspend fun fetchFromNetwork() = service.getEquipmentTags()

            override suspend fun saveCallResult(item: EquipmentTagsResponse) {
                storage.setEquipmentTags(item.toEquipmentTags())
            }
        }.asLiveData()
    }

    fun observeEquipments(forceUpdate: Boolean = false): LiveData<Resource<List<Equipment>>> {
        return object : NetworkBoundResource<List<Equipment>, List<EquipmentSummary>>(forceUpdate) {
            override suspend fun loadFromDb(): List<Equipment> = storage.getEquipments()

            /**
             * A fetch happens when the cache is empty, when no local update time is stored, or
             * when the server's last-update call fails. Otherwise it happens only if the server
             * date is later. For example, stored 10:00 with server 10:05 fetches, while server
             * 10:00 keeps the cache.
             */
            override suspend fun shouldFetch(localData: List<Equipment>?): Boolean = when {
                localData.isNullOrEmpty() -> true
                else -> storage.getLastUpdateEquipments()?.let {
                    return@let when (val response = service.getEquipmentsLastUpdate()) {
                        is ApiSuccess<Date?> -> response.data!!.time > it.time
                        else -> true
                    }
                } ?: true
            }

            override suspend fun fetchFromNetwork(): ApiResult<List<EquipmentSummary>> = service.getEquipments()

            override suspend fun saveCallResult(item: List<EquipmentSummary>) {
                storage.apply {
                    setEquipments(item.toEquipments())
                    // Runs only after setEquipments, so the update marker follows a completed save
                    // of the list.
                    setEquipmentsUpdated()
                }
            }
        }.asLiveData()
    }

    fun observeEquipment(equipmentCode: String): LiveData<Resource<EquipmentInfo>> = MutableLiveData<Resource<EquipmentInfo>>().apply {
        // Assigning value, unlike postValue, must happen on the main thread, so callers must
        // invoke this method from there.
        value = Resource.loading()
        AppExecutors.instance.networkIO().execute {
            // On failure the exception is dropped, and observers receive an error with an empty
            // message and no data.
            when (val response = service.getEquipmentInfo(equipmentCode)) {
                is ApiSuccess<EquipmentInfo> -> postValue(Resource.success(response.data))
                else -> postValue(Resource.error("", null))
            }
        }
    }

    /**
     * Fetches the tracking activity, then saves it as performed with its duration. The activity
     * name is reported only if both calls succeed, and either failure posts an error with an empty
     * message.
     */
    fun observeActivityName(facilityId: String, physicalActivityId: String): LiveData<Resource<String>> =
        MutableLiveData<Resource<String>>().apply {
            value = Resource.loading()
            AppExecutors.instance.networkIO().execute {
                when (val response = service.getTrackingActivity(physicalActivityId)) {
                    is ApiSuccess<TrackingActivityHolder> -> with(response.data.trackingActivity) {
                        // The duration, 0 when the server sent none, is sent as a Double;
                        // savePerformedActivity stores it in seconds.
                        when (service.savePerformedActivity(facilityId, physicalActivityId, (duration ?: 0).toDouble())) {
                            is ApiSuccess<*> -> postValue(Resource.success(name))
                            else -> postValue(Resource.error(""))
                        }
                    }
                    else -> postValue(Resource.error(""))
                }
            }
        }
}
