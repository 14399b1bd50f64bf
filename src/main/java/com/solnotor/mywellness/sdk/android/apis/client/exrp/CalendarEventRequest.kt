/*
 * Declares three suspending Retrofit POST calls that book a calendar event, unbook it, or remove
 * the user from its waiting list. Each call puts the event id into the path and sends the same
 * BookInput body. Because each returns a Response, an HTTP error status comes back as a result for
 * the caller to check, not as an exception.
 */
package com.solnotor.mywellness.sdk.android.apis.client.exrp

import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.exrp.calendar.BookInput
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Booking calls of the EXRP calendar service; each reply carries the outcome text in data.
 */
interface CalendarEventRequest {
    /**
     * eventId fills the {eventId} segment, so it must not be empty.
     */
    @POST("calendarevents/{eventId}/book")
    suspend fun book(@Path("eventId") eventId: String, @Body input: BookInput): Response<BaseResponse<String>>

    @POST("calendarevents/{eventId}/unbook")
    suspend fun unBook(@Path("eventId") eventId: String, @Body input: BookInput): Response<BaseResponse<String>>

    @POST("calendarevents/{eventId}/removefromwaitinglist")
    suspend fun removeFromWaitingList(@Path("eventId") eventId: String, @Body input: BookInput): Response<BaseResponse<String>>
}
