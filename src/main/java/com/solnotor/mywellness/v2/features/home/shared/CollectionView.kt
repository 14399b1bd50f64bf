/*
 * Wraps a horizontal RecyclerView, a header text and a see-all link inflated from one layout. The
 * init block gives the list a horizontal LinearLayoutManager and a spacing decoration of 16 passed
 * through dpToPx with edges included. It also wires the link to onSeeAllClicked, which is read
 * only at click time. Callers then supply the header and adapter together and may attach snapping.
 */
package com.solnotor.mywellness.v2.features.home.shared

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.contextutil.asDp as dpToPx
import com.solnotor.mywellness.contextutil.ViewUtils.hide
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.view.decoration.SpacingDecoration
import com.solnotor.sdk.theme.widget.SolnotorTextView

/**
 * Horizontal list with an optional header and a see-all link, shown once a handler is set.
 */
class CollectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Visibility is changed only by this setter, so until the first assignment the link shows as
     * the layout declares.
     */
    var onSeeAllClicked: (() -> Unit)? = null
        set(value) {
            field = value
            // the see-all link shows only where it leads somewhere
            findViewById<SolnotorTextView>(ViewIds.seeAll).visibility = if (value != null) VISIBLE else GONE
        }

    init {
        inflate(context, R.layout.view_collection, this)
        findViewById<RecyclerView>(ViewIds.collection).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SpacingDecoration(this@CollectionView.dpToPx(16), true, false).apply { setIncludeEdge(true) })
        }
        // The lambda reads the property on each tap, so a handler set later is still used, and a
        // null handler makes taps do nothing.
        findViewById<SolnotorTextView>(ViewIds.seeAll).setOnClickListener { onSeeAllClicked?.invoke() }
    }

    fun setHeaderAndAdapter(headerValue: String, adapter: RecyclerView.Adapter<*>) {
        // A blank value hides the header view, while the non-blank branch sets the text without
        // changing visibility.
        if (headerValue.isBlank()) {
            hide(findViewById<SolnotorTextView>(ViewIds.header))
        } else {
            findViewById<SolnotorTextView>(ViewIds.header).text = headerValue
        }
        // Assigning replaces any adapter set by an earlier call.
        findViewById<RecyclerView>(ViewIds.collection).also { it.adapter = adapter }
    }

    // Attaches the given snap helper to the collection list
    fun setSnap(snap: SnapHelper) {
        snap.attachToRecyclerView(findViewById<RecyclerView>(ViewIds.collection))
    }
}
