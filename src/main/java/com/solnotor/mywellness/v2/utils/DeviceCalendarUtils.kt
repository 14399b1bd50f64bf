package com.solnotor.mywellness.v2.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.provider.CalendarContract
import android.util.Log
import com.solnotor.mywellness.contextutil.hasPermission
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.classbooking.CalendarEventUtils
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @suppress
 *
 * Class to add/remove the event to the device calendar
 *
 * @param [context] context used to access the calendar and the preferences
 */
class DeviceCalendarUtils(context : Context) {

    /**
     * Enum that handles the results of the event operations
     */
    enum class EventResult {
        MissingShowUserDialog, MissingPermission, FeaturesDisable, Saved, Removed, Error,
    }

    /**
     * Calendar device model class
     *
     * @property [id] calendar device id
     * @property [name] calendar name
     * @property [accountName] calendar account name
     * @property [ownerName] calendar owner account
     */
    data class DeviceCalendar(
        val id : Int,
        val name : String,
        val accountName : String,
        val ownerName : String
    )

    /**
     * Only a weak reference is held, so every operation first resolves the context and falls back
     * to an empty list, -1 or Error once it has been collected.
     */
    private val contextRef = WeakReference(context)
    // shared preferences
    private val preferences = context.getSharedPreferences("Calendar", Context.MODE_PRIVATE)
    // uids of the events deleted from the calendar, used to skip the search when adding them again
    private val savedEventUids = mutableListOf<String>()

