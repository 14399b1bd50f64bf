/*
 * Watches the chat input to enable the send button and to report typing to the presenter. The
 * first change in a burst sends startTyping once. Every change reschedules one delayed runnable,
 * so stopTyping fires only after input has stayed idle; the runnable then resets typingSent so
 * that the next change starts a new burst. While the activity has no conversation, changes only
 * affect the send button.
 */
package com.solnotor.mywellness.v2.features.coach.chat

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.v2.data.messenger.local.model.Conversation2

class TypingWatcher(private val activity: CoachChatActivity) : TextWatcher {
    /**
     * Handler() binds to the looper of the creating thread, so the stop runnable runs on that
     * thread.
     */
    private val handler = Handler()
    private val stopTypingRunnable = TypingStopRunnable(this)
    private var typingSent: Boolean = false

    override fun afterTextChanged(editable: Editable?) {
        activity.findViewById<ImageView>(ViewIds.chatButtonSend).apply {
            // Text made only of whitespace counts as blank, so the send button stays unclickable.
            isClickable = editable.isNullOrBlank().not()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.conversation?.let { conv ->
            if (!typingSent) {
                activity.presenter.startTyping(conv.id)
                typingSent = true
            }
            // Stop typing is sent only after two seconds without further changes
            handler.removeCallbacks(stopTypingRunnable)
            handler.postDelayed(stopTypingRunnable, 2000)
        }
    }

    private class TypingStopRunnable(private val watcher: TypingWatcher) : Runnable {
        override fun run() {
            val conversation: Conversation2 = watcher.activity.conversation!!
            watcher.activity.presenter.stopTyping(conversation.id)
            watcher.typingSent = false
        }
    }
}
