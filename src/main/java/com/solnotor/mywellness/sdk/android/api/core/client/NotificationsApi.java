/*
 * Declares the Retrofit notification calls: fetching the list and the unread count, and posting a
 * NotificationList to mark it read or to delete it. Paths are relative to the base url of the
 * client that builds this interface. Each method returns a Call that makes no request until it is
 * executed or enqueued, and each reply comes wrapped in a BaseResponse.
 */
package com.solnotor.mywellness.sdk.android.api.core.client;

import com.solnotor.mywellness.sdk.android.apis.model.BaseResponse;
import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification;
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationDeletedList;
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationList;
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUnread;
import com.solnotor.mywellness.sdk.android.apis.model.notifications.NotificationUpdatedList;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The user's notifications on the social service: the list, the unread count, marking read and
 * deleting by id.
 */
public interface NotificationsApi {

    @GET("notifications")
    Call<BaseResponse<List<Notification>>> getNotifications();

    @GET("notifications/unread")
    Call<BaseResponse<NotificationUnread>> unreadCount();

    /**
     * update and delete take the same NotificationList body and differ only in path and reply
     * type: an updated list or a deleted list.
     */
    @POST("notifications/update")
    Call<BaseResponse<NotificationUpdatedList>> update(@Body NotificationList notifications);

    @POST("notifications/delete")
    Call<BaseResponse<NotificationDeletedList>> delete(@Body NotificationList notifications);
}
