/*
 * Keeps one shared CalendarClient in a volatile companion field and uses its inherited retrofit
 * instance to build implementations of CalendarEventRequest.
 */
package com.solnotor.mywellness.api.calendar

import com.solnotor.mywellness.api.core.ApiClient
import com.solnotor.mywellness.sdk.android.apis.client.exrp.CalendarEventRequest

class CalendarClient private constructor(baseUrl: String) : ApiClient(baseUrl) {

    companion object {

        @Volatile
        private var INSTANCE: CalendarClient? = null
        fun getInstance(): CalendarClient? {
            return INSTANCE
        }

        /**
         * Returns the stored client if there is one and ignores url in that case. Otherwise it
         * builds a client for url under the companion lock and stores it.
         */
        fun getOrCreateInstance(url: String): CalendarClient {
            return INSTANCE ?: synchronized(this) {
                CalendarClient(url).also { INSTANCE = it }
            }
        }

        fun setInstance(client: CalendarClient?) {
            INSTANCE = client
        }
    }

    fun createCalendarEventRequest(): CalendarEventRequest {
        return retrofit.create(CalendarEventRequest::class.java)
    }
}
