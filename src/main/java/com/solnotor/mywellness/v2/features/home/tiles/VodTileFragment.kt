/*
 * Shows a fixed video-on-demand promotional tile built only from the string arguments that
 * newInstance puts in its Bundle. Its data type is Unit and it loads nothing. Each text field is
 * hidden when blank. Both the tile and its button log the same tap event and open the VOD screen
 * for the current facility.
 */
package com.solnotor.mywellness.v2.features.home.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.contextutil.gone as hide
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment as BaseHomeFragment
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import com.solnotor.mywellness.v2.features.shared.common.openVodActivity
import com.solnotor.sdk.theme.widget.SolnotorButton
import com.solnotor.sdk.theme.widget.SolnotorTextView

class VodTileFragment : BaseHomeFragment<Unit>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Logged every time the view is created, including when it is created again after the
        // fragment's view has been destroyed.
        AnalyticsHelper.getInstance().logEvent("showVodTile")

        val header = arguments?.getString("header").orEmpty()
        // Title and description fall back to string resources when empty. Header and action have
        // no fallback, so they are hidden when empty.
        val title = arguments?.getString("title").orEmpty().takeIf { it.isNotEmpty() } ?: getString(R.string.vods)
        val description = arguments?.getString("description").orEmpty().takeIf { it.isNotEmpty() } ?: getString(R.string.vods_description)
        val image = arguments?.getString("image").orEmpty()
        val action = arguments?.getString("action").orEmpty()

        val view = PictureInfoView(requireContext()).apply {
            setImage(image)

            // Blank means empty or whitespace only. For example, a header of "  " hides the header
            // view.
            if (header.isBlank()) findViewById<SolnotorTextView>(ViewIds.header).hide() else findViewById<SolnotorTextView>(ViewIds.header).text = header
            if (action.isBlank()) findViewById<SolnotorButton>(ViewIds.button).hide() else findViewById<SolnotorButton>(ViewIds.button).text = action
            if (title.isBlank()) findViewById<SolnotorTextView>(ViewIds.title).hide() else findViewById<SolnotorTextView>(ViewIds.title).text = title
            if (description.isBlank()) findViewById<SolnotorTextView>(ViewIds.subtitle).hide() else findViewById<SolnotorTextView>(ViewIds.subtitle).text = description

            setOnClickListener {
                AnalyticsHelper.getInstance().logEvent("tappedOnVod")
                requireActivity().openVodActivity(FacilityState.facilityId)
            }
            // The button gets the same handler as the tile because a clickable child handles its
            // own taps rather than passing them to the parent's listener.
            findViewById<SolnotorButton>(ViewIds.button).setOnClickListener {
                AnalyticsHelper.getInstance().logEvent("tappedOnVod")
                requireActivity().openVodActivity(FacilityState.facilityId)
            }
        }

        if (addPaddingTop) {
            applyTopPadding(view)
        }

        // setImage(image) already ran with the raw argument, so this default icon only replaces it
        // afterwards when no image was supplied.
        if (image.isBlank()) view.setImage(R.drawable.ic_vods)
        return view
    }

    companion object {
        /**
         * The Bundle keys must match the ones read in onCreateView, otherwise those fields fall
         * back or are hidden.
         */
        fun newInstance(header: String, title: String, description: String, image: String, action: String): VodTileFragment {
            return VodTileFragment().apply {
                arguments = bundleOf(
                    "header" to header,
                    "title" to title,
                    "description" to description,
                    "image" to image,
                    "action" to action
                )
            }
        }
    }
}
