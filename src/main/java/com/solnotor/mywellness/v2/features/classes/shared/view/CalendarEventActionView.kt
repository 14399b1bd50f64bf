package com.solnotor.mywellness.v2.features.classes.shared.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.sdk.theme.widget.SolnotorButton

/**
 * Shows one action button for a CalendarEvent. Both its label and what a click does come from the
 * event's status, worked out with the same flags.
 */
class CalendarEventActionView : FrameLayout {

    private var currentEvent: CalendarEvent? = null
    /**
     * Optional. With no listener set, clicks still resolve a status but trigger nothing.
     */
    private var actionListener: ClickListener? = null
    private var userInFacility: Boolean = false
    private var manageFinishedStatus: Boolean = true

    /**
     * Looked up on every access. If the layout has no book_button, this is null and binding and
     * labelling silently do nothing.
     */
    private val bookButton: SolnotorButton?
        get() = findViewById(ViewIds.book_button)

    interface ClickListener {

        /**
         * Executed when the user click on bookedButton.
         * @param event the actual {@link CalendarEvent}
         * @param bookButton the booked button
         */
        fun onBookClicked(event: CalendarEvent, bookButton: Button?)

        /**
         * Executed when the user click on unbookButtons.
         * @param event the actual {@link CalendarEvent}
         * @param unbookButton the unbook button
         */
        fun onUnbookClicked(event: CalendarEvent, unbookButton: Button?)

        /**
         * Execute when the user click on remindButton.
         * @param event the actual {@link CalendarEvent}
         * @param remindButton the remind button
         */
        fun onRemindClicked(event: CalendarEvent, remindButton: Button?)

        /**
         * Executed when a user click on markAsDoneButton.
         * @param event the actual {@link CalendarEvent}
         * @param markAsDoneButton the markAsDone button
         */
        fun onMarkAsDoneClicked(event: CalendarEvent, markAsDoneButton: Button?)

        /**
         * Executed when a user click on showPassButton.
         * @param event the actual {@link CalendarEvent}
         * @param showPassButton the show pass button
         */
        fun onShowPassClicked(event: CalendarEvent, showPassButton: Button?)

        /**
         * Executed when a dialog is needed to confirm that the user wants execute action.
         * @param event the actual {@link CalendarEvent}
         * @param dialogButton the clicked button
         * @param callback invoked with true when the action is confirmed
         */
        fun onConfirmedAction(
            event: CalendarEvent,
            dialogButton: Button?,
            callback: (Boolean) -> Unit?
        )
    }

    private inner class ActionClickListener : OnClickListener {
        override fun onClick(v: View?) {
            // Clicks that arrive before bindEvent are ignored, because currentEvent is still null.
            currentEvent?.let { event ->
                val dialogButton: Button? = if (v is SolnotorButton) v else null

                // The status is worked out again at click time rather than reused from
                // updateButtonLayout. If it changed since the label was drawn, the callback
                // follows the new status.
                when (event.getStatus(userInFacility, manageFinishedStatus)) {
                    is CalendarEvent.EventStatus.BookingOpenLater,
                    is CalendarEvent.EventStatus.CancellationPassed -> {
                        actionListener?.onShowPassClicked(event, dialogButton)
                    }
                    is CalendarEvent.EventStatus.Participant -> {
                        actionListener?.onBookClicked(event, dialogButton)
                    }
                    is CalendarEvent.EventStatus.CanBook -> {
                        actionListener?.onRemindClicked(event, dialogButton)
                    }
                    is CalendarEvent.EventStatus.BookingWindowOpen -> {
                        // The action needs confirmation first. onMarkAsDoneClicked runs only if
                        // the callback receives true; false, or no callback at all, does nothing.
                        actionListener?.onConfirmedAction(event, dialogButton) {
                            if (it) {
                                actionListener?.onMarkAsDoneClicked(event, dialogButton)
                            }
                        }
                    }
                    is CalendarEvent.EventStatus.AvailablePlaces -> {
                        // A layout with no station chosen (null, empty or blank) routes to
                        // onUnbookClicked. Every other AvailablePlaces case goes to mark-as-done.
                        if (event.hasLayout() && event.getSelectedStation().isNullOrBlank()) {
                            actionListener?.onUnbookClicked(event, dialogButton)
                        } else {
                            actionListener?.onMarkAsDoneClicked(event, dialogButton)
                        }

                    }
                    else -> {
                        // Every status without its own branch, including ones that have a label
                        // branch in updateButtonLayout, ends up here.
                        actionListener?.onMarkAsDoneClicked(event, dialogButton)
                    }
                }
            }
        }

    }


    constructor(context: Context, defStyle: Int) : super(context, null, defStyle)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    /**
     * Binds the view to a CalendarEvent object.
     *
     * @param event the CalendarEvent object holding the information of the class.
     * @param manageFinishedStatus determine if the action view has to manage AttendedStatus if the class is finished.
     */
    fun bindEvent(event: CalendarEvent, inFacility: Boolean, manageFinishedStatus: Boolean = true) {
        // These are stored before updateButtonLayout runs, because it reads all three.
        this.currentEvent = event
        this.userInFacility = inFacility
        this.manageFinishedStatus = manageFinishedStatus
        // A fresh listener is set on each bind. It reads currentEvent when clicked, so rebinding
        // the view redirects it.
        bookButton?.setOnClickListener(ActionClickListener())
        updateButtonLayout()
    }

    /**
     * May be called before or after bindEvent, because the listener is only read when a click
     * happens.
     */
    fun setButtonClickListener(listener: ClickListener?) {
        this.actionListener = listener
    }

    fun updateButtonLayout() {
        currentEvent?.let { event ->
            val callback: (Int, SolnotorButton?) -> Unit = { textResId, button ->
                button?.setPrimary(R.string.book_without)
                button?.text = context.getString(textResId)
            }
            // Must use the same flags as ActionClickListener, so that the label and the callback
            // agree on the status.
            when (val eventStatus = event.getStatus(userInFacility, manageFinishedStatus)) {
                is CalendarEvent.EventStatus.CancellationPassed ->
                    callback(eventStatus.resTextId, bookButton)
                is CalendarEvent.EventStatus.BookingOpenLater -> callback(eventStatus.resTextId, bookButton)
                is CalendarEvent.EventStatus.CheckInNotYetOpen -> callback(eventStatus.resTextId, bookButton)
                is CalendarEvent.EventStatus.BookingWindowOpen -> callback(R.string.mark_as_done, bookButton)
                is CalendarEvent.EventStatus.Participant -> if(event.hasLayout()) callback(R.string.book_class, bookButton) else callback(R.string.cancel_reservation, bookButton)
                is CalendarEvent.EventStatus.CanBook -> callback(R.string.reminder_class, bookButton)
                is CalendarEvent.EventStatus.LayoutPreview -> callback(R.string.check_status, bookButton)
                is CalendarEvent.EventStatus.WaitingList -> callback(R.string.waiting_list, bookButton)
                is CalendarEvent.EventStatus.WaitingListOpen -> callback(R.string.waitinglist_class, bookButton)
                is CalendarEvent.EventStatus.AvailablePlaces -> if(eventStatus.availablePlaces == 0 && event.waitingListEnabled) callback(R.string.waitinglist_class, bookButton) else callback(R.string.book_class, bookButton)
                is CalendarEvent.EventStatus.Completed -> callback(R.string.mark_as_done, bookButton)
                else -> if (manageFinishedStatus)
                    // Reached only when manageFinishedStatus is true. Otherwise the button keeps
                    // whatever text a previous bind left on it.
                    callback(R.string.attendance, bookButton)
            }
        }
    }


}
