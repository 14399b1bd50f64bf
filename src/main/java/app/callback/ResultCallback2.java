package app.callback;

public interface ResultCallback2<T> {
    /**
     * Called once with the outcome of the asynchronous work.
     */
    void onComplete(WorkResult<T> result);
}
