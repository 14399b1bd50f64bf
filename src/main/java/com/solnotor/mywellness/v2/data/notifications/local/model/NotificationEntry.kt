/*
 * Realm record holding a label, a timestamp and a count; both numbers default to -1.
 */
package com.solnotor.mywellness.v2.data.notifications.local.model

import io.realm.RealmObject

open class NotificationEntry : RealmObject() {

    var label: String = ""

    var timestamp: Long = -1L

    var count: Int = -1
}
