package lib.async.android.ops;

import android.os.Bundle;

/**
 * Receives, on the main thread, what happens to the operations started through an
 * {@link AsyncOpHelper}.
 */
public interface AsyncOpListener {

    /**
     * The operation ran and returned its result.
     *
     * @param requestId the id that {@link AsyncOpHelper#execute} returned
     * @param operation the operation's registered name
     * @param args      the arguments the request was started with
     * @param result    what the operation returned
     */
    void onAsyncOpResult(int requestId, String operation, Bundle args, Bundle result);

    /** The operation began running on its worker thread. */
    default void onAsyncOpStarted(int requestId, String operation) {
    }

    /** The operation could not run (no operation under that name) or failed with an exception. */
    default void onAsyncOpError(int requestId, String message) {
    }

    /** The operation was interrupted, or was lost with the process while its caller was saved away. */
    default void onAsyncOpCancelled(int requestId, String operation) {
    }
}
