/*
 * Shows DailyActivitiesFragment for one day in a bare FragmentActivity and checks that a logbook
 * record from that day is listed and opens its result screen. The record goes into
 * TgUserProfileStorage first. The fragment's loader then reads it on a background thread, so
 * showDay polls the main looper until the list becomes visible. setUp initialises analytics and
 * stores an account before any fragment is shown.
 */
package com.solnotor.mywellness.dailyactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.analytics.AnalyticsHelper;
import com.solnotor.mywellness.data.workout.PropertyMeasurement;
import com.solnotor.mywellness.data.workout.UnitOfMeasure;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.ProfileRecord;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.TgUserProfileStorage;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.user.youractivity.ResultsDetailWorkoutActivity;
import com.solnotor.mywellness.workout.model2.ActivityMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class DailyActivitiesFragmentTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AnalyticsHelper.Companion.initialize(app);
        AccountUtils.storeAccountName(app, AccountUtils.createAccount(app, "me@example.com"));
    }

    private FragmentActivity showDay() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A record is listed only if it was created between from and to, and the record's 9:30
        // creation time falls inside this window.
        long from = new GregorianCalendar(2026, 11, 14, 0, 0).getTimeInMillis();
        long to = new GregorianCalendar(2026, 11, 14, 23, 0).getTimeInMillis();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, DailyActivitiesFragment.newInstance(1, from, to)).commitNow();
        // the loader reads the logbook on its own thread and answers on the main looper
        RecyclerView list = host.findViewById(R.id.content);
        // Up to 100 rounds of 50 ms give about 5 s. Each round idles the main looper so that the
        // loader's answer is delivered, and the loop stops as soon as the list is visible.
        for (int i = 0; i < 100 && list.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // If the list never shows, the host is returned anyway and the assertions that follow
        // fail.
        return host;
    }

    @Test
    public void theDayShowsItsWorkoutAndATapOpensItsResult() throws InterruptedException {
        TgUserProfileStorage.getInstance(app).addLogbookItem(new ProfileRecord()
                .setId("r-1").setOwner(ActivityMode.Workout).setName("Full body").setType("Workout")
                .setCreatedAt(new GregorianCalendar(2026, 11, 14, 9, 30).getTime())
                .setItems(Collections.singletonList(new PropertyMeasurement()
                        .setName(WorkoutMetricType.Calories).setUnitOfMeasure(UnitOfMeasure.Kcal).setValue(210.0))));

        FragmentActivity host = showDay();

        RecyclerView list = host.findViewById(R.id.content);
        // RecyclerView creates row views only during layout, so the list is measured and laid out
        // at 1080×1920 before a row is looked up.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Full body", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        // The 210.0 kcal value is shown without decimals.
        assertEquals("210", ((TextView) row.findViewById(R.id.txtPropertyValue)).getText().toString());

        row.performClick();
        // The click is captured as a started activity rather than launched, and a record owned by
        // Workout opens ResultsDetailWorkoutActivity.
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ResultsDetailWorkoutActivity.class.getName(), detail.getComponent().getClassName());
    }
}
