/*
 * Models one messenger message for Moshi: the generated adapter maps each property to the JSON key
 * given in its annotation.
 */
package com.solnotor.mywellness.sdk.android.apis.model.messenger

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Defaults let absent keys fall back to empty strings and empty mutable lists, while sentOn,
 * author and extData may also be null.
 */
@JsonClass(generateAdapter = true)
data class Message(
    @Json(name ="id") var id: String = "",
    @Json(name ="text") var text: String = "",
    @Json(name ="sentOn") var sentOn: Date? = null,
    @Json(name ="author") var author: User? = null,
    @Json(name ="extData") var extData: Map<String, Any?>? = mutableMapOf(),
    @Json(name = "readBy") var readBy: MutableList<String> = mutableListOf(),
    @Json(name ="attachments") var attachments: MutableList<Attachment> = mutableListOf(),
    @Json(name ="type") var type: String = ""
)
