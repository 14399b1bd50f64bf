/*
 * Binds a Trainer to the item_service_staff row. The title and subtitle come from the trainer's
 * city field and joined skills, and the image comes from its address field. Items are built
 * through the factory, which derives the FastAdapter identifier from the trainer id's hash.
 * createAll passes one position value to every item.
 */
package com.solnotor.mywellness.v2.features.services.shared.serviceitems

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.services.local.model.Trainer
import com.solnotor.mywellness.v2.utils.exercisetype.loadCenterInsideDimen

class ServiceStaffItem(val data: Trainer, position: Int) : AbstractItem<ServiceStaffItem, ServiceStaffItem.ServiceStaffViewHolder>() {
    companion object FACTORY {
        fun create(data: Trainer, position: Int): ServiceStaffItem =
            ServiceStaffItem(data, position).apply {
                withIdentifier(data.id.hashCode().toLong())
            }

        /**
         * Without a position argument, every item is created with -1.
         */
        fun createAll(list: List<Trainer>, position: Int = -1): List<ServiceStaffItem> =
            list.map { create(it, position) }
    }

    class ServiceStaffViewHolder(private val view: View) : FastAdapter.ViewHolder<ServiceStaffItem>(view) {
        private val titleView: TextView = view.findViewById<MyWellnessTextView>(ViewIds.staff_title)
        private val subtitleView: TextView = view.findViewById<MyWellnessTextView>(ViewIds.staff_subtitle)
        private val imageView: ImageView = view.findViewById<ImageView>(ViewIds.staff_image)

        override fun bindView(item: ServiceStaffItem, payloads: List<Any>) {
            titleView.text = item.data.city
            subtitleView.text = item.data.joinSkills(", ")
            // A non-blank address is loaded centred inside the box given by the two dimension
            // resources. Otherwise the user placeholder is set, which also replaces any image left
            // from the trainer a recycled holder showed before.
            if (item.data.address.isNotBlank()) {
                imageView.loadCenterInsideDimen(
                    item.data.address,
                    R.dimen.service_staff_item_width,
                    R.dimen.service_staff_item_height
                )
            } else {
                imageView.setImageResource(R.drawable.place_holder_user)
            }
        }

        override fun unbindView(item: ServiceStaffItem) {
            // Nothing to do here
        }
    }

    override fun getViewHolder(view: View): ServiceStaffViewHolder = ServiceStaffViewHolder(view)

    override fun getLayoutRes(): Int = R.layout.item_service_staff

    override fun getType(): Int = R.id.fastadapter_servicestaffitem_id
}
