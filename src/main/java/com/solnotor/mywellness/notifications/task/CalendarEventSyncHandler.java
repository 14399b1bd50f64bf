/*
 * Keeps one device calendar event in step with a task and records in NotificationsStorage which
 * event belongs to that task. Each asynchronous calendar operation carries a token that its
 * completion callback checks: 1 and 10 are queries, 11 is an insert, 12 an update, 13 a delete,
 * and any other token goes to the superclass. A token 1 result yields the calendar id, the stored
 * entry for that task and calendar picks the event to look up with token 10, and the outcome
 * reaches the listener as exists or missing. Inserts and deletes also write or remove the stored
 * mapping, while updates only notify.
 */
package com.solnotor.mywellness.notifications.task;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import com.solnotor.mywellness.analytics.calendar.AsyncEventOperationHandler;
import com.solnotor.mywellness.notifications.task.detail.TaskInfo;
import com.solnotor.mywellness.v2.data.notifications.local.NotificationsStorage;
import com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntry;

import java.util.Calendar;

public class CalendarEventSyncHandler extends AsyncEventOperationHandler {

    /**
     * Receives each outcome; cancel sets it to null, so every callback checks for null first.
     */
    private CalendarEventListener listener;

    private Calendar startTime;

    private Calendar endTime;

    private NotificationsStorage storage;

    private String taskId;

    /**
     * Outcome callbacks, called from the completion methods after the calendar work and any
     * storage write are done.
     */
    public interface CalendarEventListener {
        void onEventDeleted();

        void onEventExists(long event_id, int calendar_id);

        void onEventInserted();

        void onEventMissing(int calendar_id);

        void onEventUpdated();
    }

    /**
     * Passes the task name and location to the superclass, which insertEvent and updateEvent read
     * back as this.title and this.location.
     */
    public CalendarEventSyncHandler(Context ctx, TaskInfo taskInfo, CalendarEventListener listener) {
        super(ctx, null, taskInfo.getTaskName(), taskInfo.getLocationLabel(), null);
        this.listener = listener;
        this.startTime = taskInfo.getTaskStartTime();
        this.endTime = taskInfo.getTaskEndTime();
        this.taskId = taskInfo.getTaskId();
        this.storage = new NotificationsStorage();
    }

    /**
     * Columns for the token 10 query; only _id is read from its result.
     */
    private String[] getProjection() {
        return new String[]{"_id", "title", "dtstart", "dtend"};
    }

    @Override
    public void cancel() {
        // The listener is cleared before the pending operations are cancelled; a completion
        // that still arrives skips the listener.
        super.cancel();
        this.listener = null;
        cancelOperation(10);
        cancelOperation(11);
        cancelOperation(12);
        cancelOperation(13);
    }

    public void release() {
        releaseHandler();
    }

    /**
     * For deleteEvent(42, 3) the arguments are {"3", "42"}, filling the two placeholders in order;
     * the event id goes as a Long cookie because onDeleteComplete casts it back to Long.
     */
    public void deleteEvent(long event_id, int calendar_id) {
        String[] selectionArgs = {Integer.toString(calendar_id), Long.toString(event_id)};
        startDelete(13, Long.valueOf(event_id), CalendarContract.Events.CONTENT_URI, "calendar_id =? AND _id =?", selectionArgs);
    }

    /**
     * Times are stored as epoch milliseconds and the zone is the device default read at call time;
     * the calendar id is the cookie, and onInsertComplete casts it back to Integer.
     */
    public void insertEvent(int calendarId) {
        ContentValues values = new ContentValues();
        values.put("calendar_id", Integer.valueOf(calendarId));
        values.put("title", this.title);
        values.put("eventLocation", this.location);
        values.put("dtstart", Long.valueOf(this.startTime.getTimeInMillis()));
        values.put("dtend", Long.valueOf(this.endTime.getTimeInMillis()));
        values.put("allDay", (Integer) 0);
        values.put("eventTimezone", Calendar.getInstance().getTimeZone().getID());
        values.put("accessLevel", (Integer) 3);
        startInsert(11, Integer.valueOf(calendarId), CalendarContract.Events.CONTENT_URI, values);
    }

    /**
     * Only title, location and times change; the cookie must be a Long for the cast in
     * onUpdateComplete.
     */
    public void updateEvent(long eventId, int calendarId) {
        String[] selectionArgs = {Integer.toString(calendarId), Long.toString(eventId)};
        ContentValues values = new ContentValues();
        values.put("title", this.title);
        values.put("eventLocation", this.location);
        values.put("dtstart", Long.valueOf(this.startTime.getTimeInMillis()));
        values.put("dtend", Long.valueOf(this.endTime.getTimeInMillis()));
        startUpdate(12, Long.valueOf(eventId), CalendarContract.Events.CONTENT_URI, values, "calendar_id =? AND _id =?", selectionArgs);
    }

