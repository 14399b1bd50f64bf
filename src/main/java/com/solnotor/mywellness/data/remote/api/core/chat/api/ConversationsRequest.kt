/*
 * Retrofit description of the messenger conversation endpoints; each method returns a Call that
 * runs only once it is executed or enqueued.
 */
package com.solnotor.mywellness.data.remote.api.core.chat.api

import com.solnotor.mywellness.sdk.android.apis.model.messenger.Conversation
import com.solnotor.mywellness.sdk.android.apis.model.messenger.NewConversation
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Conversations of the messenger service (ChatClient).
 */
interface ConversationsRequest {
    /**
     * The server answers a create with a list of conversations, not a single one.
     */
    @POST("conversations")
    fun createConversation(@Body conversation: NewConversation): Call<List<Conversation>>

    /**
     * A null facilityId or userId drops that query parameter.
     */
    @GET("conversations")
    fun getConversations(
        @Query("channel") channel: String,
        @Query("mainUserId") mainUserId: String,
        @Query("facilityId") facilityId: String?,
        @Query("userId") userId: String?
    ): Call<List<Conversation>>

    /**
     * Retrofit URL-encodes conversationId into one path segment.
     */
    @GET("conversations/{conversationId}")
    fun getConversation(@Path("conversationId") conversationId: String): Call<Conversation>
}
