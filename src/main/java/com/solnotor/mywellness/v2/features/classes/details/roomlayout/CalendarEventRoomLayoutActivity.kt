/*
 * Shows a class's room layout as a scrollable seat grid with a minimap, lets the user pick a free
 * station, and hosts the booking action bar for the event. onCreate reads the intent extras, then
 * loadEvent watches the event while loadRoomLayout fetches the seat map and the attendance list in
 * parallel. setupRecycler builds the grid only once both of those have arrived, and it runs again
 * whenever either one or the instructor details change. The fields event, layout, participants and
 * selectedPlace are shared across these callbacks. A booking action from the bar stores the
 * updated event, reloads the layout and marks the result as OK for the caller.
 */
package com.solnotor.mywellness.v2.features.classes.details.roomlayout

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import android.view.MenuItem
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.calendar.repository.CalendarEventRepository
import com.solnotor.mywellness.calendar.viewmodel.CalendarViewModel
import com.solnotor.mywellness.classbooking.ui.ClassBookingPresenter
import com.solnotor.mywellness.classbooking.CalendarEventUtils
import com.solnotor.mywellness.classbooking.showBookingWindowStatus
import com.solnotor.mywellness.api.model.EventParticipant
import com.solnotor.mywellness.api.model.ParticipantList
import com.solnotor.mywellness.api.model.SeatMap
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.formatDate
import com.solnotor.mywellness.contextutil.getDimen
import com.solnotor.mywellness.contextutil.ViewUtils.hide as hideView
import com.solnotor.mywellness.contextutil.ViewUtils.show as showView
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.Status
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.UserStatus
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.features.classes.details.rules.CalendarEventBookingRulesActivity
import com.solnotor.mywellness.v2.features.classes.shared.view.CalendarEventActionView
import com.solnotor.mywellness.v2.features.shared.CenteredImageSpan
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.mywellness.v2.features.shared.widget.Flashbar
import com.solnotor.mywellness.v2.features.shared.widget.FixedGridLayoutManager
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColor
import com.solnotor.mywellness.workout.widget.ViewUtils
import com.solnotor.sdk.theme.widget.SolnotorButton
import eu.acolombo.minimap.minimap
import kotlinx.android.synthetic.main.activity_calendar_event_room_layout.*
import java.util.Locale

class CalendarEventRoomLayoutActivity : BaseActivity(), CalendarEventRoomLayoutAdapter.PlaceClickListener {

    companion object {
        /**
         * Instructor values default to empty strings, which onCreate treats as unknown, so they
         * are then fetched from the event's staffId.
         */
        fun createIntent(context: Context, event: CalendarEvent, instructorPictureUrl: String = "", instructorName: String = "") =
            buildIntent(context, event.facilityId, event.eventId, event.partitionDate, instructorPictureUrl, instructorName)

        /**
         * The extra keys written here must match the keys read back in onCreate.
         */
        fun buildIntent(
            context: Context, facilityId: String, eventId: String, partitionDate: Int,
            instructorPictureUrl: String, instructorName: String
        ): Intent =
            Intent(context, CalendarEventRoomLayoutActivity::class.java)
                .putExtra("facilityId", facilityId)
                .putExtra("eventId", eventId)
                .putExtra("partitionDate", partitionDate)
                .putExtra("image", instructorPictureUrl)
                .putExtra("instructor", instructorName)
    }

