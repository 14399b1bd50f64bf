/*
 * Lists named options as FastAdapter rows with a checkbox, for picking strings in a multi-select
 * list. Each item wraps a SelectStringData whose checked flag can change: toggling the checkbox
 * writes the new state into that data and passes the data to SelectStringListener. When the data
 * is not enabled, the checkbox is disabled and no listener is attached. The companion factory keys
 * items by the hash of the id when the id is not blank.
 */
package com.solnotor.mywellness.calendar.ui

import android.content.res.ColorStateList
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.southpacifichealthclub.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import kotlinx.android.synthetic.main.item_select_string.view.*

class SelectStringItem(
    val data: SelectStringData,
    val listener: SelectStringListener
) : AbstractItem<SelectStringItem, SelectStringItem.SelectStringViewHolder>() {

    override fun getType(): Int = R.id.fastadapter_selectstringitem_id

    override fun getLayoutRes(): Int = R.layout.item_select_string

    override fun getViewHolder(view: View): SelectStringViewHolder = SelectStringViewHolder(view)

    class SelectStringData(val name: String, val id: String, var checked: Boolean = false, val enabled: Boolean = true) {
        // Only name and id take part in equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as SelectStringData

            if (name != other.name) return false
            if (id != other.id) return false

            return true
        }

        // Hashes only name and id, in line with equals, so toggling checked changes neither
        // equality nor the hash; the result is 31 * name.hashCode() + id.hashCode().
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + id.hashCode()
            return result
        }
    }

    interface SelectStringListener {
        fun onStringChecked(data: SelectStringData)
    }

    class SelectStringViewHolder(private val view: View) : FastAdapter.ViewHolder<SelectStringItem>(view) {
        private val valueView: TextView = view.select_string_value
        private val checkBox: CheckBox = view.select_string_checkbox

        init {
            // The same colour is given for the unchecked and the checked state, so the box keeps
            // the FacilityState.lastPosition colour either way; the tint is set once per holder,
            // not on every bind.
            checkBox.buttonTintList = ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                intArrayOf(FacilityState.lastPosition, FacilityState.lastPosition))
        }

        override fun bindView(item: SelectStringItem, payloads: List<Any>) {
            valueView.text = item.data.name
            // isChecked is set before the new listener is attached, and unbindView has cleared the
            // old one, so restoring the state of a recycled row does not report a change.
            checkBox.isChecked = item.data.checked

            if (item.data.enabled) {
                checkBox.isEnabled = true

                checkBox.setOnCheckedChangeListener { _, isChecked ->
                    item.data.checked = isChecked
                    item.listener.onStringChecked(item.data)
                }
            } else {
                // No listener is attached here; any listener left from an earlier bind was removed
                // by unbindView.
                checkBox.isEnabled = false
            }
        }

        override fun unbindView(item: SelectStringItem) {
            checkBox.setOnCheckedChangeListener(null)
        }
    }

    companion object SelectStringItemFactory {
        fun create(data: SelectStringData, listener: SelectStringListener): SelectStringItem {
            return SelectStringItem(data, listener).apply {
                // Blank ids get no explicit identifier, so those items keep whatever identifier
                // they have by default.
                if (data.id.isNotBlank()) {
                    withIdentifier(data.id.hashCode().toLong())
                }
            }
        }

        fun createAll(data: List<SelectStringData>, listener: SelectStringListener): List<SelectStringItem> {
            val items = mutableListOf<SelectStringItem>()
            data.forEach {
                items.add(create(it, listener))
            }
            return items
        }
    }
}
