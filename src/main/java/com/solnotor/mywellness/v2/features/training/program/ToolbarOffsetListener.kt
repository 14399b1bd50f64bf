/*
 * Switches toolbar title colors as the app bar changes state. When collapsed, the toolbar title
 * uses the given color. When expanded, the toolbar and expanded titles turn transparent, and the
 * collapsed title color is set ready for the next collapse. The views are looked up by id on every
 * change.
 */
package com.solnotor.mywellness.v2.features.training.program

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.solnotor.mywellness.analytics.AppBarStateListener
import com.solnotor.mywellness.southpacifichealthclub.R

class ToolbarOffsetListener(private val view: View, private val titleColor: Int) : AppBarStateListener() {
    override fun onCollapsed() {
        view.findViewById<Toolbar>(R.id.toolbar).setTitleTextColor(titleColor)
    }

    override fun onExpanded() {
        view.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).setCollapsedTitleTextColor(titleColor)
        // Only the collapsing title shows while expanded, and it stays invisible.
        view.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar).setExpandedTitleColor(Color.TRANSPARENT)
        view.findViewById<Toolbar>(R.id.toolbar).setTitleTextColor(Color.TRANSPARENT)
    }
}
