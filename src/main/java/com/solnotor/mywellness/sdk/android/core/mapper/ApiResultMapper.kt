/*
 * Combines two results, checking first before second. A new ApiErrorResponse is built so that its
 * type parameter becomes Z, copying the message, errors and exception.
 */
package com.solnotor.mywellness.sdk.android.core.mapper

import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess

/**
 * Joins two call results: both bodies go through [transform] when both succeeded, otherwise the
 * first error is handed on.
 */
fun <X, Y, Z> map(first: ApiResult<X>, second: ApiResult<Y>, transform: (X, Y) -> Z): ApiResult<Z> {
    return when {
        first is ApiErrorResponse -> ApiErrorResponse(first.errorMessage, first.errors, first.exception)
        // The casts hold because a sealed ApiResult that is not an error is a success; a null
        // transform result becomes an error with an empty message.
        second is ApiErrorResponse -> ApiErrorResponse(second.errorMessage, second.errors, second.exception)
        else -> ApiResult.success(transform((first as ApiSuccess<X>).body, (second as ApiSuccess<Y>).body))
    }
}
