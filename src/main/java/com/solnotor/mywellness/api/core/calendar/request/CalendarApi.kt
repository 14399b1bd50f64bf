package com.solnotor.mywellness.api.core.calendar.request

import com.solnotor.mywellness.sdk.android.apis.client.calendar.model.NotifyUserInput
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Rest service interface for the calendar service
 */
interface CalendarApi {

    /**
     * Tell the participants of a class that it changed (its activity was renamed)
     *
     * @param body the class and its old and new activity names (required)
     */
    @POST("api/calendarevent/notifyusers")
    suspend fun notifyUsers(@Body body: NotifyUserInput): Response<Unit>
}
