/*
 * Drives the text from a CountDownTimer that ticks every second on the main thread. The remaining
 * whole seconds are formatted with DateUtils.formatElapsedTime. Only one timer runs at a time, and
 * it is cancelled when the view leaves the window.
 */
package com.solnotor.mywellness.ui

import android.content.Context
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that counts down to zero once a second, showing the time left as H:MM:SS (or MM:SS).
 */
class CountDownTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var timer: CountDownTimer? = null

    /** Starts counting down from millis, replacing any countdown already running. */
    fun start(millis: Long) {
        timer?.cancel()
        showRemaining(millis)
        // A negative start counts as zero, so the timer finishes at once; for example,
        // start(-5000) shows 00:00.
        timer = object : CountDownTimer(millis.coerceAtLeast(0), DateUtils.SECOND_IN_MILLIS) {
            override fun onTick(millisUntilFinished: Long) = showRemaining(millisUntilFinished)

            override fun onFinish() = showRemaining(0)
        }.start()
    }

    private fun showRemaining(millis: Long) {
        // Division drops the milliseconds, so 90500 ms shows 01:30.
        text = DateUtils.formatElapsedTime(millis.coerceAtLeast(0) / DateUtils.SECOND_IN_MILLIS)
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }
}
