/*
 * Shows saved calendar event filters as FastAdapter rows with a name, a one-line summary and an
 * optional edit button. On bind, each view is themed by the item's enabled state and the summary
 * is built from the facility name and the filter's non-empty criteria lists. Clicks go to
 * FilterListener: the row calls onFilterSelected and the edit button calls onFilterEdit. Unbind
 * drops both click listeners. The companion factory keys each item by the hash of the filter id.
 */
package com.solnotor.mywellness.calendar.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.res.ids.ThemeConfigProvider.CornerType
import app.res.ids.ThemeConfigProvider.ThemeType
import app.res.ids.applySolnotorCorner as applyCornerOfType
import app.res.ids.applySolnotorTheme as applyTheme
import com.solnotor.mywellness.contextutil.gone
import com.solnotor.mywellness.contextutil.visible
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventFilter
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import kotlinx.android.synthetic.main.item_calendar_event_filter.view.*

class FilterItem(
    val filter: CalendarEventFilter, val listener: FilterListener) :
    AbstractItem<FilterItem, FilterItem.FilterViewHolder>() {

    override fun getType(): Int = R.id.fastadapter_calendareventfilteritem_id

    override fun getLayoutRes(): Int = R.layout.item_calendar_event_filter

    override fun getViewHolder(view: View): FilterViewHolder = FilterViewHolder(view)

    interface FilterListener {
        fun onFilterSelected(filter: CalendarEventFilter)
        fun onFilterEdit(filter: CalendarEventFilter)
    }

    class FilterViewHolder(private val view: View) : FastAdapter.ViewHolder<FilterItem>(view) {
        private val nameView: TextView = view.filter_name
        private val infoView: TextView = view.filter_info
        private val editButton: ImageView = view.filter_edit

        override fun bindView(item: FilterItem, payloads: List<Any>) {
            // The corner shape is applied first; the themes below then pick enabled or disabled
            // styling from isEnabled, the flag inherited from AbstractItem.
            itemView.applyCornerOfType(CornerType.Item)

            itemView.applyTheme(
                if (item.isEnabled)
                    ThemeType.ItemEnabledBackground
                else
                    ThemeType.ItemDisabledBackground)

            itemView.applyTheme(
                if (item.isEnabled)
                    ThemeType.ItemEnabledCorner
                else
                    ThemeType.ItemDisabledCorner)

            editButton.applyTheme(
                if (item.isEnabled)
                    ThemeType.ItemEnabledIcon
                else
                    ThemeType.ItemDisabledIcon)

            nameView.applyTheme(
                if (item.isEnabled)
                    ThemeType.ItemEnabledTitle
                else
                    ThemeType.ItemDisabledTitle)

            // The info line reuses the title theme, so the name and the summary share one colour
            // scheme.
            infoView.applyTheme(
                if (item.isEnabled)
                    ThemeType.ItemEnabledTitle
                else
                    ThemeType.ItemDisabledTitle)

            val filter = item.filter
            nameView.text = filter.name
            infoView.text = buildInfoText(infoView.context, item.filter)

            // Only editable filters show the edit button; for the rest the click listener is
            // cleared as well, since a recycled holder may still carry one from an editable
            // filter.
            if (filter.isEditable) {
                editButton.visible()
                editButton.setOnClickListener {
                    item.listener.onFilterEdit(filter)
                }
            } else {
                editButton.gone()
                editButton.setOnClickListener(null)
            }

            itemView.setOnClickListener {
                item.listener.onFilterSelected(filter)
            }
        }

        override fun unbindView(item: FilterItem) {
            itemView.setOnClickListener(null)
            editButton.setOnClickListener(null)
        }

        /**
         * Non-editable filters start with the facility name from FacilityState; each non-empty
         * list of times, classes, rooms and trainers is then joined with commas, and the parts are
         * joined with commas again. Example: an editable filter with classes [Yoga, Pilates],
         * rooms [Room A] and the other lists empty gives "Yoga, Pilates, Room A"; if all the lists
         * are empty it gives an empty string.
         */
        private fun buildInfoText(context: Context, filter: CalendarEventFilter): String {
            val elements = mutableListOf<CharSequence>()

            if (!filter.isEditable) {
                elements.add(FacilityState.facilityName)
            }

            elements.addAll(
                listOf(filter.times, filter.classes, filter.rooms, filter.trainers)
                    .filter { it.isNotEmpty() }
                    .map { filterList ->
                        filterList.joinToString {
                            // EventType values become text through their string resource, strings
                            // are used as they are, and anything else falls back to toString().
                            when (it) {
                                is CalendarEventFilter.EventType -> {
                                    context.getString(it.stringRes)
                                }

                                is String -> {
                                    it
                                }

                                else -> {
                                    it.toString()
                                }
                            }
                        }
                    }
            )

            return elements.joinToString()
        }
    }

    companion object FilterItemFactory {
        fun create(filter: CalendarEventFilter, listener: FilterListener): FilterItem {
            return FilterItem(filter, listener).apply {
                // Two filters with the same id get the same identifier, so the adapter treats them
                // as the same item.
                withIdentifier(filter.id.hashCode().toLong())
            }
        }

        fun createAll(filters: List<CalendarEventFilter>, listener: FilterListener): List<FilterItem> {
            // Items keep the order of the input list; an empty list gives an empty result.
            val items = mutableListOf<FilterItem>()
            filters.forEach {
                items.add(create(it, listener))
            }
            return items
        }
    }
}
