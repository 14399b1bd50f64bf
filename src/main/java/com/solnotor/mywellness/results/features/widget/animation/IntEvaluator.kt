/*
 * Interpolates linearly between two Ints, rounding to nearest: fraction 0.5 from 0 to 5 gives 3.
 */
package com.solnotor.mywellness.results.features.widget.animation

import android.animation.TypeEvaluator
import kotlin.math.roundToInt

internal class IntEvaluator : TypeEvaluator<Int> {

    override fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int =
            (startValue + (endValue - startValue) * fraction).roundToInt()
}