    private lateinit var viewModel: CalendarViewModel
    /**
     * Stays null until the event load succeeds, and updateActionText and bindEventAction return
     * early until it is set.
     */
    private var event: CalendarEvent? = null
    /**
     * layout and participants must both be non-null before setupRecycler builds the grid.
     */
    private var layout: SeatMap? = null
    private var participants: List<EventParticipant>? = null
    /**
     * Assigned only in setupRecycler, so applySelectedPlace must not run before the grid has been
     * built once.
     */
    private lateinit var adapter: CalendarEventRoomLayoutAdapter
    private var selectedPlace: CalendarEventRoomLayoutAdapter.Place? = null
    /**
     * Saved in onBookingComplete so that the calendar permission result can be forwarded to it.
     */
    private var actionResult: ClassBookingPresenter? = null
    /**
     * An empty value for either instructor field makes loadEvent fetch the staff record.
     */
    private var instructorPictureUrl = ""
    private var instructorName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_calendar_event_room_layout)
        setupToolbar(TovToolbar, true, true, true)

        viewModel = ViewModelProvider(this).get(CalendarViewModel::class.java)

        recycler_view.setHasFixedSize(true)

        // Blank extras are ignored, so the field keeps "" and the instructor is loaded later.
        intent.getStringExtra("image")?.takeIf { it.isNotBlank() }?.let {
            instructorPictureUrl = it
        }

        intent.getStringExtra("instructor")?.takeIf { it.isNotBlank() }?.let {
            instructorName = it
        }

        // With no facility selected, the toolbar and action bar switch to the main colour and
        // their texts switch to the accent colour.
        if (!FacilityState.isSelected()) {
            layoutToolbar.setBackgroundResource(R.color.main_colour)
            event_action.setBackgroundResource(R.color.main_colour)
            val textColor = ContextCompat.getColor(this, R.color.accent_colour)
            event_action_extra.setTextColor(textColor)
            event_action_partecipants.setTextColor(textColor)
        }

        // These flags are set before bindEvent runs in bindEventAction, so the first bind already
        // uses them.
        TovEventActionView.onPrimaryColorBackground = true
        TovEventActionView.showExtraInfo = false

        val facilityId = intent.extras?.getString("facilityId", "").orEmpty()
        val eventId = intent.extras?.getString("eventId", "").orEmpty()
        // The int defaults to 0 when it is absent, so 0 counts as missing just like an empty id.
        val partitionDate = intent.getIntExtra("partitionDate", 0)
        // All three identifiers are required; otherwise only the spinner is hidden and nothing
        // loads.
        if (facilityId.isNotEmpty() && eventId.isNotEmpty() && partitionDate != 0) {
            loadEvent(facilityId, eventId, partitionDate)
        } else {
            hideLoading()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Starts the event observer and the room layout load together, so the seat grid does not wait
     * for the event to arrive.
     */
    private fun loadEvent(facilityId: String, eventId: String, partitionDate: Int) {
        showView(pageLoading)
        hideView(recycler_view)
        viewModel.getCalendarEvent(this, facilityId, eventId, partitionDate).observe(this, object : ResourceObserver<CalendarEvent>() {
            override fun onError(data: CalendarEvent?, message: String) {
                hideLoading()
            }

            // Each success rebinds the action bar, and the staff lookup runs only when the picture
            // URL or the name is still empty.
            override fun onSuccess(data: CalendarEvent) {
                event = data
                updateActionText(data.getStatus())
                bindEventAction()
                if (instructorPictureUrl.isEmpty() || instructorName.isEmpty()) {
                    loadInstructor(data.staffId)
                }
            }
        })

        loadRoomLayout(eventId, partitionDate)
    }

    /**
     * Clears both inputs so that setupRecycler waits for fresh copies of both, which matters when
     * this runs again after a booking action.
     */
    private fun loadRoomLayout(eventId: String, partitionDate: Int) {
        showView(pageLoading)
        hideView(recycler_view)
        participants = null
        layout = null
        viewModel.getDisplayRoomLayout(this, eventId, partitionDate).observe(this, object : ResourceObserver<SeatMap>() {
            override fun onError(data: SeatMap?, message: String) {
                hideLoading()
            }

            override fun onSuccess(data: SeatMap) {
                layout = data
                setupRecycler()
            }
        })

        viewModel.getEventAttendance(this, eventId, partitionDate).observe(this, object : ResourceObserver<ParticipantList>() {
            override fun onSuccess(data: ParticipantList) {
                participants = data.participants
                setupRecycler()
            }
        })
    }

    /**
     * Acts as a gate. If the seat map arrives first, the call returns at the participants check,
     * and the attendance callback later completes the build. Each call creates a new adapter, so
     * instructor data loaded later is carried into the grid.
     */
    @Synchronized
    private fun setupRecycler() {
        val layout = layout ?: return
        val participants = participants ?: return
        val accountName = AccountUtils.getStoredAccount(this)
        val userId = AccountUtils.getUserId(this, accountName)
        adapter = CalendarEventRoomLayoutAdapter(this, layout, participants, userId, this)
        adapter.instructorImageUrl = instructorPictureUrl
        adapter.instructorName = instructorName
        // On error, any cached profile is passed on to onSuccess so that the user's picture is
        // still set.
        viewModel.getUserProfile(this).observe(this, object : ResourceObserver<UserProfileEntity>() {
            override fun onError(data: UserProfileEntity?, message: String) {
                data?.let { onSuccess(it) }
            }

            override fun onSuccess(data: UserProfileEntity) {
                adapter.loggedUserImageUrl = data.pictureUrl
            }
        })
        val layoutManager = FixedGridLayoutManager()
        // The seat map must provide cols here because it sets the grid width.
        layoutManager.setColumnCount(layout.cols!!)
        // Uses the same colour as the indicator at 20% opacity: 255 × 0.2 gives an alpha of 51.
        recycler_map.setMapBackgroundColor(ColorUtils.setAlphaComponent(
            ContextCompat.getColor(this, if (FacilityState.isSelected()) R.color.action_colour else R.color.accent_colour),
            (255 * 0.2f).toInt()
        ))
        recycler_map.setIndicatorColor(
            ContextCompat.getColor(this, if (FacilityState.isSelected()) R.color.action_colour else R.color.accent_colour)
        )
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = adapter
        // Links the minimap to the scrolling of the room layout
        recycler_view.minimap = recycler_map
        hideView(pageLoading)
        showView(recycler_view)
        // The action bar is refreshed here because the participant count shown in it comes from
        // the attendance list that has just arrived.
        updateActionText(event?.getStatus())
        bindEventAction()
        // With no station stored on the event, the selection is cleared so the field, the event
        // and the fresh adapter agree.
        if (event?.selectedStation == null) {
            applySelectedPlace(null)
        }
    }

    /**
     * The entity's accountName fills the picture URL and its calendarName fills the name;
     * setupRecycler then rebuilds the grid with these values.
     */
    private fun loadInstructor(staffId: String) {
        viewModel.getStaff(this, staffId).observe(this, object : ResourceObserver<CalendarEventEntity>() {
            override fun onSuccess(data: CalendarEventEntity) {
                instructorPictureUrl = data.accountName
                instructorName = data.calendarName
                setupRecycler()
            }
        })
    }

    /**
     * Builds the button title and the participants line. For example, if the event is available
     * and the status is CanBook with 3 places, it shows "spots left" with 3. With 0 places and a
     * waiting list counter of 2, it shows the waiting count of 2. In the fallback branch, a
     * maximum of 10 with 12 participants gives −2, which is clamped to 0. Being a participant
     * overrides the title.
     */
    @Synchronized
    private fun updateActionText(status: Status?) {
        val event = event ?: return
        val color = getSecondaryColor()
        val defaultIconSize = getDimen(R.dimen.icon_size_24dp)
        // The same dimension is used for the icon's width and height.
        val arrowSize = getDimen(R.dimen.icon_size_24dp)

        var buttonTitle = ""
        if (event.available) {
            if (status is Status.CanBook) {
                buttonTitle = if (event.availablePlaces > 0) {
                    getString(R.string.class_spots_left, event.availablePlaces)
                } else {
                    if (event.bookingHasWaitingList) {
                        val waitingListCounter = event.waitingListCounter ?: 0
                        if (waitingListCounter == 0) {
                            getString(R.string.class_spots_left, event.availablePlaces)
                        } else {
                            getString(R.string.class_waiting_count, waitingListCounter.toString())
                        }
                    } else {
                        getString(R.string.class_to_much_participants)
                    }
                }
            } else if (status is Status.CanJoinWaitingList) {
                buttonTitle = getString(R.string.class_waiting_count, status.waitingListCounter.toString())
            } else {
                val spotsLeft = (event.maxParticipants ?: 0) - event.participants
                buttonTitle = getString(R.string.class_spots_left, if (spotsLeft < 0) 0 else spotsLeft)
            }

            if (event.userStatus === UserStatus.Participant) {
                buttonTitle = getString(R.string.common_book_successfully)
            }
        }
        // When the event is not available the title stays blank and the previous text is left in
        // place.
        if (buttonTitle.isNotBlank()) {
            // The trailing space is the character that the arrow image span replaces.
            val sb = SpannableStringBuilder("$buttonTitle ").apply {
                val arrow = ViewUtils.getTintedDrawable(this@CalendarEventRoomLayoutActivity, R.drawable.ic_action_arrow_down, color)
                arrow.setBounds(0, 0, defaultIconSize, arrowSize)
                setSpan(CenteredImageSpan(arrow), length - 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            event_action_extra.text = sb
        }
        // When booking is not open yet, the open date is shown; if bookingOpenDate is null the
        // text is left unchanged.
        if (status is Status.BookingNotOpen) {
            event.bookingOpenDate?.let {
                val openText = getString(R.string.class_opens_short, "${it.formatDate("EEE dd")} - ${DateFormat.getTimeFormat(this).format(it)}")
                event_action_partecipants.text = openText
            }
        } else {
            // The count comes from the loaded attendance list and is 0 before that list arrives.
            val interestedCount = participants?.size ?: 0
            val joinCountText = if (event.available) getString(R.string.eventdetail_participants, interestedCount) else getString(
                R.string.class_people_interested, interestedCount
            )
            // The leading space at index 0 is replaced by the people icon.
            val sbs = SpannableStringBuilder("  $joinCountText  ").apply {
                val dr1 = ViewUtils.getTintedDrawable(this@CalendarEventRoomLayoutActivity, R.drawable.ic_people, color)
                dr1.setBounds(0, 0, defaultIconSize, arrowSize)
                setSpan(CenteredImageSpan(dr1), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            event_action_partecipants.text = sbs
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This stays null until a booking completes, in which case only the base handling runs.
        actionResult?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Synchronized
    private fun bindEventAction() {
        val event = event ?: return

        showView(event_action)

        // Bind the action view to the calendar event
        TovEventActionView.bindEvent(event, userInFacility = false, liveOpened = false)
        TovEventActionView.setButtonClickListener(actionClicked)
    }

    /**
     * The book and remind actions are no-ops on this screen. Unbook goes through the same
     * markAsDone flow as mark-as-done.
     */
    private val actionClicked = object : CalendarEventActionView.ClickListener {
        override fun onBookClicked(event: CalendarEvent, button: SolnotorButton) {}

        override fun onMarkAsDoneClicked(event: CalendarEvent, button: SolnotorButton) = markAsDone(event, button)

        // The button shows loading, and onBookingChanged retries with a null button so no loader
        // is shown again. In handleResult, `event` refers to this parameter and not to the field
        // just assigned, so the reload uses the parameter's ids. The screen then reports
        // RESULT_OK.
        fun markAsDone(event: CalendarEvent, button: SolnotorButton?) {
            button?.showLoading()
            viewModel.getEventBookingWithFacility(this@CalendarEventRoomLayoutActivity, event).observe(this@CalendarEventRoomLayoutActivity,
                object : ClassBookingPresenter(this@CalendarEventRoomLayoutActivity) {
                    override fun onBookingChanged() {
                        markAsDone(event, null)
                    }

                    override fun onBookingComplete(actionResult: ClassBookingPresenter) {
                        this@CalendarEventRoomLayoutActivity.actionResult = actionResult
                        // Asks for calendar read and write access, and the answer arrives in
                        // onRequestPermissionsResult, which forwards it to the presenter saved
                        // here.
                        ActivityCompat.requestPermissions(
                            this@CalendarEventRoomLayoutActivity, arrayOf(
                                Manifest.permission.READ_CALENDAR,
                                Manifest.permission.WRITE_CALENDAR
                            ), 101
                        )
                    }

                    override fun handleResult(data: CalendarEventRepository.EventAction) {
                        super.handleResult(data)
                        this@CalendarEventRoomLayoutActivity.event = data.event
                        loadRoomLayout(event.eventId, event.partitionDate)
                        updateActionText(event.getStatus())
                        bindEventAction()
                        this@CalendarEventRoomLayoutActivity.setResult(Activity.RESULT_OK)
                    }
                })
        }

        // Shows the booking window status in a flashbar; tapping its action logs "classRules" and
        // opens the booking rules screen.
        override fun onShowPassClicked(event: CalendarEvent, button: SolnotorButton) {
            showBookingWindowStatus(Flashbar.FlashbarAction(this@CalendarEventRoomLayoutActivity), event.getStatus(),
                object : Flashbar.FlashbarListener {
                    override fun onActionTapped(flashbar: Flashbar) {
                        AnalyticsHelper.getInstance().logEvent("classRules")
                        startActivity(CalendarEventBookingRulesActivity.createIntent(this@CalendarEventRoomLayoutActivity))
                    }
                })
        }

        override fun onRemindClicked(event: CalendarEvent, button: SolnotorButton) {}

        // This screen is the room layout.
        override fun openRoomLayout(event: CalendarEvent, button: SolnotorButton?) {}

        // Uses the action view's own button because the button passed in may be null.
        override fun openBookingRules(event: CalendarEvent, button: SolnotorButton?) = onShowPassClicked(event, TovEventActionView.getActionButton())

        override fun onUnbookClicked(event: CalendarEvent, button: SolnotorButton) {
            onMarkAsDoneClicked(event, button)
        }

        override fun onConfirmedAction(event: CalendarEvent, button: SolnotorButton, callback: (confirm: Boolean) -> Unit) {
            // The callback receives the user's choice from the unbook confirmation.
            CalendarEventUtils.confirmUnbook(this@CalendarEventRoomLayoutActivity, event, callback)
        }
    }

    /**
     * Seat types are lowercased, so "Station" matches in any case. A tap on anything other than an
     * available station clears the selection.
     */
    override fun onPlaceClick(place: CalendarEventRoomLayoutAdapter.Place?) {
        // Select station
        val type = place?.seat?.type?.lowercase(Locale.getDefault())
        if (type == "station" && place?.seat?.isAvailable == true) {
            // A free station becomes selected; tapping the selected one again deselects it. A
            // station taken by another member and not the current choice leaves the
            // selection unchanged.
            if (place.participant == null && place != selectedPlace) applySelectedPlace(place)
            else if (place == selectedPlace) applySelectedPlace(null)
        } else {
            applySelectedPlace(null)
        }
    }

    /**
     * Keeps three places in step: the field, the event's selectedStation label, and the adapter's
     * highlight. A null place clears all three.
     */
    private fun applySelectedPlace(place: CalendarEventRoomLayoutAdapter.Place?) {
        selectedPlace = place
        event?.selectedStation = place?.seat?.label
        adapter.selectPlace(place)
    }
}
