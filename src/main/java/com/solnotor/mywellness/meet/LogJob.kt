/*
 * Wraps a message as a suspend job that, when invoked, writes it through logD with the given
 * scope.
 */
package com.solnotor.mywellness.meet

import com.solnotor.mywellness.contextutil.logD
import kotlinx.coroutines.CoroutineScope

internal class LogJob(
    private val message: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        logD(scope, message)
    }
}
