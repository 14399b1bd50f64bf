package app.callback

import android.content.Context

/**
 * A piece of work that WorkScheduler runs off the main thread; it puts what it produces in the
 * result.
 */
abstract class BackgroundWork<out T> {
    /** Protected on the JVM, so WorkScheduler (same package) may call it. */
    protected abstract fun doWork(ctx: Context?, result: WorkResult<@UnsafeVariance T>)
}
