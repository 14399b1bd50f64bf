package com.solnotor.mywellness.messenger.api

import android.content.Context
import android.util.Log
import com.solnotor.mywellness.chat.ChatClient
import com.solnotor.mywellness.contextutil.DateFormatUtils
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.livedata.getApiResponse as toApiResult
import com.solnotor.mywellness.sdk.android.apis.model.messenger.Conversation
import com.solnotor.mywellness.sdk.android.apis.model.messenger.GetMessages
import com.solnotor.mywellness.sdk.android.apis.model.messenger.NewConversation
import com.solnotor.mywellness.sdk.android.apis.model.messenger.UnreadMessage
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.messenger.R
import java.util.Date
import java.util.Locale
import okhttp3.MultipartBody

class MessengerApi(context: Context, config: BaseApiClient.ApiConfig) :
    BaseApiClient(context, config) {
    init {
        // The base address is registered once per instance; createClient later depends on this
        // instance existing.
        ChatClient.create(context.getString(R.string.messenger_service_address))
    }
    private fun createClient(): ChatClient {
        // Throws if ChatClient.create has not run; the init block above guarantees it for this
        // class.
        val client = ChatClient.getInstance()!!
        // The token is set again on every call, so a refreshed token is picked up; a missing token
        // becomes an empty header value.
        client.setAuthorization(userId ?: "")
        return client
    }

    fun createConversation(
        channel: String,
        facilityId: String,
        name: String,
        surname: String,
        extData: Map<String, String> = mutableMapOf(),
        receiverId: List<String> = mutableListOf()
    ): ApiResult<List<Conversation>> {
        try {
            val userId = accessToken ?: ""
            val conversation = NewConversation()
            conversation.facilityId = facilityId
            conversation.channel = channel
            // Sent as a single "surname name" entry, e.g. "Rossi Mario".
            conversation.userNames = mutableListOf("$surname $name")
            // Copies the caller's map, so the default argument and the caller's map are never
            // changed; any "mainUserId" key the caller passed is replaced by the current user id.
            conversation.extData = extData.toMutableMap().apply {
                this["mainUserId"] = userId
            }
            conversation.receiverIds = receiverId
            val response = createClient().conversationsRequest.createConversation(conversation).execute()
            return response.toApiResult()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResult.error(e)
        }
    }

    fun getConversations(
        channel: String,
        facilityId: String?,
        userId: String?
    ): ApiResult<List<Conversation>> {
        try {
            // The signed-in user is always sent as the main user; the userId argument is passed
            // separately.
            val mainUserId = userId?: ""
            val response = createClient().conversationsRequest.getConversations(
                channel,
                mainUserId,
                facilityId,
                userId
            ).execute()
            return response.toApiResult()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResult.error(e)
        }
    }

    fun getConversation(conversationId: String): ApiResult<Conversation> {
        try {
            val response = createClient().conversationsRequest.getConversation(conversationId).execute()
            return response.toApiResult()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResult.error(e)
        }
    }

    fun getMessages(
        conversationId: String,
        startDate: Date?,
        endDate: Date?,
        page: Int,
        limit: Int
    ): ApiResult<GetMessages> {
        try {
            // Dates are sent as UTC wall time with no zone marker, e.g. "2020-01-31 23:00:00"; a
            // null date is sent as null.
            val simpleDateFormat = "yyyy-MM-dd HH:mm:ss"
            val start: String? = startDate?.let {
                DateFormatUtils.formatInTimeZone(
                    it,
                    simpleDateFormat,
                    "UTC",
                    Locale.getDefault()
                )
            }
            val end: String? = endDate?.let {
                DateFormatUtils.formatInTimeZone(
                    it,
                    simpleDateFormat,
                    "UTC",
                    Locale.getDefault()
                )
            }

            val response =
                createClient().messagesRequest.getMessages(conversationId, start, end, page, limit)
                    .execute()
            return response.toApiResult()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResult.error(e)
        }
    }

    fun getMessagePage(conversationId: String, from: Int, to: Int): ApiResult<GetMessages> {
        try {
            val response =
                createClient().messagesRequest.getMessagePage(conversationId, from, to)
                    .execute()
            return response.toApiResult()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResult.error(e)
        }
    }

    /**
     * Gets the unread messages for the given channel.
     */
    fun getUnreadMessages(channel: String, facilityId: String?): ApiResult<List<UnreadMessage>> {
        try {
            val response = createClient().messagesRequest.getUnreadMessages(
                channel,
                facilityId
            ).execute()
            return response.toApiResult()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResult.error(e)
        }
    }

    /** The signed-in user's id (the account's "user_id"), or null when no one is signed in. */
    fun getCurrentUserId(): String? = account?.let { AccountUtils.getUserId(context, it) }

    fun getResourceList(conversationId: String, resourceName: String): ApiResult<List<String>> {
        try {
            val response =
                createClient().messagesRequest.getResourceList(conversationId, resourceName).execute()
            return response.toApiResult()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResult.error(e)
        }
    }

    fun uploadFile(url: String, filePart: MultipartBody.Part): ApiResult<Void?> {
        try {
            val client = createClient()
            // The shared client loses its Authorization header before the upload; the next
            // createClient call sets it again.
            client.removeHeader("Authorization")
            // The target url is passed whole, not as a path on the messenger service address.
            val response = client.messagesRequest.uploadFile(url, filePart).execute()
            return response.toApiResult()
        } catch (e: Exception) {
            Log.e("CatchApiResponse", e.message.toString(), e)
            return ApiResult.error(e)
        }
    }
}
