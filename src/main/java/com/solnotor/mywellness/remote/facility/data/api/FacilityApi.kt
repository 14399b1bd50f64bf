/*
 * Wraps remote staff, facility, visit, calendar and search calls so that each returns an ApiResult
 * instead of throwing. Each public method builds a fresh client from the inherited context and
 * account and the shared SessionHolder instance, then fills one request object and runs a single
 * call. Some methods pass the raw response to ResponseMapper, while others unwrap its data
 * themselves, so a missing body there becomes a success holding null. Any Exception is logged
 * under the tag "CatchApiResponse" and returned as an error result. The login domain is read once
 * at construction and shared by the profile and search requests.
 */
package com.solnotor.mywellness.remote.facility

import android.content.Context
import android.util.Log
import com.solnotor.mywellness.remote.facility.R
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.livedata.ResponseMapper
import com.solnotor.mywellness.livedata.SessionHolder
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.api.application.ApplicationClient
import com.solnotor.mywellness.api.application.FacilityApi as FacilityClient
import com.solnotor.mywellness.api.application.FacilitySearchClient
import com.solnotor.mywellness.api.application.StaffApi
import com.solnotor.mywellness.api.application.UserApiClient
import com.solnotor.mywellness.api.request.FacilityPageRequest
import com.solnotor.mywellness.api.request.FacilitySearchRequest
import com.solnotor.mywellness.api.request.modules.ModulesRequest
import com.solnotor.mywellness.api.request.events.DomainRequest
import com.solnotor.mywellness.api.request.events.EventsRequest
import com.solnotor.mywellness.api.request.events.TokenRequest
import com.solnotor.mywellness.api.request2.EventsQueryRequest
import com.solnotor.mywellness.api.request2.FacilityIdTokenRequest
import com.solnotor.mywellness.api.model.CalendarEventItem
import com.solnotor.mywellness.api.model.EventItemList
import com.solnotor.mywellness.api.model.EventType
import com.solnotor.mywellness.api.model.GeoFacility
import com.solnotor.mywellness.api.model.FacilityDetails
import com.solnotor.mywellness.api.model.FacilitySettings
import com.solnotor.mywellness.api.model.FacilityUser
import com.solnotor.mywellness.api.model.PeriodType
import com.solnotor.mywellness.api.model.StaffProfile
import com.solnotor.mywellness.api.model.VisitRecord
import com.solnotor.mywellness.webservice.client.TrainingFacilityClient
import com.solnotor.mywellness.api.service.search.ClassSearchRequest
import com.solnotor.mywellness.workout.model2.PhysicalActivity
import java.util.Date

