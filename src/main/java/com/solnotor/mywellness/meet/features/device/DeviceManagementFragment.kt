/*
 * Lets the user set camera, microphone and a heart-rate monitor before joining, then hands these
 * choices to the host activity's Listener.joinMeeting. The monitor's address comes back from
 * FindHRDeviceActivity through an activity-result launcher and is kept in hrAddress. hrAddress is
 * seeded from the create() arguments and kept across recreation through the saved state. The join
 * button stays disabled while a join is pending.
 */
package com.solnotor.mywellness.meet.features.device

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.solnotor.mywellness.southpacifichealthclub.meet.R
import com.solnotor.mywellness.v2.features.training.hr.FindHRDeviceActivity

/**
 * The set-up before a live meeting: camera on or off, microphone muted or not, and the
 * heart-rate monitor. Joining hands the choice to the host screen ([Listener]); leaving from here,
 * before the meeting started, calls [onStartMeeting].
 */
class DeviceManagementFragment : Fragment(R.layout.fragment_device_management) {

    interface Listener {
        /** Joins with the chosen devices; [callback] says whether the meeting was joined. */
        fun joinMeeting(cameraOn: Boolean, muted: Boolean, hrAddress: String, callback: (success: Boolean) -> Unit)
    }

    var onStartMeeting: (() -> Unit)? = null

    /**
     * Empty means no monitor has been chosen; it is passed to joinMeeting as it is.
     */
    private var hrAddress = ""

    private val findHrDevice = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val address = FindHRDeviceActivity.getDeviceAddress(result.data) ?: ""
            // A cancelled or empty pick leaves the previous address and its text in place.
            if (address.isNotEmpty()) {
                hrAddress = address
                view?.findViewById<TextView>(R.id.hrDeviceAddress)?.text = address
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over the arguments, so an address picked on this screen
        // survives rotation; with neither present the address is empty.
        hrAddress = savedInstanceState?.getString(HR_ADDRESS) ?: arguments?.getString(HR_ADDRESS) ?: ""
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(HR_ADDRESS, hrAddress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.hrDeviceAddress).text = hrAddress
        view.findViewById<Button>(R.id.hrDeviceButton).setOnClickListener {
            findHrDevice.launch(FindHRDeviceActivity.createIntent(requireContext()))
        }
        view.findViewById<Button>(R.id.closeButton).setOnClickListener {
            onStartMeeting?.invoke()
        }
        val join = view.findViewById<Button>(R.id.joinButton)
        join.setOnClickListener {
            // If the host activity is not a Listener, the button does nothing.
            val listener = activity as? Listener ?: return@setOnClickListener
            // Disabled before the call so that repeated taps cannot start a second join while the
            // first is pending.
            join.isEnabled = false
            // The mic switch is checked when the microphone is live, so muted is its negation.
            listener.joinMeeting(
                view.findViewById<CompoundButton>(R.id.cameraSwitch).isChecked,
                !view.findViewById<CompoundButton>(R.id.micSwitch).isChecked,
                hrAddress
            ) { success ->
                // Joined: the host replaces this screen; not joined: the user may try again.
                if (!success) join.isEnabled = true
            }
        }
    }

    companion object {
        private const val HR_ADDRESS = "hrAddress"

        fun create(hrAddress: String): DeviceManagementFragment =
            DeviceManagementFragment().apply { arguments = bundleOf(HR_ADDRESS to hrAddress) }
    }
}
