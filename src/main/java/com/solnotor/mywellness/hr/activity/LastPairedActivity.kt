/*
 * Shows the heart-rate band the user last connected, as recorded in the user profile, and lets the
 * user connect another band found by scanning. The profile result and the helper's callbacks both
 * end in showBand, which shows the band row or the no-band notice depending on whether the address
 * is blank. The helper is created in onCreate with this activity as its listener and is stopped in
 * onDestroy. A detected device stops the scan and is saved and connected, and the connected
 * callback then refreshes the row.
 */
package com.solnotor.mywellness.hr.activity

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.solnotor.mywellness.hr.connection.HrHelper
import com.solnotor.mywellness.hr.model.HrRange
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.user.repository.BaseUserRepository
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.utils.ModuleInfo

/**
 * The connected devices screen: the heart-rate band paired last (its name and address), or a
 * notice that there is none. The borrowed-band button scans for a band nearby and connects the
 * first one found.
 */
class LastPairedActivity : BaseActivity(), HrHelper.HrListener {

    private lateinit var helper: HrHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hr_activity_last_paired)
        helper = HrHelper(this, this)
        // Only a successful profile result updates the screen, and the observer is tied to this
        // activity's lifecycle.
        BaseUserRepository(this, UserStorage(this), MyWellnessService(this, ModuleInfo))
            .getUserProfile(false).observe(this, object : ResourceObserver<UserProfileEntity>() {
                override fun onSuccess(data: UserProfileEntity) {
                    showBand(data.hrLastConnectedName, data.hrLastConnectedMAC)
                }
            })
        findViewById<View>(R.id.borrowed_band_btn).setOnClickListener { helper.startScanning() }
    }

    private fun showBand(name: String, address: String) {
        // A blank address means no band is shown. For example, an address of "" hides the item and
        // shows no_band, but the name text is still written.
        val paired = address.isNotBlank()
        findViewById<View>(R.id.item).visibility = if (paired) View.VISIBLE else View.GONE
        findViewById<View>(R.id.no_band).visibility = if (paired) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.txtName).text = name
        findViewById<TextView>(R.id.macAddress).text = address
    }

    override fun onDestroy() {
        helper.stopHelper()
        super.onDestroy()
    }

    override fun onHeartRateData(range: HrRange?) {}

    override fun onConnectionStatus(status: Int, device: BluetoothDevice?) {
        // Falls back to the address when the device has no name, so the name line always gets
        // text.
        if (status == BluetoothProfile.STATE_CONNECTED && device != null) showBand(device.name ?: device.address, device.address)
    }

    override fun onDeviceDetected(device: BluetoothDevice?, state: Int) {
        if (device != null) {
            // The scan is stopped before the reported device is saved and connected.
            helper.stopScan(false)
            helper.saveAndConnectDevice(device, "")
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, LastPairedActivity::class.java)
    }
}
