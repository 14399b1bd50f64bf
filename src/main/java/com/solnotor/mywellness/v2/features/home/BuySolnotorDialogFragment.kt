/*
 * Shows the lead form with a description set by the caller and sends it through the activity's
 * HomeViewModel for FacilityState.facilityId. A request goes out only when an email or a phone
 * number is filled in. On success a toast appears and the dialog closes; on failure a toast
 * appears and the form stays open.
 */
package com.solnotor.mywellness.v2.features.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.sdk.theme.widget.SolnotorButton
import com.solnotor.sdk.theme.widget.SolnotorTextView

/**
 * The lead generation form of the train-at-home tile: the user leaves an email, a phone number
 * and a note, and the selected facility is asked to get in touch.
 */
class BuySolnotorDialogFragment : DialogFragment() {

    /**
     * Kept only in this field and not in the fragment arguments, so setDescription must run before
     * onCreateView reads it.
     */
    private var description: String = ""

    fun setDescription(description: String) {
        this.description = description
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_lead_generation, container, false)
        view.findViewById<SolnotorTextView>(ViewIds.description).text = description
        view.findViewById<SolnotorButton>(ViewIds.button).setOnClickListener { send(view) }
        return view
    }

    private fun send(view: View) {
        // Both values are trimmed, so fields that hold only spaces count as empty.
        val email = view.findViewById<EditText>(R.id.lead_email).text.toString().trim()
        val phone = view.findViewById<EditText>(R.id.lead_phone).text.toString().trim()
        // Without a way to reach the user there is nothing to send.
        if (email.isEmpty() && phone.isEmpty()) {
            Toast.makeText(requireContext(), R.string.lead_generation_contact_missing, Toast.LENGTH_SHORT).show()
            return
        }
        // Logged before the request is sent, so it counts attempts, not successful sends.
        AnalyticsHelper.getInstance().logEvent("sentBuySolnotorRequest")
        // The view model comes from the activity, so the fragment shares the home screen's
        // instance, and the result is observed with this fragment's lifecycle.
        ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
            .submitContactRequest(
                requireContext(),
                view.findViewById<CheckBox>(R.id.lead_marketing).isChecked,
                FacilityState.facilityId,
                email,
                phone,
                view.findViewById<EditText>(R.id.lead_notes).text.toString().trim()
            )
            .observe(this, object : ResourceObserver<Unit>() {
                override fun onSuccess(data: Unit) {
                    Toast.makeText(requireContext(), R.string.lead_generation_sent, Toast.LENGTH_SHORT).show()
                    dismiss()
                }

                // The dialog stays open with the values already entered, so the user can tap
                // again.
                override fun onError(data: Unit?, message: String) {
                    Toast.makeText(requireContext(), R.string.common_generic_error, Toast.LENGTH_SHORT).show()
                }
            })
    }
}
