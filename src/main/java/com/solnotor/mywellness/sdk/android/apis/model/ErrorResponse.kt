/*
 * Holds one server-reported error with every field optional; getErrorTitle and getErrorDescription
 * return title and description unchanged, for callers using getter-style names.
 */
package com.solnotor.mywellness.sdk.android.apis.model

/**
 * One error of a cloud reply: an entry of BaseResponse.errors, or the whole body of a failed
 * (non-2xx) reply.
 */
data class ErrorResponse(
    val message: String? = null,
    val title: String? = null,
    val description: String? = null,
    val errorCode: String? = null,
    val field: String? = null
) {
    fun getErrorTitle(): String? = title

    fun getErrorDescription(): String? = description
}
