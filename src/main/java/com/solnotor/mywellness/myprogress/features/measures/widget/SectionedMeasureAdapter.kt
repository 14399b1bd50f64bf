/*
 * Wraps another adapter and inserts a title row before each section's first item. Sections hold
 * positions in the wrapped adapter. setSections turns each into a position in this list by adding
 * the number of titles before it, and every lookup maps between the two by counting those titles.
 * Changes in the wrapped adapter reach this list only as a full redraw, and removals first move or
 * drop sections.
 */
package com.solnotor.mywellness.myprogress.features.measures.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Wraps a list adapter and puts a title row before the item at each section's first position.
 */
class SectionedMeasureAdapter(
    context: Context,
    private val sectionLayout: Int,
    private val titleTextId: Int,
    adapter: RecyclerView.Adapter<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Unchecked cast so holders can be passed back to the wrapped adapter. It receives only
     * holders its own onCreateViewHolder built, since title holders are caught by the
     * SectionViewHolder check when binding.
     */
    @Suppress("UNCHECKED_CAST")
    private val baseAdapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>

    class Section(val firstPosition: Int, val title: CharSequence) {
        // Position of the title row in this adapter, filled in by setSections.
        internal var sectionedPosition = 0
    }

    private class SectionViewHolder(view: View, titleTextId: Int) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(titleTextId)
    }

    private val inflater = LayoutInflater.from(context)
    private val sections = mutableListOf<Section>()

    init {
        baseAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                notifyDataSetChanged()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                // the sections after the removed rows move up; a section left without rows goes
                val moved = sections.map {
                    // Sections after the removed range move up by its size. For example, sections
                    // at 0 and 3 with two rows removed from 1 end up at 0 and 1.
                    if (it.firstPosition > positionStart) Section(it.firstPosition - itemCount, it.title) else it
                }
                // A section is kept only if some row lies between it and the next section or the
                // end. For example, removing rows 0 to 2 of five, with sections at 0 and 3, moves
                // both to 0 and drops the first.
                setSections(moved.filterIndexed { index, section ->
                    val next = moved.getOrNull(index + 1)?.firstPosition ?: baseAdapter.itemCount
                    section.firstPosition < next
                }.toTypedArray())
            }
        })
    }

    fun setSections(newSections: Array<Section>) {
        sections.clear()
        sections.addAll(newSections.sortedBy { it.firstPosition })
        // Each earlier title pushes a section down by one; sections at 0 and 3 get title rows 0
        // and 4.
        sections.forEachIndexed { index, section -> section.sectionedPosition = section.firstPosition + index }
        notifyDataSetChanged()
    }

    private fun isSectionHeader(position: Int) = sections.any { it.sectionedPosition == position }

    private fun sectionedToPosition(sectionedPosition: Int): Int =
        sectionedPosition - sections.count { it.sectionedPosition < sectionedPosition }

    override fun getItemViewType(position: Int): Int =
        if (isSectionHeader(position)) SECTION_TYPE else baseAdapter.getItemViewType(sectionedToPosition(position)) + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == SECTION_TYPE) {
            SectionViewHolder(inflater.inflate(sectionLayout, parent, false), titleTextId)
        } else {
            baseAdapter.onCreateViewHolder(parent, viewType - 1)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionViewHolder) {
            holder.title.text = sections.first { it.sectionedPosition == position }.title
        } else {
            baseAdapter.onBindViewHolder(holder, sectionedToPosition(position))
        }
    }

    /**
     * Sections starting at or past the end of the wrapped list add no title row.
     */
    override fun getItemCount(): Int = baseAdapter.itemCount + sections.count { it.firstPosition < baseAdapter.itemCount }

    companion object {
        private const val SECTION_TYPE = 0
    }
}
