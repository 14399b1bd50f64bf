/*
 * Receives a WorkResult; WorkScheduler calls it on the main thread.
 */
package app.callback;

public interface WorkResultCallback<T> {
    /**
     * Called once with the outcome of the asynchronous work.
     */
    void onComplete(WorkResult<T> result);
}
