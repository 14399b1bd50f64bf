/*
 * View model for the services screens that turns each request into a call on one
 * ServiceRepository. The repository is created lazily from a ServiceStorage and an API client,
 * then reused for this view model's lifetime. Every method returns the repository's LiveData
 * unchanged and passes forceRefresh along. book only recasts its result to
 * LiveData<Resource<String?>>, and generic erasure leaves that cast unchecked at runtime.
 */
package com.solnotor.mywellness.v2.features.services

import android.content.Context
import androidx.lifecycle.LiveData
import com.solnotor.mywellness.data.remote.ServiceApiClient
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.services.ServiceRepository
import com.solnotor.mywellness.v2.data.services.local.ServiceStorage
import com.solnotor.mywellness.v2.data.services.local.model.MemberProfile
import com.solnotor.mywellness.v2.data.services.local.model.Trainer
import com.solnotor.mywellness.v2.features.shared.FeatureDataSource
import com.solnotor.mywellness.v2.utils.ModuleInfo
import java.util.Date

/**
 * View model of the services screens: the facility's services, one service's details, its staff
 * and a staff member's free slots, all through one ServiceRepository built on first use.
 */
class ServiceViewModel : FeatureDataSource() {

    /**
     * Null until the first request; set once by getServiceRepository.
     */
    private var serviceRepository: ServiceRepository? = null

    /**
     * The lock keeps concurrent first calls from building two repositories; the API client gets
     * the application context, so no activity is held.
     */
    private fun getServiceRepository(context: Context): ServiceRepository = synchronized(this) {
        serviceRepository ?: ServiceRepository(
            ServiceStorage(),
            ServiceApiClient(context.applicationContext, ModuleInfo)
        ).also { serviceRepository = it }
    }

    /** The facility's services; a non-empty ids array keeps only those services. */
    fun loadServices(context: Context, facilityId: String, serviceIds: Array<String>, forceRefresh: Boolean): LiveData<Resource<List<MemberProfile>>> =
        getServiceRepository(context).getServicesByFilter(facilityId, serviceIds, forceRefresh)

    /**
     * Details of one service; the staff calls below narrow this further, to its staff list, one
     * member, and that member's day.
     */
    fun getServiceDetails(context: Context, facilityId: String, serviceId: String, forceRefresh: Boolean): LiveData<Resource<MemberProfile>> =
        getServiceRepository(context).getServiceDetails(facilityId, serviceId, forceRefresh)

    fun getStaff(context: Context, facilityId: String, serviceId: String, forceRefresh: Boolean): LiveData<Resource<List<Trainer>>> =
        getServiceRepository(context).getServiceStaff(facilityId, serviceId, forceRefresh)

    /**
     * staffId picks the member within the given facility and service.
     */
    fun getStaffMember(context: Context, facilityId: String, serviceId: String, staffId: String, forceRefresh: Boolean): LiveData<Resource<Trainer>> =
        getServiceRepository(context).getServiceStaffMember(facilityId, serviceId, staffId, forceRefresh)

    /** The staff member with the free slots of the given day. */
    fun getStaffAvailability(context: Context, facilityId: String, serviceId: String, date: Date, staffId: String, forceRefresh: Boolean): LiveData<Resource<Trainer>> =
        getServiceRepository(context).getStaffMemberOnDate(facilityId, serviceId, date, staffId, forceRefresh)

    /** Books the slot at the given date; the result holds the new calendar event id. */
    @Suppress("UNCHECKED_CAST")
    fun book(context: Context, facilityId: String, serviceId: String, staffId: String, date: Date): LiveData<Resource<String?>> =
        getServiceRepository(context).book(facilityId, serviceId, staffId, date) as LiveData<Resource<String?>>
}
