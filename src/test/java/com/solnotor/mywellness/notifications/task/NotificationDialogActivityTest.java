/*
 * Checks that an AppointmentCreated notification payload opens the appointment dialog and that its
 * neutral button writes the appointment into the device calendar. FakeCalendarProvider is
 * registered under the calendar authority. It reports a single calendar and records every inserted
 * event in a static list, which the test reads afterwards. The setup clears that list, initialises
 * analytics and grants the calendar permissions before the activity starts. The test then waits
 * for the dialog, checks the staff and facility names, presses the neutral button, waits for a
 * toast, and checks the inserted row and that the activity is finishing.
 */
package com.solnotor.mywellness.notifications.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.solnotor.mywellness.analytics.AnalyticsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationDialogActivityTest {

    /** The device calendar: one writable calendar (id 7); inserted events are kept. */
    public static class FakeCalendarProvider extends ContentProvider {
        /**
         * The list is static so the test can read what the provider instance received. It lasts
         * across tests, which is why setUp clears it.
         */
        static final List<ContentValues> inserted = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has only an _id column. Only queries under the Calendars URI get a row,
            // so any other query returns an empty cursor.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            if (uri.toString().startsWith(CalendarContract.Calendars.CONTENT_URI.toString())) {
                // Calendar 7 is the only calendar, so it is the id the inserted event must carry.
                cursor.addRow(new Object[]{7});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            // Returns a row URI for the new event. Ids start at 101 for the first insert, because
            // the list size is counted after the add.
            return ContentUris.withAppendedId(uri, 100 + inserted.size());
        }

        @Override public String getType(Uri uri) { return null; }
        /**
         * Delete and update report one affected row and change nothing.
         */
        @Override public int delete(Uri uri, String s, String[] a) { return 1; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 1; }
    }

    @Before
    public void setUp() {
        FakeCalendarProvider.inserted.clear();
        // Makes ContentResolver calls under CalendarContract.AUTHORITY reach the fake provider.
        Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        // what the start screen does for the whole app before any screen logs an event
        AnalyticsHelper.Companion.initialize(app);
        // With both calendar permissions granted, reading and writing the calendar needs no
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /**
     * Idles the main looper up to 100 times, sleeping 20 ms between tries. It returns the fragment
     * only once the fragment is attached under its tag and has created its Dialog, and returns
     * null on timeout so that assertNotNull fails.
     */
    private static DialogFragment awaitDialog(NotificationDialogActivity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag("TAG_APPOINTMENT_DIALOG");
            if (dialog != null && dialog.getDialog() != null) {
                return dialog;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void newAppointmentIsShownAndAddedToTheCalendar() throws Exception {
        // TaskName is expected to become the event title. StaffName and FacilityName are expected
        // in the dialog message.
        String json = "{\"Topic\":\"AppointmentCreated\",\"TaskId\":\"t-1\",\"TaskName\":\"Body check\","
                + "\"StaffName\":\"Anna\",\"FacilityName\":\"Central Club\",\"TaskDate\":20991231,"
                + "\"TaskStartHour\":10,\"TaskStartMinute\":30,\"TaskEndHour\":11,\"TaskEndMinute\":0}";
        ActivityController<NotificationDialogActivity> controller = Robolectric.buildActivity(
                NotificationDialogActivity.class,
                NotificationDialogActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), json));
        NotificationDialogActivity activity = controller.setup().get();

        DialogFragment fragment = awaitDialog(activity);
        assertNotNull("appointment dialog shown", fragment);
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("Anna"));
        assertTrue(message.getText().toString().contains("Central Club"));

        // The neutral button adds the event. The loop then waits up to about 2 seconds for the
        // toast that confirms it.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, FakeCalendarProvider.inserted.size());
        assertEquals("Body check", FakeCalendarProvider.inserted.get(0).getAsString("title"));
        // The event goes into calendar 7, the only row the fake Calendars query returns.
        assertEquals(7, (int) FakeCalendarProvider.inserted.get(0).getAsInteger("calendar_id"));
        assertEquals("Added to your calendar", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
