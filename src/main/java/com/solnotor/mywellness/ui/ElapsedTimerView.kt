/*
 * Counts up with a Runnable that posts itself again on the view every second. Each tick computes
 * the time from the last set value plus the real time since startedAt, so late ticks do not add up
 * to drift. Detaching stops the ticks, and start must be called again after the view is
 * reattached.
 */
package com.solnotor.mywellness.ui

import android.content.Context
import android.os.SystemClock
import android.text.format.DateUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that counts time up once a second from the value given to setTimer, shown as
 * "prefix H:MM:SS postfix" (or MM:SS) while running.
 */
class ElapsedTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var prefix: String = ""
    var postfix: String = ""

    private var elapsedMillis: Long = 0
    private var startedAt: Long = 0
    private var running = false

    private val ticker = object : Runnable {
        override fun run() {
            if (!running) return
            // Example: after setTimer(60000) and 5 s of running, this shows 01:05.
            showElapsed(elapsedMillis + SystemClock.elapsedRealtime() - startedAt)
            postDelayed(this, DateUtils.SECOND_IN_MILLIS)
        }
    }

    /** Sets the elapsed time shown, in milliseconds; a running timer goes on counting from it. */
    fun setTimer(millis: Long) {
        elapsedMillis = millis
        // Resetting startedAt stops a running timer from adding the time before this call on top
        // of the new value.
        startedAt = SystemClock.elapsedRealtime()
        showElapsed(millis)
    }

    /** Starts counting up from the value last set. */
    fun start() {
        // Removing any queued tick first keeps repeated start calls from running two tick chains.
        removeCallbacks(ticker)
        startedAt = SystemClock.elapsedRealtime()
        running = true
        post(ticker)
    }

    private fun showElapsed(millis: Long) {
        val time = DateUtils.formatElapsedTime(millis.coerceAtLeast(0) / DateUtils.SECOND_IN_MILLIS)
        // Empty prefix or postfix parts are dropped so no stray spaces appear; with both empty
        // only the time is shown.
        text = listOf(prefix, time, postfix).filter { it.isNotEmpty() }.joinToString(" ")
    }

    override fun onDetachedFromWindow() {
        running = false
        removeCallbacks(ticker)
        super.onDetachedFromWindow()
    }
}
