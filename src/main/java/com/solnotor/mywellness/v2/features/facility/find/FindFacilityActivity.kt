/*
 * Picks the facility the user joins at startup and hands off to the join screen, or shows a list
 * or a message when no single choice exists. onCreate reads the is_custom_app flag. Standard
 * builds load the user's own facilities. Custom builds first load the chain facility named by
 * chain_id, then the user's facilities inside that chain. Each fetch shows the loader and hides
 * the container while loading; showContent or showEmptyState reverses this. Every join screen is
 * launched with request code 116, and onActivityResult either goes home or falls back to the
 * default facility, using the isFromGps flag that onFacilitySelected sets.
 */
package com.solnotor.mywellness.v2.features.facility.find

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.api.model.Facility
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.facility.find.FacilityListFragment.FacilityListListener
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView

class FindFacilityActivity : BaseActivity(), FacilityListListener {
    /**
     * Read from R.bool.is_custom_app in onCreate, and false until then. It picks the chain flow or
     * the user flow, and it stops the default-facility fallback in custom builds.
     */
    private var isCustomApp: Boolean = false
    /**
     * Created on first access and scoped to this activity, so the provider hands back the same
     * view model across configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(FacilityViewModel::class.java) }
    /**
     * Set to true when a list item is picked, and cleared only when onActivityResult falls back to
     * the default facility.
     */
    private var isFromGps = false

    companion object FACTORY {
        fun createIntent(context: Context): Intent {
            return Intent(context, FindFacilityActivity::class.java)
        }
    }

    /**
     * alreadyDownloaded only chooses the error text: true shows the generic error, false shows the
     * connection-unavailable message. Every call shown passes false.
     */
    private fun loadChainFacility(alreadyDownloaded: Boolean = false) {
        val chainId = getString(R.string.chain_id)
        // Each call registers a new observer, bound to this activity's lifecycle, on the LiveData
        // the view model returns.
        viewModel.fetchFacility(this, chainId).observe(this, object : ResourceObserver<FacilityProfile>() {
            override fun onLoading() {
                ViewUtils.show(findViewById<MyWellnessLoadingView>(ViewIds.pageLoading))
                ViewUtils.hide(findViewById<FrameLayout>(ViewIds.container))
            }

            override fun onError(data: FacilityProfile?, message: String) {
                // An error that still carries a profile, such as a cached copy, is handled exactly
                // like a success, so that profile still drives the flow.
                if (data != null) {
                    onSuccess(data)
                } else {
                    val params = MwAlertDialog.Params()
                    params.setTitle(getString(R.string.app_name))
                    params.setMessage(getString(if (alreadyDownloaded) R.string.common_generic_error else R.string.common_failure_connection_unavailable))
                    params.setPositiveButton(getString(R.string.common_retry))
                    params.setIcon(R.drawable.ic_cloud)
                    val mwAlertDialogFragment = MwAlertDialog.newInstance(params)
                    // Retry restarts the whole chain fetch. The negative path shows the message
                    // fragment with userOnly set to true.
                    mwAlertDialogFragment.setListener(object : MwAlertDialog.Listener {
                        override fun onNegativeClick() {
                            showEmptyState(true)
                        }

                        override fun onPositiveClick(pin: String?) {
                            loadChainFacility(false)
                        }
                    })
                    mwAlertDialogFragment.show(supportFragmentManager, "DIALOG_NO_INTERNET_CONNECTION")
                }
            }

            override fun onSuccess(data: FacilityProfile) {
                // An enabled chain leads to a lookup of the user's facilities by the profile's id.
                // A disabled chain opens the join screen for chain_id itself, with auto-join on
                // and no close icon.
                if (data.enabled) {
                    Log.d(getLogTag(), "Should be here")
                    loadFacilitiesForChain(data.id)
                } else {
                    Log.d(getLogTag(), "Should not be here")
                    startJoinFacility(getString(R.string.chain_id), false, true)
                }
            }
        })
    }

    private fun loadUserFacilities() {
        viewModel.fetchUserFacilities(this, true).observe(this, object : ResourceObserver<List<UserProfile>>() {
            override fun onLoading() {
                ViewUtils.show(findViewById<MyWellnessLoadingView>(ViewIds.pageLoading))
                ViewUtils.hide(findViewById<FrameLayout>(ViewIds.container))
            }

            override fun onSuccess(data: List<UserProfile>) {
                // Exactly one profile is auto-joined unless its id marks the default
                // facility, in which case the list is shown. Zero or several profiles show the
                // empty state.
                if (data.size == 1) {
                    val user = data[0]
                    if (FacilityState.isDefaultFacility(user.id)) {
                        onNavigateTo(FacilityListFragment.newInstance())
                        showContent()
                    } else {
                        // A null id is passed to the join screen as an empty string.
                        startJoinFacility(user.id ?: "", false, true)
                    }
                } else {
                    showEmptyState()
                }
            }

            // Any error falls back to the full facility list and ignores whatever data the error
            // carries.
            override fun onError(data: List<UserProfile>?, message: String) {
                onNavigateTo(FacilityListFragment.newInstance())
                showContent()
            }
        })
    }

