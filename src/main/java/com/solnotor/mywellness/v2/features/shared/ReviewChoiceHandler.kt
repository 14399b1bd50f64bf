/*
 * Handles the accept button of the review prompt: it logs a tappedOnReview event with choice 1,
 * then asks the in-app review API for a ReviewInfo and launches the review flow on the activity.
 * If the request fails, or the launched flow reports failure, the app's store page opens instead.
 */
package com.solnotor.mywellness.v2.features.shared

import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.contextutil.openPlayStore

class ReviewChoiceHandler(private val dialog: MaterialDialog, text:String, private val activity: FragmentActivity): (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        AnalyticsHelper.requireInstance.logEventWithCounts("tappedOnReview",
            mapOf("choice" to 1))
        // The review manager is built from the constructor's dialog context, not from the dialog
        // passed to invoke.
        val reviewManager = ReviewManagerFactory.create(this.dialog.context)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener(
            object : OnCompleteListener<ReviewInfo> {
                override fun onComplete(req: Task<ReviewInfo>) {
                    if (req.isSuccessful) {
                        // We can get the ReviewInfo object
                        val reviewInfo = req.result
                        val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                        flow.addOnCompleteListener { result ->
                            // Fall back to the store page when the in-app review flow fails
                            if (!result.isSuccessful) {
                                activity.openPlayStore(activity.packageName)
                            }
                        }
                    } else {
                        // The request failed, so no ReviewInfo exists to launch; the store page
                        // opens directly.
                        activity.openPlayStore(activity.packageName)
                    }
                }
            })

    }

}
