/*
 * Handles no challenge topic: handleTopic returns false for every push, so the router reports them
 * all as unhandled.
 */
package com.solnotor.mywellness.v2.features.notifications.push.handlers

import android.content.Context
import com.solnotor.mywellness.v2.features.notifications.push.NotificationRouter.TopicHandler
import org.json.JSONObject

class ChallengesNotificationHandler: TopicHandler() {

    override fun handleTopic(context: Context, topic: String, additionalData: JSONObject, isAppInFocus: Boolean,
                             message: String): Boolean {
        return false
    }
}
