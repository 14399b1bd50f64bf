/*
 * Keeps one current ChatClient in a volatile companion field and hands out Retrofit services for
 * conversations and messages built from the retrofit it inherits.
 */
package com.solnotor.mywellness.chat

import com.solnotor.mywellness.api.core.ApiClient
import com.solnotor.mywellness.data.remote.api.core.chat.api.ConversationsRequest
import com.solnotor.mywellness.data.remote.api.core.chat.api.MessagesRequest

class ChatClient private constructor(url: String) : ApiClient(url) {
    /**
     * Custom getter, so every access calls retrofit.create again and yields a fresh service proxy.
     */
    val conversationsRequest: ConversationsRequest get() = retrofit.create(ConversationsRequest::class.java)
    val messagesRequest: MessagesRequest get() = retrofit.create(MessagesRequest::class.java)

    companion object {
        @Volatile
        private var INSTANCE: ChatClient? = null

        fun getInstance() = INSTANCE

        // Builds a new client for url and makes it the current one.
        fun create(url: String): ChatClient = ChatClient(url).also { setInstance(it) }

        // Returns the stored client if one is set, ignoring url; otherwise builds a client for url
        // and stores it.
        fun getInstance(url: String) =
            getInstance() ?: synchronized(this) {
                val instance = ChatClient(url)
                setInstance(instance)
                instance
            }

        fun setInstance(instance: ChatClient?) {
            INSTANCE = instance
        }
    }
}
