/*
 * Saves a switch's new state as a boolean preference keyed by the item id, then has the activity
 * send its settings and redraw.
 */
package com.solnotor.mywellness.v2.features.home.other

import android.view.LayoutInflater
import android.widget.CompoundButton
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface

internal class ToggleListener(
    val item: OtherInterface.OtherItem,
    val activity: SettingsActivity,
    index: Int,
    otherIndex: Int,
    inflater: LayoutInflater
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // apply() updates the in-memory preferences at once, so sendSettings and refresh below
        // already see the new value; preferences must not be null.
        activity.preferences!!.edit().putBoolean(item.id, isChecked).apply()
        activity.sendSettings()
        activity.refresh(true)
    }

}
