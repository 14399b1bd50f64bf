/*
 * Shows one content box as a title over a vertical list of aggregator rows, sorted by position.
 * The view does no loading itself. Each bound row calls the fetch function with its aggregator id
 * and itself, and the caller later passes the data to that row's onEntitiesLoaded. That method
 * builds vod, event or category items using the trainers, categories and bookmarks set on this
 * view. Item clicks go to the listeners set here.
 */
package com.solnotor.mywellness.vod.features.shared

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.southpacifichealthclub.vod.R
import com.solnotor.mywellness.vod.data.local.model.Aggregator
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.ContentBox
import com.solnotor.mywellness.vod.data.local.model.Event
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.data.local.model.VodBookmark

/**
 * The VOD home's content box: its title, then one row per aggregator in position order. Each row
 * asks for its own vods, events or categories through [setFetchAggregatorEntities] and shows them
 * in a horizontal list once [Adapter.BaseHolder.onEntitiesLoaded] hands them back.
 */
class ContentBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Every listener starts as a no-op, so clicks that reach an unset listener do nothing.
     */
    private var onAggregatorClicked: (Aggregator) -> Unit = {}
    private var onEventClicked: (View, Event, Trainer?, List<Category>) -> Unit = { _, _, _, _ -> }
    private var onVodClicked: (View, Vod, Trainer?, List<Category>) -> Unit = { _, _, _, _ -> }
    private var onCategoryClicked: (View, Category) -> Unit = { _, _ -> }
    private var fetchAggregatorEntities: (String, Adapter.BaseHolder) -> Unit = { _, _ -> }

    /**
     * Read when a row's data arrives, not at bind time, so values set later still apply to rows
     * that load afterwards.
     */
    private var trainers: List<Trainer> = emptyList()
    private var categories: List<Category> = emptyList()
    private var vodsBookmark: List<VodBookmark> = emptyList()

    private val titleView: TextView
    private val boxAdapter = Adapter()

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_content_box, this, true)
        titleView = findViewById(R.id.contentBoxTitle)
        findViewById<RecyclerView>(R.id.contentBoxList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = boxAdapter
        }
    }

    fun setOnAggregatorClicked(listener: (Aggregator) -> Unit) {
        onAggregatorClicked = listener
    }

    fun setOnEventClicked(listener: (View, Event, Trainer?, List<Category>) -> Unit) {
        onEventClicked = listener
    }

    fun setOnVodClicked(listener: (View, Vod, Trainer?, List<Category>) -> Unit) {
        onVodClicked = listener
    }

    fun setOnCategoryClicked(listener: (View, Category) -> Unit) {
        onCategoryClicked = listener
    }

    fun setFetchAggregatorEntities(fetch: (String, Adapter.BaseHolder) -> Unit) {
        fetchAggregatorEntities = fetch
    }

    fun setTrainers(list: List<Trainer>) {
        trainers = list
    }

    fun setCategories(list: List<Category>) {
        categories = list
    }

    fun setVodsBookmark(list: List<VodBookmark>?) {
        vodsBookmark = list ?: emptyList()
    }

    fun setContentBox(contentBox: ContentBox) {
        titleView.text = contentBox.title
        // Sorts a copy, so positions 2, 0, 1 come out as 0, 1, 2 and the box's own list is not
        // reordered.
        boxAdapter.submit(contentBox.aggregators.sortedBy { it.position })
    }

    inner class Adapter : RecyclerView.Adapter<Adapter.BaseHolder>() {

        private var aggregators: List<Aggregator> = emptyList()

        fun submit(list: List<Aggregator>) {
            aggregators = list
            // Rebinds every row, so each visible row fetches its entities again.
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = aggregators.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder =
            BaseHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_content_box_aggregator, parent, false))

        override fun onBindViewHolder(holder: BaseHolder, position: Int) {
            holder.bind(aggregators[position])
        }

        /** One aggregator row: its label, a see-all link and its items, fetched when bound. */
        inner class BaseHolder(view: View) : RecyclerView.ViewHolder(view) {
            private val label: TextView = view.findViewById(R.id.aggregatorLabel)
            private val seeAll: TextView = view.findViewById(R.id.aggregatorSeeAll)
            /**
             * Each row has its own item adapter, kept across rebinds and cleared on each bind.
             */
            private val items = FastItemAdapter<IItem<*, *>>()
            private var aggregator: Aggregator? = null

            init {
                view.findViewById<RecyclerView>(R.id.aggregatorItems).apply {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    adapter = items
                }
                items.withOnClickListener { v, _, item, _ ->
                    if (v != null) {
                        when (item) {
                            is VodItem -> onVodClicked(v, item.vod, item.trainer, item.categories)
                            is EventItem -> item.event?.let { onEventClicked(v, it, item.trainer, item.categories) }
                            is CategoryItem -> onCategoryClicked(v, item.category)
                        }
                    }
                    true
                }
            }

            fun bind(aggregator: Aggregator) {
                this.aggregator = aggregator
                label.text = aggregator.label
                seeAll.setOnClickListener { onAggregatorClicked(aggregator) }
                // Cleared before the fetch, so a recycled row never shows the previous
                // aggregator's items while it waits.
                items.clear()
                // The holder itself is the reply target, and the answer is matched by id in
                // onEntitiesLoaded.
                fetchAggregatorEntities(aggregator.id, this)
            }

            /** Shows the entities of [id]; a late answer for a row since rebound elsewhere is dropped. */
            fun onEntitiesLoaded(id: String, data: Triple<List<Vod>, List<Event>, List<Category>>) {
                // A row not yet bound has no aggregator and drops the answer.
                val aggregator = aggregator ?: return
                if (aggregator.id != id) return
                val size = itemView.resources.getDimensionPixelSize(R.dimen.content_box_category_size)
                val list: List<IItem<*, *>> = when (aggregator.type) {
                    // The trainer is matched by userId and is null when none of the set trainers
                    // is the event's. Every event gets all the set categories.
                    Aggregator.AggregatorType.Event -> data.second.map { event ->
                        EventItem(event = event, trainer = trainers.find { it.userId == event.trainerId }, categories = categories)
                            .withIdentifier(event.id.hashCode().toLong())
                    }
                    // Category items are sized from the content_box_category_size dimension. Every
                    // other type shows vods with the set trainers, categories and bookmarks, and
                    // the last two lists are passed empty.
                    Aggregator.AggregatorType.Category -> CategoryItem.createList(data.third, size)
                    else -> VodItem.createList(data.first, trainers, categories, vodsBookmark, emptyList(), emptyList())
                }
                // Replaces all of the row's items at once.
                items.set(list)
            }
        }
    }
}
