package lib.async.android.ops;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide registry of the operations by name, and the runner of their requests. Each request
 * runs on a worker thread; its outcome is kept here until an {@link AsyncOpHelper} takes it, so an
 * outcome that arrives while its screen is being recreated waits for the new helper.
 */
public class AsyncOperationManager {

    private static final String TAG = "AsyncOperationManager";
    private static AsyncOperationManager instance;

    static final int RUNNING = 0;
    static final int DONE = 1;
    static final int FAILED = 2;
    static final int CANCELLED = 3;

    /** A request and, once it has ended, its outcome. */
    static final class Request {
        final int id;
        final String operation;
        final Bundle args;
        int state = RUNNING;
        boolean started;
        boolean startDelivered;
        Bundle result;
        String error;
        AsyncOpHelper helper;

        Request(int id, String operation, Bundle args) {
            this.id = id;
            this.operation = operation;
            this.args = args;
        }
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "async-op");
        thread.setDaemon(true);
        return thread;
    });
    private final AtomicInteger nextId = new AtomicInteger(1);
    /** Tells this process's saved ids from those of a process that is gone, whose ids the counter repeats. */
    final long process = System.nanoTime();
    private final Map<String, Class<? extends AsyncOperation>> operations = new HashMap<>();
    private final Map<Integer, Request> requests = new HashMap<>();

    private AsyncOperationManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AsyncOperationManager getInstance(Context context) {
        if (instance == null) {
            instance = new AsyncOperationManager(context);
        }
        return instance;
    }

    /** Makes {@code operationClass} the operation run for requests under {@code name}. */
    public synchronized void registerOperation(String name, Class<? extends AsyncOperation> operationClass) {
        operations.put(name, operationClass);
    }

    /** Starts a request for {@code helper}; called on the main thread. */
    Request start(final AsyncOpHelper helper, final String name, Bundle args) {
        final Request request = new Request(nextId.getAndIncrement(), name, args != null ? new Bundle(args) : new Bundle());
        request.helper = helper;
        final Class<? extends AsyncOperation> operationClass;
        synchronized (this) {
            requests.put(request.id, request);
            operationClass = operations.get(name);
        }
        if (operationClass == null) {
            finish(request, FAILED, null, "No operation registered as " + name);
            return request;
        }
        executor.execute(() -> run(request, operationClass));
        return request;
    }

    private void run(Request request, Class<? extends AsyncOperation> operationClass) {
        mainHandler.post(() -> {
            request.started = true;
            if (request.helper != null) {
                request.helper.deliverStarted(request);
            }
        });
        try {
            AsyncOperation operation = operationClass.getDeclaredConstructor().newInstance();
            Bundle result = operation.handle(context, new Bundle(request.args));
            if (Thread.interrupted()) {
                finish(request, CANCELLED, null, null);
            } else {
                finish(request, DONE, result != null ? result : new Bundle(), null);
            }
        } catch (Throwable t) {
            Log.w(TAG, "Operation " + request.operation + " failed", t);
            if (t instanceof InterruptedException || Thread.interrupted()) {
                finish(request, CANCELLED, null, null);
            } else {
                finish(request, FAILED, null, t.getMessage() != null ? t.getMessage() : t.toString());
            }
        }
    }

    private void finish(Request request, int state, Bundle result, String error) {
        mainHandler.post(() -> {
            request.state = state;
            request.result = result;
            request.error = error;
            if (request.helper != null) {
                request.helper.deliverEnded(request);
            }
        });
    }

    /**
     * Hands a request over to a helper restored from saved state; null when the request is not
     * known (it was lost with the process that ran it). Called on the main thread.
     */
    synchronized Request attach(int id, AsyncOpHelper helper) {
        Request request = requests.get(id);
        if (request != null) {
            request.helper = helper;
        }
        return request;
    }

    /** The helper let go of a request it has delivered. Called on the main thread. */
    synchronized void release(Request request) {
        if (requests.get(request.id) == request) {
            requests.remove(request.id);
        }
    }
}
