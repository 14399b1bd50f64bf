/*
 * Checks that the countdown widget, given a target time as a millisecond string, shows the
 * remaining time as eight digits, days, hours, minutes and seconds, after the clock has moved on
 * by one second.
 */
package com.solnotor.mywellness.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountDownWidgetTest {

    /** Counts down to {@code seconds} from now on screen and lets one second pass: the eight digits shown, DDHHMMSS. */
    private static String shownAfterOneSecond(long seconds) {
        // Each call builds a fresh host activity and widget, so the two checks in the test never
        // share a countdown.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountDownWidget widget = new CountDownWidget(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(widget);
        // The target is sent as epoch milliseconds in a string; the extra 500 ms keeps the
        // remaining time off a whole-second boundary, so the second that has passed is taken off
        // cleanly.
        widget.setDigit(String.valueOf(System.currentTimeMillis() + seconds * 1000 + 500));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        StringBuilder digits = new StringBuilder();
        // The cells are read from the last to the first, so the last cell gives the leftmost day
        // digit and the first cell gives the rightmost seconds digit.
        for (int i = widget.cells.length - 1; i >= 0; i--) {
            digits.append(widget.cells[i].getCurrentDigit());
        }
        return digits.toString();
    }

    /**
     * 24 hours less one second is 0 days and 23:59:59, so the hours show 23 and not 24; 29 hours
     * less one second is 1 day and 4:59:59, so hours count within a day.
     */
    @Test
    public void theHoursRollFrom00To23AndThenDownOneByOne() {
        assertEquals("00235959", shownAfterOneSecond(24 * 3600));
        assertEquals("01045959", shownAfterOneSecond(29 * 3600));
    }
}
