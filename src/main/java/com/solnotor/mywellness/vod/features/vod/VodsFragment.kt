/*
 * Keeps each VOD list item's completed, downloaded and bookmarked flags in step with local
 * changes, and asks for more items as the list pages. VodEventObserver reads a LocalChange's
 * action and observes one of three view model queries. Each query's observer replaces the
 * fragment's copy of that list and flips the matching flag only on rows whose membership changed.
 * A filter change only reaches the adapter and page listener while the fragment is resumed. The
 * page listener reads the adapter's count after a post to the RecyclerView and requests the next
 * block of ten.
 */
package com.solnotor.mywellness.vod.features.vod

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.localchanges.LocalChange
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.vod.data.local.model.VodBookmark
import com.solnotor.mywellness.vod.data.local.model.VodCompleted
import com.solnotor.mywellness.vod.data.local.model.VodDownloaded
import com.solnotor.mywellness.vod.features.VodViewModel
import com.solnotor.mywellness.vod.features.shared.VodItem
import com.solnotor.mywellness.vod.features.vod.filter.view.FilterApplied
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VodsFragment : Fragment() {

    /**
     * Created lazily on first access; ViewModelProvider(this) scopes it to this fragment, so every
     * later access returns the same instance.
     */
    val viewModel: VodViewModel by lazy { ViewModelProvider(this).get(VodViewModel::class.java) }

    private var listAdapter by autoCleared<g.k.a.t.a.a<VodItem>>()
    private var pageListener by autoCleared<g.k.b.b.a>()

    /**
     * Each list holds the latest successful result of its query and is cleared and refilled on
     * every onSuccess, never merged.
     */
    private var completedVods: MutableList<VodCompleted> = mutableListOf()
    private var downloadedVods: MutableList<VodDownloaded> = mutableListOf()
    private var bookmarkVods: MutableList<VodBookmark> = mutableListOf()

    /**
     * ObservableProperty calls afterChange on every assignment, even when the new filter equals
     * the old. A change made while the fragment is below RESUMED is dropped and not replayed on
     * resume.
     */
    inner class FilterChangeObserver(value: FilterApplied?) : ObservableProperty<FilterApplied?>(value) {
        override fun afterChange(property: KProperty<*>, oldValue: FilterApplied?, newValue: FilterApplied?) {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                listAdapter?.w0()
                pageListener?.g()
            }
        }
    }

    inner class VodEventObserver : Observer<LocalChange> {
        override fun onChanged(change: LocalChange) {
            // Actions are matched as exact strings and any other action is ignored. Each matching
            // event adds a new observer bound to this fragment's lifecycle.
            when (change.action) {
                "completedVod" -> viewModel.getVodsCompleted(requireContext()).observe(this@VodsFragment, CompletedVodsObserver())
                "downloadedVod" -> viewModel.getVodsDownloaded(requireContext(), 3).observe(this@VodsFragment, DownloadedVodsObserver())
                "bookmarkVod" ->   viewModel.getBookmarkedVods(requireContext()).observe(this@VodsFragment, BookmarkVodsObserver())
            }
        }

        inner class CompletedVodsObserver : ResourceObserver<List<VodCompleted>>() {
            override fun onSuccess(data: List<VodCompleted>) {
                // Matching runs on the main thread, as does each changed row's redraw; the
                // item flag is set before the refresh so the rebind sees the new value.
                CoroutineScope(Dispatchers.Main).launch {
                    completedVods.clear()
                    completedVods.addAll(data)
                    // Rows are walked in adapter order, and index is the position handed to f0.
                    // Each row searches the whole result list by vodId, so the cost grows with
                    // rows times results.
                    listAdapter?.z0()?.forEachIndexed { index, item ->
                        val byId = data.find { it.vodId == item.vod.id }
                        val current = byId != null
                        val previous = item.isCompleted
                        // For example, if item 7 shows isCompleted false and the data holds vodId
                        // 7, then current is true, the flag is set and only that index is passed
                        // on. Unchanged rows are skipped.
                        if (current != previous) {
                            item.isCompleted = current
                            withContext(Dispatchers.Main) {
                                listAdapter?.f0(index)
                            }
                        }
                    }
                }
            }
        }

        inner class BookmarkVodsObserver : ResourceObserver<List<VodBookmark>>() {
            override fun onSuccess(data: List<VodBookmark>) {
                // Same matching as the completed case, applied to isBookmarked.
                CoroutineScope(Dispatchers.Main).launch {
                    bookmarkVods.clear()
                    bookmarkVods.addAll(data)
                    listAdapter?.z0()?.forEachIndexed { index, item ->
                        val byId = data.find { it.vodId == item.vod.id }
                        val current = byId != null
                        val previous = item.isBookmarked
                        if (current != previous) {
                            item.isBookmarked = current
                            withContext(Dispatchers.Main) {
                                listAdapter?.f0(index)
                            }
                        }
                    }
                }
            }
        }

        inner class DownloadedVodsObserver : ResourceObserver<List<VodDownloaded>>() {
            override fun onSuccess(data: List<VodDownloaded>) {
                // Same matching again, applied to isDownloaded.
                CoroutineScope(Dispatchers.Main).launch {
                    downloadedVods.clear()
                    downloadedVods.addAll(data)
                    listAdapter?.z0()?.forEachIndexed { index, item ->
                        val byId = data.find { it.vodId == item.vod.id }
                        val current = byId != null
                        val previous = item.isDownloaded
                        if (current != previous) {
                            item.isDownloaded = current

                            withContext(Dispatchers.Main) {
                                listAdapter?.f0(index)
                            }
                        }
                    }
                }
            }
        }
    }

    inner class RecyclerPageListener(private val recyclerView: RecyclerView) : g.k.b.b.a() {

        override fun f(position: Int) {
            // The adapter count is read when the posted runnable runs on the view's queue, not
            // when f is called.
            recyclerView.post {
                // With no adapter the count falls back to 0, which passes the check below and
                // requests loadPage(0, 10).
                val start = listAdapter?.y0() ?: 0
                // With 25 items loaded, 25 % 10 is 5, so a short final page stops any further
                // request.
                val end = start + 10
                // Only request the next page when the loaded count is a full multiple of the page size
                if (start % 10 == 0) {
                    // Starts at the loaded count; e.g. 20 loaded gives loadPage(20, 30).
                    loadPage(start, end)
                }
            }
        }
    }

}
