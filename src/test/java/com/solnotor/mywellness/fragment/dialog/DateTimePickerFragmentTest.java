/*
 * Drives DateTimePickerFragment inside a small host activity that receives the picked date and
 * time through the fragment's listener interface. Each test shows the fragment and flushes the
 * transaction and the main looper so the AlertDialog exists. It then works the dialog's
 * CalendarView and TimePicker. Together the tests cover the OK path returning a Calendar, the
 * Cancel path returning nothing, a day change keeping the time of day, and the lower limit on
 * selectable days.
 */
package com.solnotor.mywellness.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.CalendarView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.solnotor.mywellness.southpacifichealthclub.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DateTimePickerFragmentTest {

    /**
     * picked stays null until the fragment calls back, and the tests read it directly to see what
     * was reported.
     */
    public static class Host extends AppCompatActivity implements DateTimePickerFragment.OnDateTimeSetListener {
        Calendar picked;

        @Override
        public void onDateTimeSet(Calendar calendar) {
            picked = calendar;
        }
    }

    /**
     * Returns today shifted by the given days at 09:15. Seconds and milliseconds stay at the
     * current time, which is why the tests compare fields rather than millis.
     */
    private static Calendar inDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 15);
        return calendar;
    }

    private AlertDialog show(Host host, Calendar start) {
        DateTimePickerFragment fragment = DateTimePickerFragment.newInstance(start);
        fragment.show(host.getSupportFragmentManager(), "picker");
        // executePendingTransactions attaches the fragment now, so getDialog returns the dialog
        // rather than null. Idling the looper lets any queued dialog work finish.
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) fragment.getDialog();
    }

    @Test
    public void okReturnsThePickedDayAndTime() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AlertDialog dialog = show(host, inDays(3));
        CalendarView calendarView = dialog.findViewById(R.id.calendar);
        TimePicker timePicker = dialog.findViewById(R.id.time_picker);
        // The picker opens at the start calendar's 9:15.
        assertEquals(9, (int) timePicker.getCurrentHour());
        assertEquals(15, (int) timePicker.getCurrentMinute());

        Calendar day = inDays(10);
        calendarView.setDate(day.getTimeInMillis());
        timePicker.setCurrentHour(18);
        timePicker.setCurrentMinute(45);
        // The expected result combines the day set on the calendar with the 18:45 set on the
        // picker. It is compared by year and day of year so leftover seconds do not matter.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(day.get(Calendar.YEAR), host.picked.get(Calendar.YEAR));
        assertEquals(day.get(Calendar.DAY_OF_YEAR), host.picked.get(Calendar.DAY_OF_YEAR));
        assertEquals(18, host.picked.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, host.picked.get(Calendar.MINUTE));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dayChangeKeepsTheTimeOfDay() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        DateTimePickerFragment fragment = DateTimePickerFragment.newInstance(inDays(2));
        fragment.show(host.getSupportFragmentManager(), "picker");
        host.getSupportFragmentManager().executePendingTransactions();
        // The dialog's views exist once the transaction has run. The test calls the day-change
        // callback itself, so no looper idle is needed here.
        CalendarView calendarView = fragment.getDialog().findViewById(R.id.calendar);
        Calendar before = Calendar.getInstance();
        before.setTimeInMillis(calendarView.getDate());

        Calendar target = inDays(20);
        // Calendar.MONTH is zero-based, matching the month argument CalendarView passes to this
        // callback.
        fragment.onSelectedDayChange(calendarView, target.get(Calendar.YEAR), target.get(Calendar.MONTH),
                target.get(Calendar.DAY_OF_MONTH));

        Calendar after = Calendar.getInstance();
        after.setTimeInMillis(calendarView.getDate());
        assertEquals(target.get(Calendar.DAY_OF_YEAR), after.get(Calendar.DAY_OF_YEAR));
        // Hour and minute must equal those read before the change, so changing the day only moves
        // the date.
        assertEquals(before.get(Calendar.HOUR_OF_DAY), after.get(Calendar.HOUR_OF_DAY));
        assertEquals(before.get(Calendar.MINUTE), after.get(Calendar.MINUTE));
    }

    @Test
    public void cancelReportsNothing() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AlertDialog dialog = show(host, inDays(1));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancel dismisses the dialog without reporting to the host, so picked is still null.
        assertNull(host.picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void daysBeforeTodayCannotBePicked() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AlertDialog dialog = show(host, inDays(1));
        CalendarView calendarView = dialog.findViewById(R.id.calendar);
        // The minimum date must be no earlier than yesterday at 9:15, which rules out any limit
        // set further in the past.
        assertTrue(calendarView.getMinDate() >= inDays(-1).getTimeInMillis());
    }
}
