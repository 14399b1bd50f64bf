/*
 * Checks ChartResampler's two ways of turning a GPS track into evenly spaced chart points. Type 0
 * steps by metre of distance, type 1 steps by second of time, and any other type is refused. The
 * track runs at 10 m a second for 20 s, then crawls to 202 m by second 40, so the checks compare a
 * fast stretch with a slow one. Each chart point holds its values in the order speed, pace,
 * altitude.
 */
package com.solnotor.mywellness.results.features.activity.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.v2.data.user.local.activity.GpsPoint;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ChartResamplerTest {

    private static GpsPoint point(long second, double distance) {
        // Altitude is 100 plus the second, so an altitude in the output tells which point's
        // stretch it came from.
        return new GpsPoint("p" + second, "a1", second, 45.0, 9.0, 100.0 + second, distance);
    }

    /** 10 m every second for 20 s, then two slow steps of 1 m in 10 s. */
    private static List<GpsPoint> track() {
        List<GpsPoint> points = new ArrayList<>();
        for (int i = 0; i <= 20; i++) {
            points.add(point(i, 10.0 * i));
        }
        points.add(point(30, 201.0));
        points.add(point(40, 202.0));
        return points;
    }

    @Test
    public void alongTheDistanceEachMetreGetsTheSpeedPaceAndAltitudeOfItsStretch() {
        // Metre 1 lies on the stretch from 0 m to 10 m, covered in 1 s. That is 10 m/s, or 36
        // km/h, and the stretch ends at second 1 with altitude 101.
        ChartDataResult result = new ChartResampler().resample(0, track());

        assertEquals(WorkoutMetricType.Speed, result.getPropertyDescriptor().get(0).getPhysicalPropertyTypes());
        // one point a metre, from the first metre to the last
        assertEquals(202, result.getChartPoints().size());
        DataPoint first = result.getChartPoints().get(0);
        assertEquals(1.0, first.getXPoint(), 0.0);
        assertEquals(36.0, first.getValues().get(0), 0.0);
        assertEquals(101.0, first.getValues().get(2), 0.0);
        // a crawl does not stretch the pace axis
        DataPoint last = result.getChartPoints().get(201);
        assertEquals(202.0, last.getXPoint(), 0.0);
        // The last metre takes 10 s, from second 30 to 40, so the speed is 0.1 m/s, or 0.36 km/h.
        // Its pace is expected to be 12 rather than the far larger value this speed would give.
        assertEquals(0.36, last.getValues().get(0), 0.0);
        assertEquals(12.0, last.getValues().get(1), 0.0);
    }

    @Test
    public void alongTheTimeEachSecondGetsItsStretch() {
        ChartDataResult result = new ChartResampler().resample(1, track());

        assertEquals(1, result.getResampleType());
        // The track lasts 40 s, which gives one point for each of seconds 1 to 40. The last point
        // takes altitude 100 + 40 = 140 from the final GPS point.
        assertEquals(40, result.getChartPoints().size());
        assertEquals(36.0, result.getChartPoints().get(0).getValues().get(0), 0.0);
        assertEquals(140.0, result.getChartPoints().get(39).getValues().get(2), 0.0);
    }

    @Test
    public void alongTheTimeATrackThatNeverMovesGivesAnEmptyChart() {
        List<GpsPoint> points = new ArrayList<>();
        for (int i = 0; i <= 5; i++) {
            points.add(point(i, 0.0));
        }

        // When no distance is ever covered, resampling by time produces no points.
        assertEquals(0, new ChartResampler().resample(1, points).getChartPoints().size());
    }

    @Test
    public void anUnknownResampleTypeIsRefused() {
        // Only 0 and 1 are accepted as resample types.
        assertThrows(IllegalArgumentException.class, () -> new ChartResampler().resample(2, track()));
    }
}
