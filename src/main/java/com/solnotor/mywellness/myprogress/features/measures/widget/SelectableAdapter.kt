/*
 * Adds a single selected position and a reference to the attached RecyclerView to a plain adapter.
 * selectPosition redraws the old and new rows and tells onPositionSelected when the position
 * changes. The reference is set and cleared by the attach and detach callbacks.
 */
package com.solnotor.mywellness.myprogress.features.measures.widget

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter with one selected position; a new selection redraws the old and the new row.
 */
abstract class SelectableAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private var selected = RecyclerView.NO_POSITION
    private var recyclerView: RecyclerView? = null

    /** Told of each new selection, so the screen can follow it. */
    var onPositionSelected: ((Int) -> Unit)? = null

    fun selectedPosition(): Int = selected

    fun selectPosition(position: Int) {
        val previous = selected
        selected = position
        // Out-of-range positions, NO_POSITION included, are stored but not redrawn. Selecting the
        // same position again redraws it without calling the listener.
        if (previous in 0 until itemCount) notifyItemChanged(previous)
        if (position in 0 until itemCount) notifyItemChanged(position)
        if (position != previous) onPositionSelected?.invoke(position)
    }

    fun attachedRecyclerView(): RecyclerView? = recyclerView

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }
}
