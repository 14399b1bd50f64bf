/*
 * Logcat helpers. The extension forms pass this as the scope to the named functions, which pick
 * the tag. An explicit tag is used as given. Otherwise the tag is the simple class name, cut to 23
 * characters; an anonymous class, whose simple name is empty, uses the text after the last dot of
 * its full name.
 */
@file:JvmName("LogExtensions")

package com.solnotor.mywellness.contextutil

import android.util.Log

/**
 * Log lines tagged with the simple class name of the object that writes them (or a given tag).
 */
private fun tagOf(scope: Any, tag: String? = null): String =
    tag ?: scope::class.java.simpleName.ifEmpty { scope::class.java.name.substringAfterLast('.') }.take(23)

fun Any.logD(message: String) = logD(this, message)

fun Any.logI(message: String) = logI(this, message)

/**
 * The exception is passed by name because the optional tag parameter sits before it.
 */
fun Any.logE(message: String, exception: Throwable? = null) = logE(this, message, exception = exception)

@JvmName("logDebug")
fun logD(scope: Any, message: String, tag: String? = null) {
    Log.d(tagOf(scope, tag), message)
}

@JvmName("logInfo")
fun logI(scope: Any, message: String, tag: String? = null) {
    Log.i(tagOf(scope, tag), message)
}

@JvmName("logError")
fun logE(scope: Any, message: String, tag: String? = null, exception: Throwable? = null) {
    Log.e(tagOf(scope, tag), message, exception)
}
