/*
 * Acts as a no-argument function that opens a bottom-sheet picker for one property value. The
 * sections come from collectionProvider, built from the value and its constraints, and the sheet
 * is titled with the value's display name. Confirming a choice calls onSelectedCallback with that
 * same value and constraints, while changes to the scrolled value are ignored.
 */
package com.solnotor.mywellness.v2.features.user.activity.add

import com.solnotor.mywellness.data.workout.PropertyConstraints
import com.solnotor.mywellness.data.workout.PropertyValue
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerBottomSheet
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerListener
import com.solnotor.mywellness.sdk.android.ui.core.bottompicker.PickerSection
import com.solnotor.mywellness.workout.model2.TrackingActivity

internal class PickerAction(private val constraints: PropertyConstraints,
                            private val value: PropertyValue,
                            private val addActivityView: AddActivityView,
                            trackingActivity: TrackingActivity,
                            private val list: List<*>,
                            private val callback: (PropertyValue) -> Unit,
                            private val collectionProvider: (PropertyValue, PropertyConstraints) -> Collection<PickerSection>,
                            private val onSelectedCallback: (PropertyValue, PropertyConstraints) -> Unit) : () -> Unit {

    /**
     * Implementing () -> Unit lets an instance be passed wherever a plain click action is
     * expected.
     */
    override fun invoke() {
        showPicker()
    }

    fun showPicker() {
        PickerBottomSheet(
                addActivityView.context,
                ArrayList(collectionProvider(value, constraints)),
            object : PickerListener {
                override fun onValueChanged(newIndex: Int, newVal: String) {
                    //ignore
                }

                // The selected strings in values are not forwarded; the callback gets only the
                // value and constraints the picker was built from.
                override fun onSelected(values: ArrayList<String>) {
                    onSelectedCallback(value, constraints)
                }
            },
            value.displayName).show()
    }
}
