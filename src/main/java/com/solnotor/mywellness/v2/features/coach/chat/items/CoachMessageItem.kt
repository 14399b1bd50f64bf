/*
 * Binds a message from the coach: an image from the first attachment, the text, the author's
 * avatar and the card arrow. A tap on the image opens ImageActivity, and a long press on the row
 * copies the text. All state comes from the wrapped message and showAvatar, and every listener is
 * set again on each bind, so a recycled holder acts on the current message.
 */
package com.solnotor.mywellness.v2.features.coach.chat.items

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.webkit.URLUtil
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.solnotor.mywellness.contextutil.setVisible
import com.solnotor.mywellness.res.ids.load
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.messenger.local.model.Attachment2
import com.solnotor.mywellness.v2.data.messenger.local.model.Message2
import com.solnotor.mywellness.v2.features.coach.chat.ImageActivity

class CoachMessageItem(message: Message2) : ChatMessageItem(message) {

    override fun getType() = R.id.fastadapter_message_coach_item_id
    override fun getLayoutRes() = R.layout.item_chat_message_coach

    override fun bindView(viewHolder: ChatMessageViewHolder, payloads: List<Any>) {
        super.bindView(viewHolder, payloads)

        viewHolder.imageView?.apply {
            // Without attachments the text is shown and the image hidden, undoing any image state
            // left in a recycled holder.
            when (message.attachments.isEmpty()) {
                true -> {
                    viewHolder.messageView?.isVisible = true
                    isVisible = false
                }
                false -> {
                    val attachment = message.attachments[0]
                    if (attachment != null) {
                        // The attachment's size is set as the minimum before the image loads, so
                        // the row holds that space while loading.
                        minimumWidth = attachment.width
                        minimumHeight = attachment.height
                        isVisible = true
                        // The URL doubles as the transition name, the same value the click
                        // listener sets again before opening the viewer.
                        transitionName = attachment.url
                        loadUrl(attachment.url)
                        // Show the text unless it only repeats the attachment's file name
                        viewHolder.messageView?.setVisible(message.text.isNotEmpty() && message.text != URLUtil.guessFileName(attachment.url, null, null))
                        setOnClickListener(
                            CoachImageClickListener(
                                attachment
                            )
                        )
                    }
                }
            }
        }

        viewHolder.messageView?.text = message.text
        viewHolder.iconView?.apply {
            // With showAvatar the picture URL is loaded, or the placeholder when the URL is null
            // or blank. Without it the icon is made invisible rather than gone, so it still takes
            // its space.
            when (showAvatar) {
                true -> {
                    isVisible = true
                    when(val url = message.author?.pictureUrl){
                        null -> load(R.drawable.tg_user_profile_user_place_holder)
                        else -> when (url.isBlank()) {
                            true -> load(R.drawable.tg_user_profile_user_place_holder)
                            false -> loadUrl(url)
                        }
                    }
                }
                false -> {
                    isInvisible = true
                }
            }
        }
        viewHolder.cardLayout?.apply {
            arrowPosition = when (showAvatar) {
                true -> 0f
                false -> -arrowHeight
            }
        }

        // A long press copies the whole message text to the clipboard as plain text, and returning
        // true consumes the press. If no clipboard service is returned, nothing is copied.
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
     * Opens ImageActivity for the attachment URL, passing an empty string as the third argument,
     * after giving the tapped view the URL as its transition name.
     */
    class CoachImageClickListener(private val attachment: Attachment2) : View.OnClickListener {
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
