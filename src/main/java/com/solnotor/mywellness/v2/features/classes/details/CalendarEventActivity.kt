/*
 * Shows one calendar event. Every intent ends in newIntent. onCreate draws any picture passed in
 * right away and then loads the event through CalendarViewModel. On success it binds the event; on
 * error it binds whatever data came back, and with none it shows the empty state. bindEvent fills
 * the texts and asks the event for its status with check-in included, and statusText turns that
 * status into a single label.
 */
package com.solnotor.mywellness.v2.features.classes.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.calendar.viewmodel.CalendarViewModel
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.features.shared.base.MyWellnessActivity

/**
 * Details of one calendar event (a class or a booked service): picture, name, time, instructor,
 * room, instructions and where the user stands with its booking.
 */
class CalendarEventActivity : MyWellnessActivity() {

    /**
     * The keys are public constants, and the reads in onCreate and bindEvent use the same
     * constants, so a rename must go through them.
     */
    companion object {
        const val EXTRA_FACILITY_ID = "facilityId"
        const val EXTRA_EVENT_ID = "eventId"
        const val EXTRA_PARTITION_DATE = "partitionDate"
        const val EXTRA_IMAGE = "image"
        const val EXTRA_FORCE_FETCH = "forceFetch"
        const val EXTRA_PRINCIPAL_DESTINATION = "itemPrincipalDestination"

        /**
         * Takes the facility, event id, partition date and picture straight from the event;
         * forceFetch stays false.
         */
        fun createIntent(context: Context, event: CalendarEvent, itemPrincipalDestination: Boolean = false): Intent =
            createIntent(context, event.facilityId, event.eventId, event.partitionDate, event.pictureUrl, itemPrincipalDestination)

        /**
         * Adds the principal-destination flag on top of the extras from newIntent.
         */
        fun createIntent(
            context: Context, facilityId: String, eventId: String, partitionDate: Int, image: String,
            itemPrincipalDestination: Boolean = false
        ): Intent = newIntent(context, facilityId, eventId, partitionDate, image)
            .putExtra(EXTRA_PRINCIPAL_DESTINATION, itemPrincipalDestination)

        /**
         * An image left blank makes bindEvent load the event's own picture once the event arrives.
         */
        fun newIntent(
            context: Context, facilityId: String, eventId: String, partitionDate: Int, image: String = "",
            forceFetch: Boolean = false
        ): Intent = Intent(context, CalendarEventActivity::class.java)
            .putExtra(EXTRA_FACILITY_ID, facilityId)
            .putExtra(EXTRA_EVENT_ID, eventId)
            .putExtra(EXTRA_PARTITION_DATE, partitionDate)
            .putExtra(EXTRA_IMAGE, image)
            .putExtra(EXTRA_FORCE_FETCH, forceFetch)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_event)
        setupToolbar(findViewById<Toolbar>(R.id.toolbar)!!, 0, -1, -1, true)

        val facilityId = intent.getStringExtra(EXTRA_FACILITY_ID).orEmpty()
        val eventId = intent.getStringExtra(EXTRA_EVENT_ID).orEmpty()
        val partitionDate = intent.getIntExtra(EXTRA_PARTITION_DATE, 0)
        // Loading the passed picture before the fetch shows it while the event is still loading.
        loadImage(intent.getStringExtra(EXTRA_IMAGE).orEmpty())

