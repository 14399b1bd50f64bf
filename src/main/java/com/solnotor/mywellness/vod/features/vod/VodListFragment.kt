/*
 * A bottom-sheet fragment that lists a channel's vods in a RecyclerView, fed page by page through
 * VodViewModel. On view creation it first loads trainers, categories, completed and downloaded
 * vods as one resource, then the filters and the bookmarks, and only then asks for the first page,
 * so every row is built with the user's state. loadPage appends further pages, using the fixed
 * categories plus the chosen filter in its query. Local changes for completed, bookmarked and
 * downloaded vods are observed from onViewCreated until onDestroyView.
 */
package com.solnotor.mywellness.vod.features.vod

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.livedata.Quadruple
import com.solnotor.mywellness.livedata.zipResourcesQuad
import com.solnotor.mywellness.localchanges.LocalChangesManager
import com.solnotor.mywellness.resources.ResourceIds
import com.solnotor.mywellness.sdk.android.apis.client.cms.model.Filters
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.vod.R
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.data.local.model.VodBookmark
import com.solnotor.mywellness.vod.data.local.model.VodCompleted
import com.solnotor.mywellness.vod.data.local.model.VodDownloaded
import com.solnotor.mywellness.vod.features.VodViewModel
import com.solnotor.mywellness.vod.features.shared.VodItem
import com.solnotor.mywellness.vod.features.vod.filter.view.FilterApplied
import com.solnotor.mywellness.vod.features.vod.filter.view.FilterItem
import com.solnotor.mywellness.vod.features.vod.filter.view.VodFilterListView
import com.solnotor.sdk.theme.widget.SolnotorTextView

/**
 * List of vods loaded from the channel in pages of 10 ([PageScrollListener]); each row shows its
 * trainer and categories and keeps its bookmark, completed and downloaded state, which local
 * changes refresh ([VodListChangeObserver]). Sort 1 orders each page by views, 2 by date.
 */
open class VodListFragment : BottomSheetDialogFragment() {

    /**
     * The view model is scoped to this fragment and created on first access.
     */
    val viewModel: VodViewModel by lazy { ViewModelProvider(this).get(VodViewModel::class.java) }

    /**
     * The adapter exists only while the view does; onDestroyView nulls it, so page results that
     * arrive later add nothing.
     */
    var presenter: FastItemAdapter<VodItem>? = null
    /**
     * It is created with the RecyclerView in onViewCreated, registered on it with a reference back
     * to this fragment, and dropped in onDestroyView.
     */
    var pageScrollListener: PageScrollListener? = null

    /**
     * These lists are refilled in place with clear and then addAll on each load, so the list
     * objects themselves never change; they are passed to every page's rows.
     */
    val completedVods: MutableList<VodCompleted> = mutableListOf()
    val bookmarkedVods: MutableList<VodBookmark> = mutableListOf()
    val downloadedVods: MutableList<VodDownloaded> = mutableListOf()
    /**
     * This list is filled by the same load as the user state and handed to VodItem.createList for
     * each page.
     */
    private val trainers = mutableListOf<Trainer>()
    /**
     * Besides the rows, this list is the only source of both filter lists built in loadFilters.
     */
    private val categories = mutableListOf<Category>()

    /**
     * The observer is lazy, so one instance is built per fragment and reused if the view is
     * recreated.
     */
    private val changesObserver by lazy { VodListChangeObserver(this) }

    /** The filters chosen above the list; a new value reloads the list with them. */
    var filter: FilterApplied by FilterObservableProperty(null, FilterApplied(), this)

