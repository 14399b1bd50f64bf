/*
 * Serves staff, schedules and service details through NetworkBoundResource subclasses. Each
 * subclass reads ServiceStorage, decides whether to refresh, calls ServiceApiClient and stores the
 * mapped response. Per-day queries use the full Date for local lookups, while remote calls and
 * saves use its partition date. Booking and unbooking are coroutine liveData builders on the IO
 * dispatcher. rescheduleService chains them through a MediatorLiveData, so a new slot is requested
 * only after the old one reports UnBooked.
 */
package com.solnotor.mywellness.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.getCalendarField
import com.solnotor.mywellness.contextutil.getPartitionDate
import com.solnotor.mywellness.api.model.ServiceActivity
import com.solnotor.mywellness.api.model.BookingResponse
import com.solnotor.mywellness.api.model.EditableActivity
import com.solnotor.mywellness.api.model.StaffMember
import com.solnotor.mywellness.api.model.StaffProfile
import com.solnotor.mywellness.api.model.TimeSlot
import com.solnotor.mywellness.api.model.UnbookResponse
import com.solnotor.mywellness.api.model.UnbookResult
import com.solnotor.mywellness.v2.data.services.local.ServiceStorage
import com.solnotor.mywellness.v2.data.services.local.model.MemberProfile
import com.solnotor.mywellness.v2.data.services.local.model.Trainer
import com.solnotor.mywellness.data.mapping.toServiceDetails
import com.solnotor.mywellness.data.mapping.toServiceStaff
import com.solnotor.mywellness.data.remote.ServiceApiClient
import kotlinx.coroutines.Dispatchers
import java.util.Calendar
import java.util.Date

class ServiceRepository(private val serviceStorage: ServiceStorage, private val serviceService: ServiceApiClient) {

    /**
     * Cached staff list for one service. The forceRefresh flag is passed on to
     * NetworkBoundResource.
     */
    fun getServiceStaff(facilityId: String, serviceId: String, forceRefresh: Boolean): LiveData<Resource<List<Trainer>>> {
        return object : NetworkBoundResource<List<Trainer>, List<StaffMember>>(forceRefresh) {
            override suspend fun shouldFetch(data: List<Trainer>?): Boolean {
                // Staleness is judged from the first cached trainer only. An empty list fetches;
                // [A, B] with A.isBirthDatePast false keeps the cache, even if B's flag is true.
                return data == null || data.isEmpty() || data[0].isBirthDatePast
            }

            override suspend fun loadFromDb(): List<Trainer>? {
                return serviceStorage.listStaff(facilityId, serviceId)
            }

            override suspend fun createCall(): ApiResult<List<StaffMember>> {
                return serviceService.fetchServiceStaff(facilityId, serviceId)
            }

            override suspend fun saveCallResult(item: List<StaffMember>) {
                // Each member is mapped with serviceId, so the stored rows are tied to this
                // service.
                val assignedStaff = item.map {
                    it.toServiceStaff(serviceId)
                }
                // The whole mapped list goes to storage in a single replaceStaff call for this
                // facility and service.
                serviceStorage.replaceStaff(facilityId, serviceId, assignedStaff)
            }

        }.asLiveData()
    }

    /**
     * Staff availability for one day; the same first-element rule decides whether to refresh.
     */
    fun getStaffOnDate(facilityId: String, serviceId: String, date: Date, forceRefresh: Boolean
    ): LiveData<Resource<List<Trainer>>> {
        return object : NetworkBoundResource<List<Trainer>, List<TimeSlot>>(forceRefresh) {
            override suspend fun shouldFetch(data: List<Trainer>?): Boolean {
                return data == null || data.isEmpty() || data[0].isBirthDatePast
            }

            override suspend fun loadFromDb(): List<Trainer>? {
                return serviceStorage.listStaffOnDate(facilityId, serviceId, date)
            }

            override suspend fun createCall(): ApiResult<List<TimeSlot>> {
                return serviceService.fetchStaffSchedule(facilityId, serviceId, date.getPartitionDate())
            }

            override suspend fun saveCallResult(item: List<TimeSlot>) {
                // Slots for the whole day are passed once, and storage assigns them across every
                // staff member of the service.
                serviceStorage.assignItemsToAllStaff(facilityId, serviceId, item, date.getPartitionDate())
            }

        }.asLiveData()
    }

