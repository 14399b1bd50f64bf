/*
 * Joins a challenge through the challenges client on a background worker and reports the outcome
 * as a ChallengeResult. The request carries the current facility id plus whichever of the join
 * code and access code were given. A successful join also requests a sync so that local challenge
 * data picks up the change.
 */
package com.solnotor.mywellness.challengenew

import android.accounts.Account
import android.content.Context
import android.util.Log
import app.callback.WorkResult
import com.solnotor.mywellness.challenge.model.JoinResult
import com.solnotor.mywellness.request.facility.ChallengeTeamRequest
import com.solnotor.mywellness.sync2.SolnotorWorker
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.service.ServiceFactory
import com.solnotor.mywellness.sync.SyncManager
import java.io.IOException

class ChallengeJoinTask(
    private val joinCode: String?,
    private val accessCode: String?
) :
    SolnotorWorker<ChallengeResult?>() {

    override fun onAccountReady(
        account: Account,
        userId: String,
        context: Context?,
        workResult: WorkResult<ChallengeResult?>
    ) {

        val service = ServiceFactory.getInstance(context)
        val client = service.createChallengesClient(userId, account)
        val result = ChallengeResult(true)
        try {
            val request = ChallengeTeamRequest()
            request.setFacilityId(FacilityState.facilityId)
            // A null code simply leaves the matching request field unset. The join code goes into
            // the challenge id field and the access code into the team id field.
            if (joinCode != null) {
                request.setChallengeId(joinCode)
            }
            if (accessCode != null) {
                request.setChallengeTeamId(accessCode)
            }
            val output = client.joinChallenge(request)
            // Errors are copied into the result and failed stays true. No data with no errors
            // leaves failed true and errors null.
            if (output.errors != null && output.errors!!.size > 0) {
                Log.w("MyWellnessApp", "ChallengeJoinFetchData join challenge return errors")
                result.errors = output.errors
            } else if (output.data == null) {
                Log.w("MyWellnessApp", "ChallengeDetailFetchData join challenge  failed")
            } else if (output.data == JoinResult.Joined) {
                result.failed = false
                SyncManager.requestSync(context)
            }
        } catch (e: IOException) {
            Log.w("MyWellnessApp", "ChallengeDetailFetchData exception")
            e.printStackTrace()
        }
        // Delivered on every normal path, including after a caught IOException, in which case
        // failed is still true.
        workResult.value = result
    }
}
