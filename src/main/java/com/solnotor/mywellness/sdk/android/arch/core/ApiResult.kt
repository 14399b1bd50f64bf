/*
 * Models a call's outcome as a sealed class with two subclasses. ApiSuccess holds a non-null body.
 * ApiErrorResponse holds a message, an optional error list, an exception or a parsed error body.
 * The factory's create, failure and fromException only pass through to success and error.
 */
package com.solnotor.mywellness.sdk.android.arch.core

import com.solnotor.mywellness.sdk.android.apis.model.ErrorResponse

/**
 * Outcome of one call to the cloud API: the parsed body, or the error message (and the server's
 * error list when it sent one).
 */
sealed class ApiResult<T> {

    companion object ApiResultFactory {

        /** A missing body is an error with an empty message. */
        @JvmStatic
        fun <T> success(data: T?): ApiResult<T> =
            if (data != null) ApiSuccess(data) else ApiErrorResponse("")

        @JvmStatic
        fun <T> create(data: T?): ApiResult<T> = success(data)

        /**
         * A throwable without a message yields an empty message, and the throwable itself is kept
         * as exception.
         */
        @JvmStatic
        fun <T> error(error: Throwable): ApiResult<T> = ApiErrorResponse(error.message ?: "", null, error)

        @JvmStatic
        fun <T> failure(error: Throwable): ApiResult<T> = error(error)

        @JvmStatic
        fun <T> fromException(error: Throwable): ApiResult<T> = error(error)
    }
}

class ApiSuccess<T>(val body: T) : ApiResult<T>() {
    val data: T get() = body
}

/**
 * The Java getter of errorMessage is renamed errorMessageText so that it does not clash with
 * getErrorMessage below.
 */
class ApiErrorResponse<T> @JvmOverloads constructor(
    @get:JvmName("errorMessageText") val errorMessage: String = "",
    val errors: List<Any?>? = null,
    val exception: Throwable? = null
) : ApiResult<T>() {
    /**
     * Set only by the secondary constructor; otherwise it stays null.
     */
    private var errorBody: Any? = null

    /** An error whose reply body was parsed into an error object (e.g. ErrorResponse). */
    constructor(errorMessage: String, errorBody: ErrorResponse) : this(errorMessage) {
        this.errorBody = errorBody
    }

    val message: String get() = errorMessage

    fun message(): String = errorMessage

    fun getErrorMessage(): String = errorMessage

    fun getErrorBody(): Any? = errorBody
}
