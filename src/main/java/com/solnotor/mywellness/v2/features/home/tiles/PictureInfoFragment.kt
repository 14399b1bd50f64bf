/*
 * Builds a picture tile from values that newInstance writes to the bundle: an icon, a title, a
 * subtitle and an action button label. onCreateView creates a PictureInfoView in code rather than
 * inflating a layout. It then shows or hides each text view depending on whether its value is
 * blank. The tile and its button log the same analytics event and forward the stored id to
 * facilityArea, so either tap takes the same path. Top padding is added only when addPaddingTop is
 * set.
 */
package com.solnotor.mywellness.v2.features.home.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.contextutil.ViewUtils.hide
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment as BaseHomeFragment
import com.solnotor.mywellness.v2.features.home.shared.PictureInfoView
import com.solnotor.sdk.theme.widget.SolnotorButton
import com.solnotor.sdk.theme.widget.SolnotorTextView

class PictureInfoFragment : BaseHomeFragment<Void>() {

    companion object {
        fun newInstance(
            id: String,
            title: String,
            content: String,
            icon: Int,
            info: String
        ): PictureInfoFragment {
            val fragment = PictureInfoFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putString("info", info)
            bundle.putInt("icon", icon)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // These defaults apply when arguments are null: every blank string hides its view, and
        // icon 0 is passed to setImage.
        var id = ""
        var title = ""
        var content = ""
        var icon = 0
        var info = ""
        arguments?.let {
            id = it.getString("id", "")
            title = it.getString("title", "")
            content = it.getString("content", "")
            icon = it.getInt("icon", 0)
            info = it.getString("info", "")
        }


        val view = PictureInfoView(requireContext())
        view.setImage(icon)

        // The header text is always empty, so the header ends up hidden
        val header = ""
        if (header.isBlank()) {
            hide(view.findViewById(ViewIds.header))
        } else {
            view.findViewById<SolnotorTextView>(ViewIds.header).text = header
        }

        // info doubles as the button label. For example, info = "" hides the button, while the
        // tile itself stays clickable.
        if (info.isBlank()) {
            hide(view.findViewById(ViewIds.button))
        } else {
            view.findViewById<SolnotorButton>(ViewIds.button).text = info
        }

        // A blank title, whitespace included, hides the title view instead of showing empty text.
        if (title.isBlank()) {
            hide(view.findViewById(ViewIds.title))
        } else {
            view.findViewById<SolnotorTextView>(ViewIds.title).text = title
        }

        if (content.isBlank()) {
            hide(view.findViewById(ViewIds.subtitle))
        } else {
            view.findViewById<SolnotorTextView>(ViewIds.subtitle).text = content
        }

        view.setOnClickListener {
            AnalyticsHelper.getInstance().logEvent("tpWizard")
            facilityArea?.onInfoFragmentClicked(
                requireActivity(),
                id
            )
        }

        // This listener is set even when the button was hidden above. It mirrors the tile's click,
        // so both report the same id.
        view.findViewById<SolnotorButton>(ViewIds.button).setOnClickListener {
            AnalyticsHelper.getInstance().logEvent("tpWizard")
            facilityArea?.onInfoFragmentClicked(
                requireActivity(),
                id
            )
        }


        // When addPaddingTop is false, the view keeps whatever padding PictureInfoView gave it.
        if (addPaddingTop) {
            applyTopPadding(view)
        }

        return view
    }
}
