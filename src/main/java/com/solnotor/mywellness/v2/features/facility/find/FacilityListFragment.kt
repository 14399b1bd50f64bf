/*
 * Reads a chain id from its arguments, asks the activity-scoped FacilityViewModel for that chain's
 * facilities and shows their names in a plain ListView. Clicks and the back button reach the host
 * only while it is attached and implements the listener; otherwise they are dropped.
 */
package com.solnotor.mywellness.v2.features.facility.find

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.api.model.Facility
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.R

/**
 * Lists the facilities of a chain (the given one, else the app's own chain) to pick one to join.
 * The hosting activity hears the pick, or the user leaving the list, through [FacilityListListener].
 */
class FacilityListFragment : Fragment() {

    interface FacilityListListener {
        fun onFacilitySelected(facilityItem: Facility)
        fun onNavigateBack()
    }

    private var listener: FacilityListListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves this null, so picks and back presses
        // then do nothing.
        listener = context as? FacilityListListener
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so no call reaches an activity that has gone.
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_facility_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<ListView>(R.id.facilityList)
        view.findViewById<Button>(R.id.facilityListBack).setOnClickListener { listener?.onNavigateBack() }
        // newInstance() stores a null id, which reads back as null, so the app's chain id resource
        // is used.
        val chainId = arguments?.getString(ARG_CHAIN_ID) ?: getString(R.string.chain_id)
        // Scoped to the activity, so the host and its other fragments share this model.
        val viewModel = ViewModelProvider(requireActivity()).get(FacilityViewModel::class.java)
        // The result is observed with viewLifecycleOwner, which stops observing when the view is
        // destroyed even though the fragment may live on.
        viewModel.fetchFacilitiesByChain(requireContext(), chainId)
            .observe(viewLifecycleOwner, object : ResourceObserver<List<Facility>>() {
                override fun onSuccess(data: List<Facility>) {
                    // Facilities without a name show as empty rows, which keeps list positions
                    // aligned with data for the click handler.
                    list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, data.map { it.name ?: "" })
                    list.setOnItemClickListener { _, _, position, _ -> listener?.onFacilitySelected(data[position]) }
                }
            })
    }

    companion object {
        private const val ARG_CHAIN_ID = "chainId"

        @JvmStatic
        @JvmOverloads
        fun newInstance(chainId: String? = null): FacilityListFragment = FacilityListFragment().apply {
            arguments = Bundle().apply { putString(ARG_CHAIN_ID, chainId) }
        }
    }
}