        // Without an event id nothing is fetched and the empty state stays; return showEmpty()
        // compiles because both return Unit.
        if (eventId.isEmpty()) return showEmpty()
        // A class that isn't stored (or forceFetch) is fetched from the server.
        ViewModelProvider(this).get(CalendarViewModel::class.java)
            .getCalendarEvent(this, facilityId, eventId, partitionDate, intent.getBooleanExtra(EXTRA_FORCE_FETCH, false))
            .observe(this, object : ResourceObserver<CalendarEvent>() {
                override fun onSuccess(data: CalendarEvent) = bindEvent(data)
                // An error that still carries an event binds that event; only an error with null
                // data shows the empty state.
                override fun onError(data: CalendarEvent?, message: String) = data?.let { bindEvent(it) } ?: showEmpty()
            })
    }

    private fun showEmpty() {
        findViewById<View>(R.id.event_content)!!.visibility = View.GONE
        findViewById<View>(R.id.event_empty)!!.visibility = View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Blank URLs are skipped, leaving the image view as the layout set it.
     */
    private fun loadImage(url: String) {
        if (url.isNotBlank()) {
            Picasso.with(this).load(url).into(findViewById<ImageView>(R.id.class_image)!!)
        }
    }

    private fun bindEvent(event: CalendarEvent) {
        // The event's picture is loaded only when the intent had no image, so a passed picture is
        // never replaced.
        if (intent.getStringExtra(EXTRA_IMAGE).isNullOrBlank()) loadImage(event.pictureUrl)
        // The toolbar title is set only here, once an event has been bound.
        supportActionBar?.title = event.name
        findViewById<TextView>(R.id.event_name)!!.text = event.name
        val timeFormat = DateFormat.getTimeFormat(this)
        findViewById<TextView>(R.id.event_date)!!.text = getString(
            R.string.class_event_time,
            DateFormat.getMediumDateFormat(this).format(event.startDate),
            timeFormat.format(event.startDate),
            timeFormat.format(event.endDate)
        )
        bindText(R.id.event_staff, event.staffName)
        bindText(R.id.event_room, event.room)
        bindText(R.id.event_instructions, event.instructions)
        // The status is computed with withCheckIn = true, and statusText maps it to the label.
        findViewById<TextView>(R.id.event_status)!!.text = statusText(event, event.getStatus(withCheckIn = true))
    }

    /**
     * Blank text hides the whole row, so missing staff, room or instructions leave no gap.
     */
    private fun bindText(id: Int, text: String) {
        val view = findViewById<TextView>(id)!!
        view.text = text
        view.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
    }

    /**
     * Maps each status to one label, and several check-in states share a label. Example: CanBook
     * with availablePlaces 3 gives the spots-left string with 3, while CanBook with null places
     * gives the plain book label. BookingNotOpen without an open date falls back to the
     * booking-closed label, and any status not listed shows the event name.
     */
    private fun statusText(event: CalendarEvent, status: CalendarEvent.Status): String = when (status) {
        is CalendarEvent.Status.CanBook -> status.availablePlaces?.let { getString(R.string.class_spots_left, it.toString()) }
            ?: getString(R.string.class_book)
        is CalendarEvent.Status.BookingNotOpen -> event.bookingOpenDate?.let {
            // Date and time are joined with a space, using the device's medium date format and
            // time format.
            getString(R.string.class_opens_short, DateFormat.getMediumDateFormat(this).format(it) + " " + DateFormat.getTimeFormat(this).format(it))
        } ?: getString(R.string.class_booking_closed)
        is CalendarEvent.Status.BookingClosed -> getString(R.string.class_booking_closed)
        is CalendarEvent.Status.CancellationClosed -> getString(R.string.class_unbooking_closed)
        is CalendarEvent.Status.Full -> getString(R.string.class_to_much_participants)
        is CalendarEvent.Status.CanJoinWaitingList -> getString(R.string.class_waiting_count, status.waitingListCounter.toString())
        is CalendarEvent.Status.InProgress -> getString(R.string.class_ongoing)
        is CalendarEvent.Status.Ended -> getString(R.string.class_over)
        is CalendarEvent.Status.Completed -> getString(R.string.class_done)
        is CalendarEvent.Status.Booked -> getString(R.string.class_booked)
        is CalendarEvent.Status.InWaitingList -> status.position?.let { getString(R.string.class_waitinglist_position, it) }
            ?: getString(R.string.common_waiting_list)
        is CalendarEvent.Status.InPenalty -> getString(R.string.class_penalty)
        is CalendarEvent.Status.WrongPermissions -> getString(R.string.class_premium)
        is CalendarEvent.Status.CheckInOpen, is CalendarEvent.Status.CheckInLate,
        is CalendarEvent.Status.CheckInWithoutBooking -> getString(R.string.class_checkin)
        is CalendarEvent.Status.CheckedIn, is CalendarEvent.Status.CheckedInWaitingList,
        is CalendarEvent.Status.CheckedInWaitingListBeforeStart -> getString(R.string.check_in_confirmed)
        is CalendarEvent.Status.JoinLive -> getString(R.string.class_join_now)
        else -> event.name
    }
}
