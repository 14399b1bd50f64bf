/*
 * Serves facility equipment availability through a network-bound resource, and exposes the stored
 * date of the last pull-down. AvailabilityResource reads equipment from CmsCache and asks for a
 * fetch when that list is null or empty. The fetch first stores the equipment categories, then
 * requests the facility's online equipment. Saving that result records the pull-down date and
 * recalculates each stored equipment's counts in manageEquipmentAvailabilities, which reads the
 * stored equipments back through fetchEquipments.
 */
package com.solnotor.mywellness.cms

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.workout.model2.EquipmentInfo
import com.solnotor.mywellness.workout.model2.EquipmentList
import com.solnotor.mywellness.cms.service.CmsService
import com.solnotor.mywellness.cms.storage.CmsCache
import com.solnotor.mywellness.cms.storage.model.CmsEquipment
import com.solnotor.mywellness.cms.storage.model.EquipmentSummary
import kotlinx.coroutines.Dispatchers
import java.util.Date

open class CmsRepository(
    private val service: CmsService,
    private val cmsStorage: CmsCache,
) {
    fun getEquipmentAvailabilities(
        facilityId: String, facilityUrl: String,
        forceRefresh: Boolean,
    ): LiveData<Resource<List<CmsEquipment>>> {
        // The caller's forceRefresh value is passed on as the alwaysFetch flag that
        // NetworkBoundResource receives.
        return AvailabilityResource(facilityId, facilityUrl, forceRefresh, forceRefresh).asLiveData()
    }

    fun getLastPulldownUpdate(): LiveData<Resource<Date>> {
        // Emits loading first, then the cached date read on the IO dispatcher.
        return liveData(Dispatchers.IO) {
            emit(Resource.loading())
            emit(Resource.success(cmsStorage.getLastPullDownDate()))
        }
    }

    /**
     * Recomputes each stored equipment's counts from the online list. sortOrder is how many
     * summaries have a count listed in its positions, and quantity is how many of those have
     * active null or false. Example: positions [1, 2] and summaries with counts 1 (active true), 2
     * (active null) and 3 give sortOrder 2 and quantity 1.
     */
    private suspend fun manageEquipmentAvailabilities(list: List<EquipmentInfo>) {
        // Entries missing a serial or an equipment code are dropped before any matching.
        val availableEquipments = list
            .asSequence()
            .filter { it.serial != null && it.equipmentCode != null }
            .map { EquipmentSummary(it) }
            .toList()
        val dbEquipments = cmsStorage.fetchEquipments()
        dbEquipments.forEach { equipment ->
            val equipmentForThisPlate = availableEquipments.filter {
                equipment.positions.contains(it.count)
            }
            val equipmentAvailables = equipmentForThisPlate.filter {
                it.active == null || it.active == false
            }

            equipment.sortOrder = equipmentForThisPlate.size
            equipment.quantity = equipmentAvailables.size
            cmsStorage.saveEquipment(equipment)
        }
    }

    inner class AvailabilityResource(
        private val facilityId: String,
        private val facilityUrl: String,
        forceRefresh: Boolean,
        alwaysFetch: Boolean
    ) : NetworkBoundResource<List<CmsEquipment>, EquipmentList>(
        alwaysFetch
    ) {
        /**
         * Any response that is not ApiSuccess is cast to ApiErrorResponse, logged, and replaced by
         * a new empty ApiErrorResponse, so the online equipment request is never made.
         */
        override suspend fun fetchFromNetwork(): ApiResult<EquipmentList> {

            val equipResponse = service.getEquipmentCategories()
            if (equipResponse !is ApiSuccess) {
                val errorDescription = (equipResponse as ApiErrorResponse).errorMessage
                Log.e(
                    "GET AVAILABILITIES",
                    "getEquipmentCategories ApiResponseError $errorDescription",
                )
                return ApiErrorResponse()
            }
            // A null category list is stored as an empty list.
            cmsStorage.saveEquipments(equipResponse.body.data?.equipments ?: emptyList())
            return service.fetchOnlineEquipments(facilityId, facilityUrl)
        }

        override suspend fun loadFromDb(): List<CmsEquipment>? {
            return cmsStorage.loadEquipments()
        }

        /**
         * When equipments is null, nothing is saved and the pull-down date stays unchanged.
         */
        override suspend fun saveNetworkResult(data: EquipmentList) {
            data.equipments?.let { equipments ->
                cmsStorage.setLastPullDownDate(Date())
                manageEquipmentAvailabilities(equipments)
            }
        }

        /**
         * Requests a fetch only when the cached list is null or empty.
         */
        override suspend fun shouldFetch(data: List<CmsEquipment>?): Boolean {
            return data.isNullOrEmpty()
        }
    }
}