    /**
     * The remote profile is fetched by staffId alone, but it is stored under the given facility
     * and service.
     */
    fun getServiceStaffMember(facilityId: String, serviceId: String, staffId: String, forceRefresh: Boolean): LiveData<Resource<Trainer>> {
        return object : NetworkBoundResource<Trainer, StaffProfile>(forceRefresh) {
            override suspend fun shouldFetch(data: Trainer?): Boolean {
                return data == null || data.isBirthDatePast
            }

            override suspend fun loadFromDb(): Trainer? {
                return serviceStorage.findStaffMember(facilityId, serviceId, staffId)
            }

            override suspend fun createCall(): ApiResult<StaffProfile> {
                return serviceService.fetchStaff(staffId)
            }

            override suspend fun saveCallResult(item: StaffProfile) {
                serviceStorage.upsertStaff(facilityId, serviceId, item.toServiceStaff(serviceId))
            }

        }.asLiveData()

    }

    fun getStaffMemberOnDate(facilityId: String, serviceId: String, date: Date, staffId: String, forceRefresh: Boolean
    ): LiveData<Resource<Trainer>> {
        return object : NetworkBoundResource<Trainer, List<TimeSlot>>(forceRefresh) {
            override suspend fun shouldFetch(data: Trainer?): Boolean {
                return data == null || data.isBirthDatePast
            }

            override suspend fun loadFromDb(): Trainer? {
                return serviceStorage.findStaffOnDate(facilityId, serviceId, date, staffId)
            }

            override suspend fun createCall(): ApiResult<List<TimeSlot>> {
                // The schedule request is limited to this one staff member through a one-element
                // id list.
                return serviceService.fetchStaffSchedule(facilityId, serviceId, date.getPartitionDate(), listOf(staffId))
            }

            override suspend fun saveCallResult(item: List<TimeSlot>) {
                // Only this staff member's slots for the partition date are written.
                serviceStorage.assignItemsToStaff(facilityId, serviceId, item, date.getPartitionDate(), staffId)
            }
        }.asLiveData()
    }


    // The new slot is booked only after the old one has been released
    fun rescheduleService(facilityId: String, serviceId: String, staffId: String, newDate: Date, oldDate: Date): LiveData<Resource<String?>?> {
        // Starts in loading; unBook's builder runs only once this mediator has an active observer,
        // because addSource observes it through the mediator.
        val liveData = MediatorLiveData<Resource<String?>?>()
        liveData.value = Resource.loading<String>()
        val unbooking = unBook(facilityId, serviceId, staffId, oldDate)
        liveData.addSource(unbooking, object : ResourceObserver<UnbookResult>() {
            override fun onError(info: UnbookResult?, message: String) {
                // The source is detached before the value is set, so later emissions from
                // unbooking cannot overwrite the outcome.
                liveData.removeSource(unbooking)
                liveData.value = Resource.error(message, null as String?)
            }

            override fun onSuccess(data: UnbookResult) {
                liveData.removeSource(unbooking)
                // Outcomes are compared by string form; booking proceeds only on UnBooked.
                if (UnbookResult.UnBooked.toString() == data.toString()) {
                    val booking: LiveData<Resource<String?>?> = book(facilityId, serviceId, staffId, newDate)
                    // Every booking state, including its initial loading, is forwarded unchanged.
                    liveData.addSource(booking) { state ->
                        liveData.value = state
                    }
                } else {
                    // Any other unbook result ends with an error that has an empty message, and no
                    // booking is attempted.
                    liveData.value = Resource.error("", null as String?)
                }
            }
        })
        return liveData
    }

