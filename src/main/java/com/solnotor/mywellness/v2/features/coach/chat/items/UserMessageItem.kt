/*
 * Binds a message sent by the user: an image from the first attachment, the text, a status icon
 * and the card arrow. A tap on the image opens ImageActivity, and a long press copies the text.
 * showStatusIcon and showAvatar are read at bind time, and listeners are set again on every bind,
 * so a recycled holder acts on this message.
 */
package com.solnotor.mywellness.v2.features.coach.chat.items

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.webkit.URLUtil
import androidx.core.view.isVisible
import com.solnotor.mywellness.contextutil.setVisible
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2
import com.solnotor.mywellness.v2.data.messenger.local.model.Message2
import com.solnotor.mywellness.v2.features.coach.chat.ImageActivity

class UserMessageItem(message: Message2) : ChatMessageItem(message) {

    override fun getType() = R.id.fastadapter_message_user_item_id
    override fun getLayoutRes() = R.layout.item_chat_message_user

    override fun bindView(viewHolder: ChatMessageViewHolder, payloads: List<Any>) {
        super.bindView(viewHolder, payloads)

        viewHolder.imageView?.apply {
            // With no attachment the text is shown and the image hidden, clearing image state a
            // recycled holder may carry.
            when (message.attachments.isEmpty()) {
                true -> {
                    viewHolder.messageView?.isVisible = true
                    isVisible = false
                }
                false -> {
                    val attachment = message.attachments[0]
                    if (attachment != null) {
                        // The attachment's size is set as the minimum so the row holds its space
                        // while the image loads.
                        minimumWidth = attachment.width
                        minimumHeight = attachment.height
                        isVisible = true
                        transitionName = attachment.url
                        loadUrl(attachment.url)
                        // Show the text unless it only repeats the attachment's file name
                        viewHolder.messageView?.setVisible(
                            message.text.isNotEmpty() && message.text != URLUtil.guessFileName(attachment.url, null, null)
                        )
                        setOnClickListener(UserImageClickListener(attachment))
                    }
                }
            }
        }
        viewHolder.messageView?.text = message.text
        viewHolder.iconView?.apply {
            // Here the icon is a status indicator, not an avatar. INVISIBLE keeps its space in the
            // layout.
            visibility = when (showStatusIcon) {
                true -> View.VISIBLE
                false -> View.INVISIBLE
            }
        }
        viewHolder.cardLayout?.apply {
            // The arrow still follows showAvatar even though this row loads no avatar: it is zero
            // when that flag is set and minus arrowHeight otherwise.
            arrowPosition = when (showAvatar) {
                true -> 0f
                false -> -arrowHeight
            }
        }
        // Returning true consumes the long press. If no clipboard service is returned, nothing is
        // copied.
        viewHolder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(p0: View?): Boolean {
                val clipboard =
                    viewHolder.itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                clipboard?.let {
                    val clip: ClipData = ClipData.newPlainText("Copied message", message.text)
                    it.setPrimaryClip(clip)
                }
                return true
            }
        })

    }

    /**
     * Opens ImageActivity for the attachment URL with an empty third argument, first setting the
     * tapped view's transition name to the URL.
     */
    class UserImageClickListener(private val attachment: Attachment2) : View.OnClickListener {
        override fun onClick(v: View) {
            v.transitionName = attachment.url
            v.context.startActivity(
                ImageActivity.createIntent(
                    v.context,
                    attachment.url,
                    "",
                )
            )
        }
    }
}
