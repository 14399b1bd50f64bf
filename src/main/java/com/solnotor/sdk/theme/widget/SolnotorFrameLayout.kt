package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet

/**
 * FrameLayout that takes the app's item backgrounds and corners (applySolnotorTheme / applySolnotorCorner).
 */
open class SolnotorFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : android.widget.FrameLayout(context, attrs, defStyleAttr)
