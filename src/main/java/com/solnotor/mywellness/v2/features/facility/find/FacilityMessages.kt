/*
 * Shows one of two fixed messages, chosen by a boolean argument. It holds no state and has no
 * callbacks, so the host decides when to show it and how the user moves on.
 */
package com.solnotor.mywellness.v2.features.facility.find

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.solnotor.mywellness.southpacifichealthclub.R

/**
 * Empty state of the facility search: no facility could be joined. userOnly tells whether only
 * the user's own facilities were looked at, or every facility the app offers.
 */
class FacilityMessages : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_facility_messages, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key count as true and give the user-facilities message,
        // as with a fragment made without newInstance.
        val userOnly = arguments?.getBoolean(ARG_USER_ONLY, true) ?: true
        view.findViewById<TextView>(R.id.facilityMessage).setText(
            if (userOnly) R.string.facility_messages_no_user_facility else R.string.facility_messages_no_facility
        )
    }

    companion object {
        private const val ARG_USER_ONLY = "userOnly"

        @JvmStatic
        fun newInstance(userOnly: Boolean): FacilityMessages = FacilityMessages().apply {
            // Stored in the arguments so the flag survives the fragment being recreated.
            arguments = Bundle().apply { putBoolean(ARG_USER_ONLY, userOnly) }
        }
    }
}
