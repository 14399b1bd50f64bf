/*
 * Stores one MeetingClient in a volatile companion field and supplies MeetingRequest
 * implementations whose suspend calls run through the inherited retrofit instance.
 */
package com.solnotor.mywellness.api.meeting

import com.solnotor.mywellness.api.core.ApiClient
import com.solnotor.mywellness.api.meeting.request.MeetingRequest

class MeetingClient private constructor(baseUrl: String) : ApiClient(baseUrl) {

    companion object {

        @Volatile
        private var INSTANCE: MeetingClient? = null
        fun getInstance(): MeetingClient? {
            return INSTANCE
        }

        /**
         * A later call with a different url still returns the first stored client, because url is
         * only read when the field is null.
         */
        fun getOrCreateInstance(url: String): MeetingClient {
            return INSTANCE ?: synchronized(this) {
                MeetingClient(url).also { INSTANCE = it }
            }
        }

        fun setInstance(client: MeetingClient?) {
            INSTANCE = client
        }
    }

    fun createMeetingRequest(): MeetingRequest {
        return retrofit.create(MeetingRequest::class.java)
    }
}
