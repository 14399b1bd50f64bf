/*
 * Retrofit description of the messenger message endpoints. It offers two ways to page a
 * conversation's messages, plus the unread list, a conversation's resource names and a multipart
 * upload. Each method returns a Call that runs only once it is executed or enqueued.
 */
package com.solnotor.mywellness.data.remote.api.core.chat.api

import com.solnotor.mywellness.sdk.android.apis.model.messenger.GetMessages
import com.solnotor.mywellness.sdk.android.apis.model.messenger.UnreadMessage
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Messages of the messenger service (ChatClient).
 */
interface MessagesRequest {
    /**
     * startDate and endDate are UTC wall times ("yyyy-MM-dd HH:mm:ss"); a null date is left out.
     */
    @GET("conversations/{conversationId}/messages")
    fun getMessages(
        @Path("conversationId") conversationId: String,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Call<GetMessages>

    /**
     * This uses the same path as getMessages but pages by from and to. Both are plain ints, so
     * they are always sent.
     */
    @GET("conversations/{conversationId}/messages")
    fun getMessagePage(
        @Path("conversationId") conversationId: String,
        @Query("from") from: Int,
        @Query("to") to: Int
    ): Call<GetMessages>

    /**
     * A null facilityId is left out of the query.
     */
    @GET("messages/unread")
    fun getUnreadMessages(
        @Query("channel") channel: String,
        @Query("facilityId") facilityId: String?
    ): Call<List<UnreadMessage>>

    /**
     * Retrofit URL-encodes both path values, so a resourceName containing a slash stays one
     * segment.
     */
    @GET("conversations/{conversationId}/resources/{resourceName}")
    fun getResourceList(
        @Path("conversationId") conversationId: String,
        @Path("resourceName") resourceName: String
    ): Call<List<String>>

    /**
     * The url is the whole upload address, not a path on the messenger service.
     */
    @Multipart
    @PUT
    fun uploadFile(@Url url: String, @Part filePart: MultipartBody.Part): Call<Void>
}
