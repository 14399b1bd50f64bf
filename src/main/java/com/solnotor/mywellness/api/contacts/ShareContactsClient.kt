/*
 * Keeps one shared ShareContactsClient in a volatile companion field and uses its inherited
 * retrofit instance to build ShareContactsRequest implementations.
 */
package com.solnotor.mywellness.api.contacts

import com.solnotor.mywellness.api.core.ApiClient
import com.solnotor.mywellness.network.api.client.core.contacts.request.ShareContactsRequest

class ShareContactsClient private constructor(baseUrl: String) : ApiClient(baseUrl) {

    companion object {

        @Volatile
        private var INSTANCE: ShareContactsClient? = null
        /**
         * Returns null until getOrCreateInstance or setInstance has stored a client.
         */
        fun getInstance(): ShareContactsClient? {
            return INSTANCE
        }

        fun getOrCreateInstance(url: String): ShareContactsClient {
            return INSTANCE ?: synchronized(this) {
                ShareContactsClient(url).also { INSTANCE = it }
            }
        }

        /**
         * Passing null clears the field, so the next getOrCreateInstance call builds a fresh
         * client.
         */
        fun setInstance(client: ShareContactsClient?) {
            INSTANCE = client
        }
    }

    fun createShareContactsRequest(): ShareContactsRequest {
        return retrofit.create(ShareContactsRequest::class.java)
    }
}
