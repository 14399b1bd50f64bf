package com.solnotor.mywellness.v2.features.facility.locator.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Wraps baseAdapter and interleaves title rows at the positions given to setSections. All
 * positions here count headers and items together.
 */
class SectionAdapter(private val context: Context, private val sectionLayoutId: Int, private val textViewId: Int, private val baseAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val sections: SparseArray<Section> = SparseArray()
    /**
     * While the wrapped adapter is empty, headers are hidden too, so an empty list shows no stray
     * titles.
     */
    private var nonEmpty: Boolean = true
    class Section(val position: Int, val title: CharSequence) {
        var index: Int = 0
    }
    private object SectionOrder: Comparator<Section> {
        override fun compare(lhs: Section, rhs: Section): Int {
            return lhs.position.compareTo(rhs.position)
        }
    }
    class SectionHolder(view: View, textViewId: Int) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(textViewId)!!
    }

    /**
     * Changes in the wrapped adapter are forwarded with their start moved past the headers placed
     * before it. An insert or removal that empties or fills the wrapped adapter also hides or shows
     * the headers, so it is forwarded as a whole change.
     */
    init {
        baseAdapter.registerAdapterDataObserver(
            object: RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    nonEmpty = baseAdapter.itemCount > 0
                    notifyDataSetChanged()
                }
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                    nonEmpty = baseAdapter.itemCount > 0
                    notifyItemRangeChanged(toSectionedPosition(positionStart), itemCount)
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    if (nonEmpty != (baseAdapter.itemCount > 0)) return onChanged()
                    notifyItemRangeInserted(toSectionedPosition(positionStart), itemCount)
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    if (nonEmpty != (baseAdapter.itemCount > 0)) return onChanged()
                    notifyItemRangeRemoved(toSectionedPosition(positionStart), itemCount)
                }
            }
        )
    }

    fun isSectionPosition(position: Int): Boolean {
        return sections.get(position) != null
    }

    // Maps a position in this adapter to the wrapped adapter's position, or -1 for a section header
    fun toBasePosition(position: Int): Int {
        if(isSectionPosition(position)) return -1
        var sectionsBefore = 0
        val count = sections.size()
        for(i in 0 until count) {
            // Headers are in ascending index order, so the loop stops at the first header past
            // this position. Example: headers at 0 and 3, position 5 gives 5 - 2 = 3.
            if(sections.valueAt(i).index > position) break
            sectionsBefore--
        }
        return position + sectionsBefore
    }

    // Maps a wrapped adapter position to this adapter's position, past the headers placed before it
    private fun toSectionedPosition(basePosition: Int): Int {
        var sectionsBefore = 0
        for(i in 0 until sections.size()) {
            if(sections.valueAt(i).position > basePosition) break
            sectionsBefore++
        }
        return basePosition + sectionsBefore
    }

    // Each header's position is shifted by the number of headers placed before it
    fun setSections(newSections: Array<Section>) {
        sections.clear()
        newSections.sortWith(SectionOrder)
        for(i in newSections.indices) {
            // Position is given in wrapped-adapter terms, and each earlier header pushes this one
            // down by one. Example: positions 0 and 2 become indexes 0 and 3.
            newSections[i].index = newSections[i].position + i
            // append expects increasing keys, which the sort above guarantees.
            sections.append(newSections[i].index, newSections[i])
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Zero whenever the wrapped adapter is empty, even if sections are set.
        return if(nonEmpty) baseAdapter.itemCount + sections.size() else 0
    }

    override fun getItemId(position: Int): Long {
        return if (isSectionPosition(position)) {
            // Header ids count down from Integer.MAX_VALUE by header order, so they stay stable
            // across rebinds. They only stay apart from item ids if the wrapped ids stay below
            // that range.
            Integer.MAX_VALUE.toLong() - sections.indexOfKey(position)
        } else baseAdapter.getItemId(toBasePosition(position))

    }

    // View type 0 is the section header; the wrapped adapter's view types are shifted by one
    override fun getItemViewType(position: Int): Int {
        return if (isSectionPosition(position)) 0 else baseAdapter.getItemViewType(toBasePosition(position)) + 1
    }

    override fun onBindViewHolder(sectionViewHolder: RecyclerView.ViewHolder, position: Int) {
        if (isSectionPosition(position)) {
            (sectionViewHolder as SectionHolder).label.text = sections.get(position).title
        } else {
            baseAdapter.onBindViewHolder(sectionViewHolder, toBasePosition(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val inflaterView: View = LayoutInflater.from(context).inflate(sectionLayoutId, parent, false)
            SectionHolder(inflaterView, textViewId)
        } else baseAdapter.onCreateViewHolder(parent, viewType - 1)

    }
}
