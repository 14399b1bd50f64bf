/*
 * Builds a home-screen tile that advertises purchasable products. newInstance packs the header,
 * title, description and image into the fragment arguments. onCreateView reads them back, fills a
 * PictureInfoView and makes taps open ProductsListActivity. Only the title and description fall
 * back to string resources, and any text that is still blank hides its view.
 */
package com.solnotor.mywellness.v2.features.home.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.contextutil.gone as hide
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment as BaseHomeFragment
import com.solnotor.mywellness.v2.features.payments.ProductsListActivity
import kotlinx.android.synthetic.main.view_picture_info.view.*

class SubscriptionsTileFragment : BaseHomeFragment<Unit>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Every field starts empty, so a fragment with null arguments still renders, using the
        // resource fallbacks below for title and description.
        var header: String = ""
        var title: String = ""
        var description: String = ""
        var image: String = ""
        arguments?.also {
            header = it.getString("header", "")
            // Unlike the other keys, this uses the one-argument getString, which returns null for
            // a missing key; the elvis gives the same empty default.
            title = it.getString("title") ?: ""
            description = it.getString("description", "")
            image = it.getString("image", "")
        }

        // Only an empty string triggers the fallback. A title of spaces such as "  " skips it,
        // then fails isBlank below, so the title view is hidden.
        if (title.isEmpty()) { title = getString(R.string.payments_tile_title) }
        if (description.isEmpty()) { description = getString(R.string.payments_tile_description) }

        return PictureInfoView(requireContext()).apply {
            setImage(image)
            if(header.isBlank()) this.header.hide() else this.header.text = header
            // this tile has no button label
            if("".isBlank()) this.button.hide() else this.button.text = ""
            if(title.isBlank()) this.title.hide() else this.title.text = title
            if(description.isBlank()) this.subtitle.hide() else this.subtitle.text = description
            // Tapping the tile and tapping the button run identical code, so a change to the event
            // name or the target screen must be made in both.
            setOnClickListener {
                AnalyticsHelper.getInstance().logEvent("subscriptionsTile")
                requireContext().startActivity(ProductsListActivity.newIntent(requireContext()))
            }
            this.button.setOnClickListener {
                AnalyticsHelper.getInstance().logEvent("subscriptionsTile")
                requireContext().startActivity(ProductsListActivity.newIntent(requireContext()))
            }
            // Top padding depends on the addPaddingTop flag inherited from the base fragment.
            if(addPaddingTop) applyTopPadding(this)
        }
    }


    companion object {

        /**
         * Pass empty strings to get the resource title and description. An empty header is hidden,
         * and the image is handed to setImage as given.
         */
        fun newInstance(
            header: String,
            title: String,
            description: String,
            image: String
        ): SubscriptionsTileFragment {
            return SubscriptionsTileFragment().apply {
                arguments = Bundle().apply {
                    putString("header", header)
                    putString("title", title)
                    putString("description", description)
                    putString("image", image)
                }
            }
        }
    }
}
