/*
 * Checks how the overflow ring view splits a progress value between its main bar and its overlay
 * bar, relative to max.
 */
package com.solnotor.mywellness.results.features.widget.animation

import android.widget.ProgressBar
import com.solnotor.mywellness.southpacifichealthclub.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OverflowProgressViewTest {

    @Test
    fun pastTheGoalTheMainRingStaysFullAndTheOverlayShowsTheRemainder() {
        val view = OverflowProgressView(RuntimeEnvironment.getApplication())
        view.max = 100

        view.progress = 40
        assertEquals(40, view.findViewById<ProgressBar>(R.id.pb).progress)
        // Below the goal the overlay stays empty.
        assertEquals(0, view.findViewById<ProgressBar>(R.id.over).progress)

        // 250 against a goal of 100: the main ring is capped at 100, and the overlay shows what is
        // left past the last full lap, 250 mod 100 = 50.
        view.progress = 250
        assertEquals(100, view.findViewById<ProgressBar>(R.id.pb).progress)
        assertEquals(50, view.findViewById<ProgressBar>(R.id.over).progress)

        // no goal: nothing to divide by, so the progress drops to 0
        view.max = 0
        view.progress = 30
        assertEquals(0, view.progress)
    }
}
