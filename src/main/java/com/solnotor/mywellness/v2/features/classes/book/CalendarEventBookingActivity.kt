/*
 * The intent carries the facility, event, partition date and station. onCreate loads the event
 * through CalendarViewModel, keeps it in event, draws it with bind and then reveals the confirm
 * button through the view model's visibility LiveData. Confirm calls book, which observes the
 * booking request with a ClassBookingPresenter subclass. A missing privilege opens the products
 * sheet, success redraws the event and sets the result, and a finished booking asks for calendar
 * permissions. That presenter is kept in actionResult so the permission answer can be passed back
 * to it.
 */
package com.solnotor.mywellness.v2.features.classes.book

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.calendar.repository.CalendarEventRepository.EventAction
import com.solnotor.mywellness.calendar.viewmodel.CalendarViewModel
import com.solnotor.mywellness.classbooking.CalendarEventUtils
import com.solnotor.mywellness.classbooking.ui.ClassBookingPresenter
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.features.payments.ProductsBottomSheetDialog
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.sdk.theme.widget.SolnotorButton

/**
 * Booking of a class the user has no privilege for yet: shows the class and the chosen station
 * and books it on confirm; while the privilege is still missing the products that give it are
 * offered.
 */
class CalendarEventBookingActivity : BaseActivity() {

    companion object {
        /**
         * These extra keys must match the strings read in onCreate; when read, a missing
         * partitionDate becomes 0 and missing strings become empty.
         */
        fun newIntent(context: Context, facilityId: String, eventId: String, partitionDate: Int, trainerId: String): Intent =
            Intent(context, CalendarEventBookingActivity::class.java)
                .putExtra("facilityId", facilityId)
                .putExtra("eventId", eventId)
                .putExtra("partitionDate", partitionDate)
                .putExtra("trainerId", trainerId)
    }

    /**
     * Lazy, so the view model is requested only after the activity exists; ViewModelProvider
     * returns the same instance across configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(CalendarViewModel::class.java) }
    /**
     * Null until the load succeeds, so a confirm tap before then does nothing; it is replaced by
     * the returned event after a booking.
     */
    private var event: CalendarEvent? = null
    /**
     * Set only in onBookingComplete; while it is null, permission results are not forwarded.
     */
    private var actionResult: ClassBookingPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_event_booking)
        setupToolbar(findViewById<Toolbar>(R.id.toolbar)!!, R.string.book_class, -1, -1, true)

        val confirm = findViewById<SolnotorButton>(R.id.booking_confirm)!!
        // Visibility is kept in the view model rather than only on the view, so a recreated screen
        // observes the last value again; only an explicit true shows the button, and null or false
        // hide it.
        viewModel.bookingActivityConfirmButtonVisibility.observe(this, Observer { visible ->
            confirm.visibility = if (visible == true) View.VISIBLE else View.GONE
        })
        confirm.setOnClickListener { event?.let { book(it, confirm) } }

        viewModel.getCalendarEvent(
            this,
            intent.getStringExtra("facilityId").orEmpty(),
            intent.getStringExtra("eventId").orEmpty(),
            intent.getIntExtra("partitionDate", 0)
        ).observe(this, object : ResourceObserver<CalendarEvent>() {
            override fun onSuccess(data: CalendarEvent) {
                // The station picked before arriving here goes with the booking.
                intent.getStringExtra("trainerId")?.takeIf { it.isNotBlank() }?.let { data.selectedStation = it }
                // event is set before bind and before the button is shown, so a visible button
                // always finds an event.
                event = data
                bind(data)
                viewModel.bookingActivityConfirmButtonVisibility.value = true
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The answer to request code 101 from onBookingComplete arrives here and is passed to the kept
     * presenter.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        actionResult?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun bind(event: CalendarEvent) {
        findViewById<TextView>(R.id.booking_name)!!.text = event.name
        val timeFormat = DateFormat.getTimeFormat(this)
        // Same date line as the details and pass screens: medium date, then start and end time in
        // the device's time format.
        findViewById<TextView>(R.id.booking_date)!!.text = getString(
            R.string.class_event_time,
            DateFormat.getMediumDateFormat(this).format(event.startDate),
            timeFormat.format(event.startDate),
            timeFormat.format(event.endDate)
        )
        findViewById<TextView>(R.id.booking_station)!!.apply {
            text = event.selectedStation.orEmpty()
            visibility = if (event.selectedStation.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }

    private fun book(event: CalendarEvent, button: SolnotorButton) {
        // showLoading is matched by hideLoading in both handleResult and showError, so every
        // outcome restores the button.
        button.showLoading()
        viewModel.getEventBookingWithFacility(this, event).observe(this, object : ClassBookingPresenter(this) {
            override fun handleResult(data: EventAction) {
                button.hideLoading()
                // NoPrivilege returns before super.handleResult, so the presenter's default
                // handling, the redraw and RESULT_OK are all skipped for it.
                if (data is EventAction.NoPrivilege) {
                    // Still no privilege: offer what gives it instead of opening this screen again.
                    ProductsBottomSheetDialog.show(
                        this@CalendarEventBookingActivity,
                        if (data.event.live) ExecutionMode.Live else ExecutionMode.InFacility,
                        data.event.eventTypeId,
                        CalendarEventUtils.buildClassUrl(this@CalendarEventBookingActivity, data.event)
                    )
                    return
                }
                // Other outcomes go to the presenter first; then the returned event replaces the
                // stored one, so a second tap works on the updated event.
                super.handleResult(data)
                this@CalendarEventBookingActivity.event = data.event
                bind(data.event)
                // Tells the caller that the booking changed, while this screen stays open.
                setResult(Activity.RESULT_OK)
            }

            override fun showError(action: EventAction?, message: String) {
                button.hideLoading()
                super.showError(action, message)
            }

            // Left empty; the redraw after a booking happens in handleResult.
            override fun onBookingChanged() {
            }

            // The presenter is stored before permissions are requested so
            // onRequestPermissionsResult can forward the answer to it.
            override fun onBookingComplete(presenter: ClassBookingPresenter) {
                actionResult = presenter
                ActivityCompat.requestPermissions(
                    this@CalendarEventBookingActivity,
                    arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), 101
                )
            }
        })
    }
}
