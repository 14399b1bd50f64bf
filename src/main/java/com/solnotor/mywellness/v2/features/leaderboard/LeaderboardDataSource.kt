/*
 * Wraps the user repository's leaderboard query for the facility held in FacilityState, handing
 * back LiveData of Resource for the caller to observe. Both methods make the same call and differ
 * only in the last two arguments.
 */
package com.solnotor.mywellness.v2.features.leaderboard

import android.content.Context
import androidx.lifecycle.LiveData
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.challenge.model.ChallengeRanking
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.features.shared.FeatureDataSource

class LeaderboardDataSource: FeatureDataSource() {

    /**
     * Queries the leaderboard of the facility currently held in
     * FacilityState.facilityId, between from and to.
     */
    fun fetchRange(context: Context, from: Int, to: Int) : LiveData<Resource<ChallengeRanking>> {
        return getUserRepository(context).getLeaderboard(
            FacilityState.facilityId,
            from,
            to
        )
    }

    /**
     * Uses the same repository call with userPosition as the second argument and the third fixed
     * at 1, whatever the position is.
     */
    fun fetchFromPosition(context: Context, userPosition: Int) : LiveData<Resource<ChallengeRanking>> {
        return getUserRepository(context).getLeaderboard(
            FacilityState.facilityId,
            userPosition,
            1
        )
    }

}
