/*
 * Shows a divider saying that the message author joined or left the chat. joined picks the string
 * resource, and the author's first and last name fill its placeholder.
 */
package com.solnotor.mywellness.v2.features.coach.chat.items

import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.messenger.local.model.Message2

class EventDividerItem(
    message: Message2,
    private val joined: Boolean,
) : ChatMessageItem(message) {

    override fun bindView(viewHolder: ChatMessageViewHolder, payloads: List<Any>) {
        super.bindView(viewHolder, payloads)
        // The text is resolved from the item view's context on each bind.
        viewHolder.messageView?.text = viewHolder.itemView.context.getString(
            when (joined) {
                true -> R.string.chat_joined_message
                false -> R.string.chat_left_message
            },
            "${message.author?.firstName} ${message.author?.lastName}"
        )
    }

    override fun getType() = R.id.fastadapter_divider_event_item_id
    override fun getLayoutRes() = R.layout.item_chat_divider_event

}
