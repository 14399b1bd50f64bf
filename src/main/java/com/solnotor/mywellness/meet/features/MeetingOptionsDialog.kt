/*
 * Reads the audio devices and the active one from the current meeting's audioVideo and shows them
 * as a single-choice list. A tap switches to that device and dismisses the dialog.
 */
package com.solnotor.mywellness.meet.features

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.solnotor.mywellness.meet.MeetingManager
import com.solnotor.mywellness.southpacifichealthclub.R

/**
 * The meeting's options: the audio output of the call, among the devices the meeting session
 * lists; the device in use is checked and a pick switches to it.
 */
class MeetingOptionsDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val audioVideo = MeetingManager.currentInstance()?.audioVideo
        // With no current meeting the list is empty, and the dialog shows only its title and
        // Cancel.
        val devices = audioVideo?.listAudioDevices() ?: emptyList()
        // indexOf gives -1 when there is no active device or it is not listed, and the dialog then
        // checks no item.
        val checked = devices.indexOf(audioVideo?.activeAudioDevice)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.meet_options_audio_output)
            .setSingleChoiceItems(devices.map { it.label }.toTypedArray(), checked) { dialog, which ->
                audioVideo?.chooseAudioDevice(devices[which])
                dialog.dismiss()
            }
            .setNegativeButton(R.string.common_cancel, null)
            .create()
    }
}
