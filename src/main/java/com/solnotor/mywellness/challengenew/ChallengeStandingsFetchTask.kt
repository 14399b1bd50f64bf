/*
 * Fetches one page of a challenge's standings on a background worker and picks out the current
 * user's entry. The offset and limit go into the query's from and to fields. The whole page is
 * stored in the result. For individual challenges, the participant whose userId matches the
 * account's user becomes userParticipant.
 */
package com.solnotor.mywellness.challengenew

import android.accounts.Account
import android.content.Context
import android.util.Log
import app.callback.WorkResult
import com.solnotor.mywellness.challenge.model.IndividualResult
import com.solnotor.mywellness.challenge.model.ParticipantsPage
import com.solnotor.mywellness.challenge.model.ParticipantsType
import com.solnotor.mywellness.request.history.HistoryQuery
import com.solnotor.mywellness.sync2.SolnotorWorker
import com.solnotor.mywellness.service.ServiceFactory
import java.io.IOException

class ChallengeStandingsFetchTask(
    private val challengeId: String?,
    private val offset: Int,
    private val limit: Int
) :
    SolnotorWorker<ChallengeStandingsFetchTask.ChallengeStandingsResult?>() {

    override fun onAccountReady(account: Account, userId: String,
                                context: Context?,
                                workResult: WorkResult<ChallengeStandingsResult?>) {

        val service = ServiceFactory.getInstance(context)
        val client = service.createChallengeDetailsClient(challengeId, account)
        val result = ChallengeStandingsResult()
        try {
            val request = HistoryQuery()
            request.setFrom(offset)
            // limit is passed unchanged as the to value; no offset is added to it here.
            request.setTo(limit)
            val output = client.getChallengeStandings(request)
            // Errors are copied into the result and failed stays true. Missing data alone leaves
            // failed true with no errors.
            if (output.errors != null && output.errors!!.size > 0) {
                Log.w("MyWellnessApp", "ChallengeStandingsFetchData leave challenge return errors")
                result.errors = output.errors
            } else if (output.data == null) {
                Log.w("MyWellnessApp", "ChallengeStandingsFetchData leave challenge failed")
            } else {
                result.failed = false
                val standings: ParticipantsPage  = output.data!!
                result.standings = standings
                //find my position
                if (standings!!.participantsType == ParticipantsType.Individual) {
                    for (participant in standings!!.individuals!!) {
                        // There is no break, so if the user appears twice the last match wins.
                        // With no match, userParticipant stays null.
                        if (participant.userId == userId) result.userParticipant = participant
                    }
                }
            }
        } catch (e: IOException) {
            Log.w("MyWellnessApp", "ChallengeStandingsFetchData exception")
            e.printStackTrace()
        }
        // Delivered on every normal path. After a caught IOException, failed is still true.
        workResult.value = result
    }

    /**
     * Both fields are filled only on success. userParticipant is null when the user is absent from
     * the returned page.
     */
    class ChallengeStandingsResult : ChallengeResult(true) {
        var userParticipant: IndividualResult? = null
        var standings: ParticipantsPage? = null
    }
}
