package com.solnotor.mywellness.v2.features.shared.widget

import android.view.View

/**
 * [ToolbarClickListener] forwards the id of a clicked view to the toolbar's listener.
 */
internal class ToolbarClickListener(private val toolbar: SolnotorToolbar) : View.OnClickListener {

    override fun onClick(v: View) {
        // Clicks are dropped when no listener is set. The listener tells icons apart only by view
        // id.
        toolbar.myWellnessToolbarListener?.onIconClick(v.id)
    }
}
