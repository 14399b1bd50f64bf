package com.solnotor.mywellness.sdk.android.ui.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Scroll bar view of a horizontal collection; the collection shows it only when it holds more
 * than one cell.
 */
class HorizontalScrollBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
