/*
 * Shows one service of the facility held in FacilityState, with the service id taken from the
 * intent, and closes with an error if either id is blank. The ServiceViewModel loads the service
 * details first. Each success hides the loader, hands the data to the variant hook from
 * InterfaceRegistry, binds the views and only then requests the staff. The staff fill a
 * FastItemAdapter. A tap on a row, or on its book button, opens ServiceStaffDetailsActivity with
 * the same facility and service ids and the trainer's bio as the staff id.
 */
package com.solnotor.mywellness.v2.features.services.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.services.local.model.MemberProfile
import com.solnotor.mywellness.v2.data.services.local.model.Trainer
import com.solnotor.mywellness.v2.features.services.ServiceViewModel
import com.solnotor.mywellness.v2.features.services.book.ServiceBookingRulesActivity
import com.solnotor.mywellness.v2.features.services.shared.serviceimages.ImageAdapter
import com.solnotor.mywellness.v2.features.services.shared.serviceitems.ServiceStaffBookItem
import com.solnotor.mywellness.v2.features.services.staff.ServiceStaffDetailsActivity
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView
import com.solnotor.mywellness.v2.utils.factory.InterfaceRegistry
import java.util.Locale

/**
 * One service of the selected facility: its pictures, name, duration and description, its booking
 * rules and the staff who give it. A staff row opens that staff member's details and free slots.
 */
class ServiceDetailsActivity : BaseActivity(), ServiceStaffBookItem.StaffBookListener {

    companion object launcher {
        private const val EXTRA_SERVICE_ID = "serviceId"

        /**
         * The service id travels under EXTRA_SERVICE_ID. onCreate reads it back, and a missing or
         * blank id ends the screen at once.
         */
        fun newIntent(context: Context, serviceId: String): Intent =
            Intent(context, ServiceDetailsActivity::class.java).putExtra(EXTRA_SERVICE_ID, serviceId)
    }

    private lateinit var serviceViewModel: ServiceViewModel
    /**
     * Created with the activity, attached to the staff list in onCreate and replaced whole on
     * every staff result.
     */
    private val staffAdapter = FastItemAdapter<ServiceStaffBookItem>()
    private var facilityId = ""
    private var serviceId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        facilityId = FacilityState.facilityId
        serviceId = intent.getStringExtra(EXTRA_SERVICE_ID) ?: ""
        // Both ids are checked before any layout is inflated or request is made. The return stops
        // the rest of onCreate from running after finishWithError.
        if (facilityId.isBlank() || serviceId.isBlank()) {
            finishWithError()
            return
        }
        setContentView(R.layout.activity_service_details)
        setupToolbar(findViewById<Toolbar>(ViewIds.toolbar), true, true, true)

        findViewById<RecyclerView>(R.id.service_staff).apply {
            layoutManager = LinearLayoutManager(this@ServiceDetailsActivity)
            adapter = staffAdapter
        }
        // Only the layout manager is set here; bindService sets the image adapter once the service
        // is known.
        findViewById<RecyclerView>(R.id.service_images).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        serviceViewModel = ViewModelProvider(this).get(ServiceViewModel::class.java)
        serviceViewModel.getServiceDetails(this, facilityId, serviceId, false)
            .observe(this, object : ResourceObserver<MemberProfile>() {
                override fun onLoading() {
                    findViewById<MyWellnessLoadingView>(ViewIds.loading_view).show()
                }

                override fun onSuccess(data: MemberProfile) {
                    findViewById<MyWellnessLoadingView>(ViewIds.loading_view).hide()
                    // The variant hook sees the data before the views are bound.
                    // DefaultServiceDetails does nothing with it.
                    InterfaceRegistry.getServiceDetailsInterface(this@ServiceDetailsActivity)
                        .onFetchedServiceDetails(data)
                    bindService(data)
                    // Staff are requested only after the details arrive. Each onSuccess call,
                    // including those reached from onError, starts a new getStaff observation.
                    loadStaff()
                }

                override fun onError(data: MemberProfile?, message: String) {
                    // Data that comes with an error is still shown and still leads to the staff
                    // load. Only an error without data closes the screen.
                    if (data != null) onSuccess(data) else finishWithError()
                }
            })
    }

    private fun bindService(service: MemberProfile) {
        findViewById<View>(R.id.service_content).show()
        supportActionBar?.title = service.email
        findViewById<MyWellnessTextView>(ViewIds.service_name).text = service.email
        findViewById<MyWellnessTextView>(ViewIds.service_description).text = service.city
        // service.level goes into format_minutes as text, so a level of 45 becomes the string "45"
        // placed in that resource's format.
        findViewById<MyWellnessTextView>(ViewIds.service_duration).text = String.format(
            Locale.getDefault(), getString(R.string.format_minutes), service.level.toString()
        )
        findViewById<RecyclerView>(R.id.service_images).adapter =
            ImageAdapter(this, if (service.phone.isBlank()) emptyList() else listOf(service.phone))
        findViewById<View>(R.id.service_rules).setOnClickListener {
            // The rules screen receives service.visits and service.sessions as its two values.
            startActivity(ServiceBookingRulesActivity.newIntent(this, service.visits, service.sessions))
        }
    }

    private fun loadStaff() {
        serviceViewModel.getStaff(this, facilityId, serviceId, false)
            .observe(this, object : ResourceObserver<List<Trainer>>() {
                override fun onSuccess(data: List<Trainer>) {
                    // setNewList drops the previous rows. This activity is the listener passed to
                    // every row.
                    staffAdapter.setNewList(ServiceStaffBookItem.createAll(data, this@ServiceDetailsActivity))
                }

                override fun onError(data: List<Trainer>?, message: String) {
                    // Without data the staff list keeps whatever it showed before, and no message
                    // appears.
                    data?.let { onSuccess(it) }
                }
            })
    }

    override fun onItemClicked(data: Trainer) {
        startActivity(ServiceStaffDetailsActivity.createIntent(this, facilityId, serviceId, data.bio))
    }

    /**
     * Does the same as onItemClicked, so a row tap and its book button both lead to the same
     * screen.
     */
    override fun onBookClicked(data: Trainer) {
        startActivity(ServiceStaffDetailsActivity.createIntent(this, facilityId, serviceId, data.bio))
    }
}
