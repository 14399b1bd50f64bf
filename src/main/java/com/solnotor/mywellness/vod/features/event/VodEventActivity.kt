/*
 * Loads an event, the trainers and the categories together by zipping three view-model sources,
 * and binds the screen only once all three succeed. bindEvent picks among hiding both buttons, a
 * join button that opens the player, and a book or unbook toggle. toggleBooking calls the view
 * model, schedules or cancels the local reminder to match, reports RESULT_OK and binds again. The
 * intent carries only the id, title and fromNotification, so everything else is loaded here.
 */
package com.solnotor.mywellness.vod.features.event

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.livedata.zipResourcesTriple
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.vod.R
import com.solnotor.mywellness.v2.features.shared.base.MyWellnessActivity
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Event
import com.solnotor.mywellness.vod.data.local.model.EventSummary
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.features.VodViewModel
import com.solnotor.mywellness.vod.features.shared.EventReminderScheduler
import com.solnotor.mywellness.vod.features.shared.EventView
import com.solnotor.sdk.theme.widget.SolnotorButton
import com.solnotor.sdk.theme.widget.SolnotorTextView

/**
 * One live event: its card, title and description; a started event can be joined, a coming one
 * booked (with a local reminder at its start) or unbooked.
 */
class VodEventActivity : MyWellnessActivity() {

    private val viewModel by lazy { ViewModelProvider(this).get(VodViewModel::class.java) }

    /**
     * Set in onSuccess before bindEvent runs, and read by bindEvent and the reminder scheduling;
     * it stays null when no trainer matches the event.
     */
    private var trainer: Trainer? = null
    private var categories: List<Category> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vod_event)
        setupToolbar(findViewById<Toolbar>(R.id.toolbar), true)
        // The title from the intent shows while loading; bindEvent replaces it with the loaded
        // event's title.
        supportActionBar?.title = intent.getStringExtra("title") ?: ""

        val id = intent.getStringExtra("id") ?: ""
        // A blank id closes the screen before anything is loaded, and the return stops the rest of
        // setup.
        if (id.isBlank()) {
            finish()
            return
        }

        // A reminder opens the screen at the event's start, so the event is read fresh then.
        val fromNotification = intent.getBooleanExtra("fromNotification", false)
        // The observer sees one combined resource, so onSuccess runs only after all three sources
        // succeed.
        zipResourcesTriple(
            viewModel.getEvent(this, id, fromNotification),
            viewModel.getTrainers(this),
            viewModel.getCategories(this)
        ).observe(this, object : ResourceObserver<Triple<Event?, List<Trainer>, List<Category>>>() {
            override fun onLoading() {
                findViewById<MyWellnessLoadingView>(R.id.loadingView).show()
            }

            override fun onSuccess(data: Triple<Event?, List<Trainer>, List<Category>>) {
                findViewById<MyWellnessLoadingView>(R.id.loadingView).hide()
                val event = data.first
                // An event that cannot be found closes the screen.
                if (event == null) {
                    finish()
                    return
                }
                // The first trainer whose userId equals the event's trainerId is used, or null
                // when none matches.
                trainer = data.second.firstOrNull { it.userId == event.trainerId }
                categories = data.third
                bindEvent(event)
            }

            // On error the screen stays open with the common error shown.
            override fun onError(data: Triple<Event?, List<Trainer>, List<Category>>?, message: String) {
                findViewById<MyWellnessLoadingView>(R.id.loadingView).hide()
                showCommonError()
            }
        })
    }

    private fun bindEvent(event: Event) {
        supportActionBar?.title = event.title
        findViewById<EventView>(R.id.eventView).bindEvent(event, trainer, categories)
        findViewById<SolnotorTextView>(R.id.event_name).text = event.title
        findViewById<SolnotorTextView>(R.id.event_description).text = event.description

        val join = findViewById<SolnotorButton>(R.id.eventJoin)
        val book = findViewById<SolnotorButton>(R.id.eventBook)
        // Availability is checked first, so an unavailable event hides both buttons even once it
        // has started.
        if (!event.isAvailableFor(categories)) {
            join.hide()
            book.hide()
        } else if (event.isStarted()) {
            book.hide()
            join.show()
            join.setOnClickListener {
                startActivity(createPlayerIntent(event))
            }
        } else {
            join.hide()
            book.show()
            // Booked means a non-blank reminder time; missing booking details or an empty
            // reminderOnUtc count as not booked and show the Book label.
            val booked = !event.userBookingDetails?.reminderOnUtc.isNullOrBlank()
            book.setText(if (booked) R.string.vod_event_unbook else R.string.vod_event_book)
            // The captured booked value decides what a tap does; binding again after a toggle
            // captures the new one.
            book.setOnClickListener { toggleBooking(event, booked) }
        }
    }

    private fun toggleBooking(event: Event, booked: Boolean) {
        val request = if (booked) viewModel.deleteBookedEvent(this, event.id) else viewModel.bookEvent(this, event.id)
        request.observe(this, object : ResourceObserver<Event?>() {
            override fun onSuccess(data: Event?) {
                if (booked) {
                    // The reminder changes only after the request succeeds, so a failed request
                    // leaves it untouched.
                    EventReminderScheduler.cancelReminder(this@VodEventActivity, event)
                } else {
                    EventReminderScheduler.scheduleReminder(this@VodEventActivity, event, trainer, categories)
                }
                // Tells whatever started this screen for a result that the booking changed.
                setResult(RESULT_OK)
                // A null response falls back to the event already shown.
                bindEvent(data ?: event)
            }

            override fun onError(data: Event?, message: String) {
                showCommonError()
            }
        })
    }

    /**
     * The player is opened by class name, as the app opens its feature screens, with the extras
     * the player reads (id, type, trainerId, video_url).
     */
    private fun createPlayerIntent(event: Event): Intent =
        Intent().setClassName(this, "com.solnotor.mywellness.vod.features.player.VodPlayerActivity")
            .putExtra("id", event.id)
            .putExtra("type", "event")
            .putExtra("trainerId", event.trainerId)
            .putExtra("video_url", event.video)

    companion object {

        // Both overloads build the same three extras through createIntent, which onCreate reads
        // back.
        fun newIntent(context: Context, event: Event, trainer: Trainer?, categories: List<Category>, fromNotification: Boolean = false): Intent =
            createIntent(context, event.id, event.title, fromNotification)

        fun newIntent(context: Context, event: EventSummary, trainer: Trainer?, categories: List<Category>): Intent =
            createIntent(context, event.id, event.title, false)

        // The keys "id", "title" and "fromNotification" must match those read in onCreate.
        private fun createIntent(context: Context, id: String, title: String, fromNotification: Boolean): Intent =
            Intent(context, VodEventActivity::class.java)
                .putExtra("id", id)
                .putExtra("title", title)
                .putExtra("fromNotification", fromNotification)
    }
}
