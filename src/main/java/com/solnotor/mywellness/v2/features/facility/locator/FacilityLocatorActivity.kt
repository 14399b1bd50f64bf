package com.solnotor.mywellness.v2.features.facility.locator

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.facility.find.FacilityViewModel

/**
 * Lists the facilities of the selected chain (or, without a chain, the user's own) with the
 * user's favourites; choosing one switches to it through FacilityLocatorListFragment.
 */
class FacilityLocatorActivity : AppCompatActivity() {

    private val viewModel by lazy { ViewModelProvider(this).get(FacilityViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_facility_locator)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.locatorContainer, FacilityLocatorListFragment())
                .commit()
        }
        setLoading(true)
        viewModel.fetchFavourites(this).observe(this, FacilityIdsObserver(viewModel))
        val chainId = FacilityState.chainId
        if (chainId.isNullOrBlank()) {
            viewModel.fetchUserFacilities(this).observe(this, FacilitiesObserver(viewModel, this))
        } else {
            viewModel.loadChainFacilities(this, chainId).observe(this, ChainFacilitiesObserver(viewModel, this))
        }
    }

    fun setLoading(loading: Boolean) {
        findViewById<View>(R.id.locatorLoading).visibility = if (loading) View.VISIBLE else View.GONE
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, FacilityLocatorActivity::class.java)
    }
}
