/*
 * Wraps the app's calendar, booking, facility and activity endpoints so that each method returns
 * an ApiResult. Any exception thrown inside a method is logged and turned into ApiResult.error.
 * There are two backends: client factories inherited from BaseApiClient, built per call for an
 * event, facility, staff member or user, and a shared ExrpClient singleton that init creates and
 * getExrpClient fetches and configures. book and unBook pick a backend from their localService
 * flag, while removeFromWaitingList always uses ExrpClient. The methods share no mutable state of
 * their own; they read the inherited accessToken, userId and context.
 */
package com.solnotor.mywellness.calendar.remote

import android.util.Log
import com.solnotor.mywellness.sdk.android.apis.client.exrp.ExrpClient
import com.solnotor.mywellness.sdk.android.apis.model.exrp.calendar.BookInput
import com.solnotor.mywellness.sdk.android.apis.model.ErrorResponse
import com.solnotor.mywellness.api.model.BookingItem
import com.solnotor.mywellness.api.model.CalendarEvent
import com.solnotor.mywellness.api.model.CalendarEventItem
import com.solnotor.mywellness.api.model.CheckInResult
import com.solnotor.mywellness.api.model.EventItem
import com.solnotor.mywellness.api.model.EventType
import com.solnotor.mywellness.api.model.GeoFacility
import com.solnotor.mywellness.api.model.ParticipantList
import com.solnotor.mywellness.api.model.PeriodType
import com.solnotor.mywellness.api.model.StaffProfile
import com.solnotor.mywellness.request.bodies.EqTokenDateRequest
import com.solnotor.mywellness.request.bodies.EqTokenRequest
import com.solnotor.mywellness.request.bodies.SyncRequest
import com.solnotor.mywellness.request.bodies.ThirdPartySyncRequest
import com.solnotor.mywellness.request.bodies.TimeZoneRequest
import com.solnotor.mywellness.request.bodies.UserSyncRequest
import com.solnotor.mywellness.request.bodies.VoteRequest
import com.solnotor.mywellness.api.request.modules.ModulesRequest
import com.solnotor.mywellness.api.request.events.EventsRequest
import com.solnotor.mywellness.api.request.events.TokenRequest
import com.solnotor.mywellness.api.request2.EventsListRequest
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.livedata.ResponseMapper
import com.solnotor.mywellness.livedata.getApiResponseFromBaseReponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.workout.model2.ActivityShareDetails
import com.solnotor.mywellness.workout.model2.ExerciseDetail
import com.solnotor.mywellness.workout.model2.PhysicalActivityRecord
import com.solnotor.mywellness.api.request.measure.MeasurementSystemRequest
import com.solnotor.mywellness.api.request.data.TokenExtDataRequest
import com.solnotor.mywellness.api.request.training.FacilityTrackingRequest
import com.solnotor.mywellness.contextutil.dateAtEndOfDay
import com.solnotor.mywellness.contextutil.dateAtStartOfDay
import com.solnotor.mywellness.contextutil.getPartitionDate
import com.solnotor.mywellness.data.workout.PropertyMeasurement
import com.solnotor.mywellness.v2.data.R
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Context and config go straight to BaseApiClient; constructing the service also makes sure the
 * shared ExrpClient exists.
 */
