/*
 * A horizontal progress bar whose indeterminate state can also be read and written through a plain
 * Kotlin property.
 */
package com.solnotor.mywellness.vod.features.shared

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** Download progress of a vod (0-100), indeterminate while the download waits to start. */
class DownloadProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    /**
     * This property keeps no state of its own, and both directions go straight to
     * ProgressBar.isIndeterminate.
     */
    var indeterminate: Boolean
        get() = isIndeterminate
        /**
         * The setter needs its own JVM name, because a Kotlin property named indeterminate would
         * otherwise generate setIndeterminate(boolean) and clash with the inherited ProgressBar
         * method.
         */
        @JvmName("setIndeterminateState")
        set(value) { isIndeterminate = value }
}
