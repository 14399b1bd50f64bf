/*
 * Shows the pass of a booked class. The intent carries the facility, event and partition date,
 * onCreate loads the event through CalendarViewModel, and bindPass fills the texts. Only a
 * successful load fills the screen; other results leave the layout as it was inflated.
 */
package com.solnotor.mywellness.v2.features.classes.details.pass

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.calendar.viewmodel.CalendarViewModel
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.features.shared.BaseActivity

/**
 * The pass of a booked class: the class, its time and place, the booking code to show at the club
 * and whether the check-in is confirmed.
 */
class CalendarEventPassActivity : BaseActivity() {

    companion object {
        /**
         * The extras use the same key strings as the booking screen; onCreate reads them back,
         * with 0 for a missing partition date.
         */
        fun createIntent(context: Context, event: CalendarEvent): Intent =
            Intent(context, CalendarEventPassActivity::class.java)
                .putExtra("facilityId", event.facilityId)
                .putExtra("eventId", event.eventId)
                .putExtra("partitionDate", event.partitionDate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_event_pass)
        setupToolbar(findViewById<Toolbar>(R.id.toolbar)!!, 0, -1, -1, true)

        val viewModel = ViewModelProvider(this).get(CalendarViewModel::class.java)
        viewModel.getCalendarEvent(
            this,
            intent.getStringExtra("facilityId").orEmpty(),
            intent.getStringExtra("eventId").orEmpty(),
            intent.getIntExtra("partitionDate", 0)
        ).observe(this, object : ResourceObserver<CalendarEvent>() {
            override fun onSuccess(data: CalendarEvent) = bindPass(data)
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun bindPass(event: CalendarEvent) {
        supportActionBar?.title = event.name
        findViewById<TextView>(R.id.pass_name)!!.text = event.name
        val timeFormat = DateFormat.getTimeFormat(this)
        findViewById<TextView>(R.id.pass_date)!!.text = getString(
            R.string.class_event_time,
            DateFormat.getMediumDateFormat(this).format(event.startDate),
            timeFormat.format(event.startDate),
            timeFormat.format(event.endDate)
        )
        // Blanks are dropped and the rest are joined with " - ", with the selected station
        // preferred over the event's station. Example: room Studio 2 and selected station Bike 7
        // give Studio 2 - Bike 7, and a blank room gives Bike 7 alone. A selected station that is
        // non-null but blank does not fall back to station.
        val place = listOf(event.room, event.selectedStation ?: event.station).filter { it.isNotBlank() }.joinToString(" - ")
        findViewById<TextView>(R.id.pass_room)!!.apply {
            text = place
            visibility = if (place.isBlank()) View.GONE else View.VISIBLE
        }
        // Until the club hands out a booking code the pass is still on its way.
        findViewById<TextView>(R.id.pass_code)!!.text =
            event.externalBookingId.ifBlank { getString(R.string.class_checkin_waiting_for_pass) }
        // Confirmation depends only on whether checkedInOn is set, not on its value.
        findViewById<TextView>(R.id.pass_status)!!.setText(
            if (event.checkedInOn != null) R.string.check_in_confirmed else R.string.check_in_not_confirmed
        )
    }
}
