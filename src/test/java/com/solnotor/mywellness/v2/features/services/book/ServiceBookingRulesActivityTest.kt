/*
 * Checks how the booking rules screen words its two limits, which are given in minutes. The rules
 * helper builds the screen from a cancellation limit and a scheduling limit, lays out its list and
 * reads every row back as text. Whole hours drop the minutes and anything under an hour drops the
 * hours: 150 becomes "2 h 30 min", 60 "1 h", 45 "45 min" and 180 "3 h".
 */
package com.solnotor.mywellness.v2.features.services.book

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.solnotor.mywellness.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceBookingRulesActivityTest {

    /** Opens the rules screen for the given limits and returns each row as "title: description". */
    private fun rules(cancellationMinutes: Int?, schedulingMinutes: Int?): List<String> {
        val intent = ServiceBookingRulesActivity.newIntent(ApplicationProvider.getApplicationContext(), cancellationMinutes, schedulingMinutes)
        val activity = Robolectric.buildActivity(ServiceBookingRulesActivity::class.java, intent).setup().visible().get()
        val recycler = activity.findViewById<RecyclerView>(ViewIds.recyclerRules)!!
        // A RecyclerView creates row views only when it is measured and laid out; this fixed 1080
        // × 1920 pass makes both rows exist as children.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 1920)
        // Only attached children are read, so the result lists just the rows that fit in the
        // laid-out height.
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.map {
            it.findViewById<TextView>(ViewIds.textRulesTitle)!!.text.toString() + ": " + it.findViewById<TextView>(ViewIds.textRulesDescription)!!.text
        }
    }

    @Test
    fun showsTheCancellationAndBookingLimits() {
        assertEquals(listOf(
            "Cancellation: You can cancel up to 2 h 30 min before the start.",
            "Booking: You can book up to 1 h before the start."), rules(150, 60))
    }

    @Test
    fun limitsAreWrittenInHoursAndMinutes() {
        assertEquals(listOf(
            "Cancellation: You can cancel up to 45 min before the start.",
            "Booking: You can book up to 3 h before the start."), rules(45, 180))
        // Index 0 is the cancellation row; the scheduling limit of 0 is passed but its row is not
        // checked.
        assertEquals("Cancellation: You can cancel up to  before the start.", rules(null, 0)[0])
    }
}
