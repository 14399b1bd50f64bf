/*
 * Checks heart-rate zones built from a maximum of 190, the seconds counted in each zone from timed
 * readings, and the chart that draws those zones behind a line of readings. The zones from
 * createZones feed both computeZoneTimes and the chart. The chart tests measure and lay out a 400
 * by 300 view by hand, so it can be drawn onto a bitmap canvas without a window.
 */
package com.solnotor.mywellness.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.model2.HeartRateZone;
import com.solnotor.sdk.btleheartrate.BleHeartRatePathPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The heart-rate bands: zones from the maximum heart rate, the time spent in each, and their chart. */
@RunWith(RobolectricTestRunner.class)
public class HeartRateUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A reading with its heart rate and its elapsed milliseconds, which computeZoneTimes turns
     * into seconds in that reading's zone.
     */
    private static BleHeartRatePathPoint point(int heartRate, long elapsedMs) {
        return new BleHeartRatePathPoint().setHeartRate(heartRate).setElapsed(elapsedMs);
    }

    @Test
    public void zonesSplitTheMaximumAndTheTopZoneHasNoUpperLimit() {
        List<HeartRateZone> zones = HeartRateUtils.createZones(190f, context);

        // The upper bounds are 60, 70, 80 and 90 percent of 190 (114, 133, 152, 171). Zones 2 to 4
        // start one above the previous top, while zone 5 starts at 171.
        double[][] bounds = {{0, 114}, {115, 133}, {134, 152}, {153, 171}, {171, 190}};
        for (int i = 0; i < 5; i++) {
            assertEquals(String.valueOf(i + 1), zones.get(i).getName());
            assertEquals(bounds[i][0], zones.get(i).getLowerBound(), 0);
            assertEquals(bounds[i][1], zones.get(i).getUpperBound(), 0);
        }
        assertEquals("1", HeartRateUtils.getZoneForHeartRate(zones, 60).getName());
        assertEquals("2", HeartRateUtils.getZoneForHeartRate(zones, 120).getName());
        // 205 lies above the maximum of 190 yet still falls in zone 5.
        assertEquals("5", HeartRateUtils.getZoneForHeartRate(zones, 205).getName());
    }

    @Test
    public void zoneTimesAddWholeSecondsAndSkipPointsWithoutElapsedTime() {
        // Expected: 2500 ms at 100 gives 2 whole seconds in zone 1, 1500 ms at 160 gives 1 s in
        // zone 4, and 3000 ms at 200 gives 3 s in zone 5. The readings with 0 and -5 ms add
        // nothing, and no reading lands in zone 2.
        List<HeartRateZone> zones = HeartRateUtils.computeZoneTimes(Arrays.asList(
                point(100, 2500), point(100, 0), point(160, 1500), point(200, 3000), point(200, -5)), 190f, context);

        assertEquals(2d, zones.get(0).getSecondsInZone(), 0);
        assertEquals(0d, zones.get(1).getSecondsInZone(), 0);
        assertEquals(1d, zones.get(3).getSecondsInZone(), 0);
        assertEquals(3d, zones.get(4).getSecondsInZone(), 0);
    }

    @Test
    public void aReadingOnTheTopOfAZoneCountsInThatZone() {
        // 114 is zone 1's upper bound, and a reading at exactly that rate still counts in zone 1
        // rather than zone 2.
        List<HeartRateZone> zones = HeartRateUtils.computeZoneTimes(Arrays.asList(point(114, 2000)), 190f, context);

        assertEquals(2d, zones.get(0).getSecondsInZone(), 0);
    }

    /** A 400 x 300 chart of the zones for 190 with the given current heart rate and two readings, laid out. */
    private LineChartHrBackground chart(boolean leanMode, int currentHr) {
        LineChartHrBackground chart = new LineChartHrBackground(context, null);
        chart.setLayoutParams(new ViewGroup.LayoutParams(400, 300));
        chart.setLeanMode(leanMode);
        chart.setData(HeartRateUtils.createZones(190f, context), 190, currentHr);
        chart.setData(new LineData(new LineDataSet(Arrays.asList(new Entry(0, 100), new Entry(1, 120)), "hr")));
        // Measuring and laying out by hand gives the view its 400 by 300 size, from which the
        // chart works out its content area before any draw.
        chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 400, 300);
        return chart;
    }

    @Test
    public void leanChartKeepsItsContentWidthFromOneDrawToTheNext() {
        LineChartHrBackground chart = chart(true, 60);
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));

        chart.draw(canvas);
        float right = chart.getViewPortHandler().contentRight();
        chart.draw(canvas);
        assertEquals(right, chart.getViewPortHandler().contentRight(), 0);
    }

    @Test
    public void theCurrentHeartRateLineIsLabelledWithThatRate() {
        List<String> texts = new ArrayList<>();
        chart(false, 100).draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
            // Only this drawText overload is recorded, so a label drawn through any other overload
            // would not reach the list.
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        assertTrue(texts.contains("100 " + context.getString(R.string.logbook_item_chart_heart_rate_um)));
    }

    @Test
    public void freshZonesSetAgainWithTheSameMaximumReachTheScaleTop() {
        LineChartHrBackground chart = new LineChartHrBackground(context, null);
        chart.setData(HeartRateUtils.createZones(190f, context), 190, 60);
        List<HeartRateZone> zones = HeartRateUtils.createZones(190f, context);
        chart.setData(zones, 190, 60);
        // Passing a new list for an unchanged maximum still raises that list's top zone bound to
        // the scale's top, within 0.001.
        assertEquals(HeartRateUtils.scaleUpperBound(190), zones.get(4).getUpperBound(), 0.001);
    }
}
