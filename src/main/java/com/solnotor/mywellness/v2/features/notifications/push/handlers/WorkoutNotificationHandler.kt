/*
 * Handles push topics about workout sessions, equipment use, training programs, finished
 * activities, agenda changes and live video classes. handleTopic reads fields from additionalData
 * and branches on the topic. Most branches only queue syncs or send a local broadcast. The agenda
 * branch replaces the stored booked events and the device calendar entries with a fresh server
 * list. Two branches post a notification: the next exercise under id 670 via notifyNextExercise
 * and buildNextExerciseNotification, and the live class notice under id 671 via
 * buildContentNotification.
 */
package com.solnotor.mywellness.v2.features.notifications.push.handlers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SyncResult
import android.graphics.Bitmap

import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.squareup.picasso.Picasso
import com.solnotor.mywellness.api.model.CalendarEventItem
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.booking.toEvent
import com.solnotor.mywellness.booking.toCalendarEventType
import com.solnotor.mywellness.calendar.remote.CalendarEventService
import com.solnotor.mywellness.contextutil.logD
import com.solnotor.mywellness.contextutil.logE
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.results.chart.ChartDateUtils
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.CloudSyncAdapter
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.SyncRequester
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.sync2.SyncScheduler
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.notifications.push.NotificationRouter
import com.solnotor.mywellness.v2.utils.DeviceCalendarUtils
import com.solnotor.mywellness.v2.utils.ModuleInfo
import com.solnotor.mywellness.workout.model2.ActionStatus
import com.solnotor.mywellness.workout.model2.SessionExercise

import java.util.Calendar

import org.json.JSONObject

/**
 * Handles workout, agenda, activity and video chat notification topics.
 */
class WorkoutNotificationHandler : NotificationRouter.TopicHandler() {