    private fun loadFacilitiesForChain(chainFacilityId: String) {
        viewModel.fetchUserFacilitiesByChain(this, chainFacilityId).observe(this, object : ResourceObserver<List<UserProfile>>() {
            override fun onLoading() {
                ViewUtils.show(findViewById<MyWellnessLoadingView>(ViewIds.pageLoading))
                ViewUtils.hide(findViewById<FrameLayout>(ViewIds.container))
            }

            // With 0 profiles the list opens, filtered to this chain id. With 1 profile it is
            // joined automatically. With 2 or more the message fragment is shown. This observer
            // overrides no onError.
            override fun onSuccess(data: List<UserProfile>) {
                if (data.isEmpty()) {
                    onNavigateTo(FacilityListFragment.newInstance(chainFacilityId))
                    showContent()
                } else if (data.size == 1) {
                    startJoinFacility(data[0].id ?: "", false, true)
                } else {
                    showEmptyState()
                }
            }
        })
    }

    /**
     * Joins a fixed facility id with no close icon and auto-join off.
     */
    private fun joinDefaultFacility() {
        startJoinFacility("bd879bcd-ae46-46d1-8f8f-25f53505e46b", false, false)
    }

    /**
     * userOnly is passed through to FacilityMessages. Callers that give no argument get true.
     */
    private fun showEmptyState(userOnly: Boolean = true) {
        onNavigateTo(FacilityMessages.newInstance(userOnly))
        ViewUtils.hide(findViewById<MyWellnessLoadingView>(ViewIds.pageLoading))
        ViewUtils.show(findViewById<FrameLayout>(ViewIds.container))
    }

    /** Hides the loader and reveals the container, undoing what onLoading set. */
    private fun showContent() {
        ViewUtils.hide(findViewById<MyWellnessLoadingView>(ViewIds.pageLoading))
        ViewUtils.show(findViewById<FrameLayout>(ViewIds.container))
    }

    /**
     * canGoBack becomes the close drawable, or 0 for no icon. Every launch uses request code 116,
     * which onActivityResult checks.
     */
    private fun startJoinFacility(facilityId: String, canGoBack: Boolean, autoJoin: Boolean) =
            startActivityForResult(JoinFacilityActivity.createIntent(this, facilityId, if (canGoBack) R.drawable.solnotor_close else 0, "", autoJoin), 116)

    /**
     * In custom builds, leaving the list shows the message fragment with userOnly false. Otherwise
     * the default facility is joined.
     */
    override fun onNavigateBack() {
        if (isCustomApp) {
            showEmptyState(false)
        } else {
            joinDefaultFacility()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 116 count, the code every startJoinFacility launch uses.
        // The default facility is joined only when a join after a GPS-list selection did not end
        // with the facility joined, never in custom builds.
        if (requestCode == 116 && resultCode == Activity.RESULT_OK) {
            // the joined facility is now the selected one: the member goes on to home
            HomeActivity.startHomeDefault(this)
        } else if (requestCode == 116 && isFromGps && !isCustomApp) {
            // Cleared before the fallback join, so that a non-OK result from that join screen
            // cannot start the fallback again.
            isFromGps = false
            joinDefaultFacility()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_facility)
        setupToolbar(findViewById<Toolbar>(ViewIds.toolbar), true, true, false)
        // This reads the framework action bar, not the toolbar set above. The ?. step does nothing
        // when that bar is absent.
        val actionBar = actionBar
        actionBar?.elevation = 0f
        // Registered before any load begins. In each pair, the first value is the profile to join
        // and the second becomes canGoBack; auto-join is off and null values are ignored.
        viewModel.getFacilityClickLiveData().observe(this, Observer<Pair<UserProfile, Boolean>?> {
            it?.let { pair -> startJoinFacility(pair.first.id ?: "", pair.second, false) }
        })
        // Must be set before the next line chooses the flow. onNavigateBack and onActivityResult
        // read it later.
        isCustomApp = resources.getBoolean(R.bool.is_custom_app)
        if (!isCustomApp) loadUserFacilities() else loadChainFacility(false)
    }

    override fun onFacilitySelected(facilityItem: Facility) {
        // Marks that a join came from the list, so a later result from the join screen other than
        // OK triggers the default-facility join.
        isFromGps = true
        // A facility picked from the list opens with a close icon and auto-join on.
        startJoinFacility(facilityItem.id, true, true)
    }
}
