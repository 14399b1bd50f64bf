package com.solnotor.mywellness.vod.features.aggregator

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener
import com.solnotor.mywellness.resources.ResourceIds
import com.solnotor.mywellness.sdk.android.arch.core.ResultCallback2
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Event
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.features.shared.VodItem
import com.solnotor.mywellness.vod.features.vod.VodActivity

/** The vods of one aggregator, in pages of 10, each opening its detail screen. */
class VodAggregatorFragment : AggregatorFragment() {

    private var adapter: FastItemAdapter<VodItem>? = null
    private var aggregatorId: String = ""
    private val trainers = mutableListOf<Trainer>()

    override fun hasItems(): Boolean = (adapter?.adapterItemCount ?: 0) > 0

    override fun onItemsLoaded(data: Triple<List<Vod>, List<Event>, List<Category>>) {
        showContent()
        adapter?.add(VodItem.createList(data.first, trainers, data.third, emptyList(), emptyList(), emptyList()))
        if (!hasItems()) showEmptyState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        aggregatorId = arguments?.getString("id") ?: ""
        val itemAdapter = FastItemAdapter<VodItem>()
        itemAdapter.withOnClickListener { _, _, item, _ ->
            startActivity(VodActivity.createIntent(requireContext(), item.vod, item.trainer, item.categories))
            true
        }
        adapter = itemAdapter
        val recyclerView = view.findViewById<RecyclerView>(ResourceIds.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = itemAdapter
        recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore(currentPage: Int) {
                recyclerView.post {
                    val count = adapter?.adapterItemCount ?: 0
                    // Only a full last page means there may be more.
                    if (count % 10 == 0) downloadAggregatorItems(aggregatorId, if (count > 0) count + 1 else count, count + 10)
                }
            }
        })
        showLoading()
        viewModel.getTrainers(requireContext()).observe(viewLifecycleOwner, object : ResultCallback2<List<Trainer>>() {
            override fun onSuccess(data: List<Trainer>) {
                trainers.clear()
                trainers.addAll(data)
                downloadAggregatorItems(aggregatorId, 0, 10)
            }

            override fun onError(data: List<Trainer>?, message: String) = downloadAggregatorItems(aggregatorId, 0, 10)
        })
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(id: String): VodAggregatorFragment =
            VodAggregatorFragment().apply { arguments = Bundle().apply { putString("id", id) } }
    }
}
