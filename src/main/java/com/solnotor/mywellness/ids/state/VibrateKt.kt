package com.solnotor.mywellness.ids.state

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import kotlin.math.min

// The amplitude is capped at 1 and scaled to the 0..255 range used by the vibrator.
fun Context.vibrate(amplitude: Float, duration: Long = 10) {
    try {
        val vibrator = this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // One-shot effects with an amplitude need API 26; an amplitude of 0.5 becomes 127, and
        // anything above 1 becomes 255.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val scaledAmplitude = min(amplitude, 1f).times(255).toInt()
            // An amplitude that scales to 0 or below produces no vibration.
            if (scaledAmplitude > 0) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        duration,
                        scaledAmplitude
                    )
                )
            }
        } else {
            // Before API 26 only a length in milliseconds can be passed.
            vibrator.vibrate(min(amplitude, 1f).times(255).toInt().toLong() + duration)
        }
    } catch (exception: NullPointerException) {
        exception.printStackTrace()
    }
}
