/*
 * Loads a typeface from an asset path once per path and sets it on a text view, with one cache
 * shared by every caller.
 */
package com.solnotor.mywellness.sdk.android.core.utils.font

import android.graphics.Typeface
import android.widget.TextView

/**
 * Applies a font file from the app's assets to a text view; typefaces are loaded once and kept.
 */
object FontUtils {
    private val typefaces = HashMap<String, Typeface>()

    @JvmStatic
    fun applyFont(font: String, textView: TextView) {
        // The lock covers both the lookup and the load, so two threads cannot load the same path
        // at once; a failed load caches nothing and is tried again on the next call, and the view
        // keeps its typeface.
        val typeface = synchronized(typefaces) {
            typefaces[font] ?: try {
                Typeface.createFromAsset(textView.context.assets, font).also { typefaces[font] = it }
            } catch (e: RuntimeException) {
                null
            }
        }
        if (typeface != null) {
            textView.typeface = typeface
        }
    }
}