    /** Categories the vods are taken from; empty for all of the channel. */
    protected open fun categoryIds(): List<String> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_vod_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made per view, and presenter points to it only while this view lives.
        val adapter = FastItemAdapter<VodItem>()
        // A click opens the vod's screen with the trainer and categories already resolved for that
        // row; returning true marks the click as handled.
        adapter.withOnClickListener { _, _, item, _ ->
            startActivity(VodActivity.createIntent(requireContext(), item.vod, item.trainer, item.categories))
            true
        }
        presenter = adapter
        val recyclerView = view.findViewById<RecyclerView>(ResourceIds.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        pageScrollListener = PageScrollListener(recyclerView, this).also { recyclerView.addOnScrollListener(it) }

        // The four sources are observed as one resource; its success carries all four lists, while
        // its error shows the empty text and never loads a page.
        zipResourcesQuad(
            viewModel.getTrainers(requireContext()),
            viewModel.getCategories(requireContext()),
            viewModel.getVodsCompleted(requireContext()),
            viewModel.getVodsDownloaded(requireContext(), 3)
        ).observe(viewLifecycleOwner, object : ResourceObserver<Quadruple<List<Trainer>, List<Category>, List<VodCompleted>, List<VodDownloaded>>>() {
            override fun onLoading() = showLoading()

            override fun onSuccess(data: Quadruple<List<Trainer>, List<Category>, List<VodCompleted>, List<VodDownloaded>>) {
                // All four lists are refilled before the filters and the first page are requested,
                // so both see the new values.
                trainers.clear(); trainers.addAll(data.first)
                categories.clear(); categories.addAll(data.second)
                completedVods.clear(); completedVods.addAll(data.third)
                downloadedVods.clear(); downloadedVods.addAll(data.fourth)
                loadFilters()
                // Bookmarks load after the rest and the first page waits for them; on error, the
                // page still loads with whatever bookmarks are held.
                viewModel.getVodBookmarks(requireContext()).observe(viewLifecycleOwner, object : ResourceObserver<List<VodBookmark>>() {
                    override fun onSuccess(data: List<VodBookmark>) {
                        bookmarkedVods.clear(); bookmarkedVods.addAll(data)
                        // Positions 0 to 10 make up the first page.
                        loadPage(0, 10)
                    }

                    override fun onError(data: List<VodBookmark>?, message: String) = loadPage(0, 10)
                })
            }

            override fun onError(data: Quadruple<List<Trainer>, List<Category>, List<VodCompleted>, List<VodDownloaded>>?, message: String) =
                showEmpty()
        })

        // Completed, bookmark and download changes, such as the downloadedVod change VodDownloader
        // sends, reach changesObserver while the view lifecycle is active.
        LocalChangesManager.registerForActions(VodListFragment::class.java, "completedVod", "bookmarkVod", "downloadedVod")
            .observe(viewLifecycleOwner, changesObserver)
    }

    override fun onDestroyView() {
        // This unregisters the same three actions registered in onViewCreated, before the view
        // references are dropped.
        LocalChangesManager.unregisterActions(VodListFragment::class.java, "completedVod", "bookmarkVod", "downloadedVod")
        presenter = null
        pageScrollListener = null
        super.onDestroyView()
    }

    /** Loads the vods from position [from] to [to] and appends them to the list. */
    fun loadPage(from: Int, to: Int) {
        // The query merges the fixed categories with the chosen filter category. For example,
        // CategoryFragment for "A" with filter category "B" asks for ["A", "B"], and with no
        // filter only ["A"].
        viewModel.getVods(requireContext(), categoryIds() + listOfNotNull(filter.category?.id), filter.selectedLabels, from, to).observe(viewLifecycleOwner, object : ResourceObserver<List<Vod>>() {
            override fun onLoading() {
                // The loader shows only while the list is empty, so loading a later page keeps the
                // existing rows on screen.
                if ((presenter?.adapterItemCount ?: 0) == 0) showLoading()
            }

            override fun onSuccess(data: List<Vod>) {
                // The sort comes from the arguments; a fragment made without newInstance, such as
                // CategoryFragment, reads 0 and keeps the server's order.
                val sorted = when (arguments?.getInt(SORT_ARG) ?: 0) {
                    1 -> data.sortedByDescending { it.totalUsages }
                    2 -> data.sortedByDescending { it.date }
                    else -> data
                }
                // Rows are appended, not replaced, and each row is built from the user state lists
                // as they stand at this moment.
                presenter?.add(VodItem.createList(sorted, trainers, categories, bookmarkedVods, completedVods, downloadedVods))
                // If there are still no rows after this page, the empty text shows; otherwise both
                // the loader and the empty text are hidden.
                if ((presenter?.adapterItemCount ?: 0) == 0) showEmpty() else showList()
            }

            override fun onError(data: List<Vod>?, message: String) {
                // An error on a later page keeps the rows already shown; only an empty list
                // switches to the empty text.
                if ((presenter?.adapterItemCount ?: 0) == 0) showEmpty()
            }
        })
    }

