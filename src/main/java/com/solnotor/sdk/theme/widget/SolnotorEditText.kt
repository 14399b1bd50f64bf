package com.solnotor.sdk.theme.widget

import android.content.Context
import android.util.AttributeSet

/**
 * EditText with the app's theme applied by code (applySolnotorTheme).
 */
open class SolnotorEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatEditText(context, attrs, defStyleAttr)
