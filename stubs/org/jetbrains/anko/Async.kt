// Stand-in for Anko Commons' doAsync (org.jetbrains.anko:anko-commons, not served): runs a task on a background thread.
package org.jetbrains.anko

import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** What a background task sees: its receiver, held weakly. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val ankoExecutor: ExecutorService = Executors.newCachedThreadPool()

/**
 * Runs [task] on a background thread with a weak reference to this receiver. A throwable from the
 * task goes to [exceptionHandler] when one is given.
 */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return ankoExecutor.submit<Unit> {
        try {
            context.task()
        } catch (thr: Throwable) {
            // Without a handler the throwable stays in the Future; Anko's default handler prints
            // its stack trace instead.
            exceptionHandler?.invoke(thr) ?: throw thr
        }
    }
}
