/*
 * Sends a click on an item to the fragment's listener along with the hosting activity and the item
 * id.
 */
package com.solnotor.mywellness.v2.features.home.other

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface

internal class FragmentItemTapListener(
    val item: OtherInterface.OtherItem,
    val fragment: OtherCardsFragment,
    inflater: LayoutInflater
) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        // The safe call does nothing if no listener is set; the cast needs an attached
        // AppCompatActivity.
        fragment.listener?.onOtherItemClicked(fragment.activity as AppCompatActivity, item.id)
    }

}
