/*
 * Wraps the remote booking endpoints for one account. Each call builds a fresh facility, service
 * or staff API object from SessionHolder.getInstance() and the inherited account, sends one
 * request on the caller's thread and returns an ApiResult. Book and unbook responses go through
 * ResponseMapper.map, while the read calls wrap the response data directly with ApiResult.success.
 * Every method catches Exception, logs it under the tag CatchApiResponse and returns
 * ApiResult.failure, so callers see errors as results rather than throws.
 */
package com.solnotor.mywellness.data.remote

import android.content.Context
import android.util.Log
import com.solnotor.mywellness.api.application.FacilityApi
import com.solnotor.mywellness.api.application.ServiceApi
import com.solnotor.mywellness.api.application.StaffApi
import com.solnotor.mywellness.api.model.ServiceActivity
import com.solnotor.mywellness.api.model.EditableActivity
import com.solnotor.mywellness.api.model.StaffMember
import com.solnotor.mywellness.api.model.StaffProfile
import com.solnotor.mywellness.api.model.TimeSlot
import com.solnotor.mywellness.api.model.UnbookResponse
import com.solnotor.mywellness.api.request.bookings.BookingCreateRequest
import com.solnotor.mywellness.api.request.bookings.BookingRequest
import com.solnotor.mywellness.api.request.bookings.BookingUpdateRequest
import com.solnotor.mywellness.api.request.bookings.FacilityTokenPayload
import com.solnotor.mywellness.api.request.bookings.FacilityTokenRequest
import com.solnotor.mywellness.api.request.events.AvailabilityRequest
import com.solnotor.mywellness.api.request.events.TokenRequest
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.livedata.ResponseMapper
import com.solnotor.mywellness.livedata.SessionHolder
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.api.model.BookingResponse

/**
 * context and config go to BaseApiClient, which supplies the context, account and accessToken
 * properties used by every call here.
 */
class ServiceApiClient (context: Context, config: BaseApiClient.ApiConfig) :
    BaseApiClient(context, config) {


    fun fetchServices(facilityId: String): ApiResult<List<EditableActivity>> {
        try {
            val data = FacilityApi(context, SessionHolder.getInstance(), null, facilityId, account)


            val response = data.getServices(AvailabilityRequest())
            // A response with null data, or data with null services, still yields a success
            // holding null rather than a failure.
            return ApiResult.success(response.data?.services)
        } catch (ex: Exception) {
            // Only Exception subclasses are caught, so other Throwables propagate. A null message
            // is logged as the text null.
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            return ApiResult.failure(ex)
        }
    }

    /**
     * Sends the slot's facility, staff, day and start time as an unbook request through
     * ServiceApi.unBook, and returns the mapped UnbookResponse.
     */
    fun fetchAvailability(facilityId: String, serviceId: String,
                          staffId: String,
                          partitionDate: Int,
                          startHour: Int,
                          startMinutes: Int): ApiResult<UnbookResponse> {
        try {
            val data = ServiceApi(context, SessionHolder.getInstance(), null,serviceId, account)

            val request = BookingUpdateRequest().apply{
                setFacilityId(facilityId)
                setStaffId(staffId)
                setPartitionDate(partitionDate)
                setStartHour(startHour)
                setStartMinutes(startMinutes)
                // The request's user id is filled from the client's access token; the label makes
                // this read the client's property from inside apply.
                setUserId(this@ServiceApiClient.accessToken)
            }
            val response = data.unBook(request)
            return ResponseMapper.map(response)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            return ApiResult.failure(ex)
        }
    }



    /**
     * Sends the same slot fields as fetchAvailability, but as a BookingCreateRequest through
     * ServiceApi.book.
     */
    fun fetchBookableSlots(facilityId: String, serviceId: String,
                         staffId: String,
                         partitionDate: Int,
                         startHour: Int,
                         startMinutes: Int): ApiResult<BookingResponse> {
        try {
            val data = ServiceApi(context, SessionHolder.getInstance(), null,serviceId, account)

            val request = BookingCreateRequest().apply{
                setFacilityId(facilityId)
                setStaffId(staffId)
                setPartitionDate(partitionDate)
                setStartHour(startHour)
                setStartMinutes(startMinutes)
                setUserId(this@ServiceApiClient.accessToken)
            }
            val response = data.book(request)
            return ResponseMapper.map(response)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            return ApiResult.failure(ex)
        }
    }

    /**
     * The staff filter defaults to an empty list, which is passed to the request as is. The result
     * is the availabilities list from the response, which may be null.
     */
    fun fetchStaffSchedule(facilityId: String, serviceId: String,
                           day: Int,
                            onlyThisStaffs: List<String> = ArrayList()): ApiResult<List<TimeSlot>> {
        try {
            val data = ServiceApi(context, SessionHolder.getInstance(), null,serviceId, account)

            val request = BookingRequest().apply{
                setFacilityId(facilityId)
                setDay(day)
                setOnlyTheseStaffs(onlyThisStaffs)
            }
            val response = data.getAvailability(request)
            return ApiResult.success(response.data?.availabilities)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            return ApiResult.failure(ex)
        }
    }

    fun fetchServiceDetails(facilityId: String, serviceId: String): ApiResult<ServiceActivity> {
        try {
            val data = ServiceApi(context, SessionHolder.getInstance(), null,serviceId, account)
            // Only the facility id is set here; the service is chosen by the serviceId given to
            // ServiceApi.
            val request = FacilityTokenRequest().apply{
                setFacilityId(facilityId)
            }
            val response = data.getDetails(request)
            return ApiResult.success(response.data)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            return ApiResult.failure(ex)
        }
    }

    fun fetchStaff(staffId: String): ApiResult<StaffProfile> {
        try {
            val data = StaffApi(context, SessionHolder.getInstance(), null,staffId, account)
            // The token request is sent with no fields set here; the staff member is identified
            // only by the staffId passed to StaffApi.
            val request = TokenRequest().apply{
            }
            val response = data.getDetails(request)
            return ApiResult.success(response.data)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            return ApiResult.failure(ex)
        }
    }


    fun fetchServiceStaff(facilityId: String, serviceId: String): ApiResult<List<StaffMember>> {
        try {
            val data = ServiceApi(context, SessionHolder.getInstance(), null,serviceId, account)

            // The payload carries only the facility id, and the result is the items list, which
            // may be null.
            val dayRequest = FacilityTokenPayload().apply{
                setFacilityId(facilityId)
            }

            val response = data.getStaffs(dayRequest)
            return ApiResult.success(response.data?.items)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            return ApiResult.failure(ex)
        }
    }
}
