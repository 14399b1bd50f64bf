package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet

/**
 * ImageView with the app's theme applied by code (applySolnotorTheme).
 */
open class SolnotorImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatImageView(context, attrs, defStyleAttr)
