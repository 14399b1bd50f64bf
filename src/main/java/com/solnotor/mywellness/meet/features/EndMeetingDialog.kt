/*
 * Builds an alert with a title, a message, and End and Cancel buttons; the host supplies the
 * action for End through setOnConfirmListener.
 */
package com.solnotor.mywellness.meet.features

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.solnotor.mywellness.southpacifichealthclub.R

/**
 * Asks the user to confirm leaving a meeting that has started; only "End" runs the confirm
 * listener, "Cancel" just closes the dialog.
 */
class EndMeetingDialog : DialogFragment() {

    /**
     * Not kept across recreation; if it is not set again, confirming only closes the dialog.
     */
    private var onConfirm: (() -> Unit)? = null

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    /**
     * onConfirm is read when End is tapped, not when the dialog is built, so a listener set after
     * the dialog is shown is still the one that runs.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.meet_end_title)
            .setMessage(R.string.meet_end_message)
            .setPositiveButton(R.string.common_end) { _, _ -> onConfirm?.invoke() }
            .setNegativeButton(R.string.common_cancel, null)
            .create()
}
