/*
 * Sets the fragment's bottom-sheet dialog peek height to the view's measured height, so it should
 * run after measurement.
 */
package com.solnotor.mywellness.vod.features.vod

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class PeekHeightUpdater(private val view: View, private val fragment: VodListFragment) : Runnable {
    override fun run() {
        (fragment.dialog as BottomSheetDialog).behavior.peekHeight = view.measuredHeight
    }
}
