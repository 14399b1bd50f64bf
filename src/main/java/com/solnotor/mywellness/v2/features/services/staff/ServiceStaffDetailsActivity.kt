/*
 * Shows one staff member of a service and that member's free slots from now on, and books a slot
 * when it is tapped. All three ids come from the intent, and any blank one closes the screen
 * before the layout loads. The staff member and the slots are requested one after the other, and
 * each binds on its own when it arrives. A successful booking shows the class_booked text and
 * reloads the slots with forceRefresh set to true.
 */
package com.solnotor.mywellness.v2.features.services.staff

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.services.local.model.Trainer
import com.solnotor.mywellness.v2.features.services.ServiceViewModel
import com.solnotor.mywellness.v2.features.services.shared.CalendarAvailabilityGridView
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl
import java.util.Date

/**
 * One staff member of a service: picture, name, skills and description, and the free slots of
 * today; tapping a slot books it.
 */
class ServiceStaffDetailsActivity : BaseActivity(), CalendarAvailabilityGridView.OnDateClickListener {

    companion object {
        /**
         * The extra keys must match the three that onCreate reads. ServiceDetailsActivity passes
         * the trainer's bio as staffId.
         */
        fun createIntent(context: Context, facilityId: String, serviceId: String, staffId: String): Intent =
            Intent(context, ServiceStaffDetailsActivity::class.java)
                .putExtra("facilityId", facilityId)
                .putExtra("serviceId", serviceId)
                .putExtra("staffId", staffId)
    }

    private lateinit var serviceViewModel: ServiceViewModel
    private var facilityId = ""
    private var serviceId = ""
    private var staffId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        facilityId = intent.getStringExtra("facilityId") ?: ""
        serviceId = intent.getStringExtra("serviceId") ?: ""
        staffId = intent.getStringExtra("staffId") ?: ""
        if (facilityId.isBlank() || serviceId.isBlank() || staffId.isBlank()) {
            finishWithError()
            return
        }
        setContentView(R.layout.activity_service_staff_details)
        setupToolbar(findViewById<Toolbar>(ViewIds.toolbar), true, true, true)
        // The grid gets its click listener before any slot data exists, so a tap on a slot already
        // shown always reaches onDateClick.
        findViewById<CalendarAvailabilityGridView>(ViewIds.staff_availability_grid)
            .setOnCalendarAvailabilityListener(this)

        serviceViewModel = ViewModelProvider(this).get(ServiceViewModel::class.java)
        serviceViewModel.getStaffMember(this, facilityId, serviceId, staffId, false)
            .observe(this, object : ResourceObserver<Trainer>() {
                override fun onSuccess(data: Trainer) = bindStaff(data)
                override fun onError(data: Trainer?, message: String) {
                    // Data that comes with an error is still bound. Without data only the message
                    // is shown, and the screen stays open.
                    if (data != null) bindStaff(data) else showErrorMessage(message)
                }
            })
        // Starts right after the staff request, without waiting for it to return.
        loadAvailability(false)
    }

    private fun bindStaff(staff: Trainer) {
        // The title and name line both show staff.city, and joinSkills gets ", " as its separator.
        supportActionBar?.title = staff.city
        findViewById<MyWellnessTextView>(ViewIds.staff_name).text = staff.city
        findViewById<MyWellnessTextView>(ViewIds.staff_skills).text = staff.joinSkills(", ")
        findViewById<MyWellnessTextView>(R.id.staff_description).text = staff.title
        // A blank address skips loadUrl, so the image view keeps what the layout gives it.
        if (staff.address.isNotBlank()) {
            findViewById<ImageView>(ViewIds.staff_image).loadUrl(staff.address)
        }
    }

    private fun loadAvailability(forceRefresh: Boolean) {
        // The same instant is the day asked for and the cut-off of the filter below.
        val today = Date()
        serviceViewModel.getStaffAvailability(this, facilityId, serviceId, today, staffId, forceRefresh)
            .observe(this, object : ResourceObserver<Trainer>() {
                override fun onLoading() {
                    findViewById<MyWellnessLoadingView>(ViewIds.loading_view).show()
                }

                override fun onSuccess(data: Trainer) {
                    findViewById<MyWellnessLoadingView>(ViewIds.loading_view).hide()
                    val grid = findViewById<CalendarAvailabilityGridView>(ViewIds.staff_availability_grid)
                    // A reload (after a booking) replaces the slots shown before.
                    grid.resetHeaders()
                    // Date.after is strict, so if loading starts at 10:15 a 09:00 slot and a slot
                    // at exactly 10:15 are both dropped, and a 10:30 slot stays.
                    grid.setData(data.getAvailableDates().filter { it.after(today) })
                }

                override fun onError(data: Trainer?, message: String) {
                    findViewById<MyWellnessLoadingView>(ViewIds.loading_view).hide()
                    // The loader is hidden here, and onSuccess hides it again harmlessly before
                    // showing the slots.
                    if (data != null) onSuccess(data) else showErrorMessage(message)
                }
            })
    }

    override fun onDateClick(date: Date) {
        serviceViewModel.book(this, facilityId, serviceId, staffId, date)
            .observe(this, object : ResourceObserver<String?>() {
                override fun onLoading() = showProgress()

                override fun onSuccess(data: String?) {
                    hideProgress()
                    showErrorMessage(getString(R.string.class_booked))
                    // The refresh fetches fresh slots, which resetHeaders then puts in place of
                    // the old ones. Each reload adds one more observer.
                    loadAvailability(true)
                }

                override fun onError(data: String?, message: String) {
                    hideProgress()
                    showErrorMessage(message)
                }
            })
    }
}
