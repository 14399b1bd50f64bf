/*
 * A FastAdapter list row that only inflates the separator layout. It binds no data, so its plain
 * RecyclerView holder keeps no view references and needs no bind or unbind step.
 */
package com.solnotor.mywellness.challengenew.adapter

import android.view.View
import com.mikepenz.fastadapter.items.AbstractItem
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.southpacifichealthclub.R

open class SeparatorItem : AbstractItem<SeparatorItem, SeparatorItem.SeparatorViewHolder>() {

    override fun getViewHolder(view: View): SeparatorViewHolder = SeparatorViewHolder(view)

    override fun getLayoutRes(): Int {
        return R.layout.listitem_others_separator
    }

    override fun getType(): Int {
        return R.id.fastadapter_item_adapter
    }

    class SeparatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
