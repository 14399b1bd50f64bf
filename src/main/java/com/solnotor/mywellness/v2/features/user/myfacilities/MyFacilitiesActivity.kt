/*
 * Shows the user's facilities in a RecyclerView fed by FacilityViewModel.fetchUserFacilities and
 * toggles the loading view while the request runs. The activity is the listener of every row: a
 * row tap opens the facility info screen, and the actions button opens the settings screen for a
 * result. When settings finishes with the expected result code, the list is fetched again with
 * forceFetch set.
 */
package com.solnotor.mywellness.v2.features.user.myfacilities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.facility.find.FacilityViewModel
import com.solnotor.mywellness.v2.features.facility.locator.FacilityLocatorInfoActivity
import com.solnotor.mywellness.v2.features.user.myfacilities.adapter.MyFacilityItem

/**
 * The user's facilities ("my clubs"): a row opens the facility's info page, its actions open the
 * facility settings; leaving a facility there (result 97) reloads the list.
 */
class MyFacilitiesActivity : BaseActivity(), MyFacilityItem.FacilityListener {

    /**
     * Created with the activity and attached to the list in onCreate; each successful load
     * replaces its whole list.
     */
    private val adapter = FastItemAdapter<MyFacilityItem>()
    private val viewModel by lazy { ViewModelProvider(this).get(FacilityViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_recycler_loading)
        setupToolbar(findViewById<Toolbar>(R.id.toolbar), true, true, true)
        supportActionBar?.setTitle(R.string.menu_my_facilities)
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@MyFacilitiesActivity)
            adapter = this@MyFacilitiesActivity.adapter
        }
        // The first load passes forceFetch false; only the reload after settings passes true.
        load(false)
    }

    private fun load(forceFetch: Boolean) {
        val loading = findViewById<View>(R.id.loading_view)
        viewModel.fetchUserFacilities(this, forceFetch).observe(this, object : ResourceObserver<List<UserProfile>>() {
            override fun onLoading() {
                loading.visibility = View.VISIBLE
            }

            override fun onSuccess(data: List<UserProfile>) {
                loading.visibility = View.GONE
                // Rows get the current facility id from FacilityState and get this activity as
                // their FacilityListener.
                adapter.setNewList(MyFacilityItem.createItems(data, FacilityState.facilityId, this@MyFacilitiesActivity))
            }

            override fun onError(data: List<UserProfile>?, message: String) {
                loading.visibility = View.GONE
                // Any data that came with the error is ignored, and the adapter keeps whatever
                // list it showed before.
                showGenericError()
            }
        })
    }

    override fun onFacilityClick(facility: UserProfile) {
        startActivity(FacilityLocatorInfoActivity.newIntent(this, facility.id))
    }

    override fun onFacilityActions(facility: UserProfile) {
        startActivityForResult(MyFacilitySettingsActivity.createIntent(this, facility), REQUEST_SETTINGS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, including a cancel, leaves the list as it is.
        if (requestCode == REQUEST_SETTINGS && resultCode == 97) load(true)
    }

    companion object {
        /**
         * Only compared in onActivityResult; it just has to differ from this activity's other
         * request codes.
         */
        private const val REQUEST_SETTINGS = 1
    }
}
