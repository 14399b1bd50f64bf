/*
 * Kotlin extension form of TextStyles.applyStyleSize, so a text view can be styled directly; a
 * null style is passed through unchanged.
 */
package com.solnotor.mywellness.sdk.android.core.utils.style

import android.widget.TextView
import com.solnotor.mywellness.sdk.android.core.utils.style.StyleSet.StyleSize

/** Applies the size and typeface of the loaded style set's item for [style] to this view. */
fun TextView.applyStyleSize(style: StyleSize?) {
    TextStyles.applyStyleSize(this, style)
}
