/*
 * Runs the in-app rating survey and closes it once the detailed feedback screen returns. The
 * activity shows the ExitGuard screen first and listens for two events from a FeedbackViewModel
 * that it shares with its fragments. When a rating is submitted, it logs a score for each area to
 * analytics and swaps in the success fragment. When more feedback is requested, it logs that tap
 * and launches UserFeedbackActivity with the current rating.
 */
package com.solnotor.mywellness.v2.features.user.feedback.rating

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.model.FeedbackRating
import com.solnotor.mywellness.v2.features.user.feedback.FeedbackViewModel
import com.solnotor.mywellness.v2.features.user.feedback.UserFeedbackActivity
import com.solnotor.mywellness.v2.utils.exercisetype.setCloseIcon

class UserRatingActivity : BaseActivity() {

    /**
     * The model is scoped to this activity, so fragments that fetch it with the activity as owner
     * get the same instance and their events reach the observers below.
     */
    private val viewModel: FeedbackViewModel by lazy {
        ViewModelProvider(this).get(FeedbackViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Maps a rating to the analytics score: negative 0, neutral 1, positive 2
        val ratingScore: (rating: Int) -> Int = { rating: Int ->
            when (rating) {
                FeedbackRating.Negative.value -> 0
                FeedbackRating.Positive.value -> 2
                else -> 1
            }
        }
        setContentView(R.layout.activity_user_rating)
        setupToolbar(findViewById<Toolbar>(ViewIds.toolbar), true, true, true)
        supportActionBar?.let { actionBar -> actionBar.setCloseIcon(this) }
        // ExitGuard is the first content shown, and onBackPressed looks it up to decide whether
        // back may leave.
        onNavigateTo(ExitGuard.newInstance())


        viewModel.userRatingLiveData.observe(this, Observer{
            // Null emissions are ignored, so only a non-null rating logs scores and advances to
            // the success screen.
            it?.let {
                AnalyticsHelper.getInstanceOrNull().logEventWithCounts("tappedOnSurvey", mapOf(
                    "workout" to ratingScore(it.workout),
                    "results" to ratingScore(it.results),
                    "classBooking" to ratingScore(it.classBooking),
                    "outdoorTracking" to ratingScore(it.outdoorTracking)
                ))
                onNavigateTo(UserRatingSuccessFragment.newInstance())
            }
        })

        viewModel.feedbackSubmittedLiveData.observe(this, Observer{
            it?.let {
                AnalyticsHelper.getInstanceOrNull().logEventWithValues("tappedOnTellUsMore", mapOf())
                // Request code 101 must match the check in onActivityResult, which finishes this
                // activity when the feedback screen returns.
                startActivityForResult(
                    UserFeedbackActivity.createIntent(this, viewModel.getUserRating()),
                    101
                )
            }
        })
    }

    override fun onBackPressed() {
        // Back is swallowed unless an ExitGuard fragment is found and reports it can go back; a
        // null lookup also blocks it.
        if (fragment(ExitGuard::class.java)?.canGoBack() == true) {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code and data are not checked, so a cancelled feedback screen also ends the
        // flow.
        if (requestCode == 101) {
            finish()
        }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, UserRatingActivity::class.java)
        }
    }
}
