/*
 * Shared outcome of challenge tasks: hasError is true when failed is set or errors is non-empty.
 */
package com.solnotor.mywellness.challengenew

import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError

open class ChallengeResult(var failed: Boolean) {
    var errors: List<ApiError>? = null

    fun hasError(): Boolean = failed || !errors.isNullOrEmpty()
}
