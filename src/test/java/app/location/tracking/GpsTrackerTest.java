/*
 * Tests GpsTracker and GeoUtils.isDetour. fix builds a GPS-provider Location with matching
 * wall-clock and elapsed-realtime times and 5 m accuracy; point wraps a fix as a GpsActivityPoint
 * with only the id, time and position set. The tracker test feeds three fixes through the shadow
 * LocationManager and checks the smoothed output, while the detour test needs no tracker.
 */
package app.location.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

import app.location.geo.GeoUtils;
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityPoint;

@RunWith(RobolectricTestRunner.class)
public class GpsTrackerTest {

    private final Application context = RuntimeEnvironment.getApplication();

    private static Location fix(long time, double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setTime(time);
        // Elapsed realtime is in nanoseconds, so 1_000 ms becomes 1_000_000_000 ns and both clocks
        // stay on one scale.
        location.setElapsedRealtimeNanos(time * 1_000_000L);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5f);
        return location;
    }

    private static GpsActivityPoint point(Location location) {
        return new GpsActivityPoint("p" + location.getTime(), "a", location.getTime(), 0L,
                location.getLatitude(), location.getLongitude(), 0.0, 0, 0f, 0.0, 0.0);
    }

    @Test
    public void gpsFixesAreSmoothedAndTheFirstIsWithheld() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager locationManager = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        // With the permission granted and the GPS provider enabled, start() is expected to return
        // true.
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        List<Location> reported = new ArrayList<>();
        GpsTracker tracker = new GpsTracker(context, reported::add);

        assertTrue(tracker.start());
        locationManager.simulateLocation(fix(1_000L, 45.0000, 9.0000));
        locationManager.simulateLocation(fix(2_000L, 45.0001, 9.0000));
        locationManager.simulateLocation(fix(3_000L, 45.0002, 9.0000));
        // Idling the main looper runs any delivery still queued, so reported holds everything
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        // Three fixes give two reports. The first fix is withheld; the second report's latitude
        // falls between 45.0000 and 45.0001, and the third's lies above that but below 45.0002.
        assertEquals(2, reported.size());
        // each reported fix lies between the estimate so far and the raw fix
        assertTrue(reported.get(0).getLatitude() > 45.0000 && reported.get(0).getLatitude() < 45.0001);
        assertTrue(reported.get(1).getLatitude() > reported.get(0).getLatitude() && reported.get(1).getLatitude() < 45.0002);
        assertTrue(tracker.stop());
    }

    @Test
    public void withoutLocationPermissionTrackingDoesNotStart() {
        // No permission is granted in this test, so start() must return false.
        assertFalse(new GpsTracker(context, reported -> { }).start());
    }

    @Test
    public void aTurnBackIsADetourAndAStraightLineIsNot() {
        GpsActivityPoint a = point(fix(1, 45.0000, 9.0000));
        GpsActivityPoint b = point(fix(2, 45.0010, 9.0000));
        GpsActivityPoint c = point(fix(3, 45.0020, 9.0000));
        GpsActivityPoint side = point(fix(4, 45.0010, 9.0010));

        // a, b and c lie on one meridian 0.001 degrees apart, so that path is straight; side moves
        // the middle point 0.001 degrees east, off the line.
        assertFalse(GeoUtils.INSTANCE.isDetour(a, b, c));
        assertTrue(GeoUtils.INSTANCE.isDetour(a, side, c));
    }
}
