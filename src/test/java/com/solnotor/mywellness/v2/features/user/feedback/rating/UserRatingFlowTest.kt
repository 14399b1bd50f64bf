/*
 * Drives the user rating screen through a full round under Robolectric: rate four topics, watch
 * the send button enable and disable, send, then open the follow-up feedback screen. Views are
 * found by id across the whole window because the same rating button ids repeat inside each
 * topic's row. The main looper is idled after each step that posts work.
 */
package com.solnotor.mywellness.v2.features.user.feedback.rating

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.model.FeedbackRating
import com.solnotor.mywellness.v2.data.user.local.model.UserRating
import com.solnotor.mywellness.v2.features.user.feedback.UserFeedbackActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserRatingFlowTest {

    /**
     * Depth-first search that collects every view with the id in layout order, so index 0 of the
     * result belongs to the first topic. A view that matches is not searched further down.
     */
    private fun viewsWithId(root: View, id: Int): List<View> =
        if (root.id == id) listOf(root)
        else if (root is ViewGroup) (0 until root.childCount).flatMap { viewsWithId(root.getChildAt(it), id) }
        else emptyList()

    @Test
    fun sendIsEnabledOnceEveryTopicIsRatedAndTellUsMoreCarriesTheRatings() {
        val context = RuntimeEnvironment.getApplication()
        // The splash screen initialises analytics at start; this screen is opened on its own here.
        AnalyticsHelper.initialize(context)
        val activity = Robolectric.buildActivity(UserRatingActivity::class.java, UserRatingActivity.createIntent(context)).setup().get()
        // Flushes work the screen posted while setting up, before any button is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val send = activity.findViewById<Button>(R.id.userrating_send)

        // workout bad, the other three topics good; the last tap on results toggles it off again
        viewsWithId(root, R.id.userratingview_rating_negative)[0].performClick()
        val positives = viewsWithId(root, R.id.userratingview_rating_positive)
        assertEquals(4, positives.size)
        // Topics two to four are rated positive and topic one is already negative, so all four are
        // rated and send becomes enabled.
        positives.drop(1).forEach { it.performClick() }
        assertTrue(send.isEnabled)
        // Tapping an already chosen rating clears it, which leaves one topic unrated and send
        // disabled; the next tap restores it.
        positives[1].performClick()
        assertFalse(send.isEnabled)
        positives[1].performClick()

        send.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<TextView>(R.id.userrating_more).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The feedback screen must be started for result with request code 101. It must carry the
        // four ratings in topic order, with the first negative.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UserFeedbackActivity::class.java.name, started.intent.component!!.className)
        assertEquals(101, started.requestCode)
        val positive = FeedbackRating.Positive.value
        assertEquals(
            UserRating(FeedbackRating.Negative.value, positive, positive, positive),
            started.intent.getSerializableExtra("extra_user_rating")
        )
    }
}
