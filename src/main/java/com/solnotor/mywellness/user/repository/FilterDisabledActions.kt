/*
 * Decides, for each facility tile, whether it belongs to a disabled feature, so it can be passed
 * straight to filtering functions.
 */
package com.solnotor.mywellness.user.repository

import com.solnotor.mywellness.v2.data.user.local.model.FacilityTile

// Matches the tiles whose feature flag is switched off.
internal class FilterDisabledActions(
    memberPortal: Boolean,
    challenges: Boolean,
    homeRevolution: Boolean,
    videoOnDemand: Boolean
) : (FacilityTile) -> Boolean {
    private val trainingProgram: Boolean = memberPortal
    private val challengesAndLeaderboard: Boolean = challenges
    private val homeRevolution: Boolean = homeRevolution
    private val videoOnDemand: Boolean = videoOnDemand
    override fun invoke(service: FacilityTile): Boolean {
        // Each tile type is checked against its own flag. Challenges and Leaderboard share one
        // flag, and the training program tile follows memberPortal. Any other type, such as
        // MemberPortal, returns false.
        return (service.type == "GetTrainingProgram" && !trainingProgram
                || ((service.type == "Challenges" || service.type == "Leaderboard") && !challengesAndLeaderboard
                || (service.type == "HomeRevolution" && !homeRevolution
                || (service.type == "VideoOnDemand" && !videoOnDemand))))
    }
}
