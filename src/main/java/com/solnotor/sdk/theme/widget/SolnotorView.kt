package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet

/**
 * Plain view (separators, dots) that takes the app's theme colours (applySolnotorTheme).
 */
open class SolnotorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : android.view.View(context, attrs, defStyleAttr)
