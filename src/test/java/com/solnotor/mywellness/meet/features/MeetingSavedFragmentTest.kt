/*
 * Checks that MeetingSavedFragment, created from an empty SaveWorkoutResponse, shows the Workout
 * saved title and hands a press of its button to the clickListener the host set.
 */
package com.solnotor.mywellness.meet.features

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.solnotor.mywellness.meet.ViewIds
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.workout.model2.SaveWorkoutResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeetingSavedFragmentTest {

    @Test
    fun savedMeetingShowsItsMessageAndHandsTheButtonToTheHost() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var clicks = 0
        // The listener is set before the fragment is attached. The counter proves that one press
        // calls it exactly once.
        val fragment = MeetingSavedFragment.create(SaveWorkoutResponse()).apply { clickListener = { clicks++ } }
        // commitNow creates the view at once, so requireView works right after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val view = fragment.requireView()
        assertEquals("Workout saved", view.findViewById<TextView>(R.id.title)!!.text.toString())
        view.findViewById<TextView>(ViewIds.button)!!.performClick()
        assertEquals(1, clicks)
    }
}
