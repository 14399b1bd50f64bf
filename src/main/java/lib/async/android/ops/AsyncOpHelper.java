package lib.async.android.ops;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A screen's handle on its background operations. {@link #execute} starts a registered operation
 * off the main thread; what becomes of it reaches the listener on the main thread, and only while
 * the helper is resumed (between {@link #onResume} and {@link #onPause}), so an outcome that
 * arrives while the screen is away waits for it, unless the screen has finished, which drops it.
 * The requests still open are written into the saved state, and a helper made again from that
 * state takes them over.
 */
public class AsyncOpHelper {

    private static final String KEY_IDS = "lib.async.android.ops.AsyncOpHelper.ids";
    private static final String KEY_OPERATIONS = "lib.async.android.ops.AsyncOpHelper.operations";
    private static final String KEY_PROCESS = "lib.async.android.ops.AsyncOpHelper.process";

    private final Context context;
    private final AsyncOperationManager manager;
    private final AsyncOpListener listener;
    private final Map<Integer, AsyncOperationManager.Request> pending = new LinkedHashMap<>();
    private boolean resumed;

    public AsyncOpHelper(Context context, Bundle savedState, AsyncOpListener listener) {
        this.context = context;
        this.manager = AsyncOperationManager.getInstance(context);
        this.listener = listener;
        if (savedState != null) {
            int[] ids = savedState.getIntArray(KEY_IDS);
            ArrayList<String> operations = savedState.getStringArrayList(KEY_OPERATIONS);
            if (ids != null && operations != null) {
                for (int i = 0; i < ids.length; i++) {
                    AsyncOperationManager.Request request = savedState.getLong(KEY_PROCESS) == manager.process
                            ? manager.attach(ids[i], this) : null;
                    if (request == null) {
                        // the process that ran it is gone: the request ends as cancelled
                        request = new AsyncOperationManager.Request(ids[i], operations.get(i), new Bundle());
                        request.state = AsyncOperationManager.CANCELLED;
                        request.helper = this;
                    }
                    pending.put(request.id, request);
                }
            }
        }
    }

    /**
     * Starts the operation registered as {@code operation} with {@code args}.
     *
     * @return the request's id, which the listener's calls name
     */
    public int execute(String operation, Bundle args) {
        AsyncOperationManager.Request request = manager.start(this, operation, args);
        pending.put(request.id, request);
        return request.id;
    }

    /** Whether the request is started and its outcome not yet delivered. */
    public boolean isPending(int requestId) {
        return pending.containsKey(requestId);
    }

    public void onResume() {
        resumed = true;
        for (AsyncOperationManager.Request request : new ArrayList<>(pending.values())) {
            if (!resumed) {
                break;
            }
            if (request.helper != this) {
                // a helper made again from this one's saved state has taken the request over
                pending.remove(request.id);
                continue;
            }
            if (request.started) {
                deliverStarted(request);
            }
            if (request.state != AsyncOperationManager.RUNNING) {
                deliverEnded(request);
            }
        }
    }

    public void onPause() {
        resumed = false;
    }

    public void onSaveInstanceState(Bundle outState) {
        int[] ids = new int[pending.size()];
        ArrayList<String> operations = new ArrayList<>(pending.size());
        int i = 0;
        for (AsyncOperationManager.Request request : pending.values()) {
            ids[i++] = request.id;
            operations.add(request.operation);
        }
        outState.putIntArray(KEY_IDS, ids);
        outState.putStringArrayList(KEY_OPERATIONS, operations);
        outState.putLong(KEY_PROCESS, manager.process);
    }

    void deliverStarted(AsyncOperationManager.Request request) {
        if (!resumed || request.startDelivered || request.helper != this || pending.get(request.id) != request) {
            return;
        }
        request.startDelivered = true;
        listener.onAsyncOpStarted(request.id, request.operation);
    }

    void deliverEnded(AsyncOperationManager.Request request) {
        // a finished screen never resumes to take the outcome: the request is let go without it
        boolean finished = context instanceof Activity && ((Activity) context).isFinishing();
        if ((!resumed && !finished) || request.helper != this || pending.get(request.id) != request) {
            return;
        }
        pending.remove(request.id);
        manager.release(request);
        if (!resumed) {
            return;
        }
        switch (request.state) {
            case AsyncOperationManager.DONE:
                listener.onAsyncOpResult(request.id, request.operation, request.args, request.result);
                break;
            case AsyncOperationManager.FAILED:
                listener.onAsyncOpError(request.id, request.error);
                break;
            default:
                listener.onAsyncOpCancelled(request.id, request.operation);
                break;
        }
    }
}
