/*
 * Handles class pushes. handleTopic reads the event id, the partition date and the facility id,
 * then fetches the event details synchronously from CalendarEventService. Only when that fetch
 * succeeds does it pick a branch by topic. Reminder, update and rating topics go through
 * buildClassNotification, which wraps a target intent in a task stack under HomeActivity. The
 * waiting-list topic builds its text from the fetched event's name, date and start time. Any
 * failed precondition ends in false.
 */
package com.solnotor.mywellness.v2.features.notifications.push.handlers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.solnotor.mywellness.booking.getEndTime
import com.solnotor.mywellness.calendar.remote.CalendarEventService
import com.solnotor.mywellness.sdk.android.core.utils.Utils
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.api.model.BookingItem
import com.solnotor.mywellness.api.model.CalendarEventItem
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.classes.rating.ClassRatingActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.notifications.push.NotificationRouter.TopicHandler
import com.solnotor.mywellness.v2.utils.ModuleInfo
import org.json.JSONObject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Random

class ClassNotificationHandler: TopicHandler() {

    override fun handleTopic(context: Context, topic: String, additionalData: JSONObject, isAppInFocus: Boolean,
                             message: String): Boolean {
        val eventId = additionalData.optString("CalendarEventId")
        val partitionDate = getPartitionDate(additionalData)
        // The stored facility profile is read only when the payload has no non-blank facility id,
        // and it may still yield "".
        val facilityId = additionalData.optString("CalendarFacilityId").ifBlank {
            FacilityStorage(context).getSelectedFacilityPublicProfileSync()?.id.orEmpty()
        }
        // Both values are required; without them no request is made and false is returned.
        if (eventId.isNotBlank() && partitionDate > 0) {
            // The event is fetched before the topic is checked, so even an unrecognised topic
            // costs a request.
            val itemDetails = fetchClassEvent(context, eventId, partitionDate)
            if (itemDetails != null) {
                // This resource flag gates both rating paths below.
                val ratingEnabled =  context.resources.getBoolean(R.bool.class_rating_enable)
                return when (topic) {
                    "UserClassIsDueSoon" -> { // Reminder for an upcoming class
                        if (message.isNotEmpty()) {
                            val endTime = itemDetails.getEndTime()
                            val now = Calendar.getInstance()
                            // A reminder handled after the class has ended opens the rating screen
                            // instead of the details. For example, with a class ending at 18:00
                            // and a push handled at 18:05, the rating screen opens when ratings
                            // are enabled.
                            val intent = if (now.time.after(endTime) && ratingEnabled) {
                                ClassRatingActivity.createIntent(context, facilityId, eventId, partitionDate,true, true)
                            } else {
                                CalendarEventActivity.createIntent(context, facilityId, eventId, partitionDate, "", itemPrincipalDestination = true)
                            }
                            // Fixed id 668 is also used by the rating and waiting-list branches,
                            // so these notifications replace one another. Passing false leaves
                            // this reminder on screen after it is tapped.
                            sendNotification(context, buildClassNotification(context, message, intent, false), 668, isAppInFocus)
                            true
                        } else false
                    }
                    "UserClassIsUpdated" -> { // Notification when a class has been changed
                        if (message.isNotEmpty()) {
                            val intent = CalendarEventActivity.createIntent(context, facilityId, eventId, partitionDate, "", itemPrincipalDestination = true)
                            // A random offset lets successive class-update notifications stack
                            // rather than replace each other.
                            val id = 672 + partitionDate + Random().nextInt(100)
                            sendNotification(context, buildClassNotification(context, message, intent, true), id, isAppInFocus)
                            true
                        } else false
                    }
                    "EndExerciseOnEquipment" -> { // Start a rating process from the Exercise End notification
                        if (ratingEnabled) {
                            val intent      = ClassRatingActivity.createIntent(context, facilityId, eventId, partitionDate,
                                    fromNotification = true, itemPrincipalDestination = true)
                            // This shadows the push body, so the text shown comes from resources,
                            // not from the payload.
                            val message     = context.getString(R.string.rate_instructor_notification_description)
                            val title       = context.getString(R.string.rate_instructor_notification_title)
                            val builder     = buildClassNotification(context, message, intent, true, title)
                            // Passing false as the focus flag posts this notification even while
                            // the app is in the foreground.
                            sendNotification(context, builder, 668, false)
                            true
                        } else false
                    }
                    "EventPlaceIsNowAvailable" -> { // Notification when a spot has been freed for a class in the waiting list, allowing the user to book the class
                        // This branch requires neither a message nor the rating flag; its text
                        // comes only from the fetched event.
                        val builder = buildWaitingListNotification(context, itemDetails)
                        sendNotification(context, builder, 668, isAppInFocus)
                        true
                    }
                    else -> false
                }
            }
        }
        return false
    }