    /** Shows the channel's filters above the list: its categories and its durations (the Duration categories). */
    private fun loadFilters() {
        viewModel.getFilters(requireContext()).observe(viewLifecycleOwner, object : ResourceObserver<Filters?>() {
            override fun onSuccess(data: Filters?) {
                // The filters may arrive after the view is gone; there is then no host to fill,
                // and nothing happens.
                val host = view?.findViewById<LinearLayout>(R.id.vodFilters) ?: return
                // The host is cleared first, so a repeated result replaces the filter lists
                // instead of adding a second set.
                host.removeAllViews()
                // Only categories whose id the server lists as a filter are kept; a null result
                // gives none, and addFilter then adds no view.
                addFilter(host, "category", R.string.addexe_category, categories.filter { it.id in data?.categories.orEmpty() })
                // A Duration category counts when its name parses as an integer found in the
                // server's durations; for example, a name of "30" with durations 15 and 30 is
                // kept.
                addFilter(host, "duration", R.string.physical_property_duration,
                    categories.filter { it.type == "Duration" && it.name.toIntOrNull() in data?.durations.orEmpty() })
            }
        })
    }

    private fun addFilter(host: LinearLayout, filterId: String, @StringRes title: Int, items: List<Category>) {
        // An empty list adds no view, so a filter with no choices takes no space.
        if (items.isEmpty()) return
        host.addView(VodFilterListView(requireContext()).apply {
            // Each item carries its Category in obj, so the selection can be read back below.
            bind(filterId, title, R.drawable.ic_filter_edit, items.map { FilterItem(it.id, it.name, it) })
            // A null or non-Category item clears that part of the filter. A copy is changed and
            // then assigned, so the property receives a new value through its setter rather than
            // having the current object edited in place.
            onSelectedFilterItem = { kind, item ->
                val chosen = item?.obj as? Category
                filter = filter.copy().apply { if (kind == "category") category = chosen else duration = chosen }
            }
        })
    }

    /**
     * Exactly one of three states holds: the loader shown, the empty text shown, or both hidden
     * for the list. Each helper looks the views up again and does nothing once the view is gone.
     */
    private fun showLoading() {
        view?.findViewById<MyWellnessLoadingView>(ResourceIds.loadingView)?.show()
        view?.findViewById<SolnotorTextView>(ResourceIds.emptyText)?.hide()
    }

    private fun showEmpty() {
        view?.findViewById<MyWellnessLoadingView>(ResourceIds.loadingView)?.hide()
        view?.findViewById<SolnotorTextView>(ResourceIds.emptyText)?.show()
    }

    private fun showList() {
        view?.findViewById<MyWellnessLoadingView>(ResourceIds.loadingView)?.hide()
        view?.findViewById<SolnotorTextView>(ResourceIds.emptyText)?.hide()
    }

    companion object {
        /**
         * loadPage reads this argument; 1 and 2 select the two orders, and any other value keeps
         * the server's order.
         */
        const val SORT_ARG = "sort"

        /**
         * This builds the plain channel list with a sort; subclasses such as CategoryFragment set
         * their own arguments instead.
         */
        fun newInstance(sort: Int): VodListFragment =
            VodListFragment().apply { arguments = Bundle().apply { putInt(SORT_ARG, sort) } }
    }
}
