/*
 * Works the user profile storage through its public calls: the saved profile and its unit system,
 * logbook items keyed by id and creation time, and daily point values kept per day and per type.
 * Every test starts from an empty store, created and then cleared. Dates come from the local-time
 * day helper, so queries at hour 0 line up with items stored later in the same day.
 */
package com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.solnotor.mywellness.data.workout.UnitSystem;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.ProfileRecord;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TGUserProfile;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.TgDataPoint;
import com.solnotor.mywellness.workout.model2.TrendData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TgUserProfileStorageTest {

    private TgUserProfileStorage storage;

    @Before
    public void setUp() {
        storage = TgUserProfileStorage.create(RuntimeEnvironment.getApplication());
        storage.clearAll();
    }

    /**
     * Calendar months are zero-based, hence month - 1. clear() zeroes seconds and milliseconds, so
     * two calls with the same arguments give equal Dates.
     */
    private static Date day(int year, int month, int dayOfMonth, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, dayOfMonth, hour, 0);
        return calendar.getTime();
    }

    @Test
    public void profileAndLogbookAreSavedReadBackUpdatedAndDeleted() {
        assertNull(storage.getUserProfile());
        // With no profile stored the measurement falls back to Metric; after saving, it follows
        // the profile's membership, UsStandard.
        assertEquals(UnitSystem.Metric, storage.getMeasurement());
        storage.saveUserProfile(new TGUserProfile().setId("u1").setEmail("ann@example.org").setMembership(UnitSystem.UsStandard));
        assertEquals("ann@example.org", storage.getUserProfile().getEmail());
        assertEquals(UnitSystem.UsStandard, storage.getMeasurement());

        storage.addLogbookItem(new ProfileRecord().setId("a1").setName("Run").setCreatedAt(day(2026, 12, 13, 9)));
        storage.addLogbookItem(new ProfileRecord().setId("a2").setName("Swim").setCreatedAt(day(2026, 12, 14, 9)));
        // Adding a1 again replaces the first entry rather than adding a third, as the name "Long
        // run" and the single item on its day confirm.
        storage.addLogbookItem(new ProfileRecord().setId("a1").setName("Long run").setCreatedAt(day(2026, 12, 13, 9)));

        assertEquals("Long run", storage.getLogbookItem("a1", "a1").getName());
        // Querying at hour 0 still finds the item created at hour 9, so the lookup covers the
        // whole day rather than the exact instant.
        List<ProfileRecord> onDay = storage.getLogbookItemsOnDate(day(2026, 12, 13, 0));
        assertEquals(1, onDay.size());
        // Both remaining items fall inside the range; the third argument is passed as 0.
        assertEquals(2, storage.getActivities(day(2026, 12, 1, 0), day(2026, 12, 31, 0), 0).size());

        storage.deleteLogbookItem("a1");
        assertNull(storage.getLogbookItem("a1", "a1"));
        // Deletion by day removes a2, created at hour 9, even though the argument is midnight,
        // leaving the range empty.
        storage.deleteLogbookItemsOn(day(2026, 12, 14, 0));
        assertTrue(storage.getActivities(day(2026, 12, 1, 0), day(2026, 12, 31, 0), 0).isEmpty());
    }

    @Test
    public void movePointsAreStoredByDayAndAdjusted() {
        // The day ids name the same calendar days the day helper builds, so the range query below
        // finds both points.
        TrendData trend = new Gson().fromJson(
                "{\"days\":[{\"id\":20261213,\"value\":300},{\"id\":20261214,\"value\":120}],\"unitOfMeasure\":\"Move\"}",
                TrendData.class);
        storage.saveDefaultDayPoints(trend);
        // Saving the same trend twice still yields two points, so saving replaces values per day
        // instead of appending.
        storage.saveDefaultDayPoints(trend);

        List<TgDataPoint> points = storage.getDayPointsInRange(day(2026, 12, 1, 0), day(2026, 12, 31, 0), TgUserProfileStorage.DAY_POINT_MOVE);
        assertEquals(2, points.size());
        assertEquals(300, points.get(0).getIntensity());
        // Points are kept per type: the Move trend lands under DAY_POINT_MOVE, and the calories
        // type over the same range stays empty.
        assertTrue(storage.getDayPointsInRange(day(2026, 12, 1, 0), day(2026, 12, 31, 0), TgUserProfileStorage.DAY_POINT_CALORIES).isEmpty());

        // A delta of -100 adjusts the day's value instead of removing the point: 300 plus -100
        // leaves 200. Hour 9 still maps onto that day.
        storage.deleteDayPoint(day(2026, 12, 13, 9), TgUserProfileStorage.DAY_POINT_MOVE, -100);
        points = storage.getDayPointsInRange(day(2026, 12, 1, 0), day(2026, 12, 31, 0), TgUserProfileStorage.DAY_POINT_MOVE);
        assertEquals(200, points.get(0).getIntensity());
    }
}
