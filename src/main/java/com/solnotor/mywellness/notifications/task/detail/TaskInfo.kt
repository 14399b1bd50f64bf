/*
 * Holds a task's details as read by Gson, which accepts either the capitalized or the camel-case
 * JSON key for each field. Text fields default to empty and numeric fields to -1, which the
 * getters treat as not set. The getters derive a display location and start and end Calendar times
 * from the raw fields.
 */
package com.solnotor.mywellness.notifications.task.detail

import com.google.gson.annotations.SerializedName
import com.solnotor.mywellness.sdk.android.core.utils.FormatUtils
import java.util.Calendar

class TaskInfo {
    @SerializedName(value = "Topic", alternate = ["topic"])
    var topic: String = ""

    @SerializedName(value = "TaskId", alternate = ["taskId"])
    var taskId: String = ""

    @SerializedName(value = "TaskName", alternate = ["taskName"])
    var taskName: String = ""

    @SerializedName(value = "StaffName", alternate = ["staffName"])
    var staffName: String = ""

    @SerializedName(value = "StaffPicture", alternate = ["staffPicture"])
    var staffPicture: String = ""

    @SerializedName(value = "FacilityAddress", alternate = ["facilityAddress"])
    var facilityAddress: String = ""

    @SerializedName(value = "FacilityName", alternate = ["facilityName"])
    var facilityName: String = ""

    @SerializedName(value = "TaskDate", alternate = ["taskDate"])
    var taskDate: Int = -1

    /**
     * A value of -1 here or in the other hour and minute fields means the time part was not given.
     */
    @SerializedName(value = "TaskStartHour", alternate = ["taskStartHour"])
    var taskStartHour: Int = -1

    @SerializedName(value = "TaskStartMinute", alternate = ["taskStartMinute"])
    var taskStartMinute: Int = -1

    @SerializedName(value = "TaskEndHour", alternate = ["taskEndHour"])
    var taskEndHour: Int = -1

    @SerializedName(value = "TaskEndMinute", alternate = ["taskEndMinute"])
    var taskEndMinute: Int = -1

    // Facility name and address joined by a comma, leaving out whichever is empty.
    val locationLabel: String
        get() = when {
            facilityAddress.isEmpty() && facilityName.isEmpty() -> ""
            // When only the name is set, the result is the name alone, with no trailing comma.
            facilityAddress.isEmpty() && facilityName.isNotEmpty() -> String.format("%s", facilityName)
            facilityAddress.isNotEmpty() && facilityName.isEmpty() -> String.format("%s", facilityAddress)
            else -> String.format("%s, %s", facilityName, facilityAddress)
        }

    val taskEndTime: Calendar
        get() {
            // A new Calendar is built on every read, so a caller can change the returned object
            // without affecting later reads.
            val result: Calendar = FormatUtils.toCalendar(taskDate)
            // Both values must be set; with taskEndHour 18 and taskEndMinute -1, neither is
            // applied and the Calendar keeps the time that toCalendar gave it.
            if (taskEndHour != -1 && taskEndMinute != -1) {
                result[Calendar.HOUR_OF_DAY] = taskEndHour
                result[Calendar.MINUTE] = taskEndMinute
            }
            return result
        }

    val taskStartTime: Calendar
        get() {
            val result: Calendar = FormatUtils.toCalendar(taskDate)
            if (taskStartHour != -1 && taskStartMinute != -1) {
                result[Calendar.HOUR_OF_DAY] = taskStartHour
                result[Calendar.MINUTE] = taskStartMinute
            }
            return result
        }
}
