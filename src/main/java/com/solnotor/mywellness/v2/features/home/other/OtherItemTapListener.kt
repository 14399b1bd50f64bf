/*
 * Passes a click on an item to the SettingsActivity's listener, identifying the item by id.
 */
package com.solnotor.mywellness.v2.features.home.other

import android.view.LayoutInflater
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface

internal class OtherItemTapListener(
    val item: OtherInterface.OtherItem,
    val activity: SettingsActivity,
    index: Int,
    otherIndex: Int,
    inflater: LayoutInflater
) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        // Requires the activity's listener to be set beforehand; the non-null assertion throws if
        // it is null.
        activity.listener!!.onOtherItemClicked(activity, item.id)
    }

}
