/*
 * Shared observer that discards session results, letting callers observe a LiveData without
 * handling its outcome.
 */
package com.solnotor.mywellness.meet.features

import androidx.lifecycle.Observer
import com.solnotor.mywellness.sdk.android.arch.core.Resource

internal object MeetingSessionObserver : Observer<Resource<Unit>> {
    override fun onChanged(t: Resource<Unit>) {
        // The result is not used.
    }
}
