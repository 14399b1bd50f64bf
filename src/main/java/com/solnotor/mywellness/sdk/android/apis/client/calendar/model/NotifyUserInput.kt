package com.solnotor.mywellness.sdk.android.apis.client.calendar.model

/**
 * Body of a participants notification: the class id and the activity names before and after the
 * change, with the picture to show.
 */
data class NotifyUserInput(
    val id: Int,
    val oldActivityName: String,
    val newActivityName: String,
    val pictureUrl: String,
)
