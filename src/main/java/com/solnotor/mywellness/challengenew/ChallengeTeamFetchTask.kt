/*
 * Fetches one page of a team's members' standings on a background worker and picks out the current
 * user's entry. It builds a TeamStandingsClient directly from the session holder and the challenge
 * id, while the team id travels in the request. On success the page goes into teamData. The member
 * whose userId matches the account's user becomes userParticipant.
 */
package com.solnotor.mywellness.challengenew

import android.accounts.Account
import android.content.Context
import android.util.Log
import app.callback.WorkResult
import com.solnotor.mywellness.livedata.SessionHolder
import com.solnotor.mywellness.challenges.api.TeamStandingsClient
import com.solnotor.mywellness.challenge.model.IndividualResult
import com.solnotor.mywellness.challenge.model.IndividualsPage
import com.solnotor.mywellness.request.challenge.ChallengeRequest
import com.solnotor.mywellness.sync2.SolnotorWorker
import java.io.IOException

class ChallengeTeamFetchTask(
    private val challengeId: String?,
    private val teamId: String?,
    private val offset: Int,
    private val limit: Int
) :
    SolnotorWorker<ChallengeTeamFetchTask.ChallengeTeamResult?>() {

    override fun onAccountReady(
        account: Account,
        userId: String,
        context: Context?,
        workResult: WorkResult<ChallengeTeamResult?>
    ) {

        val client = TeamStandingsClient(
            context,
            SessionHolder.getInstance(),
            null,
            challengeId,
            account
        )
        val result = ChallengeTeamResult()
        try {
            val request = ChallengeRequest()
            // offset and limit are passed unchanged as from and to.
            request.setFrom(offset)
            request.setTo(limit)
            request.setChallengeId(teamId) // the team id goes in the challenge id field
            val output = client.getTeamStandings(request)
            // Errors are copied into the result and failed stays true. No data with no errors
            // leaves failed true and errors null.
            if (output.errors != null && output.errors!!.size > 0) {
                Log.w("MyWellnessApp", "ChallengeTeamFetchData return errors")
                result.errors = output.errors
            } else if (output.data == null) {
                Log.w("MyWellnessApp", "ChallengeTeamFetchData failed")
            } else {
                result.failed = false
                val teamData: IndividualsPage = output.data!!
                result.teamData = teamData
                //find my position
                for (participant in teamData.individuals) {
                    if (participant.userId == userId) result.userParticipant = participant
                }
            }
        } catch (e: IOException) {
        }
        // Delivered on every normal path. After an IOException, the caller sees failed true with
        // errors null.
        workResult.value = result
    }

    /**
     * Inherits failed = true from ChallengeResult. Both fields stay null unless the fetch
     * succeeds.
     */
    class ChallengeTeamResult : ChallengeResult(true) {
        var userParticipant: IndividualResult? = null
        var teamData: IndividualsPage? = null
    }
}