    /**
     * Matches the exact topic string, and unknown topics return false. Required keys are read with
     * getString/getInt, which throw JSONException when the key is absent. Optional keys use
     * optString/optInt, which fall back to "" and 0.
     */
    override fun handleTopic(
        context: Context,
        topic: String,
        additionalData: JSONObject,
        autoCancel: Boolean,
        message: String
    ): Boolean {
        return when (topic) {
            "StartWorkoutSession",
            "CloseWorkoutSession",
            -> {
                // Both session topics only queue a sync of the current session and return true.
                SyncRequester.requestCurrentSessionSync(context)
                true
            }

            "EndExerciseOnEquipment" -> {
                // Runs before notifyNextExercise, which reads the session from WorkoutLocalStorage
                // rather than from this call's result.
                CloudSyncAdapter.fetchCurrentWorkoutSession(context, AccountUtils.getStoredAccount(context), SyncResult())

                // Both keys are required, so a payload without StartedExeId or Position throws
                // here before any notification is built.
                val exeId = additionalData.getString("StartedExeId")
                val position = additionalData.getInt("Position")
                notifyNextExercise(context, exeId, position, autoCancel)
                true
            }

            "UpdateTrainingProgram" -> {
                // Uses the facility id held in FacilityState, not one from the payload, and
                // returns false.
                SyncRequester.requestFacilityTrainingProgramSync(context, FacilityState.facilityId)
                false
            }

            "UserHasDoneAnActivity" -> {
                /*
                resync the trends and the activities of the given day
                 */
                val day = additionalData.getInt("Day")
                // Day is an epoch day count; setEpochDay moves this Calendar to that day, and
                // passing date.time as both start and end limits every sync below to that single
                // day.
                val date = Calendar.getInstance()
                ChartDateUtils.setEpochDay(date, day)
                // Four trend syncs with first argument 0 through 3, followed by one activity sync,
                // all for the same day.
                SyncScheduler.requestTrendSync(context, 0, date.time, date.time, false)
                SyncScheduler.requestTrendSync(context, 1, date.time, date.time, false)
                SyncScheduler.requestTrendSync(context, 2, date.time, date.time, false)
                SyncScheduler.requestTrendSync(context, 3, date.time, date.time, false)
                SyncScheduler.requestActivitySync(context, date.time, date.time)

                false
            }

            "UserAgendaIsChanged" -> {
                // Missing keys give "" for strings and 0 for PartitionDate, which the entity check
                // below depends on.
                val entityType = additionalData.optString("EntityType")
                val operationType = additionalData.optString("OperationType")
                val facilityId = additionalData.optString("FacilityId")
                val userId = additionalData.optString("UserId")
                val calendarEventId = additionalData.optString("CalendarEventId")
                val partitionDate = additionalData.optInt("PartitionDate")

                logD(
                    "entityType $entityType operationType $operationType facilityId $facilityId userId $userId calendarEventId $calendarEventId partitionDate $partitionDate"
                )

                // Class changes are always refreshed, Service changes only with a positive
                // PartitionDate. For example "Service" without PartitionDate gives 0 and returns
                // false at once, while "Class" with 0 still fetches for partition 0.
                if ("Class" == entityType || ("Service" == entityType && partitionDate > 0)) {
                    var eventTypes = arrayOf(CalendarEvent.EventType.Class)
                    if ("Service" == entityType) {
                        eventTypes = arrayOf(CalendarEvent.EventType.Service)
                    }
                    val calendarEventStorage = CalendarEventStorage()
                    // Asks the server for the user's events on this partition date, filtered to
                    // the single chosen event type.
                    val r = CalendarEventService(context, ModuleInfo).getMyCalendarEvents(
                        partitionDate,
                        null,
                        false,
                        eventTypes.toCalendarEventType()
                    )
                    if (r is ApiSuccess) {
                        // Items whose toEvent() returns null are dropped, so this list can be
                        // shorter than r.data.
                        val calendarEvents = ArrayList<CalendarEvent>(r.data.size)
                        r.data.forEach {
                            it.toEvent()?.let { calendarEvent ->
                                calendarEvents.add(calendarEvent)
                            }
                        }

                        // Read before the deletions; the same list is reused below to remove these
                        // events from the device calendar after they are gone from storage.
                        val calendarEventsBooked =
                            calendarEventStorage.getCalendarEventsBooked(partitionDate, false, eventTypes)

                        calendarEventsBooked.forEach {
                            //delete the existing event
                            calendarEventStorage.deleteCalendarEvent(it)
                        }
                        // Stores the fresh server list in place of the booked events just deleted.
                        calendarEventStorage.setCalendarEvents(calendarEvents)

                        // Mirrors the same swap on the device calendar: old booked events are
                        // removed, then the server events are added; the results are only logged.
                        val utils = DeviceCalendarUtils(context)
                        logD("getCalendarEventsBooked success ")
                        calendarEventsBooked.forEach {
                            //delete the existing event
                            val removeResult = utils.removeCalendarEvent(it)
                            logD("Remove result $removeResult")
                        }
                        calendarEvents.forEach {
                            val addResult = utils.addCalendarEvent(it)
                            logD("Add result $addResult")
                        }
                    } else {
                        // On failure neither storage nor the device calendar is touched; both
                        // outcomes return false.
                        logD("getCalendarEventsBooked failed")
                    }
                    false
                } else {
                    false
                }
            }

            "VideoChatPreStart" -> {
                // Defaults of 0 and "" are passed on unchanged to the detail fetch, the intent and
                // the broadcast.
                val partitionDate = additionalData.optInt("PartitionDate", 0)
                val calendarId = additionalData.optString("CalendarId", "")

                // Falls back to "" when no facility profile is selected.
                val facilityId = FacilityStorage(context).getSelectedFacilityPublicProfileSync()?.id ?: ""
                val calendarEvent = fetchCalendarEvent(context, calendarId, partitionDate)
                // The event name becomes the notification text, which is empty if the detail fetch
                // fails or the event has no name.
                val description = calendarEvent?.name ?: ""

                val resultIntent =
                    CalendarEventActivity.newIntent(context, facilityId, calendarId, partitionDate)
                val resultBuilder = buildContentNotification(
                    context,
                    context.getString(R.string.live_class_notification_content),
                    resultIntent,
                    true,
                    description
                )
                // Posted under id 671, distinct from the 670 used for next-exercise notifications.
                sendNotification(context, resultBuilder, 671, false)

                // Sent after the notification, with the same extras keys, partitionDate and id,
                // used by the other video chat topics.
                val intent = Intent("VideoChatPreStart")
                    .putExtra("partitionDate", partitionDate)
                    .putExtra("id", calendarId)
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                true
            }

            "VideoChatStart" -> {
                val partitionDate = additionalData.optInt("PartitionDate", 0)
                val calendarId = additionalData.optString("CalendarId", "")

                // Only broadcasts; this topic posts no notification.
                val intent = Intent("VideoChatStart")
                    .putExtra("partitionDate", partitionDate)
                    .putExtra("id", calendarId)
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                return true
            }

            "VideoChatMuteAll" -> {
                val partitionDate = additionalData.optInt("PartitionDate", 0)
                val calendarId = additionalData.optString("CalendarId", "")
                val intent = Intent("VideoChatMuteAll")
                    .putExtra("partitionDate", partitionDate)
                    .putExtra("id", calendarId)
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                return true
            }

            "LoginDoneOnEquipment" -> {
                // Fixed action with no extras, so receivers get no details from the payload.
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(Intent("com.solnotor.mywellness.workout.LOGIN_DONE_ON_EQUIPMENT"))
                return true
            }

            else -> false
        }
    }

