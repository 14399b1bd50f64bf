/*
 * Base class for aggregator list screens. Subclasses call downloadAggregatorItems with an id and
 * an index range. They receive the loaded vods, events and categories through onItemsLoaded.
 * Shared resource ids find the empty text, loading view and recycler view, which the show methods
 * toggle. hasItems lets a reload keep the current list visible instead of the spinner.
 */
package com.solnotor.mywellness.vod.features.aggregator

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.resources.ResourceIds
import com.solnotor.mywellness.southpacifichealthclub.vod.R
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.logD
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.v2.features.shared.common.BaseFragment
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Event
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.features.VodViewModel
import com.solnotor.sdk.theme.widget.SolnotorTextView

abstract class AggregatorFragment : BaseFragment(R.layout.fragment_aggregator) {
    /**
     * Scoped to this fragment and created on first access, so each aggregator fragment gets its
     * own VodViewModel.
     */
    val viewModel: VodViewModel by lazy { ViewModelProvider(this).get(VodViewModel::class.java) }

    protected fun downloadAggregatorItems(aggregatorId: String, from: Int, to: Int) {
        logD("downloadAggregatorItems: from: $from to: $to")
        // Each call observes a new LiveData with viewLifecycleOwner, so its observer goes away
        // when the view is destroyed.
        viewModel.getVodsBundleInRange(requireContext(), aggregatorId, from, to).observe(viewLifecycleOwner, object : ResourceObserver<Triple<List<Vod>, List<Event>, List<Category>>>() {
            override fun onLoading() {
                if (!hasItems()) showLoading()
            }

            override fun onSuccess(data: Triple<List<Vod>, List<Event>, List<Category>>) { onItemsLoaded(data) }
        })
    }

    abstract fun hasItems(): Boolean

    abstract fun onItemsLoaded(data: Triple<List<Vod>, List<Event>, List<Category>>)

    protected fun showLoading() {
        // view is null before onCreateView and after onDestroyView, so these safe calls do nothing
        // then.
        view?.findViewById<SolnotorTextView>(ResourceIds.emptyText)?.hide()
        view?.findViewById<MyWellnessLoadingView>(ResourceIds.loadingView)?.show()
        view?.findViewById<RecyclerView>(ResourceIds.recyclerView)?.hide()
    }

    /**
     * The loading view is left alone here. It stays as showLoading or showContent last set it.
     */
    protected fun showEmptyState() {
        view?.findViewById<SolnotorTextView>(ResourceIds.emptyText)?.show()
        view?.findViewById<RecyclerView>(ResourceIds.recyclerView)?.hide()
    }

    protected fun showContent() {
        view?.findViewById<MyWellnessLoadingView>(ResourceIds.loadingView)?.hide()
        view?.findViewById<SolnotorTextView>(ResourceIds.emptyText)?.hide()
        view?.findViewById<RecyclerView>(ResourceIds.recyclerView)?.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
