/*
 * Caches one LeaderboardClient in a volatile companion field and turns its inherited retrofit
 * instance into LeaderboardRequest implementations for race leaderboard calls.
 */
package com.solnotor.mywellness.api.leaderboard

import com.solnotor.mywellness.api.core.ApiClient
import com.solnotor.mywellness.api.leaderboard.request.LeaderboardRequest

class LeaderboardClient private constructor(baseUrl: String) : ApiClient(baseUrl) {

    companion object {

        @Volatile
        private var INSTANCE: LeaderboardClient? = null
        fun getInstance(): LeaderboardClient? {
            return INSTANCE
        }

        fun getOrCreateInstance(url: String): LeaderboardClient {
            return INSTANCE ?: synchronized(this) {
                LeaderboardClient(url).also { INSTANCE = it }
            }
        }

        fun setInstance(client: LeaderboardClient?) {
            INSTANCE = client
        }
    }

    /**
     * Each call asks Retrofit for a new proxy of the interface. That proxy sends its requests to
     * the base URL this client was built with.
     */
    fun createLeaderboardRequest(): LeaderboardRequest {
        return retrofit.create(LeaderboardRequest::class.java)
    }
}
