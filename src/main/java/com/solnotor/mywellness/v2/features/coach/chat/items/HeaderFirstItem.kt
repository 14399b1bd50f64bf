/*
 * Defines the first header row of the chat, which has no model and only binds a click handler.
 * Tapping anywhere on the row calls showWebPrivacy on the row's context.
 */
package com.solnotor.mywellness.v2.features.coach.chat.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.showWebPrivacy
import com.mikepenz.fastadapter.items.AbstractItem

class HeaderFirstItem : AbstractItem<HeaderFirstItem, HeaderFirstItem.HeaderFirstViewHolder>() {

    override fun getType() = R.id.fastadapter_header_first_id
    override fun getLayoutRes() = R.layout.item_chat_header_first
    override fun getViewHolder(view: View) = HeaderFirstViewHolder(view)
    class HeaderFirstViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun bindView(holder: HeaderFirstViewHolder, payloads: MutableList<Any>) {
        super.bindView(holder, payloads)
        holder.itemView.setOnClickListener(HeaderFirstClickListener(holder))
    }

    /**
     * Keeps the holder and reads its context only when the row is tapped.
     */
    class HeaderFirstClickListener(private val holder: HeaderFirstViewHolder) : View.OnClickListener{
        override fun onClick(p0: View?) {
            holder.itemView.context.showWebPrivacy()
        }
    }
}