    fun book(facilityId: String, serviceId: String, staffId: String, date: Date): LiveData<Resource<String?>?> =
        liveData(Dispatchers.IO) {
            // Loading is emitted before the network call, so observers see progress at once.
            emit(Resource.loading<String>())
            // The slot is identified by partition date, 24-hour hour and minute; 14:30:45 becomes
            // hour 14, minute 30, and the seconds are dropped.
            when (val response = serviceService.fetchBookableSlots(facilityId, serviceId, staffId, date.getPartitionDate(),
                date.getCalendarField(Calendar.HOUR_OF_DAY), date.getCalendarField(Calendar.MINUTE))) {
                is ApiSuccess<BookingResponse> -> emit(Resource.success(response.data.calendarEventId.orEmpty()))
                else -> emit(Resource.error((response as ApiErrorResponse<BookingResponse>).message, null as String?))
            }
        }

    fun unBook(facilityId: String, serviceId: String, staffId: String, date: Date): LiveData<Resource<UnbookResult>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading<UnbookResult>())
            // Uses the same slot key as book, so the date passed here must match the booked slot
            // to the minute.
            when (val response = serviceService.fetchAvailability(facilityId, serviceId, staffId, date.getPartitionDate(),
                date.getCalendarField(Calendar.HOUR_OF_DAY), date.getCalendarField(Calendar.MINUTE))) {
                is ApiSuccess<UnbookResponse> -> emit(Resource.success(response.data.result))
                else -> emit(Resource.error((response as ApiErrorResponse<UnbookResponse>).message, null as UnbookResult?))
            }
        }

    /**
     * The local read is filtered by serviceFilterIds, but the remote call fetches and saves all
     * services of the facility.
     */
    fun getServicesByFilter(facilityId: String, serviceFilterIds: Array<String>, forceRefresh: Boolean): LiveData<Resource<List<MemberProfile>>> {
        return object : NetworkBoundResource<List<MemberProfile>, List<EditableActivity>>(forceRefresh) {

            override suspend fun shouldFetch(data: List<MemberProfile>?): Boolean {
                // isNullOrEmpty lets the compiler treat data as non-null, so data[0] is reachable
                // only for a non-empty list.
                return data.isNullOrEmpty() || data[0].isUpcoming
            }

            override suspend fun loadFromDb(): List<MemberProfile>? {
                return serviceStorage.listServices(facilityId, serviceFilterIds)
            }

            override suspend fun createCall(): ApiResult<List<EditableActivity>> {
                return serviceService.fetchServices(facilityId)
            }

            override suspend fun saveCallResult(item: List<EditableActivity>) {
                val services = item.map { it.toServiceDetails(facilityId) }
                serviceStorage.saveServiceList(services)
            }

        }.asLiveData()
    }

    fun getServiceDetails(facilityId: String, serviceId: String, forceRefresh: Boolean): LiveData<Resource<MemberProfile>> {
        return object : NetworkBoundResource<MemberProfile, ServiceActivity>(forceRefresh) {

            override suspend fun shouldFetch(data: MemberProfile?): Boolean {
                return data == null || data.isUpcoming
            }

            override suspend fun loadFromDb(): MemberProfile? {
                // The cache lookup uses serviceId alone, while the remote fetch also needs
                // facilityId.
                return serviceStorage.findService(serviceId)
            }

            override suspend fun createCall(): ApiResult<ServiceActivity> {
                return serviceService.fetchServiceDetails(facilityId, serviceId)
            }

            override suspend fun saveCallResult(item: ServiceActivity) {
                // Mapping attaches facilityId before the single service is saved.
                val service = item.toServiceDetails(facilityId)
                serviceStorage.saveService(service)
            }

        }.asLiveData()
    }
}
