/*
 * Reacts to the outcome of a class booking action that arrives through ResourceObserver. onSuccess
 * hands each EventAction to handleResult, which logs an analytics event and then does one of two
 * things. For the blocked cases it opens a booking or purchase screen. For the rest it syncs the
 * device calendar or a reminder, shows a Flashbar status and broadcasts the change. The host
 * activity is held weakly, and the last handled event is kept so that a later calendar permission
 * grant can add it to the calendar. Subclasses supply onBookingChanged and onBookingComplete.
 */
package com.solnotor.mywellness.classbooking.ui

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.solnotor.mywellness.contextutil.hasPermission
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.calendar.repository.CalendarEventRepository.EventAction
import com.solnotor.mywellness.localchanges.LocalChangesManager
import com.solnotor.mywellness.classbooking.CalendarEventUtils
import com.solnotor.mywellness.classbooking.showBookingStatus
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.sdk.android.core.widget.Widget
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.features.classes.book.CalendarEventBookingActivity
import com.solnotor.mywellness.v2.features.classes.details.rules.CalendarEventBookingRulesActivity
import com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsActivity
import com.solnotor.mywellness.v2.features.payments.ProductsBottomSheetDialog
import com.solnotor.mywellness.v2.features.shared.UserRatingTracker
import com.solnotor.mywellness.v2.features.shared.widget.Flashbar
import com.solnotor.mywellness.v2.utils.DeviceCalendarUtils
import java.lang.ref.WeakReference

