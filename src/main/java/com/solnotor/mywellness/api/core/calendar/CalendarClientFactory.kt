/*
 * Exposes CalendarApi calls over the ApiClient Retrofit setup, with one stored client kept in the
 * companion Factory.
 */
package com.solnotor.mywellness.api.core.calendar

import com.solnotor.mywellness.api.core.ApiClient
import com.solnotor.mywellness.api.core.calendar.request.CalendarApi

internal class CalendarClientFactory private constructor(baseUrl: String) : ApiClient(baseUrl) {

    /**
     * [CalendarApi] implementation.
     */
    val calendarRequest: CalendarApi get() = retrofit.create(CalendarApi::class.java)

    companion object Factory {
        @Volatile var instance: CalendarClientFactory? = null

        // Once instance is set, the url argument is ignored and the stored client is returned.
        fun getOrCreate(url: String) = instance ?: synchronized(this) {
            CalendarClientFactory(url).also { instance = it }
        }
    }
}
