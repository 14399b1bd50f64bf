/*
 * Checks that a local broadcast announcing a calories trend sync for a date span updates the
 * stored range for that data type. setUp resets the LocalBroadcastManager singleton and reruns the
 * application's onCreate, so the receiver is registered on the instance this test sends through.
 * Dates go out as Date extras and come back from the store as yyyyMMdd ints.
 */
package com.solnotor.mywellness.resultsdata;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solnotor.mywellness.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ValuesTrendsReceiverTest {

    private static Date day(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Clearing first zeroes the time fields, so each date is local midnight; the month is
        // 1-based here and shifted to Calendar's 0-based month.
        calendar.clear();
        calendar.set(year, month - 1, dayOfMonth);
        return calendar.getTime();
    }

    private static void announce(Context context, String action, Date from, Date to) {
        Intent intent = new Intent(action);
        intent.putExtra("date_from", from);
        intent.putExtra("date_to", to);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        // sendBroadcast delivers through a main-thread handler, so the looper is drained before
        // the store is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * LocalBroadcastManager keeps its first instance (and that test's application) in a static
     * field across tests: drop it and let this test's application register its receiver again.
     */
    @Before
    public void setUp() throws Exception {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ((Application) RuntimeEnvironment.getApplication()).onCreate();
    }

    @Test
    public void syncedTrendRangeGrowsTheStoredEndOfItsType() {
        Context context = RuntimeEnvironment.getApplication();
        ResultsStore store = new ResultsStore(context);
        store.clearAll();

        announce(context, "CALORIES_VALUES_AND_TRENDS_BY_DATES", day(2026, 12, 1), day(2026, 12, 10));
        // date_to is exclusive; with no stored range the start is the first one received
        assertArrayEquals(new int[]{20261201, 20261209}, store.getRange(1));
        // Only the calories type, 1, moved; type 0 keeps the -1 marker.
        assertArrayEquals(new int[]{-1, -1}, store.getRange(0));

        announce(context, "CALORIES_VALUES_AND_TRENDS_BY_DATES", day(2026, 12, 1), day(2026, 12, 5));
        // A span ending earlier, on 4 December, leaves the stored end at 9 December: the end only
        // grows.
        assertArrayEquals(new int[]{20261201, 20261209}, store.getRange(1));
    }
}
