/*
 * Observer that splits a Resource into success and failure callbacks.
 */
package com.solnotor.mywellness.core.common.callback.result

import androidx.lifecycle.Observer
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource

/** Observes a Resource and hands its end to onSuccess (with the data) or onFailure; loading is skipped. */
interface ResultCallback<T> : Observer<Resource<T>> {

    override fun onChanged(value: Resource<T>) {
        val data = value.data
        when {
            value.status == LoadState.SUCCESS && data != null -> onSuccess(data)
            // Any state that is not loading and lacks success data counts as a failure, including
            // SUCCESS with null data. A null message becomes "".
            value.status != LoadState.LOADING -> onFailure(data, value.message ?: "")
        }
    }

    fun onSuccess(data: T)

    fun onFailure(data: T?, message: String)
}
