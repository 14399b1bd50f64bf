/*
 * Leaves a challenge for the current facility on a background worker and reports the outcome as a
 * ChallengeResult. Success requires the server to echo back the same challenge id. After that, the
 * user's challenges and the suggested challenges are synced again so both lists reflect the
 * change.
 */
package com.solnotor.mywellness.challengenew

import android.accounts.Account
import android.content.Context
import android.util.Log
import app.callback.WorkResult
import com.solnotor.mywellness.request.facility.FacilityChallengeRequest
import com.solnotor.mywellness.sync2.SolnotorWorker
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.service.ServiceFactory
import com.solnotor.mywellness.sync.MyWellnessSyncAdapter
import java.io.IOException

class ChallengeLeaveTask(private val challengeId: String?) :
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
            val request = FacilityChallengeRequest()
            request.setFacilityId(FacilityState.facilityId)
            request.setChallengeId(challengeId)
            val output = client.leaveChallenge(request)
            if (output.errors != null && output.errors!!.size > 0) {
                Log.w("MyWellnessApp", "ChallengeLeaveFetchData leave challenge return errors")
                result.errors = output.errors
            } else if (output.data == null) {
                Log.w("MyWellnessApp", "ChallengeLeaveFetchData leave challenge failed")
            } else if (output.data == challengeId) {
                result.failed = false
                // context must be non-null here, or the !! throws NullPointerException. The next
                // call uses the value smart-cast by it.
                MyWellnessSyncAdapter.syncMyChallenges(context!!, account)
                MyWellnessSyncAdapter.syncSuggestedChallengesWithBroadcast(context, account)
            }
        } catch (e: IOException) {
            Log.w("MyWellnessApp", "ChallengeLeaveFetchData exception")
            e.printStackTrace()
        }
        // Delivered after every normal path. A caught IOException leaves failed true.
        workResult.value = result
    }
}
