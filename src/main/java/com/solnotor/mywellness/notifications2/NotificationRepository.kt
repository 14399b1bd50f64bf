/*
 * Wraps four notification endpoints as blocking calls that each return an ApiResult. The
 * constructor configures the client for the social service address, and every method then follows
 * the same steps: it takes the ApiClient singleton, sets the access token from the inherited
 * userId, builds the call, runs it and wraps the body. A response that arrives counts as success,
 * with its body passed on unchanged. Only thrown exceptions become failure: they are logged and
 * returned, not rethrown.
 */
package com.solnotor.mywellness.notifications2

import android.content.Context
import android.util.Log
import com.solnotor.mywellness.sdk.android.api.core.client.ApiClient
import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse
import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationDeletedList
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationList
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUnread
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUpdatedList
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.southpacifichealthclub.R

class NotificationRepository(context: Context, config: BaseApiClient.ApiConfig) : BaseApiClient(context, config) {

    init {
        // Notification calls are served by the social service endpoint
        configureClient(ApiClient.create(context.getString(R.string.social_service_address)))
    }

    fun getNotifications(): ApiResult<BaseResponse<List<Notification>>> {
        return try {
            // Both `!!` turn a missing client instance or userId into an exception that the catch
            // below turns into a failure result.
            val client = ApiClient.getInstance()!!
            client.setAccessToken(userId!!)
            val notificationsApi = client.notifications()
            val notificationsCall = notificationsApi.notifications
            // The result is used at once, so the method does not return until the request
            // completes and must be called off the main thread.
            val response = notificationsCall.execute()
            ApiResult.success(response.body())
        } catch (exception: Exception) {
            // If the exception has no message, `toString()` on the null message logs the text
            // "null".
            Log.e("CatchApiResponse", exception.message.toString(), exception)
            ApiResult.failure(exception)
        }
    }

    /**
     * Fetches the unread count with the same token setup and error handling as getNotifications.
     */
    fun getUnreadCount(): ApiResult<BaseResponse<NotificationUnread>> {
        return try {
            val client = ApiClient.getInstance()!!
            client.setAccessToken(userId!!)
            val notificationsApi = client.notifications()
            val notificationsCall = notificationsApi.unreadCount()
            val response = notificationsCall.execute()
            ApiResult.success(response.body())
        } catch (exception: Exception) {
            Log.e("CatchApiResponse", exception.message.toString(), exception)
            ApiResult.failure(exception)
        }
    }

    /**
     * Sends the given notification list to the update endpoint and returns the updated list from
     * the body.
     */
    fun updateNotifications(notifications: NotificationList): ApiResult<BaseResponse<NotificationUpdatedList>> {
        return try {
            val client = ApiClient.getInstance()!!
            client.setAccessToken(userId!!)
            val notificationsApi = client.notifications()
            val notificationsCall = notificationsApi.update(notifications)
            val response = notificationsCall.execute()
            ApiResult.success(response.body())
        } catch (exception: Exception) {
            Log.e("CatchApiResponse", exception.message.toString(), exception)
            ApiResult.failure(exception)
        }
    }

    /**
     * Sends the given notification list to the delete endpoint and returns the deleted list from
     * the body.
     */
    fun deleteNotifications(notifications: NotificationList): ApiResult<BaseResponse<NotificationDeletedList>> {
        return try {
            val client = ApiClient.getInstance()!!
            client.setAccessToken(userId!!)
            val notificationsApi = client.notifications()
            val notificationsCall = notificationsApi.delete(notifications)
            val response = notificationsCall.execute()
            ApiResult.success(response.body())
        } catch (exception: Exception) {
            Log.e("CatchApiResponse", exception.message.toString(), exception)
            ApiResult.failure(exception)
        }
    }
}
