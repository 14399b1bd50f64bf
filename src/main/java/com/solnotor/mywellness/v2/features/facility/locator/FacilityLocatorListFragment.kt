/*
 * Shows the facilities near the user as a list split into a "my facilities" section and an "other
 * clubs" section, and lets the user switch to, favourite or inspect a facility. onCreateView
 * builds a FacilityLocatorAdapter wrapped in a SectionAdapter, and onActivityCreated gets the
 * activity-scoped FacilityViewModel and observes its club lists, user location and favourite ids,
 * pushing each into the adapter. Taps from the adapter come back through the OnClubActionListener
 * callbacks. A selection runs, in order, an optional chain-facility check, a privacy check, a
 * join, and finally a move to the home screen. The SwipeRefreshLayout is never user-driven and
 * serves only as the loading spinner for these steps.
 */
package com.solnotor.mywellness.v2.features.facility.locator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.api.model.GeoFacility
import com.solnotor.mywellness.fragment.ToolbarFragment
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.data.facility.local.model.JoinFacilityResult
import com.solnotor.mywellness.v2.features.facility.join.JoinFacilityPrivacyActivity
import com.solnotor.mywellness.v2.features.facility.locator.adapter.FacilityLocatorAdapter
import com.solnotor.mywellness.v2.features.facility.locator.adapter.SectionAdapter
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.shared.autoCleared
import com.solnotor.mywellness.v2.features.facility.find.FacilityViewModel

