package com.solnotor.mywellness.api.core.common.request

import com.solnotor.mywellness.sdk.android.apis.client.cms.model.EventBookRequest
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.EventBooking
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.EventModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.EventsSearchBody
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.SearchEventModel
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.UserBookingDetails
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Rest service interface for the live events of a channel
 */
interface EventRequest {

    /**
     * Get a single event
     *
     * @param channelId Tenant identifier (required)
     * @param id event identifier (required)
     */
    @GET("api/event/{id}")
    suspend fun getEvent(@Header("x-mwapps-channelid") channelId: String, @Path("id") id: String): Response<BaseResponse<EventModel>>

    /**
     * Search the events of some channels between two days
     *
     * @param channelId Tenant identifier (required)
     */
    @POST("api/event/search")
    suspend fun searchEvents(@Header("x-mwapps-channelid") channelId: String, @Body body: EventsSearchBody): Response<BaseResponse<List<SearchEventModel>>>

    /**
     * Book the current authenticated user on an event
     *
     * @param channelId Tenant identifier (required)
     * @param id event identifier (required)
     */
    @POST("api/event/{id}/Book")
    suspend fun bookEvent(@Header("x-mwapps-channelid") channelId: String, @Path("id") id: String, @Body body: EventBookRequest): Response<BaseResponse<UserBookingDetails>>

    /**
     * Delete the current authenticated user's booking of an event
     *
     * @param channelId Tenant identifier (required)
     * @param id event identifier (required)
     */
    @DELETE("api/event/{id}/Book")
    suspend fun deleteBookEvent(@Header("x-mwapps-channelid") channelId: String, @Path("id") id: String): Response<BaseResponse<UserBookingDetails>>

    /**
     * Get the current authenticated user's booked events between two dates ("yyyy-MM-dd HH:mm:ss")
     *
     * @param channelId Tenant identifier (required)
     * @param eventId only this event, when set
     */
    @GET("api/event/Booked")
    suspend fun getCurrentUserBookingEvents(@Header("x-mwapps-channelid") channelId: String, @Query("eventId") eventId: String?, @Query("from") from: String, @Query("to") to: String): Response<BaseResponse<EventBooking>>
}