    /**
     * Fetches one event's details synchronously and returns its itemDetails; any result other than
     * ApiSuccess yields null.
     */
    private fun fetchCalendarEvent(context: Context, calendarId: String, partitionDate: Int): CalendarEventItem? {
        val calRsp = CalendarEventService(context, ModuleInfo).getItemDetails(calendarId, partitionDate)
        return if (calRsp is ApiSuccess) {
            calRsp.data.itemDetails
        } else {
            null
        }
    }

    private fun notifyNextExercise(context: Context, exerciseId: String, position: Int, autoCancel: Boolean) {
        // This Stores all the Data of Current Exercises
        var position = position
        val sharedPreferences = WorkoutLocalStorage.of(context)

        // This Receives the Current Workout Session Data from the Local Storage
        val routineModel = sharedPreferences.getCurrentWorkoutSession()
        // Without a stored session no notification is posted.
        if (routineModel != null) {

            // This List of Exercises Receives the current Exercise List present in current Workout Session Data
            val exerciseList = routineModel.exercises

            // need to find next exercise relative to exercise which has just finished
            position--
            if (position >= exerciseList.size) {
                // After the decrement, a position at or past the end of the list ends the search
                // with no notification.
                return
            }
            for (i in position until exerciseList.size) {
                val exercise = exerciseList[i]
                // This Saves the Status of Current Exercise, That is Executed in or Executed Already or Still Pending
                val status = exercise.executionStatus

                // If Exercise is Still to do then,
                if (ActionStatus.ToDo == status) {
                    val notificationBuilder = buildNextExerciseNotification(context, exercise)

                    // This Used to Show the Next Exercises in the Notification Tray
                    sendNotification(context, notificationBuilder, 670, autoCancel)
                    return
                }
            }
            // The wrap-around pass stops before index position - 1. For example Position 3 becomes
            // 2: the first pass checks index 2 onward, and this pass checks only index 0.
            for (i in 0 until position - 1) {
                val exercise = exerciseList[i]
                // This Saves the Status of Current Exercise, That is Executed in or Executed Already or Still Pending
                val status = exercise.executionStatus

                // If Exercise is Still to do then,
                if (ActionStatus.ToDo == status) {
                    val notificationBuilder = buildNextExerciseNotification(context, exercise)

                    // This Used to Show the Next Exercises in the Notification Tray
                    sendNotification(context, notificationBuilder, 670, autoCancel)
                    return
                }
            }
        }
    }

