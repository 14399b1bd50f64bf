/*
 * Exercises the helper that runs registered operations off the main thread and delivers their
 * start, result, error and cancel events to a listener. A helper delivers only while resumed,
 * keeps pending request ids across saved instance state, and on restore reports requests its
 * manager no longer knows as cancelled. Tests register ops by name, record events as strings and
 * step the main looper until enough arrive.
 */
package lib.async.android.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AsyncOpHelperTest {

    /**
     * A one-slot static array lets the test hand a latch to EchoOp instances the manager creates
     * from the class; null means do not wait.
     */
    static final CountDownLatch[] gate = new CountDownLatch[1];

    /** Echoes its argument with the name of the thread it ran on; waits on {@link #gate} when set. */
    public static class EchoOp extends AsyncOperation {
        @Override
        public Bundle handle(Context context, Bundle args) {
            try {
                // The wait is capped at five seconds, so an unreleased gate delays the op rather
                // than hanging the test.
                if (gate[0] != null) gate[0].await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            Bundle out = new Bundle();
            out.putString("echo", args.getString("in"));
            out.putString("thread", Thread.currentThread().getName());
            return out;
        }
    }

    public static class FailingOp extends AsyncOperation {
        @Override
        public Bundle handle(Context context, Bundle args) {
            throw new IllegalStateException("no network");
        }
    }

    static class Recorder implements AsyncOpListener {
        final List<String> events = new ArrayList<>();
        Bundle result;

        @Override
        public void onAsyncOpResult(int requestId, String operation, Bundle args, Bundle result) {
            // Each event is recorded as one line holding its request id, so tests check both order
            // and which request it belongs to.
            events.add("result " + requestId + " " + operation + " " + args.getString("in"));
            this.result = result;
        }

        @Override
        public void onAsyncOpStarted(int requestId, String operation) {
            events.add("started " + requestId);
        }

        @Override
        public void onAsyncOpError(int requestId, String message) {
            events.add("error " + requestId + " " + message);
        }

        @Override
        public void onAsyncOpCancelled(int requestId, String operation) {
            events.add("cancelled " + requestId + " " + operation);
        }
    }

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Reset before each test so only the recreation test's ops wait on a latch.
        gate[0] = null;
        AsyncOperationManager.getInstance(context).registerOperation("test.ECHO", EchoOp.class);
        AsyncOperationManager.getInstance(context).registerOperation("test.FAIL", FailingOp.class);
    }

    private static Bundle args(String value) {
        Bundle b = new Bundle();
        b.putString("in", value);
        return b;
    }

    /** Stands in for a restarted process: a new manager, which counts its ids afresh. */
    private void newProcess() throws Exception {
        java.lang.reflect.Field instance = AsyncOperationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clearing the static singleton makes the next getInstance build a new manager; only ECHO
        // is registered again.
        instance.set(null, null);
        AsyncOperationManager.getInstance(context).registerOperation("test.ECHO", EchoOp.class);
    }

    /** Runs the main looper until the listener has {@code count} events. */
    private static void awaitEvents(Recorder recorder, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (recorder.events.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void operationRunsOffMainThreadAndReachesListener() throws Exception {
        Recorder recorder = new Recorder();
        AsyncOpHelper helper = new AsyncOpHelper(context, null, recorder);
        helper.onResume();
        int id = helper.execute("test.ECHO", args("hello"));
        // The request counts as pending as soon as it is queued, before it runs.
        assertTrue(helper.isPending(id));

        awaitEvents(recorder, 2);

        assertEquals("started " + id, recorder.events.get(0));
        assertEquals("result " + id + " test.ECHO hello", recorder.events.get(1));
        assertEquals("hello", recorder.result.getString("echo"));
        assertNotEquals(Thread.currentThread().getName(), recorder.result.getString("thread"));
        assertFalse(helper.isPending(id));
    }

    @Test
    public void resultWaitsWhilePaused() throws Exception {
        Recorder recorder = new Recorder();
        AsyncOpHelper helper = new AsyncOpHelper(context, null, recorder);
        int id = helper.execute("test.ECHO", args("later"));
        // Gives the op time to finish while the helper has not been resumed; nothing may reach the
        // listener yet.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.events.isEmpty());

        helper.onResume();
        awaitEvents(recorder, 2);
        assertEquals("result " + id + " test.ECHO later", recorder.events.get(1));
    }

    @Test
    public void failuresReachListenerAsErrors() throws Exception {
        Recorder recorder = new Recorder();
        AsyncOpHelper helper = new AsyncOpHelper(context, null, recorder);
        helper.onResume();
        int unknown = helper.execute("test.NOT_REGISTERED", args("x"));
        awaitEvents(recorder, 1);
        // An unknown name yields only an error, with no started event, so one event is enough
        // here.
        assertEquals("error " + unknown + " No operation registered as test.NOT_REGISTERED", recorder.events.get(0));

        int failing = helper.execute("test.FAIL", args("x"));
        // Three in all: the first error, then started and error for the failing op, which lands at
        // index 2.
        awaitEvents(recorder, 3);
        assertEquals("error " + failing + " no network", recorder.events.get(2));
    }

    @Test
    public void requestSurvivesRecreationThroughSavedState() throws Exception {
        // The latch holds the op inside handle until the new helper exists, so its result cannot
        // reach the old one first.
        gate[0] = new CountDownLatch(1);
        Recorder first = new Recorder();
        AsyncOpHelper before = new AsyncOpHelper(context, null, first);
        before.onResume();
        int id = before.execute("test.ECHO", args("kept"));
        awaitEvents(first, 1);
        before.onPause();
        Bundle saved = new Bundle();
        before.onSaveInstanceState(saved);

        Recorder second = new Recorder();
        // Built from the saved bundle, the new helper takes over the pending id.
        AsyncOpHelper after = new AsyncOpHelper(context, saved, second);
        gate[0].countDown();
        after.onResume();
        awaitEvents(second, 1);
        // Resuming the old helper again must not deliver the result a second time; its only event
        // stays the start.
        before.onResume();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("result " + id + " test.ECHO kept", second.events.get(second.events.size() - 1));
        assertEquals(1, first.events.size());
    }

    @Test
    public void requestLostWithItsProcessIsCancelled() {
        Bundle saved = new Bundle();
        // Writes the helper's saved-state keys by hand with an id, -7, that the manager never
        // issued.
        saved.putIntArray("lib.async.android.ops.AsyncOpHelper.ids", new int[]{-7});
        ArrayList<String> ops = new ArrayList<>();
        ops.add("test.ECHO");
        saved.putStringArrayList("lib.async.android.ops.AsyncOpHelper.operations", ops);

        Recorder recorder = new Recorder();
        AsyncOpHelper helper = new AsyncOpHelper(context, saved, recorder);
        assertTrue(helper.isPending(-7));
        helper.onResume();
        // The cancel is reported during onResume itself, with no looper idling needed.
        assertEquals("cancelled -7 test.ECHO", recorder.events.get(0));
        assertFalse(helper.isPending(-7));
    }

    @Test
    public void savedIdOfAGoneProcessTakesNoFreshRequest() throws Exception {
        newProcess();
        Recorder owner = new Recorder();
        AsyncOpHelper before = new AsyncOpHelper(context, null, owner);
        int id = before.execute("test.ECHO", args("lost"));
        Bundle saved = new Bundle();
        before.onSaveInstanceState(saved);

        // After a second restart freshId may equal id, since the new manager numbers from its
        // start again.
        newProcess();
        Recorder other = new Recorder();
        AsyncOpHelper fresh = new AsyncOpHelper(context, null, other);
        fresh.onResume();
        int freshId = fresh.execute("test.ECHO", args("fresh"));
        // Restoring the old saved state must cancel its own request and leave the fresh one, even
        // if they share a number, to its listener.
        new AsyncOpHelper(context, saved, owner).onResume();
        awaitEvents(other, 2);

        assertEquals("cancelled " + id + " test.ECHO", owner.events.get(0));
        assertEquals("result " + freshId + " test.ECHO fresh", other.events.get(1));
    }

    @Test
    public void requestOfAFinishedScreenIsReleased() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AsyncOpHelper helper = new AsyncOpHelper(screen, null, new Recorder());
        helper.onResume();
        int id = helper.execute("test.ECHO", args("gone"));
        helper.onPause();
        screen.finish();
        // Waits up to about a second for the request to stop pending after the activity finishes.
        for (int i = 0; i < 100 && helper.isPending(id); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // attach returning null means the manager no longer holds a request under this id.
        assertNull(AsyncOperationManager.getInstance(context).attach(id, helper));
    }
}
