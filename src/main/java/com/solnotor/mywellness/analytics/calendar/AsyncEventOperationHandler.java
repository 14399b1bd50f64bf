/*
 * Adds a one-hour event to the device calendar in two asynchronous AsyncQueryHandler steps. A
 * query first looks for a calendar, and its result in onQueryComplete starts the insert. The
 * insert's result in onInsertComplete reports success or failure to the callback. The two tokens
 * tell the results apart and let cancel drop both steps. Results arrive on the thread that created
 * the handler, so that thread needs a Looper.
 */
package com.solnotor.mywellness.analytics.calendar;

import android.content.AsyncQueryHandler;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Calendar;

/**
 * Writes one event into the device calendar without blocking the caller: it first looks up a
 * writable calendar (token 1), then inserts the event there (token 2) and reports to the callback.
 * Subclasses reuse the calendar lookup and the title and location for their own operations.
 */
public class AsyncEventOperationHandler extends AsyncQueryHandler {

    public interface CalendarSaveCallback {
        void onCalendarSaved();

        void onCalendarSaveFailed();
    }

    protected static final int TOKEN_CALENDAR = 1;
    protected static final int TOKEN_INSERT = 2;

    /** An event saved through execute() lasts one hour. */
    private static final long EVENT_DURATION_MS = 60L * 60L * 1000L;

    protected final String title;
    protected final String location;
    private final Calendar startTime;
    /**
     * Not final, because cancel clears it so that results arriving afterwards are not reported.
     */
    private CalendarSaveCallback callback;

    public AsyncEventOperationHandler(Context context, Calendar startTime, String title, String location,
                                      CalendarSaveCallback callback) {
        super(context.getContentResolver());
        this.startTime = startTime;
        this.title = title;
        this.location = location;
        this.callback = callback;
    }

    /** Saves the event: looks up the calendar, then inserts. */
    public void execute() {
        releaseHandler();
    }

    /** Starts the look-up of the first visible calendar the user can write to. */
    protected void releaseHandler() {
        // Only visible calendars at contributor access or higher can take new events. Sorting by
        // _ID ascending makes the lowest id the first row, which is the one the insert uses.
        startQuery(TOKEN_CALENDAR, null, CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.VISIBLE + " = 1 AND "
                        + CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?",
                new String[]{Integer.toString(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)},
                CalendarContract.Calendars._ID + " ASC");
    }

    /** Drops the pending look-up and insert; the callback is no longer called. */
    public void cancel() {
        callback = null;
        // cancelOperation only removes operations that have not started yet. A result already
        // under way is still delivered.
        cancelOperation(TOKEN_CALENDAR);
        cancelOperation(TOKEN_INSERT);
    }

    @Override
    protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
        try {
            // Results for any other token are ignored, but the cursor is still closed in the
            // finally block.
            if (token != TOKEN_CALENDAR) {
                return;
            }
            // A missing start time, a null cursor or an empty cursor (no writable calendar) all
            // end in onCalendarSaveFailed.
            if (startTime != null && cursor != null && cursor.moveToFirst()) {
                long calendarId = cursor.getLong(0);
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                values.put(CalendarContract.Events.TITLE, title);
                values.put(CalendarContract.Events.EVENT_LOCATION, location);
                values.put(CalendarContract.Events.DTSTART, startTime.getTimeInMillis());
                // The end is the start plus EVENT_DURATION_MS, so an 18:00 start ends at 19:00.
                values.put(CalendarContract.Events.DTEND, startTime.getTimeInMillis() + EVENT_DURATION_MS);
                // The event takes the start Calendar's own time zone, so it shows at that local
                // time.
                values.put(CalendarContract.Events.EVENT_TIMEZONE, startTime.getTimeZone().getID());
                startInsert(TOKEN_INSERT, null, CalendarContract.Events.CONTENT_URI, values);
            } else if (callback != null) {
                callback.onCalendarSaveFailed();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    protected void onInsertComplete(int token, Object cookie, Uri uri) {
        if (token != TOKEN_INSERT || callback == null) {
            return;
        }
        // A null Uri means the provider inserted no row.
        if (uri != null) {
            callback.onCalendarSaved();
        } else {
            callback.onCalendarSaveFailed();
        }
    }
}
