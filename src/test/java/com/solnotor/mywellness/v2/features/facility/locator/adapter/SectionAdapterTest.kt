/*
 * Checks that the section adapter, which wraps a base adapter and adds header rows set by
 * setSections, passes the base adapter's change events on at its own row positions, as seen by an
 * observer registered on the wrapper.
 */
package com.solnotor.mywellness.v2.features.facility.locator.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.southpacifichealthclub.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SectionAdapterTest {

    @Test
    fun aChangedItemIsReportedAtItsRowPastTheHeadersAboveIt() {
        // Five base items; the headers at base positions 0 and 2 each take a row ahead of their
        // item.
        val base = baseOf { 5 }
        val adapter = SectionAdapter(RuntimeEnvironment.getApplication(), R.layout.item_section, R.id.title, base)
        adapter.setSections(arrayOf(SectionAdapter.Section(0, "My clubs"), SectionAdapter.Section(2, "Other clubs")))
        val changed = mutableListOf<Int>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { changed.add(positionStart) }
        })

        // Base item 3 lies past both headers, so it moves down two rows: 3 + 2 = 5.
        base.notifyItemChanged(3)

        assertEquals(listOf(5), changed)
    }

    @Test
    fun theHeadersThatGoWithTheLastItemAreReportedGoneToo() {
        var count = 2
        val base = baseOf { count }
        val adapter = SectionAdapter(RuntimeEnvironment.getApplication(), R.layout.item_section, R.id.title, base)
        adapter.setSections(arrayOf(SectionAdapter.Section(0, "My clubs")))
        // Starts from the wrapper's own count, which the observer then lowers on removals or
        // resets on a full change.
        var shown = adapter.itemCount
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { shown = adapter.itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { shown -= itemCount }
        })

        count = 0
        // With both items gone, shown must match the wrapper's new itemCount; reporting only the
        // two item rows as removed would leave the header counted.
        base.notifyItemRangeRemoved(0, 2)

        assertEquals(adapter.itemCount, shown)
    }

    private fun baseOf(count: () -> Int) = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = count()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }
}
