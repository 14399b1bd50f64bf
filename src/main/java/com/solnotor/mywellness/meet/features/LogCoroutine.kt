/*
 * Writes a debug-level message to the log file under the InMeetingVideoFragment tag; callers need
 * a coroutine scope as receiver.
 */
package com.solnotor.mywellness.meet.features

import android.content.Context
import android.util.Log
import com.solnotor.mywellness.contextutil.logToFile
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.logCoroutine(context: Context, message: String) = logToFile(context, "InMeetingVideoFragment", Log.DEBUG, message)
