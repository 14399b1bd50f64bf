/*
 * Lists one aggregator's vods in a vertical list. onViewCreated registers for local-change
 * actions, then loads the trainers first so each VodItem can carry its trainer; success and error
 * both go on to the first page through loadVods. onItemsLoaded builds the items from the vods plus
 * the bookmark, completed and downloaded lists, which observers such as CompletedVodObserver keep
 * current through the public fields. onDestroyView unregisters the same ACTIONS and drops the
 * adapter.
 */
package com.solnotor.mywellness.vod.features.aggregator

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.localchanges.LocalChangesManager
import com.solnotor.mywellness.resources.ResourceIds
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Event
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.data.local.model.VodBookmark
import com.solnotor.mywellness.vod.data.local.model.VodCompleted
import com.solnotor.mywellness.vod.data.local.model.VodDownloaded
import com.solnotor.mywellness.vod.features.shared.VodItem
import com.solnotor.mywellness.vod.features.vod.VodActivity

/**
 * The vods of one aggregator, in pages of 10 ([PaginationScrollListener]), each opening its detail
 * screen; local changes ([StatusObserver]) refresh each item's bookmarked, downloaded and completed
 * state.
 */
class VodAggregatorFragment : AggregatorFragment() {

    /**
     * Public so that observers can update items; it is null after onDestroyView, so every use must
     * check for null.
     */
    var adapter: FastItemAdapter<VodItem>? = null
    /** The id of the aggregator whose vods are listed. */
    var event: String = ""
    /**
     * Filled before the first page is asked for; it stays empty when loading trainers fails.
     */
    private val trainers = mutableListOf<Trainer>()
    val bookmarks = mutableListOf<VodBookmark>()
    val downloadedVods = mutableListOf<VodDownloaded>()
    val completedVods = mutableListOf<VodCompleted>()

    override fun hasItems(): Boolean = (adapter?.adapterItemCount ?: 0) > 0

    override fun onItemsLoaded(data: Triple<List<Vod>, List<Event>, List<Category>>) {
        showContent()
        adapter?.add(VodItem.createList(data.first, trainers, data.third, bookmarks, completedVods, downloadedVods))
        // The adapter keeps every page, so the empty state shows only when no page has produced
        // any item.
        if (!hasItems()) showEmptyState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        event = arguments?.getString("id") ?: ""
        val itemAdapter = FastItemAdapter<VodItem>()
        itemAdapter.withOnClickListener { _, _, item, _ ->
            startActivity(VodActivity.createIntent(requireContext(), item.vod, item.trainer, item.categories))
            true
        }
        adapter = itemAdapter
        val recyclerView = view.findViewById<RecyclerView>(ResourceIds.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = itemAdapter
        recyclerView.addOnScrollListener(PaginationScrollListener(recyclerView, this))
        // Registration is keyed by this class and ACTIONS; onDestroyView must unregister the same
        // pair.
        LocalChangesManager.registerForActions(VodAggregatorFragment::class.java, *ACTIONS)
            .observe(viewLifecycleOwner, StatusObserver(this))
        showLoading()
        viewModel.getTrainers(requireContext()).observe(viewLifecycleOwner, object : ResourceObserver<List<Trainer>>() {
            override fun onSuccess(data: List<Trainer>) {
                trainers.clear()
                trainers.addAll(data)
                loadVods(event, 0, 10)
            }

            // Vods still load without trainers, so the list does not depend on the trainers call
            // succeeding.
            override fun onError(data: List<Trainer>?, message: String) = loadVods(event, 0, 10)
        })
    }

    /** Loads the vods of aggregator [event] from position [from] to [to] and appends them. */
    fun loadVods(event: String, from: Int, to: Int) = downloadAggregatorItems(event, from, to)

    override fun onDestroyView() {
        // Unregistering before super keeps actions from reaching a fragment whose view is gone.
        LocalChangesManager.unregisterActions(VodAggregatorFragment::class.java, *ACTIONS)
        adapter = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The three local-change actions that trigger StatusObserver to refresh item state.
         */
        private val ACTIONS = arrayOf("downloadedVod", "bookmarkVod", "completedVod")

        fun newInstance(id: String): VodAggregatorFragment =
            VodAggregatorFragment().apply { arguments = Bundle().apply { putString("id", id) } }
    }
}
