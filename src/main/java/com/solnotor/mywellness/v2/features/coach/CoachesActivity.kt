/*
 * Shows one row per coach, pairing each coach with the user's conversations so a row can carry the
 * newest message. Coaches and conversations arrive on two independent LiveData streams. Each
 * stream stores its latest list in a field and rebuilds the whole adapter from both, so whichever
 * arrives first shows a partial list that the other completes. A tap either opens the existing
 * conversation or reads the profile on the disk executor, asks the presenter to create a
 * conversation, and opens it once it appears in the result.
 */
package com.solnotor.mywellness.v2.features.coach

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.messenger.local.model.Conversation2
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserCoach
import com.solnotor.mywellness.v2.features.coach.chat.CoachChatActivity
import com.solnotor.mywellness.v2.features.coach.chat.CoachChatPresenter
import com.solnotor.mywellness.v2.features.coach.list.coach.CoachItem

/**
 * The user's coaches, each with the newest message of the conversation with them; a tap opens the
 * chat with that coach, starting the conversation first when there is none.
 */
class CoachesActivity : BaseActivity() {

    private val adapter = FastItemAdapter<CoachItem>()
    private lateinit var coachViewModel: CoachViewModel
    private lateinit var presenter: CoachChatPresenter
    /**
     * These hold the latest list from each stream; both start empty so showCoaches works before
     * either has arrived.
     */
    private var coaches: List<UserCoach> = emptyList()
    private var conversations: List<Conversation2> = emptyList()
    /**
     * Stays empty until the presenter returns the current user's id; it is passed to CoachItem and
     * to isAccessibleBy.
     */
    private var userId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coaches)
        setupToolbar(findViewById<Toolbar>(ViewIds.toolbar), true, true, true)
        supportActionBar?.setTitle(R.string.mymovement_coaches)

        coachViewModel = ViewModelProvider(this).get(CoachViewModel::class.java)
        presenter = ViewModelProvider(this).get(CoachChatPresenter::class.java)
        userId = presenter.getCurrentUserId(this)

        findViewById<RecyclerView>(R.id.coaches_list).apply {
            layoutManager = LinearLayoutManager(this@CoachesActivity)
            adapter = this@CoachesActivity.adapter
        }
        adapter.withOnClickListener { _, _, item, _ ->
            openChat(item)
            // Returning true marks the click as handled.
            true
        }

        // Every creation of the screen passes forceFetch as true.
        coachViewModel.getCoaches(this, true).observe(this, object : ResourceObserver<List<UserCoach>>() {
            override fun onSuccess(data: List<UserCoach>) {
                coaches = data
                showCoaches()
            }

            override fun onError(data: List<UserCoach>?, message: String) {
                // On failure, any coaches the resource still carries are shown as if it had
                // succeeded; only a failure with no data shows the generic error.
                data?.let { onSuccess(it) } ?: showGenericError()
            }
        })
        // Only successes are handled, so a failed load leaves the last conversations in place, or
        // none.
        presenter.getConversations(this).observe(this, object : ResourceObserver<List<Conversation2>>() {
            override fun onSuccess(data: List<Conversation2>) {
                conversations = data
                showCoaches()
            }
        })
    }

    private fun showCoaches() {
        adapter.setNewList(CoachItem.createList(coaches, conversations, userId))
    }

    private fun openChat(item: CoachItem) {
        val coach = item.userCoach
        // An existing conversation opens the chat at once, and the early return skips creating
        // another.
        item.conversation?.let {
            startActivity(CoachChatActivity.createIntent(this, it.id, coach.userId))
            return
        }
        // The profile is read off the main thread, the conversation is then opened on it.
        AppExecutors.diskIO().execute {
            val user = UserStorage(this).getUserProfileSync()
            // A missing profile sends empty first and last names.
            runOnUiThread { createConversation(coach, user?.firstName ?: "", user?.lastName ?: "") }
        }
    }

    private fun createConversation(coach: UserCoach, name: String, surname: String) {
        presenter.createConversation(this, coach.facilityId, name, surname, coach.userId)
            .observe(this, object : ResourceObserver<List<Conversation2>>() {
                override fun onSuccess(data: List<Conversation2>) {
                    conversations = data
                    showCoaches()
                    // The chat opens on the first conversation that isAccessibleBy accepts for
                    // this coach and user; when none matches, the list is refreshed but no chat
                    // opens.
                    data.firstOrNull { it.isAccessibleBy(coach, userId) }?.let {
                        startActivity(CoachChatActivity.createIntent(this@CoachesActivity, it.id, coach.userId))
                    }
                }
            })
    }

    companion object {
        /**
         * This only builds the intent; the caller must start it.
         */
        fun start(context: Context): Intent = Intent(context, CoachesActivity::class.java)
    }
}