    @Override
    protected void onDeleteComplete(int token, Object cookie, int result) {
        // The stored mapping is removed only after the calendar delete completes, and it is
        // removed even when cancel has already cleared the listener.
        if (token == 13) {
            long eventId = ((Long) cookie).longValue();
            Log.d("CalendarAptQryHdlr", "onDeleteComplete EVENT IN CALENDAR DELETED eventId: " + eventId);
            this.storage.deleteNotificationCalendar(this.taskId, eventId);
            Log.d("CalendarAptQryHdlr", "onDeleteComplete EVENT IN DB DELETED OK");
            if (this.listener != null) {
                this.listener.onEventDeleted();
            }
            return;
        }
        super.onDeleteComplete(token, cookie, result);
    }

    @Override
    protected void onInsertComplete(int token, Object cookie, Uri uri) {
        if (token == 11) {
            // parseId reads the last path segment of the returned event URI, so a URI ending in
            // /57 gives 57, which is stored against the task id and calendar id.
            long eventId = ContentUris.parseId(uri);
            int calendarId = ((Integer) cookie).intValue();
            Log.d("CalendarAptQryHdlr", "onInsertComplete in Calendar OK - EventId: " + eventId + " calendarId: " + calendarId + " taskId: " + this.taskId);
            this.storage.setNotificationCalendar(this.taskId, eventId, calendarId);
            Log.d("CalendarAptQryHdlr", "onInsertComplete in DB OK - EventId: " + eventId + " calendarId: " + calendarId);
            if (this.listener != null) {
                this.listener.onEventInserted();
            }
            return;
        }
        super.onInsertComplete(token, cookie, uri);
    }

    // Token 1 resolves the calendar id, token 10 checks that the stored event is still in that calendar.
    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        long eventId;
        if (token == 1) {
            // The first row's _id is taken as the calendar id; a null or empty cursor for token 1
            // does not return here and ends at the superclass call below.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                int calendarId = cursor.getInt(cursor.getColumnIndex("_id"));
                Log.d("CalendarAptQryHdlr", "onQueryComplete retrieve calendar id: " + calendarId);
                NotificationEntry notificationEntry = this.storage.getNotificationCalendar(this.taskId, calendarId);
                if (notificationEntry != null) {
                    Log.d("CalendarAptQryHdlr", "onQueryComplete EVENT IN DB EXISTS: " + notificationEntry.getTimestamp() + " for taskId: " + this.taskId);
                    // The entry's timestamp is passed as the event id, and the calendar id travels
                    // as the Integer cookie that the token 10 branch casts back.
                    startQuery(10, Integer.valueOf(calendarId), CalendarContract.Events.CONTENT_URI, getProjection(), "calendar_id =? AND _id =?", new String[]{Integer.toString(calendarId), Long.toString(notificationEntry.getTimestamp())}, null);
                    return;
                } else {
                    Log.d("CalendarAptQryHdlr", "onQueryComplete EVENT IN DB NOT EXIST for taskId: " + this.taskId);
                    if (this.listener != null) {
                        this.listener.onEventMissing(calendarId);
                    }
                    return;
                }
            }
        }
        if (token == 10) {
            int calendarId2 = ((Integer) cookie).intValue();
            // A matching row means the event still exists; no row means it is gone from the
            // calendar although storage still lists it, and the listener gets onEventMissing for
            // that calendar.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                eventId = cursor.getInt(cursor.getColumnIndex("_id"));
                Log.d("CalendarAptQryHdlr", "onQueryComplete EVENT IN CALENDAR EXISTS eventId: " + eventId + " for taskId: " + this.taskId);
                if (this.listener != null) {
                    this.listener.onEventExists(eventId, calendarId2);
                }
                return;
            }
            if (this.listener != null) {
                this.listener.onEventMissing(calendarId2);
            }
            return;
        }
        super.onQueryComplete(token, cookie, cursor);
    }

    @Override
    protected void onUpdateComplete(int token, Object cookie, int result) {
        // Storage is left as it is, since the event keeps its id after an update.
        if (token == 12) {
            long eventId = ((Long) cookie).longValue();
            Log.d("CalendarAptQryHdlr", "onUpdateComplete EVENT IN CALENDAR UPDATED eventId: " + eventId);
            if (this.listener != null) {
                this.listener.onEventUpdated();
            }
            return;
        }
        super.onUpdateComplete(token, cookie, result);
    }
}
