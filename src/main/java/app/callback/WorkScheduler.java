/*
 * Runs each enqueued work on one worker thread that every scheduler shares, so works from all
 * instances run one at a time in submission order. A work that throws an Exception has it logged
 * and recorded in the result's status instead of letting it escape. Each result is then posted to
 * the main looper, where deliver either runs the callback at once or, while paused, holds it until
 * resume.
 */
package app.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background works one after another off the main thread and hands each result to its
 * callback on the main thread. While paused, results are held and handed on at resume.
 */
public class WorkScheduler {

    /**
     * Static, so it outlives scheduler instances and runs the works of all of them in one queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Runnable> held = new ArrayList<>();
    private boolean paused = false;

    public WorkScheduler(Context context) {
        this.context = context.getApplicationContext();
    }

    public <T> void enqueue(final BackgroundWork<T> work, final WorkResultCallback<T> callback) {
        EXECUTOR.execute(() -> {
            final WorkResult<T> result = new WorkResult<>();
            try {
                work.doWork(context, result);
            } catch (Exception e) {
                Log.e("WorkScheduler", "background work failed", e);
                result.getErrorHolder().setErrorType(ErrorType.EXCEPTION);
                result.getErrorHolder().setException(e);
            }
            mainHandler.post(() -> deliver(() -> callback.onComplete(result)));
        });
    }

    /**
     * deliver runs on the main looper; held and paused have no locking, so they stay consistent
     * only when pause and resume are called on the main thread too.
     */
    private void deliver(Runnable delivery) {
        if (paused) {
            held.add(delivery);
        } else {
            delivery.run();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        // Held deliveries are copied and the list cleared before any run, so a callback that
        // pauses or resumes again cannot disturb the loop or run a delivery twice; they run in
        // arrival order.
        List<Runnable> pending = new ArrayList<>(held);
        held.clear();
        for (Runnable delivery : pending) {
            delivery.run();
        }
    }
}
