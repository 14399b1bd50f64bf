/*
 * Builds the rating form in code: a vertical column with one UserRatingView per FeedbackTopic, in
 * enum order, followed by the send button. Each selection is stored in the activity-scoped
 * FeedbackViewModel, and the button's enabled state is then recomputed from isRatingComplete. The
 * ratings live in the view model, not in the views.
 */
package com.solnotor.mywellness.v2.features.user.feedback.rating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.model.FeedbackRating
import com.solnotor.mywellness.v2.data.user.local.model.FeedbackTopic
import com.solnotor.mywellness.v2.features.user.feedback.FeedbackViewModel
import com.solnotor.mywellness.v2.features.user.feedback.shared.view.UserRatingView

/**
 * The rating form of the rating screen: one row of faces per topic and a send button that is
 * enabled once every topic is rated. While it is shown the user may leave the screen.
 */
class ExitGuard : Fragment() {

    /**
     * Scoped to the activity, so ratings survive view recreation and are shared with other
     * fragments of the same activity. It is created on first use, which must come after the
     * fragment is attached, because requireActivity throws before that.
     */
    private val viewModel: FeedbackViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FeedbackViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext())
        root.orientation = LinearLayout.VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen.element_spacing)
        root.setPadding(padding, padding, padding, padding)

        // Created before the rows so that each row's listener can capture it, but added to the
        // layout last so it sits below them. Its initial state comes from ratings already held by
        // the view model.
        val send = Button(requireContext())
        send.id = R.id.userrating_send
        send.setText(R.string.userrating_send)
        send.isEnabled = viewModel.isRatingComplete()
        send.setOnClickListener { viewModel.submitRating() }

        for (topic in FeedbackTopic.values()) {
            val ratingView = UserRatingView(requireContext())
            ratingView.setTitle(titleOf(topic))
            ratingView.setUserRatingSelectedListener(object : UserRatingView.UserRatingListener {
                override fun onUserRatingSelected(view: UserRatingView, rating: FeedbackRating?) {
                    viewModel.setRating(topic, rating)
                    // Recomputed after every change, including a null rating, so the button always
                    // follows what isRatingComplete now reports.
                    send.isEnabled = viewModel.isRatingComplete()
                }
            })
            root.addView(ratingView)
        }
        root.addView(send)
        return root
    }

    /**
     * Exhaustive over FeedbackTopic with no else branch, so a new topic will not compile until it
     * gets a title here.
     */
    private fun titleOf(topic: FeedbackTopic): Int = when (topic) {
        FeedbackTopic.Workout -> R.string.userrating_workout
        FeedbackTopic.Results -> R.string.userrating_results
        FeedbackTopic.ClassBooking -> R.string.userrating_class_booking
        FeedbackTopic.OutdoorTracking -> R.string.userrating_outdoor_tracking
    }

    /** The rating form can always be left with back. */
    fun canGoBack(): Boolean = true

    companion object {
        fun newInstance(): ExitGuard = ExitGuard()
    }
}
