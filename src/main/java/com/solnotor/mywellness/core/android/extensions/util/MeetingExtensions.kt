/*
 * Coroutine delay and logcat helpers.
 */
package com.solnotor.mywellness.core.android.extensions.util

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs [block] in [scope] after [delayMillis]; it never runs if the scope is cancelled first
 * (a lifecycle scope ends with its owner).
 */
fun postDelayed(delayMillis: Long, scope: CoroutineScope, block: () -> Unit): Job =
    scope.launch {
        // delay suspends without holding a thread and throws when the scope or the returned Job is
        // cancelled, which is why block is skipped after cancellation.
        delay(delayMillis)
        block()
    }

/**
 * One logcat line at the given priority ([Log.DEBUG], [Log.INFO]...).
 */
fun log(tag: String, priority: Int, message: String) {
    Log.println(priority, tag, message)
}
