/*
 * A BottomSheetBehavior subtype whose callback base declares both sheet events abstract, so every
 * listener must handle both state changes and slides.
 */
package com.solnotor.mywellness.v2.features.facility.locator.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The locator's bottom sheet: a [BottomSheetBehavior] whose listeners are [AnchorSheetCallback]s,
 * told of each settled state (collapsed 4, expanded 3, ...) and of the slide in between.
 */
class AnchorSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    /**
     * The Context and AttributeSet constructor lets a layout name this behavior in XML, because
     * CoordinatorLayout builds behaviors through that signature.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    abstract class AnchorSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        abstract override fun onStateChanged(bottomSheet: View, newState: Int)

        abstract override fun onSlide(bottomSheet: View, slideOffset: Float)
    }
}
