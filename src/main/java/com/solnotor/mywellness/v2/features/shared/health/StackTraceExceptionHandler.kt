/*
 * Coroutine exception handler that only prints the stack trace of an uncaught exception;
 * SamsungHealthHelper attaches it to its data-processing coroutine.
 */
package com.solnotor.mywellness.v2.features.shared.health

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class StackTraceExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(
        context: CoroutineContext,
        exception: Throwable
    ) {
        exception.printStackTrace()
    }
}
