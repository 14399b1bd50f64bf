/*
 * Wraps one Message2 as a FastAdapter row and holds what every chat row type here shares: an
 * identifier from the message id, a short time format and one view holder class. Subclasses give
 * the type, layout and binding, and unbinding clears the message text before the holder is reused.
 */
package com.solnotor.mywellness.v2.features.coach.chat.items

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.messenger.local.model.Message2
import com.solnotor.mywellness.v2.features.coach.chat.view.ChatCardLayout
import com.mikepenz.fastadapter.items.ModelAbstractItem
import java.text.DateFormat

abstract class ChatMessageItem(
    var message: Message2,
) : ModelAbstractItem<Message2, ChatMessageItem, ChatMessageItem.ChatMessageViewHolder>(message) {

    val timeFormat: DateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
    private val dateFormat: DateFormat = DateFormat.getDateInstance()

    var showAvatar: Boolean = false
    var showStatusIcon: Boolean = false
        private set

    init {
        // Items built for the same message id get the same identifier, which FastAdapter uses to
        // match rows.
        withIdentifier(message.id.hashCode().toLong())
    }

    /**
     * Each view is nullable because findViewById returns null when a layout lacks that id, and
     * binders use ?. so a missing view is simply skipped.
     */
    class ChatMessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageView: TextView? = view.findViewById(R.id.message)
        val dateView: TextView? = view.findViewById(R.id.date)
        val iconView: ImageView? = view.findViewById(R.id.icon)
        val imageView: ImageView? = view.findViewById(R.id.image)
        val cardLayout: ChatCardLayout? = view.findViewById(R.id.card)
    }

    override fun getViewHolder(view: View) = ChatMessageViewHolder(view)

    override fun unbindView(viewHolder: ChatMessageViewHolder) {
        super.unbindView(viewHolder)
        viewHolder.messageView?.text = null
    }

}
