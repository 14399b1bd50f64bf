package com.solnotor.mywellness.challengenew.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.southpacifichealthclub.R

/**
 * Static divider row with no data; its holder binds nothing.
 */
open class SeparatorItem : g.k.a.v.a<SeparatorItem, SeparatorItem.SeparatorViewHolder>() {

    override fun q(view: View): SeparatorViewHolder = SeparatorViewHolder(view)

    override fun b(): Int {
        return R.layout.listitem_others_separator
    }

    /**
     * Type id differs from the participant rows, so separators get their own holders.
     */
    override fun getType(): Int {
        return R.id.fastadapter_item_adapter
    }

    class SeparatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
