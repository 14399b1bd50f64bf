/*
 * Exposes UserRequest calls over the ApiClient Retrofit setup, with one stored client kept by the
 * companion Factory.
 */
package com.solnotor.mywellness.api.core.user

import com.solnotor.mywellness.api.core.ApiClient
import com.solnotor.mywellness.api.core.user.request.UserRequest

class UserClient private constructor(baseUrl: String) : ApiClient(baseUrl) {

    /**
     * [UserRequest] implementation.
     */
    val userRequest: UserRequest get() = retrofit.create<UserRequest>(UserRequest::class.java)

    companion object Factory {
        @Volatile
        var instance: UserClient? = null

        // A set instance is returned even when url differs from its base url.
        fun getOrCreate(url: String): UserClient = instance ?: synchronized(this) {
            UserClient(url).also { instance = it }
        }
    }
}
