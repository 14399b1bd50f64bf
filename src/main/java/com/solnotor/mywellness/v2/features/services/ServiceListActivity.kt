/*
 * Shows the services of one facility as a tappable list and opens a details screen for the tapped
 * service. onCreate reads the facility id and an optional array of service ids from the launch
 * intent. It closes with an error when the facility id is missing or blank; otherwise it wires the
 * RecyclerView to a FastItemAdapter. The list content comes from ServiceViewModel.loadServices.
 * Its observed result switches between the loading view and the list, and on success it replaces
 * the adapter contents.
 */
package com.solnotor.mywellness.v2.features.services

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.contextutil.getDimen
import com.solnotor.mywellness.contextutil.ViewUtils.hide
import com.solnotor.mywellness.contextutil.ViewUtils.show
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.view.decoration.SpacingItemDecoration
import com.solnotor.mywellness.v2.data.services.local.model.MemberProfile
import com.solnotor.mywellness.v2.features.services.details.ServiceDetailsActivity
import com.solnotor.mywellness.v2.features.services.shared.serviceitems.ServiceItem
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.OnClickListener

class ServiceListActivity : BaseActivity() {

    private lateinit var serviceViewModel: ServiceViewModel
    /**
     * Set in onCreate from the "facilityId" extra; nullable because getStringExtra can return
     * null.
     */
    private var facilityId: String? = ""
    private val fastItemAdapter = FastItemAdapter<ServiceItem>()

    /**
     * The extra keys written here must match the ones read in onCreate, or the activity finishes
     * with an error.
     */
    companion object launcher {
        fun newIntent(context: Context, facilityId: String,
            serviceFiltered: Array<String>): Intent = Intent(context, ServiceListActivity::class.java)
            .putExtra("facilityId", facilityId)
            .putExtra("ids", serviceFiltered)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        facilityId = intent.getStringExtra("facilityId")
        // A missing "ids" extra becomes an empty array rather than null, so loadServices always
        // receives an array.
        val selectedServices = intent.getStringArrayExtra("ids") ?: arrayOf()
        // Checked before setContentView, so an activity started without a usable facility id never
        // inflates its layout or starts loading.
        if (facilityId.isNullOrBlank()) {
            finishWithError()
            return
        }
        setContentView(R.layout.activity_toolbar_recycler_loading)
        setupToolbar(findViewById<Toolbar>(ViewIds.toolbar), true, true, true)
        val servicesRecyclerView = findViewById<RecyclerView>(ViewIds.recycler_view)
        servicesRecyclerView.layoutManager = LinearLayoutManager(this)
        servicesRecyclerView.adapter = fastItemAdapter
        servicesRecyclerView.setHasFixedSize(true)
        servicesRecyclerView.addItemDecoration(SpacingItemDecoration(
            getDimen(R.dimen.element_spacing_1dp), top = false, bottom = true))
        // Each tap logs an analytics event, then opens the details screen for the tapped item's
        // id; returning true marks the click as handled.
        fastItemAdapter.withOnClickListener(object: OnClickListener<ServiceItem> {
            override fun onClick(view: View?, adapter: IAdapter<ServiceItem>?, item: ServiceItem, position: Int): Boolean {
                AnalyticsHelper.getInstance().logEventWithValues("serviceBookFromDetail", mapOf(
                    Pair("name", item.data.email)))
                startActivity(ServiceDetailsActivity.newIntent(this@ServiceListActivity, item.data.id))
                return true
            }
        })

        serviceViewModel = ViewModelProviders.of(this).get(ServiceViewModel::class.java)
        // The !! cannot fail here, because the blank check above already returned on null; it is
        // needed because a mutable property is not smart-cast. Observing with this activity as
        // owner ties the updates to its lifecycle.
        serviceViewModel.loadServices(this, facilityId!!, selectedServices, true).observe(this, object : ResourceObserver<List<MemberProfile>>() {
            override fun onLoading() {
                show(findViewById<MyWellnessLoadingView>(ViewIds.loading_view))
                hide(findViewById<RecyclerView>(ViewIds.recycler_view))
            }

            // An error that still carries data is shown the same way as a success; only an error
            // with no data closes the screen.
            override fun onError(data: List<MemberProfile>?, message: String) {
                if (data != null) {
                    onSuccess(data)
                } else {
                    finishWithError()
                }
            }

            override fun onSuccess(data: List<MemberProfile>) {
                // setNewList replaces the whole list, so each emission redraws from scratch rather
                // than appending to earlier results.
                fastItemAdapter.setNewList(ServiceItem.FACTORY.createAll(data))
                hide(findViewById<MyWellnessLoadingView>(ViewIds.loading_view))
                show(findViewById<RecyclerView>(ViewIds.recycler_view))
            }
        })
    }
}