abstract class ClassBookingPresenter(activity: AppCompatActivity) :
    ResourceObserver<EventAction>() {

    /**
     * Held weakly so a pending result does not keep a finished activity alive; each handler reads
     * it once and returns early if it has been cleared.
     */
    private val activityRef = WeakReference(activity)
    val activity get() = activityRef.get()
    /**
     * Last event seen by handleResult; onRequestPermissionsResult reads it again, so a permission
     * grant adds the most recent event, not necessarily the one that asked for permission.
     */
    private var calendarEvent: CalendarEvent? = null

    override fun onSuccess(data: EventAction) = handleResult(data)

    /**
     * Synchronized on the presenter so two results cannot interleave their writes to calendarEvent
     * with the calendar calls that read it back.
     */
    @Synchronized
    open fun handleResult(data: EventAction) {

        val activity = activityRef.get() ?: return

        calendarEvent = data.event
        trackAction(data)

        // NoPrivilege and NoPermissions open a screen and skip the Flashbar and broadcasts below;
        // the !! reads rely on calendarEvent having just been set from data.event.
        if (data is EventAction.NoPrivilege) {
            // Falls back to an empty trainer id when the event has no selected station.
            val trainerId = calendarEvent?.selectedStation.orEmpty()
            activity.startActivity(
                CalendarEventBookingActivity.newIntent(
                    activity,
                    calendarEvent!!.facilityId,
                    calendarEvent!!.eventId,
                    calendarEvent!!.partitionDate,
                    trainerId
                )
            )
        } else if (data is EventAction.NoPermissions) {
            // Live events open the purchase sheet in Live mode and all others in InFacility mode,
            // with the class URL passed as extra content for the buy flow.
            ProductsBottomSheetDialog.show(
                activity = activity,
                executionMode = if (calendarEvent!!.live) ExecutionMode.Live else ExecutionMode.InFacility,
                physicalActivityId = calendarEvent!!.eventTypeId,
                extraContentForBuyFlow = CalendarEventUtils.buildClassUrl(activity, calendarEvent!!)
            )
        } else {

            // Only InPenalty and Cancelled get an extra Flashbar listener, which opens the booking
            // rules; every other branch performs its calendar or reminder side effect and yields
            // null.
            val extraFlashbarListener = when {
                data is EventAction.InPenalty || data is EventAction.Cancelled -> ShowRulesListener(activity)
                data is EventAction.BookedWithReminder -> {
                    // The rating tracker instance is nullable; when it is absent the booked-class
                    // count is simply not incremented.
                    UserRatingTracker.getInstance()?.incrementClassBooked()
                    addToCalendar(activity, calendarEvent!!); null
                }
                data is EventAction.UnbookedWithReminder -> {
                    DeviceCalendarUtils(activity).removeCalendarEvent(
                            calendarEvent!!
                    )
                    null
                }
                data is EventAction.ReminderSet -> {
                    CalendarEventUtils.scheduleReminder(activity, calendarEvent!!)
                    null
                }
                data is EventAction.ReminderUnset -> {
                    CalendarEventUtils.cancelReminder(activity, calendarEvent!!)
                    null
                }
                data is EventAction.Booked -> {
                    addToCalendar(activity, calendarEvent!!)
                    null
                }
                data is EventAction.Unbooked -> {
                    DeviceCalendarUtils(activity).removeCalendarEvent(
                            calendarEvent!!
                    )
                    null
                }
                else -> null
            }

            // Tapping the status message calls onBookingChanged so the subclass can react to the
            // new state.
            showBookingStatus(
                Flashbar.FlashbarAction(activity),
                data,
                extraFlashbarListener,
                object : Flashbar.MessageCallback {
                    override fun onClick(bar: Flashbar) {
                        onBookingChanged()
                    }
                }
            )

            // The same action name goes to local broadcast receivers and to LocalChangesManager,
            // so both sets of listeners learn that booking or reminder state changed.
            LocalBroadcastManager.getInstance(activity)
                .sendBroadcast(Intent("ACTION_BOOK_REMIND_CLASS"))
            LocalChangesManager.sendChanges("ACTION_BOOK_REMIND_CLASS");
        }
    }

    override fun onError(data: EventAction?, message: String) = showError(data, message)

    /**
     * A blank message is replaced by the generic error string; when the failed action is known,
     * the app widgets for its event are refreshed too.
     */
    open fun showError(action: EventAction?, message: String) {

        val activity = activityRef.get() ?: return

        Toast.makeText(activity, message.ifBlank { activity.getString(R.string.common_generic_error) }, Toast.LENGTH_SHORT).show()

        action?.let {
            Widget.updateAppWidgets(activity, it.event.id)
        }
    }

    abstract fun onBookingChanged()
    abstract fun onBookingComplete(presenter: ClassBookingPresenter)

    /**
     * Only request code 101 is handled; grantResults is ignored and both calendar permissions are
     * checked directly before the stored event is added.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val activity = activityRef.get() ?: return

        when (requestCode) {
            101 ->
                if (activity.hasPermission(READ_CALENDAR, WRITE_CALENDAR)) {
                    DeviceCalendarUtils(activity).setCalendarClassEnabled()
                    calendarEvent?.let { addToCalendar(activity, it) }
                }
        }
    }

    /**
     * Flashbar action for the penalty and cancelled cases: logs "classRules" and opens the booking
     * rules screen, holding the activity strongly for as long as the listener lives.
     */
    private class ShowRulesListener(private val activity: AppCompatActivity) : Flashbar.FlashbarListener {

        override fun onActionTapped(flashbar: Flashbar) {
            AnalyticsHelper.getInstance().logEvent("classRules")
            activity.startActivity(CalendarEventBookingRulesActivity.createIntent(activity))
        }
    }

    // Pairs hold the event name for the timetable screen first and for the other screens second
    private fun trackAction(data: EventAction) {
        // For example, BookedWithReminder logs "classBook" on CalendarEventsActivity and
        // "classFastBook" elsewhere. A cleared activity reference fails the type check and selects
        // the second name. Unlisted actions yield null and log nothing.
        when (data) {
            is EventAction.InPenalty -> "classBlockedForPenalty" to "classBlockedForPenalty"
            is EventAction.Cancelled -> "classBlockedForPremium" to "classBlockedForPremium"
            is EventAction.NoPermissions -> "classBlockedForPermission" to "classBlockedForPermission"
            is EventAction.BookedWithReminder -> "classBook" to "classFastBook"
            is EventAction.UnbookedWithReminder -> "classUnbook" to "classFastUnbook"
            is EventAction.AddedToWaitingList -> "classAddToWaitingList" to "classFastAddToWaitingList"
            is EventAction.RemovedFromWaitingList -> "classDeleteFromWaitingList" to "classFastDeleteFromWaitingList"
            is EventAction.ReminderSet -> "classAddReminder" to "classFastAddReminder"
            is EventAction.ReminderUnset -> "classDeleteReminder" to "classFastDeleteReminder"
            is EventAction.Booked -> "classRemindMe" to "classFastRemindMe"
            is EventAction.Unbooked -> "classRemoveRemindMe" to "classFastRemoveRemindMe"
            is EventAction.CheckedIn -> "classCheckIn" to "classFastCheckIn"
            is EventAction.CheckInClosed -> "classLateCheckIn" to "classFastLateCheckIn"
            is EventAction.CheckInNotAvailable -> "classShowPass" to "classFastShowPass"
            else -> null
        }?.run { AnalyticsHelper.getInstance().logEvent(if (activity is CalendarEventsActivity) first else second) }
    }

    /**
     * The calendar utility reports its outcome through the callback; only MissingShowUserDialog
     * leads to the dialog asking whether to sync classes to the calendar.
     */
    private fun addToCalendar(activity: AppCompatActivity, event: CalendarEvent) {
        val calendarUtils = DeviceCalendarUtils(activity)
        calendarUtils.addCalendarEvent(event,
            callback = { event ->
                if (event == DeviceCalendarUtils.EventResult.MissingShowUserDialog) {
                    with(activity.lifecycle) {
                        // The dialog is shown only while the activity is at least STARTED;
                        // otherwise this result produces no prompt.
                        if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            try {
                                val dialog = MwAlertDialog.newInstance(MwAlertDialog.Params().apply {
                                    setTitle(activity.getString(R.string.class_calendar_sync_title))
                                    setMessage(activity.getString(R.string.class_calendar_sync_message))
                                    setPositiveButton(activity.getString(R.string.common_yes))
                                    setNegativeButton(activity.getString(R.string.common_no))
                                    setIcon(R.drawable.ic_calendar)
                                })

                                dialog.setListener(object : MwAlertDialog.Listener {
                                    override fun onPositiveClick(text: String?) {
                                        AnalyticsHelper.getInstance()
                                            .logEventWithCounts("saveInCalendar", hashMapOf("didSave" to 1))
                                        // Accepting logs didSave=1 and hands control to the
                                        // subclass through onBookingComplete; declining logs
                                        // didSave=0 and keeps the default negative handling.
                                        onBookingComplete(this@ClassBookingPresenter)
                                    }

                                    override fun onNegativeClick() {
                                        AnalyticsHelper.getInstance()
                                            .logEventWithCounts("saveInCalendar", hashMapOf("didSave" to 0))
                                        super.onNegativeClick()
                                    }
                                })
                                dialog.show(activity.supportFragmentManager, "CalendarDialogFragment")

                                // Reached only when showing the dialog did not throw, so a failed
                                // show leaves the calendar request unmarked.
                                calendarUtils.markCalendarClassRequested()
                            } catch (_: Exception) {
                                // Failures while showing the dialog are ignored
                            }
                        }
                    }
                }
            })
    }
}