    /**
     * Builds a notification whose tap opens resultIntent on top of a synthetic back stack; title
     * and content are shown as given.
     */
    private fun buildContentNotification(
        context: Context,
        title: String,
        resultIntent: Intent,
        isAutoCancel: Boolean,
        content: String
    ): NotificationCompat.Builder {
        val notificationBuilder = createBaseBuilder(context)

        val resultPendingIntent: PendingIntent?
        val stackBuilder = TaskStackBuilder.create(context)
        // Adds the manifest-declared parent chain of HomeActivity beneath resultIntent.
        stackBuilder.addParentStack(HomeActivity::class.java)
        // The PendingIntent below uses the current time truncated to Int as its request code, so
        // calls normally get separate PendingIntents instead of FLAG_UPDATE_CURRENT overwriting an
        // earlier one's extras.
        stackBuilder.addNextIntent(resultIntent)
        // Gets a PendingIntent containing the entire back stack
        resultPendingIntent = stackBuilder.getPendingIntent(
            System.currentTimeMillis().toInt(),
            PendingIntent.FLAG_UPDATE_CURRENT
        )


        notificationBuilder.setContentTitle(title)
        // The expanded view repeats the title as big text, while the collapsed view shows the
        // separate content line.
        val value: NotificationCompat.BigTextStyle = NotificationCompat.BigTextStyle()
        value.bigText(title)
        notificationBuilder.setStyle(value)
        notificationBuilder.setContentIntent(resultPendingIntent)
        notificationBuilder.setContentText(content)
        // VideoChatPreStart passes true here.
        notificationBuilder.setAutoCancel(isAutoCancel)

        return notificationBuilder
    }

    private fun buildNextExerciseNotification(context: Context, exercise: SessionExercise): NotificationCompat.Builder {
        val notificationBuilder = createBaseBuilder(context)
        // Always auto-cancels, whatever autoCancel the caller later passes to sendNotification.
        notificationBuilder.setAutoCancel(true)

        var title = context.getString(R.string.workouts_routine_next_exercise)
        // Drops the last character of the resource string before using it as the body text.
        title = title.substring(0, title.length - 1)
        notificationBuilder.setContentText(title)
        // The title joins exercise and equipment names, e.g. name "Squat" and equipment "Rack"
        // give "Squat - Rack".
        notificationBuilder.setContentTitle(exercise.name + " - " + exercise.equipmentName)

        var nextExerciseImage: Bitmap? = null
        try {
            // Picasso's get() loads synchronously and refuses to run on the main thread; any
            // failure is logged and the notification simply goes without a large icon.
            nextExerciseImage = Picasso.with(context).load(exercise.pictureUrl).get()
        } catch (e: Exception) {
            logE("NextExeImage $e")
        }
        if (nextExerciseImage != null) {
            notificationBuilder.setLargeIcon(nextExerciseImage)
        }

        val resultIntent = Intent(context, HomeActivity::class.java)
        // NEW_TASK with CLEAR_TASK replaces any existing task with a fresh HomeActivity, which the
        // two extras below steer to the current workout.
        resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        resultIntent.putExtra("type", "MyMovement")
        resultIntent.putExtra("showCurrentWorkout", true)
        val resultPendingIntent: PendingIntent
        // FLAG_CANCEL_CURRENT with a time-based request code cancels any matching older
        // PendingIntent before creating this one.
        resultPendingIntent = PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), resultIntent, PendingIntent.FLAG_CANCEL_CURRENT)

        notificationBuilder.setContentIntent(resultPendingIntent)
        return notificationBuilder
    }
}
