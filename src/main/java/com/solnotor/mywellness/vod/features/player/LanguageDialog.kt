/*
 * Builds a single-choice dialog of the playing vod's audio languages, read from the
 * activity-scoped VodPlayerViewModel. The picked Locale is reported through a callback passed to
 * show. The current language travels in the arguments as a BCP 47 tag.
 */
package com.solnotor.mywellness.vod.features.player

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.southpacifichealthclub.R
import java.util.Locale

/**
 * Lets the user pick the audio language of the video being played (the player screen's
 * [VodPlayerViewModel]), among the languages it is offered in; the current one is checked.
 */
class LanguageDialog : DialogFragment() {

    private var onSelected: ((Locale) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no vod loaded, as for a live event, the list is empty.
        val tags = ViewModelProvider(requireActivity()).get(VodPlayerViewModel::class.java).vod?.supportedLanguages ?: emptyList()
        val locales = tags.map { Locale.forLanguageTag(it) }
        val current = arguments?.getString(CURRENT_ARG) ?: ""
        // A full-tag match or a same-language match checks the row, so current "en-US" checks an
        // offered "en". With no match the index is -1 and no row is checked.
        val checked = locales.indexOfFirst { it.toLanguageTag() == current || it.language == Locale.forLanguageTag(current).language }
        // Each label is the language named in that language itself, with a capital first letter.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.vod_language_mh)
            .setSingleChoiceItems(locales.map { it.getDisplayLanguage(it).replaceFirstChar { c -> c.uppercase() } }.toTypedArray(), checked) { dialog, which ->
                onSelected?.invoke(locales[which])
                dialog.dismiss()
            }
            .create()
    }

    companion object {
        private const val TAG = "LanguageDialog"
        private const val CURRENT_ARG = "current"

        fun show(fragmentManager: FragmentManager, current: Locale, onSelected: (Locale) -> Unit) {
            LanguageDialog().apply {
                arguments = Bundle().apply {
                    putString(CURRENT_ARG, current.toLanguageTag())
                }
                // The callback is a plain field, not an argument, so a dialog that the fragment
                // manager recreates has none, and a pick only dismisses it.
                this.onSelected = onSelected
            }.show(fragmentManager, TAG)
        }
    }
}