class CalendarEventService(context: android.content.Context, config: BaseApiClient.ApiConfig) :
    BaseApiClient(context, config) {

    init {
        // Creating the instance here, with the address taken from resources, is what lets
        // getExrpClient's getInstance()!! find it later.
        ExrpClient.getOrCreateInstance(context.getString(R.string.api_exerp_service_address))
    }

    /**
     * Used by every local-service path (removeFromWaitingList, local unBook and local book).
     */
    private fun getExrpClient(): ExrpClient {
        // If no instance exists, the !! throws a NullPointerException; the caller's catch turns it
        // into ApiResult.error.
        val client = ExrpClient.getInstance()!!
        // The inherited configureClient is applied on every fetch, before any request is built on
        // the client.
        configureClient(client)
        return client
    }

    /**
     * Builds one EventsListRequest from the arguments and sends it through the user client tied to
     * accessToken. A null limit is passed on unchanged, and the eventTypes array is copied into a
     * list.
     */
    fun getMyCalendarEvents(
        fromDay: Int,
        limit: Int?,
        waitingListEvents: Boolean,
        eventTypes: Array<EventType>
    ): ApiResult<List<EventItem>> {

        return try {
            val cm = createUserClient(accessToken)
            val res = cm.getMyCalendarEvents(EventsListRequest().also {
                it.setFromDay(fromDay)
                it.setLimit(limit)
                it.setWaitingListEvents(waitingListEvents)
                it.setEventTypes(eventTypes.toList())
            })
            // A missing payload gives an error result (ApiResult.success of null).
            ApiResult.success(res.data?.eventItems)
        } catch (ex: Exception) {
            // Same log-and-wrap pattern as the other methods: the tag and message go to logcat and
            // the exception is returned instead of rethrown.
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }

    }

    /**
     * The event client is bound to eventId with a null first argument; partitionDate selects the
     * occurrence, and ResponseMapper.map converts the raw response into the result.
     */
    fun getEventDetails(eventId: String, partitionDate: Int): ApiResult<CalendarEvent> {

        return try {
            val cm = createCalendarEventClient(null, eventId)
            val res = cm.details(EqTokenRequest().also {
                it.setPartitionDate(partitionDate)
            })
            ResponseMapper.map(res)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Sends an empty ModulesRequest to the chain's facility search client and returns its items
     * list, which may be null.
     */
    fun getChainFacilities(chainId: String): ApiResult<List<GeoFacility>> {

        return try {
            val cm = createFacilitySearchClient(chainId)
            val res = cm.searchFacilities(ModulesRequest())
            ApiResult.success(res.data?.items)

        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Same client as getEventDetails but a different body type, EqTokenDateRequest, carrying the
     * partition date.
     */
    fun getParticipants(eventId: String, partitionDate: Int): ApiResult<ParticipantList> {

        return try {
            val cm = createCalendarEventClient(null, eventId)
            val res = cm.participants(EqTokenDateRequest().also {
                it.setPartitionDate(partitionDate)
            })
            ResponseMapper.map(res)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * eventTypeId is used as the physical activity id, and the public info is requested with a
     * default MeasurementSystemRequest.
     */
    fun getEventTypeDetails(eventTypeId: String): ApiResult<ExerciseDetail> {

        return try {
            val cm = createPhysicalActivityClient(eventTypeId)
            val res = cm.getPhysicalActivityPublicInfo(MeasurementSystemRequest())
            ResponseMapper.map(res)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    fun getStaffDetails(staffId: String): ApiResult<StaffProfile> {

        return try {
            val cm = createStaffClient(staffId)
            val res = cm.getDetails(TokenRequest())
            ResponseMapper.map(res)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Uses the local ExrpClient only. BookInput gets an empty station, and a null userId becomes
     * an empty string; getApiResponseFromBaseReponse converts the response using context.
     */
    suspend fun removeFromWaitingList(eventId: String, partitionDate: Int): ApiResult<String> {
        return try {
            val cm = getExrpClient()
            val res =
                cm.createCalendarEventRequest()
                    .removeFromWaitingList(eventId, BookInput(partitionDate, "", userId ?: ""))
            res.getApiResponseFromBaseReponse(context)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }


    /**
     * Nests a PhysicalActivityRecord inside a FacilityTrackingRequest. The name, eventTypeId and
     * startDate become the activity name, activity id and performed date, and the single property
     * is wrapped in a one-item mutable list.
     */
    fun saveTrackingActivityResult(
        facilityId: String,
        name: String,
        eventTypeId: String,
        startDate: Date,
        property: PropertyMeasurement,
        extData: Map<String, String>
    ): ApiResult<ActivityShareDetails> {
        return try {
            val tm = getTrainingUserClient()
            val res = tm.saveTrackingActivityResult(FacilityTrackingRequest().also {
                it.setFacilityId(facilityId)
                it.setTrackingActivityResult(PhysicalActivityRecord().also {
                    it.setActivityName(name)
                    it.setPhysicalActivityId(eventTypeId)
                    it.setPerformedDate(startDate)
                    it.setPhysicalProperties(mutableListOf(property))
                    it.setExtData(extData)
                })
            })
            ResponseMapper.map(res)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * Only positive ratings are sent. For example, trainerRate 4 and classRate 0 give {"Trainer":
     * 4}, and two zero ratings still send an empty votes map along with the comment.
     */
    fun submitFeedback(
        eventId: String,
        partitionId: Int,
        trainerRate: Int,
        classRate: Int,
        comment: String
    ): ApiResult<Boolean> {

        return try {
            val feedbackMap = mutableMapOf<String, Int>()
            if (trainerRate > 0) feedbackMap["Trainer"] = trainerRate
            if (classRate > 0) feedbackMap["Classes"] = classRate

            val cm = createCalendarEventClient(null, eventId)
            val res = cm.saveRating(VoteRequest().also {
                // partitionId is sent as the partition date.
                it.setPartitionDate(partitionId)
                it.setVotes(feedbackMap)
                it.setComment(comment)
            })
            ResponseMapper.map(res)
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.error(e)
        }
    }

    /**
     * With localService false, the remote event client is called. An error list yields
     * ApiErrorResponse with the first message, or an empty string, and success yields
     * data.toString(), which is the text "null" when data is null. Otherwise the ExrpClient path
     * is used.
     */
    suspend fun unBook(
        eventId: String,
        partitionDate: Int,
        localService: Boolean
    ): ApiResult<String> {
        return try {
            if (!localService) {
                val cm = createCalendarEventClient(null, eventId)
                val bookResult = cm.unBook(ThirdPartySyncRequest().also {
                    it.setPartitionDate(partitionDate)
                    // The remote path sends accessToken as the user id, while the local path below
                    // sends userId.
                    it.setUserId(accessToken)
                })

                // This return leaves the function directly from inside the try, so an exception in
                // building the result is still caught.
                return if (!bookResult.errors.isNullOrEmpty()) {
                    val error = bookResult.errors.firstOrNull()
                    ApiErrorResponse(error?.errorMessage?: "")
                } else {
                    ApiSuccess(bookResult.data.toString())
                }

            } else {
                // The local path uses the same BookInput shape as removeFromWaitingList: an empty
                // station and userId defaulting to an empty string.
                val cm = getExrpClient()
                val res =
                    cm.createCalendarEventRequest()
                        .unBook(eventId, BookInput(partitionDate, "", userId ?: ""))
                res.getApiResponseFromBaseReponse(context)
            }
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Calls deleteTrackingActivityResult on the performed-activity client. It returns the
     * response's deleted flag, or false when data or the flag is missing.
     */
    fun getPerformedActivityResult(
        performedActivityId: String,
        extData: Map<String, String>
    ): ApiResult<Boolean> {

        return try {
            val cm = createPerformedActivityClient(performedActivityId)
            val res = cm.deleteTrackingActivityResult(TokenExtDataRequest().also {
                it.setExtData(extData)
            })
            ApiResult.success(res.data?.deleted ?: false)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Returns a pair of the booking data as a string and an optional ErrorResponse. Failures
     * reported by either server come back as a success with "_UNDEFINED_", and only thrown
     * exceptions become ApiResult.error.
     */
    suspend fun book(
        eventId: String,
        partitionDate: Int,
        station: String?,
        localService: Boolean
    ): ApiResult<Pair<String, ErrorResponse?>> {
        return try {

            // A blank station is sent as null to the local service
            val localStation = if (station.isNullOrBlank()) null else station
            if (!localService) {
                // The remote path sends the raw station, so a blank value is kept, and it uses
                // accessToken as the user id.
                val cm = createCalendarEventClient(null, eventId)
                val bookResult = cm.book(SyncRequest().also {
                    it.setPartitionDate(partitionDate)
                    it.setStation(station)
                    it.setUserId(accessToken)
                })

                return if (!bookResult.errors.isNullOrEmpty()) {
                    val error = bookResult.errors.firstOrNull()
                    // Server-side booking errors are reported as a success carrying "_UNDEFINED_"
                    // and an ErrorResponse built from the first entry, with missing fields turned into
                    // empty strings.
                    ApiResult.success(Pair("_UNDEFINED_", ErrorResponse(field = error?.field?:"", errorCode = error?.type?: "",
                        description = error?.details?: "", message = error?.errorMessage?: "")))
                } else {
                    ApiResult.success(Pair(bookResult.data.toString(), null))
                }

            } else {
                val cm = getExrpClient()
                val res =
                    cm.createCalendarEventRequest()
                        .book(eventId, BookInput(partitionDate, localStation, userId ?: ""))
                // Success needs all three checks to pass: a successful HTTP status, a body, and an
                // empty error list. A null data in such a body makes data!! throw, which the catch
                // turns into ApiResult.error.
                if (res.isSuccessful && res.body() != null && res.body()!!.errors.isNullOrEmpty()) {
                    ApiResult.success(Pair(res.body()!!.data!!, null))
                } else {
                    // The error part comes from the body's first error. It is null when the HTTP
                    // call failed without a body, or when the errors list is null or empty, for
                    // example a non-successful status with no body gives ("_UNDEFINED_", null).
                    ApiResult.success(Pair("_UNDEFINED_", res.body()?.errors?.firstOrNull()))
                }
            }
        } catch (ex: Exception) {
            // Logs under the "Service" tag, unlike the "CatchApiResponse" tag used elsewhere.
            Log.e("Service", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }


    /**
     * Sends the partition date with accessToken as the user id, as the remote book and unBook do.
     */
    fun checkIn(eventId: String, partitionDate: Int): ApiResult<CheckInResult> {

        return try {
            val cm = createCalendarEventClient(null, eventId)
            val res = cm.checkIn(UserSyncRequest().also {
                it.setPartitionDate(partitionDate)
                it.setUserId(accessToken)
            })
            ResponseMapper.map(res)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    fun getItemDetails(eventId: String, partitionDate: Int): ApiResult<BookingItem> {
        // A zero partitionDate or a blank eventId returns an error without making a network call;
        // the else branch is the try expression itself.
        return if (partitionDate == 0 || eventId.isBlank()) {
            ApiResult.error(Exception("PartitionDate or EventId are invalid"))
        } else try {
            val cm = createCalendarEventClient(null, eventId)
            val res = cm.itemDetails(TimeZoneRequest().also {
                it.setPartitionDate(partitionDate)

            })
            ResponseMapper.map(res)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Asks one facility for class events in a custom period that starts at startDate's partition
     * date and runs for the computed number of days.
     */
    fun searchCalendarEvents(
        facilityId: String,
        startDate: Date,
        endDate: Date,
        eventTypeId: String? = null
    ): ApiResult<List<CalendarEventItem>> {

        return try {
            val cm = createFacilityClient(null, facilityId)
            val res = cm.searchCalendarEvents(EventsRequest().also {
                // The let returns its receiver, so eventTypeId is passed unchanged, null included.
                it.setEventTypeId(eventTypeId?.let { it })
                it.setTimeScope(PeriodType.Custom)
                // The event type is always Class, whatever eventTypeId holds.
                it.setEventType(EventType.Class)
                it.setDateStart(startDate.getPartitionDate())
                // TimeUnit.DAYS.convert truncates the millisecond span between the start of
                // startDate's day and the end of endDate's day. A span just under 24 hours gives
                // 0, and one just under 72 hours gives 2.
                it.setDateLimit(
                    TimeUnit.DAYS.convert(endDate.dateAtEndOfDay().time - startDate.dateAtStartOfDay().time, TimeUnit.MILLISECONDS)
                        .toInt())
            })

            ApiResult.success(res.data?.eventItems)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }

    /**
     * Runs the same request as searchCalendarEvents once per facility, one after another, and
     * pairs each facility id with its events in input order.
     */
    fun searchCalendarEventsByFacilities(
        facilityIds: Array<String>,
        startDate: Date,
        endDate: Date,
        eventTypeId: String? = null
    ): ApiResult<List<Pair<String, List<CalendarEventItem>>>> {

        return try {
            val facilityEventList = mutableListOf<Pair<String, List<CalendarEventItem>>>()
            // An empty facilityIds array gives a success with an empty list. An exception from any
            // facility aborts the loop and discards the pairs collected so far.
            facilityIds.forEach { facilityId ->
                val cm = createFacilityClient(null, facilityId)
                val res = cm.searchCalendarEvents(EventsRequest().also {
                    it.setEventTypeId(eventTypeId?.let { it })
                    it.setTimeScope(PeriodType.Custom)
                    it.setEventType(EventType.Class)
                    it.setDateStart(startDate.getPartitionDate())
                    it.setDateLimit(
                        TimeUnit.DAYS.convert(endDate.dateAtEndOfDay().time - startDate.dateAtStartOfDay().time, TimeUnit.MILLISECONDS)
                            .toInt())
                })

                // Facilities whose response has no event list are left out, so the result can hold
                // fewer pairs than there are ids.
                res.data?.eventItems?.let { eList ->
                    facilityEventList.add(Pair(facilityId, eList))
                }
            }
            ApiResult.success(facilityEventList)
        } catch (ex: Exception) {
            Log.e("CatchApiResponse", ex.message.toString(), ex)
            ApiResult.error(ex)
        }
    }
}
