/*
 * Binds the coach's name line for a message: the author's first and last name followed by a
 * bullet, then the time the message was sent.
 */
package com.solnotor.mywellness.v2.features.coach.chat.items

import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.messenger.local.model.Message2

class CoachTimeItem(message: Message2) : ChatMessageItem(message) {

    override fun getType() = R.id.fastadapter_time_coach_item_id
    override fun getLayoutRes() = R.layout.item_chat_time_coach

    override fun bindView(viewHolder: ChatMessageViewHolder, payloads: List<Any>) {
        super.bindView(viewHolder, payloads)

        var text = "${message.author?.firstName} ${message.author?.lastName}"
        if(text.isNotEmpty()) text += " \u2022 "

        viewHolder.messageView?.text = text
        // timeFormat comes from ChatMessageItem, so the time uses the short format of the default
        // locale.
        viewHolder.dateView?.text = timeFormat.format(message.sentOn)
    }

}