class FacilityLocatorListFragment : ToolbarFragment(), FacilityLocatorAdapter.OnClubActionListener {
    /**
     * Stays null until the end of onActivityCreated, so every viewModel?. call made before then
     * does nothing.
     */
    private var viewModel: FacilityViewModel? by autoCleared()
    private var facilityAdapter by autoCleared<FacilityLocatorAdapter>()
    private lateinit var sectionsAdapter: SectionAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets this fragment add items to the toolbar options menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.fragment_facility_list_locator, container, false)
        // On a first creation the view model is not assigned yet, so location is assumed enabled;
        // onActivityCreated corrects the adapter afterwards.
        val locationEnabled = viewModel?.isLocationEnabled() ?: true

        facilityAdapter =
            FacilityLocatorAdapter(this, true, locationEnabled)

        // Wraps the facility adapter so that section header rows, built from item_section and its
        // title view, are placed between facility rows.
        sectionsAdapter = SectionAdapter(
            requireActivity(),
            R.layout.item_section,
            R.id.title,
            facilityAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)

        rootView.findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            // Setup RecyclerView
            layoutManager = LinearLayoutManager(this@FacilityLocatorListFragment.context)
        }.apply {
            adapter = sectionsAdapter
        }

        // Pull-to-refresh is switched off, but the loading callbacks below still set isRefreshing
        // to show a spinner.
        rootView.findViewById<SwipeRefreshLayout>(ViewIds.layoutSwipeRefresh).apply {
            // Disable SwipeRefreshLayout
            isEnabled = false
        }


        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so the same instance and its LiveData are shared with anything
        // else in that activity that asks for FacilityViewModel.
        val viewModel = ViewModelProvider(requireActivity()).get(FacilityViewModel::class.java)


        // The pair holds my facilities first and other facilities second; a null emission is
        // ignored.
        viewModel.clubLists().observe(viewLifecycleOwner, Observer {
            it?.let {
                displayFacilityLists(it.first, it.second)
            }
        })

        viewModel.userLocation().observe(viewLifecycleOwner, Observer {
            facilityAdapter?.setUserLocation(it)
        })

        viewModel.favouriteFacilityIds().observe(viewLifecycleOwner, Observer {
            facilityAdapter?.setFavourites(it)
        })


        // Update adapter in case it was already created
        facilityAdapter?.apply {
            // Re-reads the real location setting, because the adapter may have been built with the
            // fallback value of true.
            val isLocationEnabled = viewModel.isLocationEnabled()
            facilityAdapter?.notifyDataSetChanged()
            setLocationEnabled(isLocationEnabled)
        }

        // Assigned last, so the observers above are registered before any listener callback can
        // reach the view model.
        this.viewModel = viewModel
    }

    private fun displayFacilityLists(
        myFacilities: List<GeoFacility>,
        otherFacilities: List<GeoFacility>
    ) {
        // Section start positions index into the combined list: with 3 of my facilities and 5
        // others the headers sit at 0 and 3; with no facilities of my own, the "other clubs"
        // header starts at 0.
        val sections = ArrayList<SectionAdapter.Section>()
        if (myFacilities.isNotEmpty()) {
            sections.add(SectionAdapter.Section(0, getString(R.string.menu_my_facilities)))
        }
        if (otherFacilities.isNotEmpty()) {
            sections.add(
                SectionAdapter.Section(
                    myFacilities.size,
                    getString(R.string.other_clubs)
                )
            )
        }
        sectionsAdapter?.setSections(sections.toTypedArray())
        facilityAdapter?.setMyFacilities(myFacilities)
        facilityAdapter?.setOtherFacilities(otherFacilities)
    }


    /**
     * Does nothing when the fragment is no longer attached to an activity.
     */
    override fun onClubSelected(item: GeoFacility) {
        activity?.let { activity ->
            AnalyticsHelper.getInstance().logEvent("selectClubFromLocator")

            // If we have a chainFacilityId, try to change facility
            val chainFacilityId = item.chainFacilityId
            // A null or blank chain id goes straight to the privacy check, without the chain
            // lookup.
            if (chainFacilityId.isNullOrBlank()) {
                selectFacility(item)
            } else {
                // The emitted Boolean says whether the user is already authorized at the chain
                // facility: true joins directly, false takes the privacy path.
                viewModel!!.selectChainFacility(activity, chainFacilityId, item.id)
                    .observe(this@FacilityLocatorListFragment, object : ResourceObserver<Boolean>() {
                        override fun onLoading() {
                            view?.apply {
                                val swipe = findViewById<SwipeRefreshLayout>(ViewIds.layoutSwipeRefresh)
                                swipe.isRefreshing = true
                            }
                        }

                        override fun onError(data: Boolean?, message: String) {
                            Toast.makeText(activity, R.string.common_error, Toast.LENGTH_SHORT)
                                .show()
                        }

                        override fun onSuccess(authorizedFacility: Boolean) {
                            if (authorizedFacility) {
                                // Right, you already have facility so let's just switch
                                changeFacility(item)
                            } else {
                                // You don't have facility so let's show terms and conditions
                                selectFacility(item)
                            }
                        }
                    })
            }
        }
    }

    /* ---------FacilityLocatorAdapter.OnClubActionListener ---- */
    override fun onSeeClubInfo(item: GeoFacility) {
        // The event is logged even if the view model has not yet been assigned, in which case
        // nothing opens.
        AnalyticsHelper.getInstance().logEvent("seeClubInfo")
        viewModel?.let {
            val activity = requireActivity()
            it.openClubInfo(activity, item)
        }
    }

    /**
     * The favorite flag is read as the state before the tap: true removes the favourite and false
     * adds it.
     */
    override fun onFavouriteChanged(item: GeoFacility, favorite: Boolean) {
        context?.let { context ->
            if (favorite) {
                AnalyticsHelper.getInstance().logEvent("deselectFavouriteClub")
                viewModel?.removeFavourite(context, item.id)
                    ?.observe(this, object : ResourceObserver<Set<String>>() {
                        override fun onSuccess(data: Set<String>) {
                            // Writing the returned set back into favouriteFacilityIds fires the
                            // observer set up in onActivityCreated, which refreshes the adapter's
                            // stars.
                            viewModel!!.favouriteFacilityIds().value = data
                        }
                    })
            } else {
                AnalyticsHelper.getInstance().logEvent("selectFavouriteClub")
                viewModel?.addFavourite(context, item.id)
                    ?.observe(this, object : ResourceObserver<Set<String>>() {
                        override fun onSuccess(data: Set<String>) {
                            viewModel!!.favouriteFacilityIds().value = data
                        }
                    })
            }
        }
    }

    private fun selectFacility(item: GeoFacility) {
        activity?.let { activity ->
            viewModel!!.checkPrivacy(activity, item.id)
                .observe(this, object : ResourceObserver<Boolean>() {
                    override fun onLoading() {
                        view?.apply {
                            val swipe = findViewById<SwipeRefreshLayout>(ViewIds.layoutSwipeRefresh)
                            swipe.isRefreshing = true
                        }
                    }

                    override fun onSuccess(hasAcceptedPrivacy: Boolean) {
                        // A facility with doNotJoinUsers set skips the privacy screen; a null flag
                        // counts as false because of the explicit comparison with true.
                        if (hasAcceptedPrivacy || true == item.doNotJoinUsers) {
                            changeFacility(item)
                        } else {
                            // Without accepted privacy terms, the join is handed to the privacy
                            // activity instead of happening here.
                            val intent =
                                JoinFacilityPrivacyActivity.newIntent(activity, item.id)
                            startActivity(intent)
                        }
                    }
                })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun changeFacility(item: GeoFacility) {
        // Observes with the activity as lifecycle owner, so the join result is still delivered to
        // the activity while it is active, even when this fragment's view is gone.
        activity?.let { activity ->
            viewModel!!.joinFacility(activity, item.id)
                .observe(
                    activity,
                    object : ResourceObserver<JoinFacilityResult>() {
                        override fun onLoading() {
                            view?.findViewById<SwipeRefreshLayout>(ViewIds.layoutSwipeRefresh)!!.isRefreshing = true
                        }

                        override fun onSuccess(data: JoinFacilityResult) {
                            // The join result goes through the helper's onSuccessChangeFacility,
                            // and only its non-null emission stops the spinner and moves on.
                            viewModel!!
                                .facilityChangeHelper(activity)
                                .onSuccessChangeFacility(activity, data)
                                .observe(activity, Observer { jf ->
                                    jf?.apply {
                                        view?.findViewById<SwipeRefreshLayout>(ViewIds.layoutSwipeRefresh)!!.isRefreshing =
                                            false

                                        // Either value of joined leads to the same default home
                                        // screen.
                                        if (data.joined) {
                                            HomeActivity.startHomeDefault(activity)
                                        } else {
                                            HomeActivity.startHomeDefault(activity)
                                        }
                                    }
                                })
                        }
                    })
        }
    }
}
