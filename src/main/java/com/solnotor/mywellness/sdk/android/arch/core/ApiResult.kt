package com.solnotor.mywellness.sdk.android.arch.core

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

class ApiErrorResponse<T> @JvmOverloads constructor(
    val errorMessage: String = "",
    val errors: List<Any?>? = null,
    val exception: Throwable? = null
) : ApiResult<T>() {
    val message: String get() = errorMessage
}
