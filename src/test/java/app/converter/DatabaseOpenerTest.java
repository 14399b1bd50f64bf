/*
 * Checks that a database opened through DatabaseOpener keeps its data across a close and a reopen.
 * The test writes one activity and its two points through the DAO on a single background thread,
 * closes the database, opens it again by the same name and reads both back. Each DAO call goes
 * through onIo, which blocks until that work finishes, so the writes are complete before close()
 * and the reads return in order.
 */
package app.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.solnotor.sdk.gps.tracker.data.database.GpsActivityDao;
import com.solnotor.sdk.gps.tracker.data.database.GpsTrackerDatabase;
import com.solnotor.sdk.gps.tracker.data.local.model.ActivityType;
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivity;
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityConfig;
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityPoint;
import com.solnotor.sdk.gps.tracker.data.local.model.TrackingState;

@RunWith(RobolectricTestRunner.class)
public class DatabaseOpenerTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    /**
     * Submits the work to the single io thread and waits on get(); a failure inside the work
     * surfaces as an ExecutionException that fails the test.
     */
    private <T> T onIo(Callable<T> work) throws Exception {
        return io.submit(work).get();
    }

    private GpsTrackerDatabase open() {
        return DatabaseOpener.INSTANCE.openDatabase(context, GpsTrackerDatabase.class, GpsTrackerDatabase.NAME, true, null);
    }

    @Test
    public void anOutdoorActivitySavedInTheOpenedDatabaseIsThereAfterReopening() throws Exception {
        GpsActivityConfig config = new GpsActivityConfig(70.0, ActivityType.RUNNING, "", 1_000L, 0L, 0L, false, TrackingState.ENDED);
        GpsActivity activity = new GpsActivity("run-1", "", new Date(1_000L), new Date(61_000L), 60_000L, 222, 3.7f, 15, 80, config);
        List<GpsActivityPoint> points = Arrays.asList(
                new GpsActivityPoint("p1", "run-1", 1_000L, 0L, 45.0000, 9.0, 120.0, 0, 0f, 0.0, 0.0),
                new GpsActivityPoint("p2", "run-1", 31_000L, 30_000L, 45.0010, 9.0, 121.0, 111, 3.7f, 7.5, 40.0));

        GpsTrackerDatabase first = open();
        assertNotNull(first);
        onIo(() -> {
            GpsActivityDao dao = first.getActivityDao();
            dao.insertActivity(activity);
            dao.insertPoints(points);
            return null;
        });
        // Closing before reopening makes the second open a separate instance, so the reads do not
        // go through the instance that did the writes.
        first.close();

        GpsTrackerDatabase reopened = open();
        assertNotNull(reopened);
        GpsActivityDao dao = reopened.getActivityDao();
        // assertEquals compares with the models' equals, so every field that was written must come
        // back unchanged.
        assertEquals(activity, onIo(() -> dao.getActivity("run-1")));
        assertEquals(points, onIo(() -> dao.getPoints("run-1")));
        reopened.close();
    }
}
