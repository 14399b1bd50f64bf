/*
 * Callbacks for a picker's value changes and its confirmed selection.
 */
package com.solnotor.mywellness.sdk.android.ui.core.bottompicker

interface PickerListener {
    fun onValueChanged(currentValue: Int, currentText: String)
    fun onSelected(selected: java.util.ArrayList<String>)
}
