/*
 * Dispatches each Resource state to an overridable callback. A success without data is reported as
 * an error with no data, and a null message becomes an empty string.
 */
package com.solnotor.mywellness.sdk.android.arch.core

import androidx.lifecycle.Observer

/** Observes a Resource and hands each state to onLoading, onSuccess or onError. */
abstract class ResourceObserver<T> : Observer<Resource<T>> {

    override fun onChanged(value: Resource<T>) {
        when (value.status) {
            LoadState.LOADING -> onLoading()
            LoadState.SUCCESS -> {
                val data = value.data
                if (data != null) onSuccess(data) else onError(null, value.message ?: "")
            }
            // An error passes along whatever data the Resource kept.
            LoadState.ERROR -> onError(value.data, value.message ?: "")
        }
    }

    open fun onLoading() {}

    /** Success; callers override it under this name or as onResult. */
    open fun onSuccess(data: T) = onResult(data)

    open fun onResult(data: T) {}

    open fun onError(data: T?, message: String) {}
}

/** A ResourceObserver whose success runs block (callers write `ResourceObserver { data -> ... }`). */
fun <T> ResourceObserver(block: (T) -> Unit): ResourceObserver<T> = object : ResourceObserver<T>() {
    // Because this overrides onSuccess directly, onResult is never called for this observer.
    override fun onSuccess(data: T) = block(data)
}
