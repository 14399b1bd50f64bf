/*
 * Builds a compact row tile with an icon, a title and a subtitle, using values that newInstance
 * writes to the bundle. onCreateView creates a RowInfoView in code, fills it, forwards the stored
 * id to facilityArea on tap and sets a fixed padding. It never hides its text views, so a blank
 * title or content just leaves that view empty.
 */
package com.solnotor.mywellness.v2.features.home.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.contextutil.getDimen as dimenPx
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment as BaseHomeFragment
import com.solnotor.mywellness.v2.features.home.shared.RowInfoView
import com.solnotor.sdk.theme.widget.SolnotorTextView

class RowInfoFragment : BaseHomeFragment<Unit>() {

    companion object {
        fun newInstance(
            id: String,
            title: String,
            content: String,
            icon: Int
        ): RowInfoFragment {
            val fragment = RowInfoFragment()
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putInt("icon", icon)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // These are the fallbacks for a null arguments bundle: empty texts, icon 0, and an empty
        // id sent on click.
        var id = ""
        var title = ""
        var content = ""
        var icon = 0
        arguments?.let {
            id = it.getString("id", "")
            title = it.getString("title", "")
            content = it.getString("content", "")
            icon = it.getInt("icon", 0)
        }

        val view = RowInfoView(requireContext())
        view.setImage(icon)
        view.findViewById<SolnotorTextView>(ViewIds.title).text = title
        view.findViewById<SolnotorTextView>(ViewIds.subtitle).text = content
        view.setOnClickListener {
            facilityArea?.onInfoFragmentClicked(requireActivity(), id)
        }
        // Replaces any padding RowInfoView set: element_spacing on the left and right,
        // v2_facilityarea_bottom_space_s above, and none at the bottom.
        view.setPadding(
            view.dimenPx(R.dimen.element_spacing),
            view.dimenPx(R.dimen.v2_facilityarea_bottom_space_s),
            view.dimenPx(R.dimen.element_spacing),
            0
        )
        return view
    }
}
