/*
 * Declares the Retrofit endpoint that reads one race's leaderboard, with from and to sent as query
 * parameters.
 */
package com.solnotor.mywellness.api.leaderboard.request

import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.ActivityLeaderboard
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LeaderboardRequest {
    /**
     * Returns an unexecuted Call, so nothing is sent until the caller runs execute or enqueue.
     */
    @GET("/leaderboard/race/{raceId}")
    fun getRaceLeaderboard(
        @Path("raceId") raceId: String,
        @Query("from") from: Int,
        @Query("to") to: Int
    ): Call<ActivityLeaderboard>
}
