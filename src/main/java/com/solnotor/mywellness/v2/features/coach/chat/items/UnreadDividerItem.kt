/*
 * Shows a divider with the number of unread messages, formatted into a string resource.
 */
package com.solnotor.mywellness.v2.features.coach.chat.items

import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.messenger.local.model.Message2

class UnreadDividerItem(
    message: Message2,
    var unreadCount: Int,
) : ChatMessageItem(message) {

    override fun bindView(viewHolder: ChatMessageViewHolder, payloads: List<Any>) {
        super.bindView(viewHolder, payloads)
        // unreadCount is read at bind time, so a change shows only after the row is bound again.
        // It is passed as a string, so 3 becomes "3".
        viewHolder.messageView?.text = viewHolder.itemView.context.getString(
            R.string.chat_unread_messages,
            "$unreadCount"
        )
    }

    override fun getType() = R.id.fastadapter_divider_unread_item_id
    override fun getLayoutRes() = R.layout.item_chat_divider_unread

}
