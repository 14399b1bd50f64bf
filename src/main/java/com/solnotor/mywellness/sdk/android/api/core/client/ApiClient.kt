/*
 * Wraps the typed API client for the notifications service and keeps the most recently created
 * client in a static field. create always builds a new client and replaces the stored one, while
 * getInstance returns null until create has run. Because of @Volatile, every thread sees the
 * latest instance.
 */
package com.solnotor.mywellness.sdk.android.api.core.client

import com.solnotor.mywellness.api.core.ApiClient as TypedApiClient

/**
 * Client of the social service (notifications); the one built last by [create] is the current
 * one that [getInstance] returns.
 */
class ApiClient private constructor(url: String) : TypedApiClient(url) {

    /**
     * Forwards the token to setAuthorization, which later requests rely on.
     */
    fun setAccessToken(accessToken: String) {
        setAuthorization(accessToken)
    }

    /**
     * Each call builds a fresh Retrofit proxy of NotificationsApi.
     */
    fun notifications(): NotificationsApi = retrofit.create(NotificationsApi::class.java)

    companion object {
        @Volatile
        private var INSTANCE: ApiClient? = null

        @JvmStatic
        fun getInstance(): ApiClient? = INSTANCE

        @JvmStatic
        fun create(url: String): ApiClient = ApiClient(url).also { INSTANCE = it }
    }
}
