/*
 * Shows CalendarEvents on a CalendarEventStatusView and reads its left and right banners. Each
 * event starts in an hour, and show() passes the status computed with check-in taken into account,
 * so the check-in window decides whether the right banner appears.
 */
package com.solnotor.mywellness.v2.features.classes.shared.view

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CalendarEventStatusViewTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val view = CalendarEventStatusView(activity, null)

    private fun inHours(hours: Int): Date = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, hours) }.time

    /**
     * Starts one hour ahead, inside the check-in windows the tests open from an hour ago to an
     * hour ahead.
     */
    private fun event(setup: CalendarEvent.() -> Unit) = CalendarEvent().apply {
        id = "e1"
        startDate = inHours(1)
        endDate = inHours(2)
        available = true
        setup()
    }

    /**
     * The status is computed from the event itself, with withCheckIn set so that check-in state is
     * part of it.
     */
    private fun show(event: CalendarEvent) = view.showStatus(event, event.getStatus(withCheckIn = true))
    private fun text(id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun aCheckedInBookingShowsBothBanners() {
        show(event {
            userStatus = CalendarEvent.UserStatus.Participant
            // checkedInOn at now falls inside the window, so the check-in counts as confirmed.
            checkInOpenDate = inHours(-1); checkInCloseDate = inHours(1); checkedInOn = inHours(0)
        })

        // The bullet separator follows the left text because the right banner is shown.
        assertEquals("BOOKED \u2022 ", text(ViewIds.status_left_text))
        assertEquals("Check-in confirmed", text(ViewIds.status_right_text))
    }

    @Test
    fun anOpenCheckInNotYetDoneIsNotConfirmed() {
        show(event {
            userStatus = CalendarEvent.UserStatus.Participant
            // Same open window but no checkedInOn, so the right banner reports the check-in as
            // unconfirmed.
            checkInOpenDate = inHours(-1); checkInCloseDate = inHours(1)
        })

        assertEquals("Check-in not confirmed", text(ViewIds.status_right_text))
    }

    @Test
    fun withoutACheckInWindowOnlyTheWaitingListPositionShows() {
        show(event { userStatus = CalendarEvent.UserStatus.WaitingList; waitingListPosition = 3 })

        assertEquals(View.GONE, view.findViewById<View>(ViewIds.status_right).visibility)
        // no separator, as the right banner is hidden
        assertEquals("Position 3 in the waiting list".uppercase(Locale.getDefault()), text(ViewIds.status_left_text))
    }
}
