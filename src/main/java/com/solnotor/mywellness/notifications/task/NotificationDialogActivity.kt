/*
 * Shows an appointment push payload as a dialog and offers to add, update or remove the matching
 * event in the device calendar. onCreate parses the JSON into a TaskInfo and starts the calendar
 * lookup. If calendar permissions are missing, the lookup first asks for them and runs again from
 * the permission result. CalendarEventSyncHandler reports back through onEventMissing or
 * onEventExists, which store the ids and build the dialog. The dialog's action calls back into the
 * handler, and its completion callbacks log analytics, show a toast and finish.
 */
package com.solnotor.mywellness.notifications.task

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.dialogs.MwAlertDialog
import com.solnotor.mywellness.notifications.task.detail.TaskInfo
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.analytics.AnalyticsHelper
import java.util.Calendar

class NotificationDialogActivity: BaseActivity(), CalendarEventSyncHandler.CalendarEventListener {
    /**
     * Null until both calendar permissions are granted and a lookup has started; until then the
     * dialog actions do nothing.
     */
    private var mCalendarHandler: CalendarEventSyncHandler? = null

    companion object {
        private const val REQ_PERM_APPOINTMENT = 516

        const val EXTRA_TYPE = "EXTRA_TYPE"
        const val ARGS_JSON_DATA = "EXTRA_JSON_DATA"

        /**
         * onCreate handles only type 1, and the JSON must deserialize into TaskInfo.
         */
        fun createIntent(context: Context, json: String): Intent {
            return Intent(context, NotificationDialogActivity::class.java)
                .putExtra(NotificationDialogActivity.EXTRA_TYPE, 1)
                .putExtra(NotificationDialogActivity.ARGS_JSON_DATA, json)
        }

        fun start(context: Context, json: String) {
            context.startActivity(createIntent(context, json))
        }
    }

    /**
     * Both ids start at -1. onEventMissing sets only the calendar id, while onEventExists sets
     * both.
     */
    private var mCalendarId: Int = -1
    private var mEventId: Long = -1

    /**
     * Assigned in onCreate; only the lookup and the dialog read it, and they run only after a
     * successful parse.
     */
    private lateinit var model: TaskInfo

    /** False once the activity is finishing or destroyed, when calendar callbacks are ignored. */
    private fun isActivityAlive() = !isFinishing && !isDestroyed

    /**
     * Dismissing the dialog finishes the activity, so the screen lives only as long as the dialog
     * or a pending handler result.
     */
    private val dialogAppointmentListener = object : MwAlertDialog.Listener {

        override fun onDialogDismissed() {
            super.onDialogDismissed()
            finish()
        }

        // These strings must match the action names set in showAppointmentDialog; an empty or
        // unknown action falls through and does nothing.
        override fun onActionClicked(action: String?) {
            when (action) {
                "APPOINTMENT_INSERT" -> mCalendarHandler?.insertEvent(mCalendarId)
                "APPOINTMENT_UPDATE" -> mCalendarHandler?.updateEvent(mEventId , mCalendarId)
                "APPOINTMENT_DELETE" -> mCalendarHandler?.deleteEvent(mEventId , mCalendarId)
            }
        }
    }

