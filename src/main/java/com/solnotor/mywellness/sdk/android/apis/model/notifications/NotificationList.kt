/*
 * Mutable request body whose notificationIds start as an empty read-only list, so callers assign a
 * new list.
 */
package com.solnotor.mywellness.sdk.android.apis.model.notifications

/**
 * Body of the calls that mark notifications read or delete them: the notifications' ids.
 */
class NotificationList {
    var notificationIds: List<String> = emptyList()
}
