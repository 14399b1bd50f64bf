package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet

/**
 * TextView with the app's theme applied by code (applySolnotorTheme / applySolnotorStyle).
 */
open class SolnotorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr)
