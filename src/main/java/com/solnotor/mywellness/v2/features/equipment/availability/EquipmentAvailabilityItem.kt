/*
 * Turns each CmsEquipment into one row of a FastAdapter list that shows whether that equipment is
 * free or busy. getType and getLayoutRes tie the item to its view type and layout, and
 * getViewHolder wraps the inflated view. The view holder looks up its child views once when it is
 * built. After that, each bindView call writes the equipment's data into those cached views.
 */
package com.solnotor.mywellness.v2.features.equipment.availability

import android.view.View
import android.widget.ImageView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.cms.storage.model.CmsEquipment
import androidx.core.content.ContextCompat.getColor
import com.solnotor.mywellness.sdk.android.core.widget.BezelImageView
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

class EquipmentAvailabilityItem(val equipment: CmsEquipment) : AbstractItem<EquipmentAvailabilityItem, EquipmentAvailabilityItem.EquipmentAvailabilityViewHolder>() {
    class EquipmentAvailabilityViewHolder(view: View) : FastAdapter.ViewHolder<EquipmentAvailabilityItem>(view) {

        private val title: MyWellnessTextView = view.findViewById(ViewIds.cell_title)
        private val subtitle: MyWellnessTextView = view.findViewById(ViewIds.cell_subtitle)
        private val info: MyWellnessTextView = view.findViewById(ViewIds.cell_info)
        private val indicator: View = view.findViewById(ViewIds.indicator)
        private val imageView: ImageView = view.findViewById<BezelImageView>(ViewIds.cell_image)

        override fun bindView(item: EquipmentAvailabilityItem, payloads: List<Any>) {
            val context = itemView.context

            title.text = item.equipment.name
            // Quantity and sortOrder are joined with a slash, so a quantity of 3 and a sortOrder
            // of 5 show as "3/5".
            subtitle.text = "${item.equipment.quantity}/${item.equipment.sortOrder}"
            // The image is loaded only when code is non-null and not blank, and code is passed to
            // loadUrl as the URL.
            item.equipment.code?.takeIf(String::isNotBlank)?.let {
                imageView.loadUrl(it)
            }

            // a missing quantity counts as free
            val isFree = item.equipment.quantity?.let { it != 0 } ?: true

            // With quantity 0 the label is busy, with 2 it is free, and with null it is free.
            info.text = context.getString(if (isFree) R.string.equipment_availability_free else R.string.equipment_availability_busy)

            val background = indicator.background
            // Tints the indicator's existing background drawable: greenish_teal when free, cherry
            // when busy.
            background.setTint(getColor(context, if (isFree) R.color.greenish_teal else R.color.cherry))

        }

        /**
         * Nothing is released on unbind.
         */
        override fun unbindView(item: EquipmentAvailabilityItem) {
        }

    }

    override fun getType(): Int = R.id.fastadapter_equipmentavailability_id
    override fun getLayoutRes(): Int = R.layout.item_equipment_availability
    override fun getViewHolder(v: View) = EquipmentAvailabilityViewHolder(v)

    companion object {
        // Builds one item per equipment in list order, and an empty list gives an empty result.
        fun fromEquipments(list: List<CmsEquipment>) =
            list.asSequence().map { EquipmentAvailabilityItem(it) }.toList()
    }
}
