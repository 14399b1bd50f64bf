/*
 * Shows the categories of one aggregator as cards in a two-column grid; tapping a card opens that
 * category's vods. onViewCreated reads the id and wires up the adapter, grid, spacing and paging
 * listener, then asks for the first page through downloadAggregatorItems from AggregatorFragment.
 * Results arrive in onItemsLoaded, which appends cards sized to one column and decides on the
 * empty state. PagingScrollListener reads fastItemAdapter and aggregatorId straight from the
 * fragment to ask for later pages.
 */
package com.solnotor.mywellness.vod.features.aggregator

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.OnClickListener
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener
import com.solnotor.mywellness.contextutil.asDp
import com.solnotor.mywellness.util.android.view.contextutil.getScreenWidth
import com.solnotor.mywellness.resources.ResourceIds
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.view.decoration.GridSpacingItemDecoration
import com.solnotor.mywellness.v2.features.shared.autoCleared
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Event
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.features.shared.CategoryItem
import com.solnotor.mywellness.vod.features.vod.VodsActivity

class CategoryAggregatorFragment: AggregatorFragment() {

    private var fastItemAdapter by autoCleared<FastItemAdapter<CategoryItem>>()

    /**
     * Set from the arguments in onViewCreated and reused by PagingScrollListener for every later
     * page.
     */
    private var aggregatorId: String = ""

    /**
     * A cleared adapter counts as zero items, so this gives false.
     */
    override fun hasItems(): Boolean = (fastItemAdapter?.itemCount ?: 0) > 0

    override fun onItemsLoaded(data: Triple<List<Vod>, List<Event>, List<Category>>) {
        showContent()
        // Half the screen width is one column of the two-column grid; the card width then takes
        // off 16dp twice, e.g. a 1080px screen at 3x density gives 540 - 96 = 444px.
        val screenWidth = getScreenWidth(requireActivity()) / 2
        val width = screenWidth - requireContext().asDp(16) * 2
        // Only the categories in data.third become cards; the vods are consulted below only for
        // the empty state.
        fastItemAdapter?.add(CategoryItem.createList(data.third, width))
        // The empty state shows only when there are no categories and no vods either.
        if (fastItemAdapter?.itemCount == 0 && data.first.isEmpty()) {
            showEmptyState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument falls back to an empty id instead of failing.
        aggregatorId = arguments?.getString("id") ?: ""
        fastItemAdapter = FastItemAdapter()
        fastItemAdapter!!.withOnClickListener(object :
            OnClickListener<CategoryItem> {
            override fun onClick(v: View?, adapter: IAdapter<CategoryItem>, item: CategoryItem, position: Int): Boolean {
                startActivity(VodsActivity.newCategoryIntent(requireContext(), item.category))
                return true
            }
        })
        val recyclerView = view.findViewById<RecyclerView>(ResourceIds.recyclerView)
        // The two columns here must agree with the span count given to GridSpacingItemDecoration
        // and with the halving of the screen width in onItemsLoaded.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        recyclerView.adapter = fastItemAdapter
        // Tells RecyclerView that adapter changes do not change its own size.
        recyclerView.setHasFixedSize(true)

        // Spacing
        val space = recyclerView.resources.getDimensionPixelSize(R.dimen.element_spacing)
        recyclerView.addItemDecoration(GridSpacingItemDecoration(2, space, true))

        recyclerView.addOnScrollListener(PagingScrollListener(recyclerView, this))
        // The loading state stays until onItemsLoaded calls showContent.
        showLoading()
        // The first page starts at 0 with size 10, matching the step of 10 that
        // PagingScrollListener keys on.
        downloadAggregatorItems(aggregatorId, 0, 10)
    }

    private class PagingScrollListener(private val recyclerView: RecyclerView,
                                       private val fragment: CategoryAggregatorFragment): EndlessRecyclerOnScrollListener(){
        /**
         * The next request is worked out from the adapter's item count.
         */
        override fun onLoadMore(currentPage: Int) {
            // Posting defers the count and the request until after the current scroll pass.
            recyclerView.post { // Ask for more data
                // Counts items already shown; the adapter is auto-cleared with the view, so a
                // missing adapter counts as zero.
                val flatItems: Int = fragment.fastItemAdapter?.adapterItemCount ?: 0
                // The third argument is the end position, one page of 10 past the items shown.
                // With zero items the check below passes, and 0 to 10 is asked for again.
                val size: Int = 10 + flatItems
                // Asks for the next page only when the count is a multiple of 10, which is taken
                // to mean the last page came back full; a short page stops further requests.
                if (flatItems % 10 == 0) {
                    // The next page starts at the count, so with 20 items the request is start 20,
                    // size 30.
                    val start: Int = flatItems
                    fragment.downloadAggregatorItems(fragment.aggregatorId, start, size)
                }

            }
        }

    }

    companion object {

        /**
         * Passes the id through arguments so it is available again when the fragment is recreated.
         */
        fun newInstance(id: String): CategoryAggregatorFragment {
            // The "id" key must match the one that onViewCreated reads.
            val fragment = CategoryAggregatorFragment()
            val args = Bundle()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }

    }


}
