/*
 * Checks the rating prompt's tracker and its dialog. The first test counts bookings up to the
 * prompt threshold and marks the prompt shown. It then drops the singleton and builds a new
 * tracker from stored state to show the prompt does not come back. The second test shows the
 * dialog on a bare activity and taps the lowest score.
 */
package com.solnotor.mywellness.v2.features.shared

import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.shared.setup.ActivityInitializer
import com.solnotor.mywellness.v2.features.user.feedback.rating.UserRatingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class UserRatingTrackerTest {

    private val context = RuntimeEnvironment.getApplication()

    // the tracker is process-wide: an earlier test's (set up by its Application) reads that test's preferences
    @Before
    fun setUp() = UserRatingTracker.setInstance(null)

    @Test
    fun theFifthClassBookingAsksForARatingOnceEvenAfterARestart() {
        val tracker = UserRatingTracker.getOrCreate(context)!!
        // Four bookings stay below the threshold; the fifth reaches it.
        repeat(4) { tracker.incrementClassBooked() }
        assertFalse(tracker.shouldShowRating())
        tracker.incrementClassBooked()
        assertTrue(tracker.shouldShowRating())

        // Being marked shown is stored, because the tracker rebuilt after the singleton is cleared
        // still knows it.
        UserRatingTracker.markRatingShowed(tracker)
        UserRatingTracker.setInstance(null)
        val restarted = UserRatingTracker.getOrCreate(context)!!
        // Other counts still go up after the restart, but the prompt does not return once the
        // rating has been shown.
        restarted.incrementOutdoor(); restarted.incrementOutdoor(); restarted.incrementOutdoor()
        assertFalse(restarted.shouldShowRating())
    }

    @Test
    fun aLowScoreInTheRatingDialogOpensTheFeedbackScreen() {
        FacilityState.selected = false
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ActivityInitializer.init(activity)
        // getInstance is asserted non-null here even though setUp cleared it, so the init call
        // above must leave a tracker in place.
        UserRatingTracker.getInstance()!!.showRatingDialog(activity)

        // Tapping satisfaction_1 must start UserRatingActivity and close the dialog.
        ShadowDialog.getLatestDialog().findViewById<ImageButton>(R.id.satisfaction_1).performClick()

        assertEquals(UserRatingActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
