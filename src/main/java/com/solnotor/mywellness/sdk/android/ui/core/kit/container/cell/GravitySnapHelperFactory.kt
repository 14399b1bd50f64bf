package com.solnotor.mywellness.sdk.android.ui.core.kit.container.cell

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

class GravitySnapHelperFactory {
    companion object{
        /**
         * Creates and returns a SnapHelper based on the specified gravity.
         *
         * @param gravity The desired gravity for the SnapHelper. It should be one of the following values:
         *        - START: Snap to the start of the RecyclerView.
         *        - END: Snap to the end of the RecyclerView.
         *        - CENTER: Snap to the center of the RecyclerView.
         *        - TOP: Snap to the top of the RecyclerView.
         *        - BOTTOM: Snap to the bottom of the RecyclerView.
         *        - LEFT: Snap to the left of the RecyclerView (equivalent to START).
         *        - RIGHT: Snap to the right of the RecyclerView (equivalent to END).
         *
         * @return The SnapHelper corresponding to the specified gravity.
         *
         * @throws IllegalArgumentException If the provided gravity value is invalid.
         */
        @SuppressLint("RtlHardcoded")
        fun createSnapHelper(gravity: Int): SnapHelper {
            // LEFT and RIGHT map to START and END so snapping follows layout direction, which is
            // why the RtlHardcoded lint warning is suppressed.
            return when (gravity) {
                android.view.Gravity.START,
                android.view.Gravity.END,
                android.view.Gravity.TOP,
                android.view.Gravity.BOTTOM -> {
                    GravitySnapHelper(gravity)
                }

                android.view.Gravity.LEFT -> {
                    GravitySnapHelper(android.view.Gravity.START)
                }

                android.view.Gravity.RIGHT -> {
                    GravitySnapHelper(android.view.Gravity.END)
                }

                // Both center variants use a plain LinearSnapHelper, which snaps the item nearest
                // the center; for example gravity CENTER gives LinearSnapHelper, not
                // GravitySnapHelper.
                android.view.Gravity.CENTER,
                android.view.Gravity.CENTER_VERTICAL -> {
                    LinearSnapHelper()
                }

                else -> throw IllegalArgumentException(
                    "Invalid gravity value. Use " +
                            "CENTER | START | END | BOTTOM | TOP | LEFT | RIGHT constants"
                )
            }
        }
    }
}