    private fun findAppointmentInCalendar(){
        // Both read and write are needed. If either is missing, both are requested and the lookup
        // stops here until onRequestPermissionsResult calls it again.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_CALENDAR
            ) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_CALENDAR
                ) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf<String>(
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR),
                REQ_PERM_APPOINTMENT)
            return
        }

        Log.d("mywellness_notification", "findAppointmentInCalendar for task id: ${model.taskId} descr: ${model.taskName}")
        // The activity acts as both context and listener, so results arrive through the on*
        // callbacks below.
        mCalendarHandler = CalendarEventSyncHandler(this, model, this)
        mCalendarHandler?.release()

    }

    /**
     * The topic picks the message text and the single optional button. For example,
     * AppointmentCreated with a future start and no event in the calendar gets "add". If the event
     * already exists, there is no button. With a past start there is no button either way.
     */
    private fun showAppointmentDialog(existInCalendar: Boolean) {
        AnalyticsHelper.getInstance().logEvent("appointmentShown")

        var message = ""
        val title = model.taskName

        // Starts as existInCalendar, and each topic branch may override it.
        var showAction = existInCalendar
        var actionNameLabel = ""
        var actionName = ""
        when (model.topic){
            "AppointmentCreated" -> {
                message = String.format(
                    getString(R.string.coach_task_message),
                    model.staffName,
                    MeasureFormatter.formatDate(this, model.taskStartTime.time),
                    MeasureFormatter.formatTime(this, model.taskStartTime.time),
                    model.locationLabel
                )
                if (model.taskStartTime.time.before(Calendar.getInstance().time)) {
                    showAction = false
                } else {
                    // adding is offered only when the event is not in the calendar yet
                    showAction = !existInCalendar
                    actionName = "APPOINTMENT_INSERT"
                    actionNameLabel = getString(R.string.schedule_add_calendar)
                }
            }
            "AppointmentUpdated" -> {
                message = String.format("%s:\n%s", getString(R.string.common_event_update),
                    String.format(getString(R.string.coach_task_message),
                    model.staffName,
                    MeasureFormatter.formatDate(this, model.taskStartTime.time),
                    MeasureFormatter.formatTime(this, model.taskStartTime.time),
                    model.locationLabel))

                if (showAction) {
                    showAction = true
                    actionName = "APPOINTMENT_UPDATE"
                    actionNameLabel = getString(R.string.schedule_update_calendar)
                } else if (model.taskStartTime.time.before(Calendar.getInstance().time)) {
                    showAction = true
                    actionName = ""
                    actionNameLabel = ""
                } else {
                    showAction = true
                    actionName = "APPOINTMENT_INSERT"
                    actionNameLabel = getString(R.string.schedule_add_calendar)
                }

            }
            "AppointmentDeleted" -> {
                message = String.format("%s:\n%s", getString(R.string.common_event_cancelled),
                    String.format(getString(R.string.coach_task_cancelled_message),
                    model.staffName,
                    MeasureFormatter.formatDate(this, model.taskStartTime.time),
                    MeasureFormatter.formatTime(this, model.taskStartTime.time),
                    model.locationLabel))
                if (model.taskStartTime.time.before(Calendar.getInstance().time)) {
                    showAction = false
                } else {
                    actionName = "APPOINTMENT_DELETE"
                    actionNameLabel = getString(R.string.schedule_remove_calendar)
                }
            }
        }

        // An unknown topic leaves the message empty. That case, or an empty task name, finishes
        // the activity without showing anything.
        if (title.isNotEmpty() && message.isNotEmpty()) {

            val params = MwAlertDialog.Params()
            params.setTitle(title)
            params.setMessage(message)
            params.setImageUrl(model.staffPicture)
            params.setPlaceholderRes(R.drawable.tg_user_profile_user_place_holder)
            if (showAction) {
                params.setActionLabel(actionNameLabel)
                params.setAction(actionName)
            }
            val dialogMw = MwAlertDialog.newInstance(params)
            dialogMw.setListener(dialogAppointmentListener)
            dialogMw.show(supportFragmentManager, "TAG_APPOINTMENT_DIALOG")
        } else {
            finish()
        }
    }

    /**
     * Only the calendar id is recorded, which is what an insert into that calendar needs.
     */
    override fun onEventMissing(calendarId: Int) {
        if (!isActivityAlive()) return
        this.mCalendarId = calendarId

        showAppointmentDialog(false)

    }

    /**
     * Each of the four completion callbacks follows the same pattern: an analytics event, a long
     * toast, then finish. The alive check keeps a late result from touching a closing activity.
     */
    override fun onEventInserted() {
        if (!isActivityAlive()) return

        AnalyticsHelper.getInstance().logEvent("appointmentAddToCalendar")

        Toast.makeText(this, getString(R.string.common_added_calendar), Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * Stores the found event and its calendar so update and delete can target them.
     */
    override fun onEventExists(eventId: Long, calendarId: Int) {
        if (!isActivityAlive()) return
        this.mCalendarId = calendarId
        this.mEventId = eventId

        showAppointmentDialog(true)
    }

    /**
     * Reached after a delete from the dialog's remove action.
     */
    override fun onEventDeleted() {
        if (!isActivityAlive()) return

        AnalyticsHelper.getInstance().logEvent("appointmentDeleteFromCalendar")

        Toast.makeText(this, getString(R.string.common_removed_calendar), Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_dialog)


        // The default is 1, so an intent without the extra is handled the same as one from
        // createIntent.
        val type = intent.getIntExtra(EXTRA_TYPE, 1)
        if ((type == 1)) {
            val json = intent.getStringExtra(ARGS_JSON_DATA)
            // A malformed or null JSON, or any exception thrown during the lookup start, is
            // printed and swallowed. The activity then stays on its bare layout with no dialog.
            try {
                val gson = Gson()
                model = gson.fromJson(json, TaskInfo::class.java)
                findAppointmentInCalendar()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending calendar work. Together with the alive checks, this stops results
        // from arriving after teardown.
        mCalendarHandler?.cancel()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        // Only the calendar request is handled here; other request codes are ignored.
        when(requestCode) {
            REQ_PERM_APPOINTMENT -> {
                // An empty results array, as when the request is cancelled, counts as a denial,
                // so the lookup does not run again.
                val permissionGranted = grantResults.isNotEmpty() &&
                        grantResults.all { it == PackageManager.PERMISSION_GRANTED }
                if (permissionGranted) {
                    findAppointmentInCalendar()
                }
            }
        }
    }

    /**
     * Reached after the dialog's update action has rewritten the existing event.
     */
    override fun onEventUpdated() {
        if (!isActivityAlive()) return

        AnalyticsHelper.getInstance().logEvent("appointmentUpdateCalendar")

        Toast.makeText(this, getString(R.string.common_event_update), Toast.LENGTH_LONG).show()
        finish()
    }
}
