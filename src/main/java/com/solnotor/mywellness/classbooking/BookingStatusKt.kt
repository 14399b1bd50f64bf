/*
 * Turns the outcome of a booking action, or a closed booking window, into a Flashbar shown at the
 * top for 2500 ms. Each function first picks a title, message, icon and, in one case, button text
 * from the status in a when block. Unmatched statuses leave these empty or 0. The values are then
 * pushed into the FlashbarAction, and show is called last so every setter runs before display. All
 * strings are resolved through the activity held by the FlashbarAction.
 */
package com.solnotor.mywellness.classbooking

import com.solnotor.mywellness.calendar.repository.CalendarEventRepository.EventAction
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent.Status
import com.solnotor.mywellness.v2.features.shared.widget.Flashbar
import com.solnotor.mywellness.v2.features.shared.widget.Flashbar.FlashbarAction
import com.solnotor.mywellness.v2.features.shared.widget.Flashbar.FlashbarListener
import com.solnotor.mywellness.v2.features.shared.widget.Flashbar.MessageCallback

/**
 * Only the MarkedAsDone and Unmarked cases set button text, so only they wire up the callback; for
 * every other status the callback is ignored. A status not listed in the when still shows a
 * Flashbar, with an empty title and message and no icon.
 */
fun showBookingStatus(flashbar: FlashbarAction, status: EventAction, listener: FlashbarListener?, callback: MessageCallback?) {
    // 0 marks "no icon" and is tested after the when to decide whether the icon setters run.
    var icon = 0
    var title = ""
    var message = ""
    var button = ""
    when (status) {
        is EventAction.InPenalty -> {
            title = flashbar.activity.getString(R.string.class_penalty)
            message = flashbar.activity.getString(R.string.class_see_rules)
            icon = R.drawable.ic_lock
        }
        is EventAction.Cancelled -> {
            title = flashbar.activity.getString(R.string.class_premium)
            message = flashbar.activity.getString(R.string.class_see_rules)
            icon = R.drawable.ic_lock
        }
        is EventAction.TooManyParticipants -> {
            title = flashbar.activity.getString(R.string.class_to_much_participants)
            message = flashbar.activity.getString(R.string.class_see_rules)
            icon = R.drawable.ic_lock
        }
        is EventAction.BookedWithReminder -> {
            title = flashbar.activity.getString(R.string.common_book_successfully)
            icon = R.drawable.ic_check_light
        }
        is EventAction.UnbookedWithReminder -> {
            title = flashbar.activity.getString(R.string.class_unbook_successfully)
            icon = R.drawable.ic_check_light
        }
        is EventAction.AddedToWaitingList -> {
            title = flashbar.activity.getString(R.string.class_waiting_list_book_added_to_waiting_list)
            icon = R.drawable.ic_check_light
        }
        is EventAction.RemovedFromWaitingList -> {
            title = flashbar.activity.getString(R.string.class_unjoin_waitinglist_successfully)
            icon = R.drawable.ic_check_light
        }
        is EventAction.PlaceNotAvailable -> {
            title = flashbar.activity.getString(R.string.class_waiting_list_book_no_confirmation_title)
            icon = R.drawable.ic_check_light
        }
        is EventAction.ReminderSet -> {
            title = flashbar.activity.getString(R.string.class_reminder_enabled)
            icon = R.drawable.ic_check_light
        }
        is EventAction.ReminderUnset -> {
            title = flashbar.activity.getString(R.string.class_reminder_disabled)
            icon = R.drawable.ic_check_light
        }
        is EventAction.MarkedAsDone -> {
            title = flashbar.activity.getString(R.string.class_marked_message)
            message = flashbar.activity.getString(R.string.class_see_results)
            // The button label is the cancel string and is paired with the caller's callback
            // further down.
            button = flashbar.activity.getString(R.string.common_cancel)
            icon = R.drawable.ic_check_light
        }
        is EventAction.Unmarked -> {
            title = flashbar.activity.getString(R.string.class_results_removed)
            button = flashbar.activity.getString(R.string.common_cancel)
            icon = R.drawable.ic_close_circle_white
        }
        is EventAction.Booked -> {
            title = flashbar.activity.getString(R.string.class_added_toast)
            icon = R.drawable.ic_check_light
        }
        is EventAction.Unbooked -> {
            title = flashbar.activity.getString(R.string.class_removed_from_myclasses)
            icon = R.drawable.ic_check_light
        }
        is EventAction.CheckedIn -> {
            title = flashbar.activity.getString(R.string.check_in_confirmed)
            // The checked-in event's name is formatted into the class_for string to form the
            // message.
            message = flashbar.activity.getString(R.string.class_for, status.event.name)
            icon = R.drawable.ic_check_light
        }
        is EventAction.CheckInNotAvailable -> {
            // A blank or empty status message falls back to the generic error text. For example, "
            // " fails isNotBlank, so takeIf yields null and the elvis picks the resource. The same
            // rule repeats for CheckInClosed and Error.
            title = status.errorMessage.takeIf { it.isNotBlank() } ?: flashbar.activity.getString(R.string.common_generic_error)
            icon = R.drawable.ic_close_circle_white
        }
        is EventAction.CheckInClosed -> {
            title = status.errorMessage.takeIf { it.isNotBlank() } ?: flashbar.activity.getString(R.string.common_generic_error)
            icon = R.drawable.ic_close_circle_white
        }
        is EventAction.Error -> {
            title = status.errorMessage.takeIf { it.isNotBlank() } ?: flashbar.activity.getString(R.string.common_generic_error)
            icon = R.drawable.ic_close_circle_white
        }
        else -> {}
    }
    flashbar.setTitle(title)
    flashbar.setMessage(message)
    // The else branch leaves icon at 0, so neither setShowIcon nor setIcon is called for unmatched
    // statuses.
    if (icon != 0) {
        flashbar.setShowIcon(true)
        flashbar.setIcon(icon)
    }
    flashbar.setDuration(2500L)
    flashbar.setPosition(Flashbar.MessagePosition.TOP)
    // The listener is attached only when it is non-null.
    listener?.let { flashbar.setListener(it) }
    // Button text and callback are set together and only when a case supplied text; the callback
    // itself may still be null here.
    if (button.isNotBlank()) {
        flashbar.setButtonText(button)
        flashbar.setButtonCallback(callback)
    }
    flashbar.show()
}

/**
 * Reacts only to BookingClosed and CancellationClosed, giving both a lock icon and the rules hint.
 * Any other status reaches the else branch, leaving the title and message empty and the icon 0.
 */
fun showBookingWindowStatus(flashbar: FlashbarAction, status: Status, listener: FlashbarListener?) {
    var icon = 0
    var title = ""
    var message = ""
    when (status) {
        is Status.BookingClosed -> {
            icon = R.drawable.ic_lock
            title = flashbar.activity.getString(R.string.class_booking_closed)
            message = flashbar.activity.getString(R.string.class_see_rules)
        }
        is Status.CancellationClosed -> {
            icon = R.drawable.ic_lock
            title = flashbar.activity.getString(R.string.class_unbooking_closed)
            message = flashbar.activity.getString(R.string.class_see_rules)
        }
        else -> {}
    }
    flashbar.setTitle(title)
    flashbar.setMessage(message)
    // Here the icon is passed as is, including 0 for unmatched statuses, and setShowIcon is not
    // called.
    flashbar.setIcon(icon)
    flashbar.setDuration(2500L)
    flashbar.setPosition(Flashbar.MessagePosition.TOP)
    listener?.let { flashbar.setListener(it) }
    flashbar.show()
}
