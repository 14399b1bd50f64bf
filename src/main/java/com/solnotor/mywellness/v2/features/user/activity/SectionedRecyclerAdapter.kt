package com.solnotor.mywellness.v2.features.user.activity

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A flat RecyclerView adapter over groups and their children: each group is one header row
 * followed by its child rows.
 */
abstract class SectionedRecyclerAdapter<G : RecyclerView.ViewHolder, C : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_GROUP = 0
        private const val TYPE_CHILD = 1
    }

    abstract fun getGroupCount(): Int

    abstract fun getChildCount(groupPosition: Int): Int

    abstract fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): G

    abstract fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): C

    abstract fun onBindGroupViewHolder(holder: G, groupPosition: Int)

    abstract fun onBindChildViewHolder(holder: C, groupPosition: Int, childPosition: Int)

    override fun getItemCount(): Int =
        (0 until getGroupCount()).sumOf { 1 + getChildCount(it) }

    override fun getItemViewType(position: Int): Int =
        if (locate(position).second < 0) TYPE_GROUP else TYPE_CHILD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_GROUP) onCreateGroupViewHolder(parent, viewType)
        else onCreateChildViewHolder(parent, viewType)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (group, child) = locate(position)
        if (child < 0) onBindGroupViewHolder(holder as G, group)
        else onBindChildViewHolder(holder as C, group, child)
    }

    /** The group of an adapter position and the child inside it, -1 for the group's header. */
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        for (group in 0 until getGroupCount()) {
            val size = 1 + getChildCount(group)
            if (position < start + size) {
                return group to position - start - 1
            }
            start += size
        }
        throw IndexOutOfBoundsException("position $position of $start")
    }
}