    private fun buildWaitingListNotification(context: Context, itemDetails: CalendarEventItem): NotificationCompat.Builder {
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(HomeActivity::class.java)
        stackBuilder.addNextIntent(buildCalendarIntent(context, itemDetails))
        val pendingIntent =
                stackBuilder.getPendingIntent(System.currentTimeMillis().toInt(), PendingIntent.FLAG_UPDATE_CURRENT)

        val rawMessageRes = context.getString(R.string.class_waiting_list_book_message)
        val message = formatClassMessage(rawMessageRes, itemDetails)

        val builder = createBaseBuilder(context)
        builder.setContentTitle(context.getString(R.string.class_waiting_list_book_title))
        builder.setContentIntent(pendingIntent)
        builder.setContentText(message)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(message)
        builder.setStyle(bigTextStyle)

        return builder
    }

    private fun buildCalendarIntent(context: Context, itemDetails: CalendarEventItem) =
            CalendarEventActivity.createIntent(context, itemDetails.facilityId, itemDetails.id, itemDetails.partitionDate, "",
                    itemPrincipalDestination = true).apply {
                // NEW_TASK lets the activity start from a notification context, and CLEAR_TOP
                // removes screens above an existing instance.
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

    /**
     * PartitionDate wins over CalendarEventDate when both are present. A present but non-numeric
     * value gives 0, which makes handleTopic return false.
     */
    private fun getPartitionDate(json: JSONObject): Int {
        return when {
            json.has("PartitionDate") -> json.optInt("PartitionDate", 0)
            json.has("CalendarEventDate") -> json.optInt("CalendarEventDate", 0)
            else -> 0
        }
    }

    private fun fetchClassEvent(context: Context, eventId: String, partitionDate: Int): CalendarEventItem? {
        val result = CalendarEventService(context, ModuleInfo).getItemDetails(eventId, partitionDate)
        // Any result other than ApiSuccess gives null; success data is read as a BookingItem and
        // its itemDetails are returned.
        return if (result is ApiSuccess<*>) {
            (result.data as BookingItem).itemDetails
        } else null
    }

    /**
     * The showAsPopup flag only controls auto-cancel. The title defaults to the common classes
     * string unless a caller passes one.
     */
    private fun buildClassNotification(context: Context, message: String, intent: Intent, showAsPopup: Boolean,
                                       title: String = context.getString(R.string.common_classes)): NotificationCompat.Builder {
        val builder = createBaseBuilder(context)

        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addParentStack(HomeActivity::class.java)
        stackBuilder.addNextIntent(intent)
        val pendingIntent = stackBuilder.getPendingIntent(System.currentTimeMillis().toInt(), PendingIntent.FLAG_UPDATE_CURRENT)

        builder.setContentText(message)
        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(message)
        builder.setStyle(bigTextStyle)
        builder.setContentIntent(pendingIntent)
        builder.setContentTitle(title)
        builder.setAutoCancel(showAsPopup)
        return builder
    }

    /**
     * The format string takes three arguments in order: the event name, the date text and the
     * short start time. The result is parsed as HTML.
     */
    private fun formatClassMessage(format: String, itemDetails: CalendarEventItem): Spanned {
        // The pattern gives weekday, day and month name in the device locale.
        val sdf2 = SimpleDateFormat("EEEE dd MMMM", Locale.getDefault())

        // Replace text variables
        val message = String.format(format, itemDetails.name,sdf2.format(Utils.parsePartitionDate(itemDetails.partitionDate).time),
                DateFormat.getTimeInstance(DateFormat.SHORT).format(getClassStartTime(itemDetails).time))
        // From API 24 the flags overload is used; older versions fall back to the deprecated
        // two-argument form.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(message, Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV, null, null)
        } else {
            Html.fromHtml(message, null, null)
        }
    }

    /**
     * The start time is the partition date's calendar with the event's start hour and minutes set
     * on it.
     */
    private fun getClassStartTime(eventDetail: CalendarEventItem): Calendar =
        Utils.parsePartitionDate(eventDetail.partitionDate).apply {
            set(Calendar.HOUR_OF_DAY, eventDetail.startHour)
            set(Calendar.MINUTE, eventDetail.startMinutes)
        }
}
