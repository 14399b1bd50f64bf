/*
 * Fetches one challenge's details on a background worker and can add locally stored settings or
 * status and the user's remote position. onAccountReady builds a ChallengeDetailResult step by
 * step from the details call, storage and the position call, then hands it to workResult at the
 * end. loadFromStorage gates both the storage reads and the position call. skipPosition only
 * suppresses the position call.
 */
package com.solnotor.mywellness.challengenew

import android.accounts.Account
import android.content.Context
import android.util.Log
import app.callback.WorkResult
import com.solnotor.mywellness.challenge.model.Challenge
import com.solnotor.mywellness.challenge.model.ChallengeDefinition
import com.solnotor.mywellness.challenge.model.UserChallengeRanking
import com.solnotor.mywellness.challenge.model.ParticipantResult
import com.solnotor.mywellness.request.history.HistoryRequest
import com.solnotor.mywellness.request.facility.ChallengeTokenRequest
import com.solnotor.mywellness.sync2.SolnotorWorker
import com.solnotor.mywellness.service.ServiceFactory
import com.solnotor.mywellness.storage.DataStorage
import java.io.IOException

class ChallengeDetailFetchTask(
    private val challengeId: String,
    private val loadFromStorage: Boolean, private val skipPosition: Boolean
) :
    SolnotorWorker<ChallengeDetailFetchTask.ChallengeDetailResult?>() {

    override fun onAccountReady(account: Account, userId: String, context: Context?,
                               workResult: WorkResult<ChallengeDetailResult?>) {

        val service = ServiceFactory.getInstance(context)
        val client = service.createChallengeDetailsClient(challengeId, account)
        // Starts as failed through ChallengeResult(true). Only a successful details call clears
        // it, so an error list, missing data or an IOException from the details call all leave
        // failed true.
        val result = ChallengeDetailResult()
        try {
            val output = client.getChallengeDetails(HistoryRequest())
            // Server errors take precedence over data. They are copied into the result and failed
            // stays true, so hasError reports them.
            if (output.errors != null && output.errors!!.size > 0) {
                Log.w("MyWellnessApp", "ChallengeDetailFetchData challenge detail return errors")
                result.errors = output.errors
            } else if (output.data == null) {
                Log.w("MyWellnessApp", "ChallengeDetailFetchData challenge detail  failed")
            } else {
                result.failed = false
                result.challengeDetail = output.data
                if (loadFromStorage) {
                    val st = DataStorage.getInstance(context)
                    result.challengeSettings = st.getChallengeSettings(challengeId)
                    // Status is read only when no settings are stored for this challenge, so at
                    // most one of challengeSettings and challengeStatus ends up non-null.
                    if (result.challengeSettings == null) result.challengeStatus = st.getChallengeStatus(challengeId)

                    // get the user position unless it is skipped
                    if (!skipPosition) {
                        val userClient = ServiceFactory.getInstance(context).createChallengesClient(userId, account)
                        val request = ChallengeTokenRequest()
                        request.setChallengeId(challengeId)
                        val outputChallengePosition = userClient.getChallengePosition(request)
                        // The position is kept only when data is present and the error list is
                        // null or empty. Otherwise challengePosition stays null while the result
                        // still counts as successful.
                        if (outputChallengePosition.data != null) {
                            if (outputChallengePosition.errors != null && outputChallengePosition.errors!!.size > 0) {
                            } else {
                                result.challengePosition = outputChallengePosition.data
                            }
                        }
                    }
                }
            }
        } catch (e: IOException) {
            Log.w("MyWellnessApp", "ChallengeDetailFetchData exception")
            e.printStackTrace()
        }
        // Set on every path that ends normally, including after a caught IOException.
        workResult.value = result
    }

    /**
     * Inherits failed = true and errors from ChallengeResult. Its four fields are filled only on
     * the success path.
     */
    class ChallengeDetailResult : ChallengeResult(true) {
        var challengeDetail: Challenge? = null
        var challengeSettings: ChallengeDefinition? = null
        var challengePosition: ParticipantResult? = null
        var challengeStatus: UserChallengeRanking? = null
    }
}
