/*
 * Reads the conversation id from the intent, loads its first page of messages and keeps them in
 * one list sorted by send time, from which ChatItemBuilder rebuilds every adapter item. Live hub
 * events from the presenter update that same list: new messages are merged by local id, typing
 * events show or hide a hint, and each change rebuilds the list and scrolls to the end. The
 * conversation observer keeps the participant list used to name authors. presenter.connect must
 * run before events() is read, because events() falls back to a silent stream while no hub is
 * held.
 */
package com.solnotor.mywellness.v2.features.coach.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.messenger.local.model.Conversation2
import com.solnotor.mywellness.v2.data.messenger.local.model.Message2
import com.solnotor.mywellness.v2.data.messenger.local.model.MessagePage
import com.solnotor.mywellness.v2.data.messenger.local.model.User2
import com.solnotor.mywellness.v2.features.coach.chat.items.ChatMessageItem
import com.solnotor.mywellness.v2.features.shared.messenger.realtime.Message
import com.solnotor.mywellness.v2.features.shared.messenger.realtime.MessengerEvent

/**
 * Chat of the user with one coach: the conversation's messages, grouped by author and time, the
 * coach's new messages as they come, and a field to write and send the user's own.
 */
class CoachChatActivity : BaseActivity() {

    lateinit var presenter: CoachChatPresenter
    /**
     * Set by the conversation observer and null until it reports; onNewMessage looks up other
     * authors among its users.
     */
    var conversation: Conversation2? = null

    private val adapter = FastItemAdapter<ChatMessageItem>()
    /**
     * Oldest first. The same list instance is handed to MessageUpdateTask, so it is changed in
     * place and never replaced.
     */
    private val messages = mutableListOf<Message2>()
    private lateinit var itemBuilder: ChatItemBuilder
    private var userId = ""
    /**
     * Empty when the intent has no id; sending then does nothing.
     */
    private var conversationId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_chat)
        setupToolbar(findViewById<Toolbar>(ViewIds.toolbar), true, true, true)
        supportActionBar?.setTitle(R.string.coach_messages)

        conversationId = intent.getStringExtra(CONVERSATION_ID_KEY) ?: ""
        presenter = ViewModelProvider(this).get(CoachChatPresenter::class.java)
        userId = presenter.getCurrentUserId(this)
        itemBuilder = ChatItemBuilder(userId, GROUP_WINDOW_MINUTES)

        findViewById<RecyclerView>(R.id.chat_messages).apply {
            // stackFromEnd keeps a short chat at the bottom of the screen, next to the input.
            layoutManager = LinearLayoutManager(this@CoachChatActivity).apply { stackFromEnd = true }
            adapter = this@CoachChatActivity.adapter
        }

        val input = findViewById<EditText>(R.id.chat_input)
        findViewById<ImageView>(ViewIds.chatButtonSend).apply {
            setOnClickListener {
                val text = input.text.toString()
                // Whitespace-only text is never sent, and the field is cleared only when the text
                // was handed to the presenter.
                if (text.isNotBlank() && conversationId.isNotEmpty()) {
                    presenter.sendMessage(text, conversationId)
                    input.setText("")
                }
            }
            isClickable = false
        }
        input.addTextChangedListener(TypingWatcher(this))

        presenter.observeConversation(this, conversationId).observe(this, object : ResourceObserver<Conversation2?>() {
            override fun onSuccess(data: Conversation2?) {
                conversation = data
                // The coach is the first participant whose id is not the user's; with no such
                // participant nothing is posted. Posting to the decor view queues the task on the
                // main thread instead of running it inside this callback.
                data?.users?.firstOrNull { it.id != userId }?.let { coach ->
                    window.decorView.post(MessageUpdateTask(coach, this@CoachChatActivity, messages, data))
                }
            }
        })

        presenter.loadMessages(this, conversationId).observe(this, object : ResourceObserver<MessagePage>() {
            override fun onSuccess(data: MessagePage) {
                messages.clear()
                // Each page replaces the list. Messages without sentOn sort as time 0, so they
                // come first: for example, times [300, null, 100] become [null, 100, 300].
                messages.addAll(data.getItems().sortedBy { it.sentOn?.time ?: 0L })
                showMessages()
                // The conversation is marked read only after its messages are shown.
                presenter.markAsRead(conversationId)
            }

            override fun onError(data: MessagePage?, message: String) {
                // Messages already in the list stay shown.
                showGenericError()
            }
        })

        presenter.connect(this, this)
        presenter.events().observe(this, Observer { event -> onMessengerEvent(event) })
    }

    private fun onMessengerEvent(event: MessengerEvent) {
        val typing = findViewById<TextView>(R.id.chat_typing)
        // Events of other conversations are ignored, with ids compared ignoring case, and
        // Connected needs no change on screen.
        when (event) {
            is MessengerEvent.NewMessage -> if (event.message.conversationId.equals(conversationId, true)) {
                onNewMessage(event.message)
            }
            is MessengerEvent.StartTyping -> if (event.conversationId.equals(conversationId, true)) {
                typing.visibility = View.VISIBLE
            }
            is MessengerEvent.StopTyping -> if (event.conversationId.equals(conversationId, true)) {
                typing.visibility = View.GONE
            }
            is MessengerEvent.Connected -> Unit
        }
    }

    /** A message of this device replaces its earlier state (same local id); any other is added. */
    private fun onNewMessage(message: Message) {
        // Either a non-empty local id or the user's own sender id makes the message the user's; a
        // message with an empty localId and the coach's senderId gives false.
        val mine = message.localId.isNotEmpty() || message.senderId == userId
        // Own messages get an author holding only the user id. Others take the conversation's
        // matching user, or a bare user built from the sender id when the conversation is unknown
        // or lacks them.
        val author = if (mine) User2(id = userId) else
            conversation?.users?.firstOrNull { it.id == message.senderId } ?: User2(id = message.senderId)
        val chatMessage = CoachChatPresenter.toChatMessage(message, author)
        // Messages without a local id never match (-1) and are always appended.
        val index = if (message.localId.isEmpty()) -1 else messages.indexOfFirst { it.localId == message.localId }
        if (index >= 0) messages[index] = chatMessage else messages.add(chatMessage)
        // Only a message in Received state marks the conversation read.
        if (message.status == Message.Status.Received) presenter.markAsRead(conversationId)
        // Any incoming message hides the typing hint, even without a StopTyping event.
        findViewById<TextView>(R.id.chat_typing).visibility = View.GONE
        showMessages()
    }

    private fun showMessages() {
        adapter.setNewList(itemBuilder.buildItems(messages))
        // Scrolls to the last item; the scroll is skipped for an empty list, where index -1 would
        // be invalid.
        if (adapter.itemCount > 0) findViewById<RecyclerView>(R.id.chat_messages).scrollToPosition(adapter.itemCount - 1)
    }

    /** Shows the coach the user chats with in the toolbar. */
    fun updateAuthor(author: User2) {
        // trim drops the space left when one part of the name is empty.
        supportActionBar?.title = "${author.firstName} ${author.lastName}".trim()
    }

    companion object {
        private const val CONVERSATION_ID_KEY = "conversationId"
        private const val COACH_USER_ID_KEY = "coachUserId"
        /** Messages of one author within this many minutes share one group and one time row. */
        private const val GROUP_WINDOW_MINUTES = 5

        fun createIntent(context: Context, conversationId: String, coachUserId: String): Intent =
            Intent(context, CoachChatActivity::class.java)
                .putExtra(CONVERSATION_ID_KEY, conversationId)
                .putExtra(COACH_USER_ID_KEY, coachUserId)
    }
}
