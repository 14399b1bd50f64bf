/*
 * Wraps a value with its LoadState and a message; state, loadState and errorMessage alias status
 * and message, and only the error factory sets a message.
 */
package com.solnotor.mywellness.sdk.android.arch.core

enum class LoadState { SUCCESS, ERROR, LOADING }

/** A value loaded for the screens, with the state of its loading and the error message. */
data class Resource<out T>(val status: LoadState, val data: T?, val message: String?) {

    val state: LoadState get() = status
    val loadState: LoadState get() = status
    val errorMessage: String? get() = message

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(LoadState.SUCCESS, data, null)

        /**
         * An error may still carry data, such as the stale stored value that NetworkBoundResource
         * emits when a call fails.
         */
        @JvmStatic
        @JvmOverloads
        fun <T> error(message: String?, data: T? = null): Resource<T> = Resource(LoadState.ERROR, data, message)

        @JvmStatic
        @JvmOverloads
        fun <T> loading(data: T? = null): Resource<T> = Resource(LoadState.LOADING, data, null)
    }
}
