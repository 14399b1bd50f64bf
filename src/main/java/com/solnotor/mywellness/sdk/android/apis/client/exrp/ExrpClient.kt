/*
 * Holds one EXRP client for the whole process and builds its CalendarEventRequest proxies.
 * getOrCreateInstance creates the client on the first call; getInstance only reads it and gives
 * null before that.
 */
package com.solnotor.mywellness.sdk.android.apis.client.exrp

import com.solnotor.mywellness.api.core.ApiClient

/**
 * Client of the EXRP service, shared by the whole process; the url is used only when no client
 * exists yet.
 */
class ExrpClient private constructor(url: String) : ApiClient(url) {
    fun createCalendarEventRequest(): CalendarEventRequest = retrofit.create(CalendarEventRequest::class.java)

    companion object {
        @Volatile
        private var INSTANCE: ExrpClient? = null

        fun getInstance() = INSTANCE

        // The check runs first without the lock, then again inside it, so two threads racing here
        // still build one client; the url of any later call is ignored.
        fun getOrCreateInstance(url: String) = INSTANCE ?: synchronized(this) {
            INSTANCE ?: ExrpClient(url).also { INSTANCE = it }
        }
    }
}
