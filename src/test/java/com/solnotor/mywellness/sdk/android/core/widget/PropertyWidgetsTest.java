/*
 * Exercises the property row widgets and the minute/second time picker inside a Robolectric
 * activity. Each test builds its widget against the activity from setUp, sets values through the
 * widget's own setters, then reads them back from the child views found by ViewIds. Click tests
 * trigger the row's first child rather than the row, so they check that the row forwards that
 * click with itself as the argument. Picker tests fire the seconds wheel's installed listener and
 * check the time-changed callback and stored seconds.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.solnotor.mywellness.resources.ids.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PropertyWidgetsTest {

    private Activity activity;

    @Before
    public void setUp() {
        // The activity is rebuilt before every test so no widget state carries over; setup()
        // drives it to resumed so widgets get a themed, live context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void propertyRowShowsItsTextsAndReportsClicksOnItself() {
        PropertyRow row = new PropertyRow(activity);
        row.setTxtTitleProperty("Weight");
        row.setTxtValueProperty("72.5");
        row.setTxtUmProperty("kg");
        assertEquals("Weight", ((TextView) row.findViewById(ViewIds.propertyTitle)).getText().toString());
        assertEquals("72.5", ((TextView) row.findViewById(ViewIds.propertyValue)).getText().toString());
        assertEquals("kg", ((TextView) row.findViewById(ViewIds.propertyUnit)).getText().toString());

        List<PropertyRowView> clicked = new ArrayList<>();
        row.setOnClickProperty(clicked::add);
        // Clicking child zero, not the row, shows the handler sits on the inner view while the
        // callback still receives the outer row, as assertSame checks below.
        row.getChildAt(0).performClick();
        assertEquals(1, clicked.size());
        assertSame(row, clicked.get(0));
    }

    @Test
    public void racePropertyRowReportsClicks() {
        RacePropertyRow row = new RacePropertyRow(activity);
        row.setTxtTitleProperty("Split");
        row.setTxtValueProperty("1:45");
        assertEquals("1:45", ((TextView) row.findViewById(ViewIds.raceValue)).getText().toString());
        List<PropertyRowView> clicked = new ArrayList<>();
        row.setOnClickProperty(clicked::add);
        row.getChildAt(0).performClick();
        assertSame(row, clicked.get(0));
    }

    @Test
    public void timePickerShowsTheTimeAndReportsWheelChanges() {
        TimePicker picker = new TimePicker(activity, null);
        List<int[]> changes = new ArrayList<>();
        // Each change is stored as a two-element array, minute then seconds, so argument order can
        // be asserted.
        picker.setOnTimeChangedListener((view, minute, seconds) -> changes.add(new int[]{minute, seconds}));
        picker.setCurrentTime(12, 30);
        NumberPicker minutes = picker.findViewById(ViewIds.minutePicker);
        NumberPicker seconds = picker.findViewById(ViewIds.secondPicker);
        assertEquals(12, minutes.getValue());
        assertEquals(30, seconds.getValue());
        // These pin the wheel ranges: minutes go up to 500, seconds up to 59.
        assertEquals(500, minutes.getMaxValue());
        assertEquals(59, seconds.getMaxValue());

        // Clearing drops any event setCurrentTime itself may have fired, so only the simulated
        // wheel turn is counted.
        changes.clear();
        // The shadow exposes the listener the picker installed on the seconds wheel; calling it
        // with old 30 and new 45 simulates a scroll. The event must keep minute 12 and carry 45,
        // and getCurrentSeconds then reports 45.
        shadowOf(seconds).getOnValueChangeListener().onValueChange(seconds, 30, 45);
        assertEquals(1, changes.size());
        assertEquals(12, changes.get(0)[0]);
        assertEquals(45, changes.get(0)[1]);
        assertEquals(45, (int) picker.getCurrentSeconds());
    }
}
