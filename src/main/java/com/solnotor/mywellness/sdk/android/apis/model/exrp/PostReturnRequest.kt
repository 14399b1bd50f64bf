package com.solnotor.mywellness.sdk.android.apis.model.exrp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request object for the EXRP service
 * @param returnValue item list, serialized as "return"
 */

@JsonClass(generateAdapter = true)
data class PostReturnRequest<T>(
    @Json(name = "return")
    var returnValue: PostItemRequestList<T>? = null
)
