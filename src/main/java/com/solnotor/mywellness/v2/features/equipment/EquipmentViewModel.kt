/*
 * Builds a CMS repository on demand and exposes two LiveData queries from it: equipment
 * availabilities and the last sync date. initRepository must run before either query, because both
 * dereference the repository with !! and throw NullPointerException while it is still null.
 */
package com.solnotor.mywellness.v2.features.equipment

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.solnotor.mywellness.cms.CmsRepository
import com.solnotor.mywellness.cms.service.CmsService
import com.solnotor.mywellness.cms.storage.CmsCache
import com.solnotor.mywellness.cms.storage.model.CmsEquipment
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.ModuleInfo
import java.util.Date

class EquipmentViewModel : ViewModel() {

    private var cmsRepository: CmsRepository? = null

    /**
     * Only the first call builds the repository; later calls do nothing. Both the service and the
     * cache get the application context, not the caller's context.
     */
    fun initRepository(context: Context) {
        if (cmsRepository == null) {
            val cmsService = CmsService(context.applicationContext, ModuleInfo)
            val cmsCache = CmsCache(context.applicationContext)
            this.cmsRepository = CmsRepository(cmsService, cmsCache)
        }
    }

    fun getFacilities(context: Context, forceFetch: Boolean): LiveData<Resource<List<CmsEquipment>>> {
        // Uses the facility id currently held in FacilityState and the facility URL string
        // resource; forceFetch is passed through unchanged.
        return cmsRepository!!.getEquipmentAvailabilities(
                FacilityState.facilityId,
                context.getString(R.string.mywellness_facility_url),
                forceFetch)
    }

    fun getLastSyncDate(): LiveData<Resource<Date>> {
        return cmsRepository!!.getLastPulldownUpdate()
    }
}
