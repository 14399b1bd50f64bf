/*
 * Runnable that asks the given fragment to rebuild its grid layout when it runs.
 */
package com.solnotor.mywellness.meet.features

class DelayedRunnable(private val fragment: InMeetingVideoFragment) : Runnable {
    override fun run() {
        fragment.updateGridLayout()
    }
}
