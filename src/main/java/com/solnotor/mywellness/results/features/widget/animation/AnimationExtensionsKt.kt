package com.solnotor.mywellness.results.features.widget.animation

import android.animation.ValueAnimator
import android.widget.TextView

/**
 * Cast the current animated value number to an [Int].
 */
fun ValueAnimator.getAnimatedInteger() : Int {
    // Goes through the string form, so this throws NumberFormatException when the animated value
    // is not an integer, such as a Float.
    return getAnimatedString().toInt()
}

/**
 * Cast the current animated value to a [String]
 */
fun ValueAnimator.getAnimatedString() : String {
    return this.animatedValue.toString()
}

/**
 * Parse the text as an [Int], or 0 when it is not a number.
 */
fun TextView.getNumericValue() : Int {
    return this.text.toString().toIntOrNull() ?: 0
}

/**
 * Cast the current animated value to a object [T]
 */
fun <T> ValueAnimator.getValue() : T {
    // Unchecked cast: a wrong T fails only where the caller uses the result, not here.
    return this.animatedValue as T
}

/**
 * Animate the text from its current numeric value to [targetNumber].
 */
fun TextView.setNumericValue(
        targetNumber: Int
): Unit {
    val textAnimation = ValueAnimator().apply {
        // The start value is read when the call is made, so a second call during a running
        // animation starts from the digit shown at that moment.
        setObjectValues(getNumericValue(), targetNumber)
        addUpdateListener { valueAnimator ->
            text = valueAnimator.getAnimatedInteger().toString()
        }
        // Without this evaluator the animator cannot interpolate the Int values passed to
        // setObjectValues.
        setEvaluator(IntEvaluator())
        duration = 1000
    }
    textAnimation.start()
}
