/*
 * Implemented by the notifications screen; NotificationsAdapter reports row taps and
 * SwipeActionCallback reports swipes, each with the row's adapter position.
 */
package com.solnotor.mywellness.v2.features.notifications

/**
 * What a row of the notifications list reports: a tap on it, or a swipe that deletes it or marks it
 * read.
 */
interface NotificationListener {
    fun onNotificationClick(id: String, macroTopic: String, microTopic: String, position: Int)
    fun onDeleteClick(id: String, position: Int)
    fun onMarkUnreadClick(id: String, position: Int)
}
