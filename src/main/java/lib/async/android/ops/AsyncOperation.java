package lib.async.android.ops;

import android.content.Context;
import android.os.Bundle;

/**
 * One background operation. The {@link AsyncOperationManager} creates a new instance for each
 * request (so a subclass needs a public no-argument constructor) and calls {@link #handle} on a
 * worker thread; the returned bundle goes to the listener of the {@link AsyncOpHelper} that
 * started it.
 */
public abstract class AsyncOperation {

    /**
     * Does the work of the operation, off the main thread.
     *
     * @param context the application context
     * @param args    the arguments the request was started with
     * @return the result handed to the listener
     */
    public abstract Bundle handle(Context context, Bundle args);
}
