/*
 * When a BottomSheetDialog is shown, this listener finds its design_bottom_sheet container and
 * sets that container's peek height to its measured height. It then asks the view above the
 * CoordinatorLayout to lay out again, so the new peek height takes effect.
 */
package com.solnotor.mywellness.v2.features.payments

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solnotor.mywellness.southpacifichealthclub.R

internal object BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val dialog = di as? BottomSheetDialog
        // If the dialog is any other type or the view is not found, this yields null and nothing
        // else happens.
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
        // Opens the sheet at the full height of its content
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            behavior.peekHeight = it.height
            (it.parent as CoordinatorLayout).parent.requestLayout()
        }
    }
}
