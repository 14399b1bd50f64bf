/*
 * Binds only the send time shown with a user's message, in the short time format.
 */
package com.solnotor.mywellness.v2.features.coach.chat.items

import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.messenger.local.model.Message2

class UserTimeItem(message: Message2) : ChatMessageItem(message) {

    override fun getType() = R.id.fastadapter_time_user_item_id
    override fun getLayoutRes() = R.layout.item_chat_time_user

    override fun bindView(viewHolder: ChatMessageViewHolder, payloads: List<Any>) {
        super.bindView(viewHolder, payloads)
        // A null sentOn gives empty text, so a recycled holder never keeps an older time.
        viewHolder.dateView?.text = message.sentOn?.let { timeFormat.format(it) } ?: ""
    }

}
