/*
 * Shows the confirmation screen after a rating, with a link to give more feedback. Tapping the
 * link only marks feedback as submitted on the shared FeedbackViewModel. The host activity
 * observes that event and opens the detailed feedback screen.
 */
package com.solnotor.mywellness.v2.features.user.feedback.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.solnotor.mywellness.fragment.ToolbarFragment
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.user.feedback.FeedbackViewModel
import kotlinx.android.synthetic.main.fragment_user_rating_success.view.*

class UserRatingSuccessFragment : ToolbarFragment() {

    private val viewModel: FeedbackViewModel by lazy {
        // The owner is the host activity, so this is the instance UserRatingActivity observes; the
        // !! throws if the model is first read while the fragment is detached.
        ViewModelProviders.of(this.activity!!).get(FeedbackViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_user_rating_success, container, false)

        // The " >" suffix is appended to the layout's text each time the view is inflated.
        view.userrating_more.text = view.userrating_more.text.toString() + " >"
        view.userrating_more.setOnClickListener {
            viewModel.markFeedbackSubmitted()
        }

        return view
    }

    companion object {
        fun newInstance(): UserRatingSuccessFragment {
            return UserRatingSuccessFragment()
        }
    }
}
