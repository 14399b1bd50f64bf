/*
 * Keeps one lazily created ApiClient for the whole process.
 */
package com.solnotor.mywellness.livedata

import com.solnotor.mywellness.sdk.android.common.internal.ApiClient

class SessionHolder private constructor() : ApiClient() {

    companion object {
        @Volatile
        private var instance: SessionHolder? = null

        @JvmStatic
        fun getInstance(): SessionHolder {
            // Checking again inside the lock stops two racing threads from each creating an
            // instance.
            return instance ?: synchronized(this) {
                instance ?: SessionHolder().also { instance = it }
            }
        }
    }


}
