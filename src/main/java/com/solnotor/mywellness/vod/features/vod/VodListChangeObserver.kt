/*
 * Dispatches local change events by action name. Each known action starts observing a fresh view
 * model query under the fragment's lifecycle, paired with the observer that applies that result;
 * unrecognised actions are ignored.
 */
package com.solnotor.mywellness.vod.features.vod

import androidx.lifecycle.Observer
import com.solnotor.mywellness.localchanges.LocalChange

class VodListChangeObserver(private val fragment: VodListFragment): Observer<LocalChange> {
    override fun onChanged(localChange: LocalChange) {

        when (localChange.action)
        {
            "completedVod" -> {
                // Every matching event adds another observer; observers added for earlier events
                // are not removed here.
                fragment.viewModel.getVodsCompleted(fragment.requireContext()).observe(fragment, CompletedVodsObserver(fragment))
            }

            "bookmarkVod" -> {
                fragment.viewModel.getVodBookmarks(fragment.requireContext()).observe(fragment, BookmarkedVodsObserver(fragment))
            }

            "downloadedVod" -> {
                fragment.viewModel.getVodsDownloaded(fragment.requireContext(), 3).observe(fragment, DownloadedVodsObserver(fragment))
            }

        }
    }

}
