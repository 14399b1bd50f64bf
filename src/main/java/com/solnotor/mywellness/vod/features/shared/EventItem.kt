/*
 * Wraps either a full Event or an EventSummary search result, with its trainer and categories, as
 * a FastAdapter list row whose root view is an EventView. The companion builds rows from summaries
 * and pairs each with its trainer. The view holder passes whichever model is present to the view's
 * bind methods.
 */
package com.solnotor.mywellness.vod.features.shared

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.southpacifichealthclub.vod.R
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Event
import com.solnotor.mywellness.vod.data.local.model.EventSummary
import com.solnotor.mywellness.vod.data.local.model.Trainer

class EventItem(
    var event: Event? = null,
    var searchEvent: EventSummary? = null,
    val trainer: Trainer?,
    val categories: List<Category>
) : AbstractItem<EventItem, EventItem.EventViewHolder>() {

    override fun getType(): Int = R.id.fastadapter_revolutioneventitem_id

    override fun getLayoutRes(): Int = R.layout.item_vod_event

    override fun getViewHolder(v: View): EventViewHolder {
        return EventViewHolder(v)
    }

    class EventViewHolder(view: View) : FastAdapter.ViewHolder<EventItem>(view) {
        override fun bindView(item: EventItem, payloads: List<Any>) {
            // The layout root must be an EventView or this cast throws. A set event wins over
            // searchEvent, and with both null nothing is bound.
            with(itemView as EventView) {
                item.event?.let {
                    bindEvent(it, item.trainer, item.categories)
                } ?: run {
                    item.searchEvent?.let {
                        bindSession(it, item.trainer, item.categories)
                    }
                }
            }
        }

        override fun unbindView(item: EventItem) {

        }

    }

    companion object {

        /**
         * Only searchEvent is set here, so rows made this way always take the bindSession path.
         * The identifier is the hash of the summary id, so equal ids give equal identifiers.
         */
        fun create(event: EventSummary, trainer: Trainer?, categories: List<Category>): EventItem {
            return EventItem(
                searchEvent = event,
                trainer = trainer,
                categories = categories
            ).withIdentifier(event.id.hashCode().toLong())
        }

        fun createList(
            list: List<EventSummary>,
            trainer: List<Trainer>,
            categories: List<Category>
        ): List<EventItem> {
            val resultList = mutableListOf<EventItem>()
            list.forEach {
                // The first trainer whose userId equals the summary's trainerId is used, or null
                // if none matches. Every row gets the same full category list.
                val t = trainer.find { t -> t.userId == it.trainerId }
                resultList.add(create(it, t, categories))
            }
            return resultList
        }
    }

}
