/*
 * Runs future.get() and hands the future's value, cancellation or failure to the suspended
 * coroutine.
 */
package com.solnotor.mywellness.vod.features

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation

class CompletionRunnable(private val continuation: CancellableContinuation<Any?>,
                         private val future: ListenableFuture<Any?>) : Runnable {
    override fun run() {
        try {
            val result = future.get()
            continuation.resumeWith(Result.success(result))
        } catch (e: Throwable) {
            // get() wraps task failures in ExecutionException, so the cause is the real error; an
            // exception without a cause is used as is.
            val cause = e.cause ?: e
            // A cancelled future cancels the coroutine instead of resuming it with an error.
            if (e is CancellationException) {
                continuation.cancel(cause)
            } else {
                continuation.resumeWith(Result.failure(cause))
            }
        }
    }
}
