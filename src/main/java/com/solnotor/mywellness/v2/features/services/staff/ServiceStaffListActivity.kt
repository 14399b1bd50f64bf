/*
 * Shows the staff of one service at one facility as a two-column grid, and tapping a staff member
 * opens their details. The facility and service ids arrive as intent extras written by
 * createIntent. onCreate checks the ids, builds the grid and its click handler, then asks
 * ServiceViewModel for the staff list and observes it. The observer switches between the loading
 * view and the grid and fills the adapter on success. On an error it shows any data that came with
 * it, and only otherwise shows the load error.
 */
package com.solnotor.mywellness.v2.features.services.staff

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.getDimen
import com.solnotor.mywellness.contextutil.hide as hideView
import com.solnotor.mywellness.contextutil.show as showView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.services.local.model.Trainer
import com.solnotor.mywellness.v2.features.services.ServiceViewModel
import com.solnotor.mywellness.v2.features.services.shared.serviceitems.ServiceStaffItem
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView
import com.solnotor.mywellness.view.decoration.GridSpacingItemDecoration
import com.mikepenz.fastadapter.listeners.OnClickListener

class ServiceStaffListActivity : BaseActivity() {

    companion object {
        /**
         * The extra keys here must match the ones read back in onCreate; if they differ, both ids
         * read as null and the screen goes straight to the load error.
         */
        fun createIntent(context: Context, facilityId: String, serviceId: String) =
            Intent(context, ServiceStaffListActivity::class.java)
                .putExtra("facilityId", facilityId)
                .putExtra("serviceId", serviceId)
    }

    /**
     * onCreate replaces these empty strings with getStringExtra results, which are null when an
     * extra is absent.
     */
    private var serviceId: String? = ""
    private var facilityId: String? = ""
    private val fastItemAdapter = com.mikepenz.fastadapter.commons.adapters.FastItemAdapter<ServiceStaffItem>()
    private lateinit var serviceViewModel: ServiceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_toolbar_recycler_loading)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(toolbar, true, true, true)

        this.facilityId = intent.getStringExtra("facilityId")
        this.serviceId = intent.getStringExtra("serviceId")

        // Returning here skips the grid, the click handler and the data request, so every later
        // facilityId!! and serviceId!! runs only with non-blank values.
        if (facilityId.isNullOrBlank() || serviceId.isNullOrBlank()) {
            showLoadError(true)
            return
        }

        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = GridLayoutManager(this@ServiceStaffListActivity, 2)
            adapter = fastItemAdapter
            setHasFixedSize(true)
            addItemDecoration(
                GridSpacingItemDecoration(
                    2, this@ServiceStaffListActivity.getDimen(R.dimen.element_spacing_8dp), true
                )
            )
        }

        fastItemAdapter.withOnClickListener(object : OnClickListener<ServiceStaffItem> {
            override fun onClick(
                v: View?,
                adapter: com.mikepenz.fastadapter.IAdapter<ServiceStaffItem>,
                item: ServiceStaffItem,
                position: Int,
            ): Boolean {
                startActivity(
                    ServiceStaffDetailsActivity.createIntent(
                        this@ServiceStaffListActivity,
                        facilityId!!,
                        serviceId!!,
                        item.data.bio
                    )
                )
                // Returning true tells FastAdapter the click was consumed.
                return true
            }
        })

        serviceViewModel =
            ViewModelProvider(this).get(ServiceViewModel::class.java)

        serviceViewModel.getStaff(this, facilityId!!, serviceId!!, true)
            .observe(this, object : ResourceObserver<List<Trainer>>() {

                override fun onLoading() {
                    findViewById<MyWellnessLoadingView>(R.id.loading_view).showView()
                    findViewById<RecyclerView>(R.id.recycler_view).hideView()
                }

                override fun onSuccess(data: List<Trainer>) {
                    // setNewList replaces the whole adapter content, so a second success emission
                    // does not append to the first list.
                    fastItemAdapter.setNewList(ServiceStaffItem.FACTORY.createAll(data))
                    findViewById<MyWellnessLoadingView>(R.id.loading_view).hideView()
                    findViewById<RecyclerView>(R.id.recycler_view).showView()
                }

                // A failed load that still carries a list is shown as a success, which also hides
                // the loading view; only a null list shows the load error.
                override fun onError(data: List<Trainer>?, message: String) {
                    if (data != null) {
                        onSuccess(data)
                    } else {
                        showLoadError(true)
                    }
                }
            })
    }
}
