/*
 * Commits the typed number when the text value field loses focus: it parses the text, rounds it to
 * two decimals, clamps it to the allowed range, stores it on the property value and passes that
 * value to the callback. Nothing happens while the field gains focus.
 */
package com.solnotor.mywellness.v2.features.user.activity.add

import android.view.View
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.data.workout.PropertyConstraints
import com.solnotor.mywellness.data.workout.PropertyValue
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessEditText
import com.solnotor.mywellness.workout.model2.TrackingActivity
import kotlin.math.roundToInt

internal class FocusChangeListener(private val constraints: PropertyConstraints,
                                   private val value: PropertyValue,
                                   private val addActivityView: AddActivityView,
                                   trackingActivity: TrackingActivity,
                                   private val list: List<*>,
                                   private val callback: (PropertyValue) -> Unit) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            try {
                // A comma decimal separator is turned into a dot, so "3,5" parses as 3.5. Empty
                // text counts as 0.0, and text that is not a number throws and is ignored below.
                val distanceStr = if (!(addActivityView.findViewById<android.view.View>(ViewIds.textValue) as MyWellnessEditText).text.isNullOrEmpty()) (addActivityView.findViewById<android.view.View>(ViewIds.textValue) as MyWellnessEditText).text.toString().replace(",", ".").toDouble() else 0.0
                // Rounds to two decimals: 3.14159 becomes 314.159, then 314, then 3.14.
                var distance = (distanceStr * 100).roundToInt() / 100.0

                // Only applies when a discrete range is set; with a range of 0 to 50, a typed 72.5
                // is stored as 50.0.
                constraints.discreteRange?.let {
                    distance = distance.coerceIn(it.min, it.max)
                }

                value.setDisplayValue(distance)
                // The callback receives the same PropertyValue object that was just updated.
                callback(value)
            } catch (nfe: NumberFormatException) {
                // values that are not numbers are ignored
            }
        }
    }
}
