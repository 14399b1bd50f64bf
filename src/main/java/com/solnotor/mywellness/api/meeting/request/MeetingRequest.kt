/*
 * Declares suspend Retrofit endpoints that read a meeting, its status and its attendees, join and
 * unjoin it, and look up a media region. Each method returns Response, so HTTP error statuses come
 * back as values the caller must check.
 */
package com.solnotor.mywellness.api.meeting.request

import com.solnotor.mywellness.sdk.android.apis.client.meet.model.AttendeesResponse
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.JoinInfoResponse
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.JoinRequest
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.MediaRegion
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Meeting
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.Status
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.UnJoinResponse
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface MeetingRequest {
    /**
     * The leading slash makes Retrofit resolve this path against the host root of the base URL.
     */
    @GET("/meeting/{meetingId}/status")
    suspend fun getMeetingStatus(@Path("meetingId") meetingId: String): Response<BaseResponse<Status>>

    @GET("/meeting/{meetingId}")
    suspend fun getMeeting(@Path("meetingId") meetingId: String): Response<BaseResponse<Meeting>>

    @PUT("/meeting/{meetingId}/join")
    suspend fun joinMeeting(
        @Path("meetingId") meetingId: String,
        @Body body: JoinRequest
    ): Response<BaseResponse<JoinInfoResponse>>

    @GET("/meeting/{meetingId}/attendees")
    suspend fun getAttendees(@Path("meetingId") meetingId: String): Response<BaseResponse<AttendeesResponse>>

    /**
     * This URL is absolute, so Retrofit ignores the client's base URL here. The result is a bare
     * MediaRegion instead of a BaseResponse.
     */
    @GET("https://nearest-media-region.l.chime.aws")
    suspend fun getMediaRegion(): Response<MediaRegion>

    /**
     * The body is typed Any, so the configured converter encodes whatever object the caller
     * passes.
     */
    @PUT("/meeting/{meetingId}/unjoin")
    suspend fun unjoinMeeting(
        @Path("meetingId") meetingId: String,
        @Body body: Any
    ): Response<BaseResponse<UnJoinResponse>>
}