class FacilityApi(
    context: Context,
    apiConfig: BaseApiClient.ApiConfig
) : BaseApiClient(context, apiConfig) {

    /**
     * Resolved from resources once, when the object is built; getFacilityDetails,
     * getNearbyFacilities, getPublicProfile and getFacilityByUrl all send this same value, so
     * changing it affects every one of those lookups.
     */
    val thirdPartyLoginDomain: String = context.getString(R.string.third_party_login_domain)

    /**
     * Builds a StaffApi keyed by staffId and sends an empty TokenRequest; the response goes
     * through ResponseMapper rather than being unwrapped here.
     */
    fun getStaff(staffId: String): ApiResult<StaffProfile> = try {
        val apiClient = StaffApi(context, SessionHolder.getInstance(), null, staffId, account)
        ResponseMapper.toApiResult(apiClient.getDetails(TokenRequest()))
    } catch (e: Exception) {
        Log.e("CatchApiResponse", e.message.toString(), e)
        ApiResult.ApiResultFactory.error(e)
    }

    /**
     * Uses the client from the inherited createUserClient with the inherited access token, and
     * passes the facility id inside a FacilityIdTokenRequest.
     */
    fun getFacilityInfo(facilityId: String): ApiResult<FacilityUser> = try {
        val apiClient = createUserClient(accessToken)
        val facilityIdTokenRequest = FacilityIdTokenRequest()
        facilityIdTokenRequest.setFacilityId(facilityId)
        ResponseMapper.toApiResult(apiClient.getFacilityUserData(facilityIdTokenRequest))
    } catch (e: Exception) {
        Log.e("CatchApiResponse", e.message.toString(), e)
        ApiResult.ApiResultFactory.error(e)
    }

    fun getSuggestedClasses(facilityId: String): ApiResult<List<PhysicalActivity>> = try {
        val trainingFacilityClient =
            TrainingFacilityClient(context, SessionHolder.getInstance(), null, facilityId, account)
        val request = ClassSearchRequest()
        // Marks the class search as suggested-only before it is sent to the client keyed by
        // facilityId.
        request.setOnlySuggested(true)
        ResponseMapper.toApiResult(trainingFacilityClient.getClasses(request))
    } catch (e: Exception) {
        Log.e("CatchApiResponse", e.message.toString(), e)
        ApiResult.ApiResultFactory.error(e)
    }

    fun getLatestVisit(facilityId: String): ApiResult<VisitRecord> = try {
        val userApiClient =
            UserApiClient(context, SessionHolder.getInstance(), null, accessToken, account)
        val request = EventsQueryRequest()
        request.setFacilityId(facilityId)
        // The range set here, 1 to 10, bounds which log entries the latest visit is chosen from.
        request.setFrom(1)
        request.setTo(10)
        // Sorts the returned items by DateComparator and keeps the head; null data, null items or
        // an empty list all give null, which is still wrapped as a success.
        val items =
            userApiClient.getVisitLog(request).data?.items?.sortedWith(
                DateComparator()
            )?.firstOrNull()
        ApiResult.ApiResultFactory.success(items)
    } catch (e: Exception) {
        Log.e("CatchApiResponse", e.message.toString(), e)
        ApiResult.ApiResultFactory.error(e)
    }

    fun getWorkoutsOfTheDay(facilityId: String, date: Int): ApiResult<List<CalendarEventItem>> = try {
        val facilityClient = FacilityClient(
            context, SessionHolder.getInstance(), null, facilityId, account
        )
        val eventsRequest = EventsRequest()
        eventsRequest.setTimeScope(PeriodType.Day)
        eventsRequest.setEventType(EventType.WorkoutOfTheDay)
        // The Int date is passed through unchanged; together with the Day scope and
        // WorkoutOfTheDay type, the request asks for workout-of-the-day events over one day.
        eventsRequest.setDate(date)
        val itemList: EventItemList? =
            facilityClient.searchCalendarEvents(eventsRequest).data
        // A missing data body yields a success holding null, not an error.
        ApiResult.ApiResultFactory.success(itemList?.eventItems)
    } catch (e: Exception) {
        Log.e("CatchApiResponse", e.message.toString(), e)
        ApiResult.ApiResultFactory.error(e)
    }

    fun getFacilityDetails(id: Int): ApiResult<FacilityDetails> = try {
        // Keyed by the application id resource rather than a facility id; getNearbyFacilities and
        // getFacilityByUrl build the same kind of client the same way.
        val applicationClient = ApplicationClient(
            context, SessionHolder.getInstance(), null,
            context.getString(R.string.application_id),
            account
        )
        val request = FacilityPageRequest()
        request.setDomain(thirdPartyLoginDomain)
        // The numeric id is sent as the facility URL text, so id 42 becomes "42"; apart from that,
        // this call matches getFacilityByUrl.
        request.setFacilityUrl(id.toString())
        ResponseMapper.toApiResult(applicationClient.getFacilityPublicProfile(request))
    } catch (e: Exception) {
        Log.e("CatchApiResponse", e.message.toString(), e)
        ApiResult.ApiResultFactory.error(e)
    }

    fun getNearbyFacilities(
        latitude: Double, longitude: Double, maxDistance: Int
    ): ApiResult<List<GeoFacility>> = try {
        val applicationClient = ApplicationClient(
            context, SessionHolder.getInstance(), null,
            context.getString(R.string.application_id),
            account
        )
        val request = FacilitySearchRequest()
        request.setLat(latitude)
        request.setLng(longitude)
        // Coordinates and maxDistance are passed on unchanged, with no range checks in this
        // method.
        request.setMaxDistance(maxDistance)
        request.setDomain(thirdPartyLoginDomain)
        // As in getWorkoutsOfTheDay, null data or a null facilities list becomes a success holding
        // null.
        ApiResult.ApiResultFactory.success(
            applicationClient.searchFacilitiesByPlace(request).data?.facilities
        )
    } catch (e: Exception) {
        Log.e("CatchApiResponse", e.message.toString(), e)
        ApiResult.ApiResultFactory.error(e)
    }

    fun getChainFacilities(chainId: String): ApiResult<List<GeoFacility>> = try {
        val facilitySearchClient =
            FacilitySearchClient(context, SessionHolder.getInstance(), null, chainId, account)
        // Sent with no fields set, so the only input to this search is the chainId that the client
        // was built with.
        val modulesRequest = ModulesRequest()
        ApiResult.ApiResultFactory.success(
            facilitySearchClient.searchFacilities(modulesRequest).data?.items
        )
    } catch (e: Exception) {
        Log.e("CatchApiResponse", e.message.toString(), e)
        ApiResult.ApiResultFactory.error(e)
    }

    fun getPublicProfile(facilityId: String): ApiResult<FacilityDetails> = try {
        val facilityClient = FacilityClient(
            context, SessionHolder.getInstance(), null, facilityId, account
        )
        val domainRequest = DomainRequest()
        domainRequest.setDomain(thirdPartyLoginDomain)
        // Requests the public-page data under the login domain through the facility client, not
        // the application client that getFacilityDetails uses.
        domainRequest.setPublicPageData(true)
        ResponseMapper.toApiResult(facilityClient.getPublicProfile(domainRequest))
    } catch (e: Exception) {
        Log.e("CatchApiResponse", e.message.toString(), e)
        ApiResult.ApiResultFactory.error(e)
    }


    fun getFacilityByUrl(facilityUrl: String): ApiResult<FacilityDetails> =
        try {
            val applicationClient = ApplicationClient(
                context, SessionHolder.getInstance(), null,
                context.getString(R.string.application_id),
                account
            )
            val request = FacilityPageRequest()
            request.setDomain(thirdPartyLoginDomain)
            request.setFacilityUrl(facilityUrl)
            ResponseMapper.toApiResult(
                applicationClient.getFacilityPublicProfile(request)
            )
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            ApiResult.ApiResultFactory.error(e)
        }

    fun getPrivacyPolicy(facilityId: String): ApiResult<FacilitySettings> = try {
        // Gets its client from the inherited createFacilityClient instead of constructing one
        // inline as the other methods do.
        val facilityClient = createFacilityClient(null, facilityId)

        ResponseMapper.toApiResult(facilityClient.getPrivacyPolicy(TokenRequest()))
    } catch (e: Exception) {
        Log.e("CatchApiResponse", e.message.toString(), e)
        ApiResult.ApiResultFactory.error(e)
    }

    // Orders visits by check-out date, newest first; a missing date counts as now.
    class DateComparator : Comparator<VisitRecord> {

        /**
         * The arguments are swapped to give descending order: if o1 checked out at time 100 and o2
         * at time 200, compareValues(200, 100) is positive, so o2 sorts first.
         */
        override fun compare(o1: VisitRecord, o2: VisitRecord): Int {
            return compareValues(o2.checkOutDate ?: Date(), o1.checkOutDate ?: Date())
        }
    }

}
