package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet

/**
 * RelativeLayout that takes the app's item backgrounds and corners (applySolnotorTheme / applySolnotorCorner).
 */
open class SolnotorRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : android.widget.RelativeLayout(context, attrs, defStyleAttr)
