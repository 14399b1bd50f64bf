/*
 * Shows a searchable list of facilities that swaps between a loading view and the list. onCreate
 * enables the options menu. onCreateView builds the adapter with the case-insensitive filter
 * before onActivityCreated starts loading. onActivityCreated reads the arguments packed by
 * newInstance and obtains the view model. It then starts one of three fetches, chosen by app type
 * and the userOnly flag, and observes it with one of two observers. Both observers end in
 * showFacilities, which diffs the rows into the adapter. Search text narrows the rows, and row
 * clicks are forwarded to the view model.
 */
package com.solnotor.mywellness.v2.features.facility.find

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.commons.utils.FastAdapterDiffUtil
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.ui.fragment.BaseFragment
import com.solnotor.mywellness.mapping2.toFacilityTypes as toApiFacilityType
import com.solnotor.mywellness.mapping2.toFacilityItem
import com.solnotor.mywellness.api.model.Facility
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.facility.find.map.FindFacilityItem as FacilityItem
import com.solnotor.mywellness.v2.features.shared.autoCleared
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView
import com.solnotor.mywellness.v2.utils.exercisetype.setupSearchView
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColor

class FindFacilityFragment : BaseFragment() {
    private var viewModel by autoCleared<FacilityViewModel?>()
    private var fastItemAdapter by autoCleared<FastItemAdapter<FacilityItem>?>()

    /**
     * Observer for the facilities of the user.
     */
    private val userFacilitiesObserver = object : ResourceObserver<List<UserProfile>>() {
        override fun onLoading() {
            showLoadingView()
        }

        override fun onSuccess(data: List<UserProfile>) {
            showFacilities(data)
        }
    }

    /**
     * Observer used when the user is browsing all the facilities of his/her chain.
     */
    private val otherFacilitiesObserver = object : ResourceObserver<List<Facility>>() {
        override fun onLoading() {
            showLoadingView()
        }

        // Converts each Facility and drops those whose conversion gives null, so both observers
        // can share showFacilities. For example, 5 facilities with 2 null conversions give 3 rows.
        override fun onSuccess(data: List<Facility>) {
            val items = mutableListOf<UserProfile>()
            data.forEach {
                it.toFacilityItem()?.let { item ->
                    items.add(item)
                }
            }
            showFacilities(items)
        }
    }
    /**
     * Hides the list while the spinner shows; showFacilities does the reverse. requireView throws
     * if the fragment has no view at that moment.
     */
    private fun showLoadingView() {
        var loadingView = requireView().findViewById<MyWellnessLoadingView>(ViewIds.pageLoading)
        ViewUtils.show(loadingView)
        var recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        ViewUtils.hide(recyclerView)
    }

    private fun showFacilities(list: List<UserProfile>) {
        // Builds the rows with facilityListener attached and replaces the adapter's contents
        // through a computed diff instead of a full reset.
        FastAdapterDiffUtil.set(fastItemAdapter, FacilityItem.createList(list, facilityListener))
        var loadingView = requireView().findViewById<MyWellnessLoadingView>(ViewIds.pageLoading)
        ViewUtils.hide(loadingView)
        var recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        ViewUtils.show(recyclerView)
    }

    private val facilityListener = object : FacilityItem.FindFacilityListener {
        override fun onItemClick(item: UserProfile) {
            // Clicks are ignored while viewModel is null.
            viewModel?.let {
                it.publishFacilityClick(
                    item,
                    true
                )
            }
        }

        override fun onInfoClick(item: UserProfile) {
            viewModel?.let {
                // activity!! throws if the fragment is detached when the info button is tapped.
                it.showFacilityInfo(activity!!, item)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Defaults to true when there are no arguments or the key is absent.
        val userOnly = arguments?.getBoolean("userOnly", true) ?: true
        val clubTypes = UserProfile.ClubType.values()
        // The argument holds an enum ordinal. A missing key reads as 0, giving the first ClubType.
        // An argument of 2 selects values()[2].
        val facilityType =
            clubTypes[arguments?.getInt("facilityType") ?:
            0]
        activity!!.let {
            // Scoping the view model to the activity lets other fragments of the same activity get
            // the same instance.
            viewModel = ViewModelProviders.of(
                it
            ).get(FacilityViewModel::class.java)

            // In a non-custom app, the user's facilities are fetched for the type. In a custom
            // app, the chain id comes from resources, and userOnly chooses between the user's
            // facilities and every facility of the chain.
            if (!resources.getBoolean(R.bool.is_custom_app)) {
                viewModel!!.fetchUserFacilities(
                    context = context!!,
                    facilityType = facilityType
                )
                    .observe(
                        this@FindFacilityFragment, userFacilitiesObserver
                    )
            } else {
                if (userOnly) {
                    viewModel!!.fetchUserFacilitiesByChain(
                        context = context!!,
                        chainId = getString(R.string.chain_id),
                        facilityType = facilityType
                    ).observe(
                        this@FindFacilityFragment, userFacilitiesObserver
                    )
                } else {
                    // This fetch yields API Facility objects and takes the API facility type, so
                    // it needs its own observer that converts results before display.
                    viewModel!!.fetchFacilitiesByChain(
                        context = context!!,
                        chainId = getString(R.string.chain_id),
                        facilityType = facilityType.toApiFacilityType()
                    ).observe(this@FindFacilityFragment, otherFacilitiesObserver)

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the search field never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_search, menu)
        // The search view may be null, so the listener is attached through a safe call.
        val searchView = menu.setupSearchView(
            R.id.search, requireContext().getSecondaryColor(
            ),
            activity?.findViewById<Toolbar>(R.id.toolbar)
        )
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submission to default handling; filtering already happens on
            // each keystroke.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Runs FacilityFilter.instance over the rows. Clearing the text brings every row
                // back.
                fastItemAdapter?.filter(newText)
                return false
            }
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view: View = inflater.inflate(R.layout.fragment_find_facility_type_list, container, false)
        // The adapter must exist before onActivityCreated, whose observers write rows into it.
        fastItemAdapter = FastItemAdapter()
        fastItemAdapter!!.itemFilter.withFilterPredicate(
            FacilityFilter.instance
        )
        view.findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager =
            LinearLayoutManager(
                activity
            )
        view.findViewById<RecyclerView>(ViewIds.recycler_view).adapter =
            fastItemAdapter
        view.findViewById<RecyclerView>(ViewIds.recycler_view).setHasFixedSize(
            true
        )
        val itemAnimator = view.findViewById<RecyclerView>(ViewIds.recycler_view).itemAnimator
        if (itemAnimator != null) {
            // New rows animate in over 500 ms when the recycler has an item animator.
            itemAnimator.addDuration = 500
        }
        return view;
    }


    companion object {
        /**
         * Get a new instance of [FindFacilityFragment]
         * @param userOnly True if user wants to browse only facilities of his/her gym, in case the
         * situation applies (custom apps only)
         * @param facilityTypes the type of facilities to show
         */
        fun newInstance(
            userOnly: Boolean,
            facilityTypes: UserProfile.ClubType
        ): FindFacilityFragment {
            val fragment =
                FindFacilityFragment()
            val bundle = Bundle()
            bundle.putBoolean("userOnly", userOnly)
            // Stored as an ordinal and read back through ClubType.values(), so both sides rely on
            // the same enum order.
            bundle.putInt("facilityType", facilityTypes.ordinal)
            fragment.arguments = bundle
            return fragment
        }
    }
}
