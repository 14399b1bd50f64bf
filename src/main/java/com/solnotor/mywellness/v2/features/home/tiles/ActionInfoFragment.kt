/*
 * Builds a home tile that shows a title, body text and a rounded background image, all read from
 * the argument bundle that newInstance writes. onCreateView reads that bundle once and fills the
 * inflated layout. It then wires two clicks: a tap on the tile forwards itemId to facilityArea as
 * an action click, and the dismiss icon either forwards itemId as a dismiss or is hidden. itemId
 * is the only state kept between inflation and the click listeners, so both callbacks report
 * whatever id the bundle held.
 */
package com.solnotor.mywellness.v2.features.home.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.v2.utils.exercisetype.loadResource
import com.solnotor.mywellness.contextutil.ViewUtils.hide
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment as BaseHomeFragment
import com.solnotor.sdk.theme.widget.SolnotorTextView
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import app.res.ids.ThemeConfigProvider

class ActionInfoFragment : BaseHomeFragment<Void>() {

    /**
     * Stays empty when arguments are null, so both click callbacks then report an empty id.
     */
    private var itemId: String = ""

    companion object {
        /**
         * dismiss defaults to true, so callers get a dismissible tile unless they pass false.
         */
        fun newInstance(
            id: String,
            title: String,
            content: String,
            imageBackground: Int,
            dismiss: Boolean = true
        ): ActionInfoFragment {
            val fragment = ActionInfoFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putInt("image_background", imageBackground)
            bundle.putBoolean("dismiss", dismiss)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_info_action, container, false)
        // Starts as true so the dismiss icon stays active when no arguments were set.
        var dismiss = true

        arguments?.let {
            itemId = it.getString("id", "")
            dismiss = it.getBoolean("dismiss", true)
            view.findViewById<SolnotorTextView>(ViewIds.title).text = it.getString("title", "")
            view.findViewById<SolnotorTextView>(ViewIds.content).text = it.getString("content", "")
            val cellImage = view.findViewById<AspectRatioImageView>(ViewIds.cell_image)
            // getInt with no default gives 0 if the key is missing, and that 0 is passed on to
            // loadResource.
            val imageId = it.getInt("image_background")
            // The corner radius is the theme config's cornerRadius truncated to Int, and a margin
            // of 0 rounds the image's own edges.
            cellImage.loadResource(
                imageId,
                mutableListOf(
                    RoundedCornersTransformation(
                        ThemeConfigProvider.getInstance(requireContext()).cornerRadius.toInt(),
                        0
                    )
                )
            )
        }

        if (dismiss) {
            view.findViewById<ImageView>(ViewIds.dismiss).setOnClickListener {
                facilityArea?.onInfoActionDismissClicked(requireContext(), itemId)
            }
        } else {
            // With dismiss false the icon is hidden and gets no listener, so only the whole-tile
            // click remains.
            hide(view.findViewById<ImageView>(ViewIds.dismiss))
        }
        view.setOnClickListener {
            facilityArea?.onInfoActionClicked(requireActivity(), itemId)
        }
        return view
    }
}
