/*
 * Supplies a blank, full-width view as a home tile; the tile has no data of its own, hence Void.
 */
package com.solnotor.mywellness.v2.features.home.tiles.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment

/**
 * The last tile of a home list: empty space, so the tile above it can scroll clear of the bottom
 * bar.
 */
class SpaceFragment : HomeBaseFragment<Void>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(requireContext()).apply {
            // The height is four times the small bottom-space dimension, so a 16px dimension gives
            // 64px.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.v2_facilityarea_bottom_space_s) * 4
            )
        }
}
