/*
 * Binds CalendarEvents to a CalendarEventActionView inside a bare Robolectric activity and checks
 * the action button's label, the text beside it and which ClickListener callback a tap reaches.
 * The listener appends one word per callback to clicks, so each test asserts the exact sequence.
 * onConfirmedAction answers yes at once, which lets a cancelling tap run straight through to
 * unbook.
 */
package com.solnotor.mywellness.v2.features.classes.shared.view

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.sdk.theme.widget.SolnotorButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CalendarEventActionViewTest {

    /**
     * A new activity and view per test, since JUnit creates a fresh instance for each one.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val view = CalendarEventActionView(activity)
    private val clicks = mutableListOf<String>()

    private fun inHours(hours: Int): Date = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, hours) }.time

    /**
     * A class tomorrow with four free places, open for booking; setup then sets only what the case
     * needs.
     */
    private fun event(setup: CalendarEvent.() -> Unit) = CalendarEvent().apply {
        id = "e1"
        name = "Spinning"
        startDate = inHours(24)
        endDate = inHours(25)
        available = true
        availablePlaces = 4
        setup()
    }

    private val listener = object : CalendarEventActionView.ClickListener {
        override fun onBookClicked(event: CalendarEvent, btFollow: SolnotorButton) { clicks += "book" }
        override fun onUnbookClicked(event: CalendarEvent, btFollow: SolnotorButton) { clicks += "unbook" }
        override fun onMarkAsDoneClicked(event: CalendarEvent, btFollow: SolnotorButton) { clicks += "done" }
        override fun onShowPassClicked(event: CalendarEvent, btFollow: SolnotorButton) { clicks += "pass" }
        override fun onRemindClicked(event: CalendarEvent, btFollow: SolnotorButton) { clicks += "remind" }
        override fun openRoomLayout(event: CalendarEvent, button: SolnotorButton?) { clicks += "layout" }
        override fun openBookingRules(event: CalendarEvent, button: SolnotorButton?) { clicks += "rules" }
        // Records the confirmation and answers true synchronously, so the confirmed action follows
        // within the same tap.
        override fun onConfirmedAction(event: CalendarEvent, btFollow: SolnotorButton, confirmationResult: (confirmed: Boolean) -> Unit) {
            clicks += "confirm"
            confirmationResult(true)
        }
    }

    /**
     * Rebinding reuses the same view, as the waiting-list test does when it binds twice.
     */
    private fun bind(event: CalendarEvent) {
        view.bindEvent(event)
        view.setButtonClickListener(listener)
    }

    private val button get() = view.findViewById<SolnotorButton>(R.id.class_action_button)
    private val extra get() = view.findViewById<TextView>(R.id.class_action_button_extra)

    @Test
    fun aClassWithFreePlacesOffersBookingAndCountsThem() {
        bind(event {})

        assertEquals("Book", button.text.toString())
        // availablePlaces 4 becomes the count shown beside the button.
        assertEquals("4 spots left", extra.text.toString())
        button.performClick()
        assertEquals(listOf("book"), clicks)
    }

    @Test
    fun aBookedClassIsCancelledOnlyAfterConfirmation() {
        bind(event { userStatus = CalendarEvent.UserStatus.Participant; participants = 7 })

        assertEquals("Cancel booking", button.text.toString())
        assertEquals("7 participants", extra.text.toString())
        button.performClick()
        assertEquals(listOf("confirm", "unbook"), clicks)
    }

    @Test
    fun theWaitingListShowsThePositionOrOffersAFreedPlace() {
        bind(event {
            // With 10 of 10 places taken, the user can only leave the waiting list, and only after
            // confirming.
            userStatus = CalendarEvent.UserStatus.WaitingList; waitingListPosition = 3; participants = 10; maxParticipants = 10
        })
        assertEquals("Leave the waiting list", button.text.toString())
        assertEquals("Position 3 in the waiting list", extra.text.toString())
        button.performClick()
        assertEquals(listOf("confirm", "unbook"), clicks)

        // The log is cleared so that only the second binding's taps are checked.
        clicks.clear()
        bind(event {
            // With 9 of 10 places taken, a place is free and the button reads Book, yet the tap
            // goes to onRemindClicked.
            userStatus = CalendarEvent.UserStatus.WaitingList; waitingListPosition = 3; participants = 9; maxParticipants = 10
        })
        assertEquals("Book", button.text.toString())
        button.performClick()
        assertEquals(listOf("remind"), clicks)
    }

    @Test
    fun aClosedBookingHidesTheButtonAndSaysWhy() {
        // A closing time an hour in the past shuts booking while the class is still a day ahead.
        bind(event { bookingCloseDate = inHours(-1) })

        assertEquals(View.GONE, button.visibility)
        assertEquals("Booking closed", extra.text.toString())
    }
}
