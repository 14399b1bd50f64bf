/*
 * Builds a picture tile for the home screen from header, title, description, picture and service
 * ids passed in through newInstance arguments. Each text view is hidden when its value is blank
 * and filled otherwise, and the call-to-action label comes from a string resource. Clicking the
 * tile or its button opens the details of a single service, or a service list for the current
 * facility when there are several ids.
 */
package com.solnotor.mywellness.v2.features.home.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment as BaseHomeFragment
import com.solnotor.mywellness.v2.features.services.ServiceListActivity
import com.solnotor.mywellness.v2.features.services.details.ServiceDetailsActivity
import com.solnotor.sdk.theme.widget.SolnotorButton
import com.solnotor.sdk.theme.widget.SolnotorTextView

open class ServiceTileFragment : BaseHomeFragment<Void>() {
    /**
     * Kept as a field because the click listeners read it after onCreateView has returned.
     */
    private var extraIds: Array<String>? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var title = ""
        var image = ""
        var header = ""
        var description = ""

        // Missing text keys default to an empty string, which hides the matching view below; if no
        // ids are stored, extraIds stays null and clicks do nothing.
        arguments?.run {
            extraIds = getStringArray(EXTRA_IDS)
            header = getString(HEADER, "")
            title = getString(TITLE, "")
            description = getString(DESCRIPTION, "")
            image = getString(PICTURE, "")
        }

        // The label comes from resources rather than arguments, so the button is hidden only when
        // that resource is blank.
        val callToAction = getString(R.string.tile_discover_title)

        val layout = PictureInfoView(requireContext())
        layout.setImage(image)
        // isBlank treats whitespace-only text like empty text, so a header of "  " is hidden, not
        // shown.
        when {
            header.isBlank() -> {
                ViewUtils.hide(layout.findViewById<SolnotorTextView>(ViewIds.header))
            }
            else -> {
                layout.findViewById<SolnotorTextView>(ViewIds.header).text = header
            }
        }
        when {
            callToAction.isBlank() -> {
                ViewUtils.hide(layout.findViewById<SolnotorButton>(ViewIds.button))
            }
            else -> {
                layout.findViewById<SolnotorButton>(ViewIds.button).text = callToAction
            }
        }
        when {
            title.isBlank() -> {
                ViewUtils.hide(layout.findViewById<SolnotorTextView>(ViewIds.title))
            }
            else -> {
                layout.findViewById<SolnotorTextView>(ViewIds.title).text = title
            }
        }
        when {
            description.isBlank() -> {
                ViewUtils.hide(layout.findViewById<SolnotorTextView>(ViewIds.subtitle))
            }
            else -> {
                layout.findViewById<SolnotorTextView>(ViewIds.subtitle).text = description
            }
        }
        // Exactly one id opens that service's details; any other count, including zero, opens the
        // list filtered by the ids, so ["a"] opens details for "a" and ["a","b"] opens the list.
        layout.setOnClickListener {
            extraIds?.let {
                if (it.size == 1) {
                    startActivity(ServiceDetailsActivity.launcher.newIntent(requireActivity(), it[0]))
                } else {
                    startActivity(ServiceListActivity.launcher.newIntent(requireActivity(), FacilityState.facilityId, it))
                }
            }
        }
        // The button repeats the tile's navigation because it handles its own clicks instead of
        // passing them to the tile.
        layout.findViewById<SolnotorButton>(ViewIds.button).setOnClickListener {
            extraIds?.let {
                if (it.size == 1) {
                    startActivity(ServiceDetailsActivity.launcher.newIntent(requireActivity(), it[0]))
                } else {
                    startActivity(ServiceListActivity.launcher.newIntent(requireActivity(), FacilityState.facilityId, it))
                }
            }
        }
        if (addPaddingTop) {
            applyTopPadding(layout)
        }
        return layout
    }

    companion object {
        private const val HEADER = "header"
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"
        private const val PICTURE = "picture"
        private const val EXTRA_IDS = "ids"

        /**
         * The keys written here must match the ones read in onCreateView, and ids become the array
         * that drives click navigation.
         */
        fun newInstance(
            header: String,
            title: String,
            description: String,
            picture: String,
            ids: List<String>
        ): ServiceTileFragment {
            return ServiceTileFragment().apply {
                arguments = Bundle().apply {
                    putString(HEADER, header)
                    putString(TITLE, title)
                    putString(DESCRIPTION, description)
                    putString(PICTURE, picture)
                    putStringArray(EXTRA_IDS, ids.toTypedArray())
                }
            }
        }
    }

}
