/*
 * Builds a promotional home tile from six string arguments and opens a purchase dialog when the
 * card or its button is tapped. newInstance packs the strings into the fragment's arguments, and
 * onCreateView reads them back. It then puts string resources in place of an empty title or
 * sharing-page text and hides each header, button, title or subtitle view whose text is blank. The
 * sharing-page text is kept in the description property so both click listeners can pass it to the
 * dialog. The local description only fills the subtitle.
 */
package com.solnotor.mywellness.v2.features.home.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.contextutil.gone as hide
import com.solnotor.mywellness.v2.features.home.BuySolnotorDialogFragment
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment as BaseHomeFragment
import com.solnotor.sdk.theme.widget.SolnotorButton
import com.solnotor.sdk.theme.widget.SolnotorTextView

/**
 * Home tile that shows a picture card built from its arguments and opens
 * BuySolnotorDialogFragment when tapped.
 */
class BuySolnotorTileFragment : BaseHomeFragment<Unit>() {

    // Text passed to the sharing page dialog
    var description: String = ""
        /**
         * Set only inside onCreateView, from the sharing-page argument or its string-resource
         * fallback.
         */
        private set

    /**
     * With null arguments every local stays empty, so title and sharing text fall back to
     * resources, header, button and subtitle are hidden, and the placeholder drawable is shown.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AnalyticsHelper.getInstance().logEvent("showBuySolnotorTile")
        var header = ""
        var title = ""
        // Shadows the description property: this local fills the subtitle, while this.description
        // carries the separate sharing-page text.
        var description = ""
        var imageUrl = ""
        var action = ""
        arguments?.let {
            header = it.getString(PAR_HEADER, "")
            title = it.getString(PAR_TITLE) ?: ""
            description = it.getString(PAR_DESCRIPTION, "")
            imageUrl = it.getString(PAR_IMAGE, "")
            action = it.getString(PAR_ACTION, "")
            this.description = it.getString(PAR_DESCRIPTION_SHARING_PAGE, "")
        }

        // Only an empty title is replaced; a whitespace title such as "  " passes this check and
        // is then hidden by the isBlank test below.
        if (title.isEmpty()) {
            title = getString(R.string.tile_lead_generation_title)
        }

        if (this.description.isEmpty()) {
            this.description = getString(R.string.form_lead_generation_description)
        }


        val pictureInfoView = PictureInfoView(requireContext())
        pictureInfoView.setImage(imageUrl)

        // A blank text hides its view instead of leaving an empty slot on the card.
        if (header.isBlank()) {
            pictureInfoView.findViewById<SolnotorTextView>(R.id.header).hide()
        } else {
            pictureInfoView.findViewById<SolnotorTextView>(R.id.header).text = header
        }

        if (action.isBlank()) {
            pictureInfoView.findViewById<SolnotorButton>(R.id.button).hide()
        } else {
            pictureInfoView.findViewById<SolnotorButton>(R.id.button).text = action
        }


        if (title.isBlank()) {
            pictureInfoView.findViewById<SolnotorTextView>(R.id.title).hide()
        } else {
            pictureInfoView.findViewById<SolnotorTextView>(R.id.title).text = title
        }

        if (description.isBlank()) {
            pictureInfoView.findViewById<SolnotorTextView>(R.id.subtitle).hide()
        } else {
            pictureInfoView.findViewById<SolnotorTextView>(R.id.subtitle).text = description
        }

        // The card and its button run the same handler. Each tap shows a new cancelable dialog in
        // the child fragment manager, tagged with the dialog's class name, and the handler reads
        // description when the tap happens.
        pictureInfoView.setOnClickListener {
            AnalyticsHelper.getInstance().logEvent("tappedOnBuySolnotor")
            BuySolnotorDialogFragment().apply {
                setDescription(this@BuySolnotorTileFragment.description)
                isCancelable = true
                show(this@BuySolnotorTileFragment.childFragmentManager, BuySolnotorDialogFragment::class.java.name)
            }
        }
        pictureInfoView.findViewById<SolnotorButton>(R.id.button).setOnClickListener {
            AnalyticsHelper.getInstance().logEvent("tappedOnBuySolnotor")
            BuySolnotorDialogFragment().apply {
                setDescription(this@BuySolnotorTileFragment.description)
                isCancelable = true
                show(this@BuySolnotorTileFragment.childFragmentManager, BuySolnotorDialogFragment::class.java.name)
            }
        }

        if (addPaddingTop) {
            applyTopPadding(pictureInfoView)
        }

        // This runs after the earlier setImage(imageUrl), so for a blank URL the card ends up
        // showing the local placeholder drawable.
        if (imageUrl.isBlank()) {
            pictureInfoView.setImage(R.drawable.ic_train_at_home)
        }

        return pictureInfoView
    }

    companion object {
        private const val PAR_HEADER = "header"
        private const val PAR_TITLE = "title"
        private const val PAR_DESCRIPTION = "description"
        private const val PAR_IMAGE = "image"
        private const val PAR_ACTION = "action"
        private const val PAR_DESCRIPTION_SHARING_PAGE = "descriptionSharingPage"

        /**
         * Every value goes into the arguments Bundle, so onCreateView reads the same strings again
         * when the system recreates the fragment.
         */
        fun newInstance(
            header: String,
            title: String,
            description: String,
            image: String,
            action: String,
            descriptionSharingPage: String
        ) = BuySolnotorTileFragment().apply {
            arguments = Bundle().apply {
                putString(PAR_HEADER, header)
                putString(PAR_TITLE, title)
                putString(PAR_DESCRIPTION, description)
                putString(PAR_IMAGE, image)
                putString(PAR_ACTION, action)
                putString(PAR_DESCRIPTION_SHARING_PAGE, descriptionSharingPage)
            }
        }
    }
}
