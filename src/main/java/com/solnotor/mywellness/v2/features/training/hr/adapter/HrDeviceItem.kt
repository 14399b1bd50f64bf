/*
 * Shows a Bluetooth device as a FastAdapter list row with its name and address, a spinner while it
 * is loading and an icon once it is connected. The item holds the loading and connected flags, and
 * the view holder reads them in bindView to set visibility, so a caller changes the flags and
 * rebinds to update the row. Both factory methods set the identifier from the hash of the device
 * address, so the adapter can match rows that belong to the same device.
 */
package com.solnotor.mywellness.v2.features.training.hr.adapter

import android.bluetooth.BluetoothDevice
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor

class HrDeviceItem(val device: BluetoothDevice, var isLoading: Boolean = false, var isConnected: Boolean = false) : AbstractItem<HrDeviceItem, HrDeviceItem.HrDeviceViewHolder>() {

    /**
     * The type id tells this item apart from other item kinds in the same adapter.
     */
    override fun getType(): Int = R.id.fastadapter_hrdevice_id
    override fun getLayoutRes(): Int = R.layout.item_hrdevice
    override fun getViewHolder(view: View): HrDeviceViewHolder = HrDeviceViewHolder(view)

    class HrDeviceViewHolder(view: View) : FastAdapter.ViewHolder<HrDeviceItem>(view) {

        private val nameView: TextView = view.findViewById<MyWellnessTextView>(R.id.hr_name)
        private val addressView: TextView = view.findViewById<MyWellnessTextView>(R.id.hr_address)
        private val progressBar: ProgressBar = view.findViewById(R.id.hr_progress_bar)
        private val connectedIcon: ImageView = view.findViewById(R.id.hr_connected_icon)


        override fun bindView(item: HrDeviceItem, payloads: List<Any>) {
            val device = item.device
            // A device with a null name shows an empty label instead of failing.
            nameView.text = device.name?.let { if (it.isEmpty()) "" else it } ?: ""
            addressView.text = device.address
            val primaryColor = itemView.context.getPrimaryColor()
            // The spinner is tinted with the primary color from the current context on every bind.
            progressBar.indeterminateTintList = ColorStateList.valueOf(primaryColor)
            // Both flags set visibility in each branch, because recycled holders keep whatever the
            // previous item left visible.
            if(item.isLoading){
                progressBar.visibility = View.VISIBLE
            } else {
                progressBar.visibility = View.GONE
            }
            if(item.isConnected){
                connectedIcon.visibility = View.VISIBLE
            } else {
                connectedIcon.visibility = View.GONE
            }
        }

        // Nothing is released here, since bindView resets every view it touches.
        override fun unbindView(item: HrDeviceItem) {}
    }

    companion object {

        // The identifier is derived from the device's MAC address
        fun create(device: BluetoothDevice, isLoading: Boolean, isConnected: Boolean): HrDeviceItem {
            return HrDeviceItem(device, isLoading, isConnected).apply {
                // The same address always gives the same identifier, so an item built here matches
                // the one createAll made for that device.
                withIdentifier(device.address.hashCode().toLong())
            }
        }

        /**
         * Every item built here starts with loading and connected both false, and the list follows
         * the set's iteration order.
         */
        fun createAll(set: Set<BluetoothDevice>): List<HrDeviceItem> {
            return mutableListOf<HrDeviceItem>().apply {
                set.forEach {
                    add(
                        HrDeviceItem(it).apply { withIdentifier(it.address.hashCode().toLong()) }
                    )
                }
            }
        }
    }
}