    /**
     * Build the common ContentValues of event to save in calendar
     *
     * @return [ContentValues] containing the common key-values to save / update the event
     */
    private fun buildContentValues(): ContentValues {
        val values = ContentValues()
        /**
         * getCalendarId may query the calendar list on the calling coroutine when no calendarId
         * preference is stored.
         */
        values.put(CalendarContract.Events.CALENDAR_ID, getCalendarId())
        values.put(CalendarContract.Events.ALL_DAY, 0)

        val calendar = Calendar.getInstance()
        val timeZone = calendar.timeZone
        /**
         * The event is stored in the device's current default time zone, and DTSTART/DTEND are
         * epoch milliseconds taken from the event dates.
         */
        values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.id)
        values.put(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PUBLIC)
        return values
    }

    /**
     * Build the event location from the facility data when a chain facility is selected, otherwise use the room
     *
     * @return [String] string that contains the location of the event
     */
    private fun buildLocation(event: CalendarEvent) =
        if (FacilityState.isSelectedWithChain() && event.facility != null) {
            val location = event.facility!!.eventId

            val eventFacilitySubject = event.facility!!.subject
            // With a facility present, subject and eventId are combined: both blank gives the
            // room, one blank gives the other, and both set give "subject eventId", for example
            // "Gym A Room 3".
            if (location.isBlank() && eventFacilitySubject.isBlank()) event.room else {
                if (location.isBlank() && eventFacilitySubject.isNotBlank()) eventFacilitySubject else {
                    if (location.isNotBlank() && eventFacilitySubject.isBlank()) location else "$eventFacilitySubject $location"
                }
            }
        } else event.room

    /**
     * Query for an event into the Calendar Content Provider
     *
     * @return the event id, otherwise -1
     */
    @SuppressLint("MissingPermission")
    private fun queryEventId(event: CalendarEvent): Int {
        val context = contextRef.get() ?: return -1
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver
                    .query(
                            CalendarContract.Events.CONTENT_URI,
                            arrayOf(CalendarContract.Events._ID, CalendarContract.Events.UID_2445),
                            "${CalendarContract.Events.UID_2445} =?",
                            arrayOf(event.id),
                            null
                    )
            var eventId: Long? = null
            if (cursor?.moveToFirst() == true) {
                val idColumn = cursor.getColumnIndex(CalendarContract.Events._ID)
                val uid2445Column = cursor.getColumnIndex(CalendarContract.Events.UID_2445)
                do {
                    // A null _ID is read as 0, which the caller's eventId > 0 test treats as not
                    // found.
                    val id = if (cursor.isNull(idColumn)) 0L else cursor.getLong(idColumn)
                    val uid2445 = (if (cursor.isNull(uid2445Column)) null else cursor.getString(uid2445Column)) ?: ""
                    // The selection already filters by uid; this comparison keeps the first
                    // matching row, and a null uid becomes the empty string so it never matches.
                    if (uid2445 == event.id) {
                        eventId = id
                        break
                    }
                } while (cursor.moveToNext())
            }
            // The Long id is narrowed to Int; ids beyond Int range would wrap.
            return eventId?.toInt() ?: -1
        } catch (e: Exception) {
            Log.d("DeviceCalendarUtils", "Error searching calendar event", e)
        } finally {
            cursor?.close()
        }
        // Reached only after an exception, which is logged and treated as not found.
        return -1
    }

    /**
     * Insert/update the calendar event into the Calendar Content Provider
     *
     * Send one of the values of [EventResult] in the callback
     *
     * @param [event] event to save into the calendar
     * @param [callback] callback with one of the values of [EventResult]
     */
    @Synchronized
    @SuppressLint("MissingPermission")
    fun addCalendarEvent(event: CalendarEvent, callback: ((result: EventResult) -> Unit)? = null) {
        // The work runs in a new coroutine, so @Synchronized only serialises launching and not the
        // provider calls; two adds for the same uid can still both insert.
        CoroutineScope(Dispatchers.IO).launch {
            var result: EventResult? = null
            contextRef.get()?.let { context ->
                when {
                    // The checks are ordered: dialog not yet shown, then feature disabled, then
                    // permission missing, so the first failing one decides the result.
                    !isCalendarClassRequested() -> result = EventResult.MissingShowUserDialog
                    !isCalendarClassEnabled() -> result = EventResult.FeaturesDisable
                    !hasCalendarPermission() -> result = EventResult.MissingPermission
                    else -> {
                        val insertEventValues = buildContentValues()
                        insertEventValues.put(CalendarContract.Events.UID_2445, event.id)
                        insertEventValues.put(CalendarContract.Events.TITLE, event.name)
                        // Both dates are force-unwrapped; a null start or end throws inside the
                        // coroutine, outside the provider try blocks, and no callback is sent.
                        insertEventValues.put(CalendarContract.Events.DTSTART, event.startDate!!.time)
                        insertEventValues.put(CalendarContract.Events.DTEND, event.endDate!!.time)
                        insertEventValues.put(CalendarContract.Events.EVENT_LOCATION, buildLocation(event))
                        insertEventValues.put(CalendarContract.Events.DESCRIPTION, CalendarEventUtils.buildClassUrl(context, event))

                        // Uids removed by removeCalendarEvent are kept in memory until the next
                        // add of the same uid, which goes straight to insert without querying
                        // the provider.
                        val eventId = if (savedEventUids.remove(event.id))
                            // the event has already been deleted from the calendar, skip the search
                            0 else queryEventId(event)

                        // Any id above zero means a row with this UID_2445 exists, and the update
                        // then matches by UID_2445 rather than by that id, so every row sharing
                        // the uid is overwritten.
                        if (eventId > 0) {
                            try {
                                val rows = context.contentResolver.update(
                                        CalendarContract.Events.CONTENT_URI,
                                        insertEventValues,
                                        "${CalendarContract.Events.UID_2445} =?",
                                        arrayOf(event.id)
                                )
                                Log.d("DeviceCalendarUtils", "Updated to calendar $rows")
                            } catch (e: Exception) {
                                Log.e("DeviceCalendarUtils", "Error updating to calendar", e)
                            }
                        } else
                            try {
                                val occurrenceUri = context.contentResolver.insert(
                                        CalendarContract.Events.CONTENT_URI,
                                        insertEventValues
                                )
                                Log.d("DeviceCalendarUtils", "Saved to calendar $occurrenceUri")
                            } catch (e: Exception) {
                                Log.e("DeviceCalendarUtils", "Error saving to calendar", e)
                            }
                        // Saved is reported even when the insert or update threw, because failures
                        // are only logged.
                        result = EventResult.Saved
                    }
                }
            }
            // Result is still null only when the context was collected, which is reported as
            // Error.
            if (result == null) result = EventResult.Error
            // The callback always runs on the main thread, after the provider work on the IO
            // dispatcher has finished.
            withContext(Dispatchers.Main) { callback?.invoke(result!!) }
        }
    }

    /**
     * Check if devices has the permission for write/read calendar
     *
     * @return [Boolean] result if permissions are granted or not
     */
    fun hasCalendarPermission(): Boolean = contextRef.get()?.hasPermission(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
            ?: false

    /**
     * Fetch a list of calendar device
     *
     * @return [List] with the device calendar
     */
    @SuppressLint("MissingPermission")
    fun getDeviceCalendars(): List<DeviceCalendar> {
        val calendars = mutableListOf<DeviceCalendar>()
        val context = contextRef.get() ?: return calendars
        // Without both calendar permissions an empty list is returned, so getCalendarId falls back
        // to 1.
        if (!hasCalendarPermission()) return calendars
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(
                    CalendarContract.Calendars.CONTENT_URI,
                    arrayOf(
                            CalendarContract.Calendars._ID,
                            CalendarContract.Calendars.ACCOUNT_NAME,
                            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                            CalendarContract.Calendars.OWNER_ACCOUNT,
                            CalendarContract.Calendars.IS_PRIMARY
                    ),
                    null,
                    null,
                    null
            )
            if (cursor?.moveToFirst() == true) {
                val idColumn = cursor.getColumnIndex(CalendarContract.Calendars._ID)
                val calendarNameColumn = cursor.getColumnIndex(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME)
                val accountNameColumn = cursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME)
                val ownerAccountColumn = cursor.getColumnIndex(CalendarContract.Calendars.OWNER_ACCOUNT)
                val primaryColumn = cursor.getColumnIndex(CalendarContract.Calendars.IS_PRIMARY)
                // If the provider does not return _ID, no calendars are read at all.
                if (idColumn != -1)
                    do {
                        val id = cursor.getLong(idColumn)
                        val name = (if (cursor.isNull(calendarNameColumn)) null else cursor.getString(calendarNameColumn)) ?: ""
                        val accountName = (if (cursor.isNull(accountNameColumn)) null else cursor.getString(accountNameColumn)) ?: ""
                        val ownerName = (if (cursor.isNull(ownerAccountColumn)) null else cursor.getString(ownerAccountColumn)) ?: ""
                        val primary = if (cursor.isNull(primaryColumn)) null else cursor.getString(primaryColumn)
                        // Only calendars whose IS_PRIMARY is the string "1" are kept; a null or
                        // other value skips the row.
                        if (primary == "1") {
                            val calendar = DeviceCalendar(id.toInt(), name, accountName, ownerName)
                            calendars.add(calendar)
                            Log.e("DeviceCalendarUtils", calendar.toString())
                        }
                    } while (cursor.moveToNext())
            }
        } catch (e: Exception) {
            Log.d("DeviceCalendarUtils", "Error fetch calendar", e)
        } finally {
            cursor?.close()
        }
        return calendars
    }

    /**
     * Save that the user dialog has been shown
     */
    fun markCalendarClassRequested() = preferences.edit()?.putBoolean("calendarClassRequested", true)?.apply()

    /**
     * Check if the user dialog has been shown
     *
     * @return [Boolean] result if the user dialog has been shown
     */
    fun isCalendarClassRequested() = preferences.getBoolean("calendarClassRequested", false)

    /**
     * Enable the save on device calendar
     */
    fun setCalendarClassEnabled(isEnable: Boolean = true) = preferences.edit()?.putBoolean("calendarClassEnable", isEnable)?.apply()

    /**
     * Check if the save on device calendar is enabled
     *
     * @return [Boolean] result if the user has enabled so
     */
    fun isCalendarClassEnabled() = preferences.getBoolean("calendarClassEnable", false)

    /**
     * Get the id of the preferred calendar from shared preferences
     *
     * If not found fetch from the device list the primary calendar id
     *
     * @return [Int] calendarId that has been already set
     */
    fun getCalendarId(): Int =
            preferences.getInt("calendarId", getDeviceCalendars().firstOrNull()?.id ?: 1)

    /**
     * Save the id of the preferred calendar, the one getCalendarId reads
     */
    fun setCalendarId(calendarId: Int) = preferences.edit()?.putInt("calendarId", calendarId)?.apply()

    /**
     * Remove the calendar event from the Calendar Content Provider
     *
     * Send one of the values of [EventResult] in the callback
     *
     * @param [event] event to remove from the calendar
     * @param [callback] callback with one of the values of [EventResult]
     */
    @Synchronized
    @SuppressLint("MissingPermission")
    fun removeCalendarEvent(event: CalendarEvent, callback: ((result: EventResult) -> Unit)? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            var result: EventResult? = null
            contextRef.get()?.let {
                when {
                    // Unlike adding, removal does not check the dialog or enabled preferences,
                    // only permission.
                    !hasCalendarPermission() -> result = EventResult.MissingPermission
                    else -> {
                        try {
                            val rows = it.contentResolver.delete(
                                    CalendarContract.Events.CONTENT_URI,
                                    "${CalendarContract.Events.UID_2445} =?",
                                    arrayOf(event.id)
                            )
                            // Only deletions that removed at least one row are remembered for
                            // skipping the search on a later add.
                            if (rows > 0) savedEventUids.add(event.id)
                            Log.d("DeviceCalendarUtils", "Deleted to calendar $rows")
                        } catch (e: Exception) {
                            Log.e("DeviceCalendarUtils", "Error deleting to calendar", e)
                        }
                        // Removed is reported even when the delete threw or matched no rows.
                        result = EventResult.Removed
                    }
                }
            }
            if (result == null) result = EventResult.Error
            withContext(Dispatchers.Main) { callback?.invoke(result!!) }
        }
    }
}
