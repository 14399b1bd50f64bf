/*
 * Counts session time with SystemClock.elapsedRealtime, which is unaffected by changes to the wall
 * clock. The time is split into stretches: a stretch opens when tracking is enabled and the screen
 * is resumed, and closes on pause, stop or a new start. When a stretch closes, its length is added
 * to the total and written to shared preferences under the session id. The tracker does not
 * register itself, so the caller must add it as an observer of the same lifecycle, or onResume and
 * onPause never arrive.
 */
package com.solnotor.mywellness.utils

import android.content.Context
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * The time the user really spends in one session (a video or a live meeting), keyed by the
 * session id: it counts only between [startTracking] and [stopTracking] and only while the
 * screen is resumed. The counted time is kept on disk, so a screen recreated for the same session
 * goes on from it; [setup] clears it when a session begins.
 */
class UserTimeTracker(
    context: Context,
    private val id: String,
    private val lifecycle: Lifecycle,
) : DefaultLifecycleObserver {

    private val preferences = preferences(context)

    /** True from [startTracking] to [stopTracking]. */
    var isEnabled = false
        private set

    /**
     * Read once, at construction: it is zero after setup, or else the total saved by a recreated
     * screen of the same session.
     */
    private var counted = preferences.getLong(id, 0L)

    /** Start of the stretch being counted now, or -1 while nothing is counted. */
    private var stretchStart = -1L

    /** The time counted so far, the running stretch included. */
    val userTimerMills: Long
        get() = counted + if (stretchStart >= 0) SystemClock.elapsedRealtime() - stretchStart else 0L

    /**
     * Starts counting (once the screen is resumed); [fresh] drops the time counted before, else
     * counting goes on from it.
     */
    fun startTracking(fresh: Boolean) {
        // Closing any open stretch first means a second start neither loses time nor counts it
        // twice.
        bankStretch()
        if (fresh) {
            counted = 0L
            save()
        }
        isEnabled = true
        // If the screen is not resumed yet, the stretch opens later, in onResume.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            stretchStart = SystemClock.elapsedRealtime()
        }
    }

    /** Stops counting and keeps the time counted. */
    fun stopTracking() {
        bankStretch()
        isEnabled = false
    }

    override fun onResume(owner: LifecycleOwner) {
        // The second check keeps an open stretch from being restarted, which would drop the time
        // it has counted so far.
        if (isEnabled && stretchStart < 0) {
            stretchStart = SystemClock.elapsedRealtime()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        bankStretch()
    }

    private fun bankStretch() {
        if (stretchStart >= 0) {
            // For example, with counted at 2000 and a stretch from 5000 to 8000 ms, counted
            // becomes 5000.
            counted += SystemClock.elapsedRealtime() - stretchStart
            stretchStart = -1L
            save()
        }
    }

    private fun save() {
        preferences.edit().putLong(id, counted).apply()
    }

    companion object {
        private const val PREFERENCES = "user_time_tracker"

        private fun preferences(context: Context) =
            context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

        /** A session begins: the time counted before for [id] is cleared. */
        fun setup(context: Context, id: String) {
            preferences(context).edit().remove(id).apply()
        }
    }
}
