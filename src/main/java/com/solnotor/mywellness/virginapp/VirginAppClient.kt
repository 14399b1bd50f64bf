/*
 * Keeps one current VirginAppClient in a volatile companion field and exposes a VirginAppRequest
 * service from the retrofit it inherits. Calling setInstance(null) clears the field, so the next
 * getInstance(url) builds a new client for that url.
 */
package com.solnotor.mywellness.virginapp

import com.solnotor.mywellness.api.core.ApiClient
import com.solnotor.mywellness.data.remote.api.core.virginapp.api.VirginAppRequest

class VirginAppClient private constructor(url: String) : ApiClient(url) {
    fun getVirginAppRequest(): VirginAppRequest = retrofit.create(VirginAppRequest::class.java)

    companion object {
        @Volatile
        private var INSTANCE: VirginAppClient? = null

        fun getInstance() = INSTANCE

        fun getInstance(url: String) =
            getInstance() ?: synchronized(this) {
                val instance = VirginAppClient(url)
                setInstance(instance)
                instance
            }

        fun setInstance(instance: VirginAppClient?) {
            INSTANCE = instance
        }
    }
}
