/*
 * Shows collection items in a RecyclerView, using one layout resource given by the caller. Filling
 * each view is left to the supplied CellBinder. As in the other adapter, updateItems replaces the
 * whole list and rebinds everything.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.container.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.shared.android.ui.kit.model.cell.CollectionItem

class CellLayoutAdapter(private val context: Context,
                        @LayoutRes private val layoutRes: Int,
                        private val cellBinder: CellBinder,
                        items: List<CollectionItem>) : RecyclerView.Adapter<CellLayoutAdapter.ViewHolder>(), CellAdapter {

    private var items: List<CollectionItem> = items
    /**
     * The inflater is made once, from the constructor's context, not the parent's. Every row is
     * inflated with it.
     */
    private val layoutInflater = LayoutInflater.from(context)

    override fun updateItems(items: List<CollectionItem>) {
        // A copy is stored, and every visible row is rebound, even if only one item changed.
        this.items = items.toMutableList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cellItem = items[position]
        // Each bind passes the current item and the shared binder to the holder. Any state the
        // binder does not reset stays on recycled views.
        holder.bind(cellItem, cellBinder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = layoutInflater.inflate(layoutRes, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(cellItem: CollectionItem, cellBinder: CellBinder) {
            // The binder gets the root item view. Finding subviews inside it is left to the
            // binder.
            cellBinder.bind(itemView, cellItem)
        }
    }
}
