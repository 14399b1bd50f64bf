package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms

import com.google.android.material.appbar.AppBarLayout

// Keeps the app bar from being dragged by the user
class NonDraggableBehavior internal constructor() : AppBarLayout.Behavior.DragCallback() {
    /**
     * Returning false for every layout blocks drag-to-collapse while scrolling still works.
     */
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return false
    }
}
