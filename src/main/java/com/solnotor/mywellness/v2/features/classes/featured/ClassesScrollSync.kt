/*
 * When registered as an adapter observer, it makes the sticky header decoration drop its cached
 * headers on every full data change, so they are rebuilt from the new items.
 */
package com.solnotor.mywellness.v2.features.classes.featured

import androidx.recyclerview.widget.RecyclerView
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

// Forwards adapter data changes to the given presenter
class ClassesScrollSync(private val presenter: StickyRecyclerHeadersDecoration) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        super.onChanged()
        presenter.invalidateHeaders()
    }

}
