package com.solnotor.mywellness.common.picker

import android.view.View
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.model.TimeZone as UserTimeZone
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * Picker row for one time zone; shares layout and type id with LanguageItem.
 */
class TimeZoneItem(val timezone: UserTimeZone) : AbstractItem<TimeZoneItem, TimeZoneItem.TimeZoneViewHolder>() {

    /**
     * Selection is fixed when the item is built, so a new selection means rebuilding the items
     * with createItems.
     */
    constructor(timeZone: UserTimeZone, selected: Boolean) : this(timeZone) {
        withSetSelected(selected)
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_select
    }

    override fun getType(): Int {
        return R.id.fastadapter_selectitem_id
    }

    override fun getViewHolder(view: View): TimeZoneViewHolder {
        return TimeZoneViewHolder(view)
    }

    class TimeZoneViewHolder(view: View) : FastAdapter.ViewHolder<TimeZoneItem>(view) {
        private val rootView: View = view
        private var nameView = view.findViewById<MyWellnessTextView>(ViewIds.name)

        /**
         * Only adds the icon when selected; a recycled holder shows no stale icon only because unbindView
         * clears the drawables on unbind.
         */
        override fun bindView(timeZoneItem: TimeZoneItem, payloads: List<Any>) {
            nameView.text = timeZoneItem.timezone.name
            // The selected entry shows a check icon at the end of its text
            if (timeZoneItem.isSelected) {
                val icon = ContextCompat.getDrawable(rootView.context, R.drawable.ic_thirdpart_connected)
                nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
            }
        }

        /**
         * Removes the end icon so the view can be reused for an unselected row.
         */
        override fun unbindView(timeZoneItem: TimeZoneItem) {
            nameView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    companion object Factory {
        // Wraps each time zone in an item, marking the one whose id equals selectedId
        fun createItems(timezones: List<UserTimeZone>, selectedId: Int): List<TimeZoneItem> {
            val list = ArrayList<TimeZoneItem>()
            for (timezone in timezones) {
                // Plain id comparison: an id matching no time zone leaves every item unselected,
                // and duplicate ids mark every match.
                list.add(TimeZoneItem(timezone, timezone.timeZoneId == selectedId))
            }
            return list
        }
    }
}
