/*
 * Binds a Trainer to the item_service_staff_book row, with two click targets reported through
 * StaffBookListener. The factory gives each item an identifier from the trainer id's hash and
 * shares one listener across all created items. The view holder fills the name and skills text and
 * loads an image from the address field. It wires the row and its book button to the listener on
 * bind and removes both on unbind.
 */
package com.solnotor.mywellness.v2.features.services.shared.serviceitems

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.support.view.CircleImageView
import com.solnotor.mywellness.v2.data.services.local.model.Trainer
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl

class ServiceStaffBookItem(val data: Trainer, val listener: StaffBookListener) : AbstractItem<ServiceStaffBookItem, ServiceStaffBookItem.ServiceStaffBookViewHolder>() {
    companion object FACTORY {
        fun create(data: Trainer, listener: StaffBookListener): ServiceStaffBookItem =
            ServiceStaffBookItem(data, listener).apply {
                withIdentifier(data.id.hashCode().toLong())
            }

        fun createAll(list: List<Trainer>, listener: StaffBookListener): List<ServiceStaffBookItem> =
            list.map { create(it, listener) }
    }

    /**
     * onItemClicked fires for taps on the row view and onBookClicked for taps on the book button.
     * Both receive the bound trainer.
     */
    interface StaffBookListener {
        fun onItemClicked(data: Trainer)
        fun onBookClicked(data: Trainer)
    }

    class ServiceStaffBookViewHolder(private val view: View) : FastAdapter.ViewHolder<ServiceStaffBookItem>(view) {
        private val nameView: TextView = view.findViewById<MyWellnessTextView>(ViewIds.staff_name)
        private val skillsView: TextView = view.findViewById<MyWellnessTextView>(ViewIds.staff_skills)
        private val imageView: ImageView = view.findViewById<CircleImageView>(ViewIds.staff_image)
        private val bookButton: View = view.findViewById<RoundButton>(ViewIds.staff_book)
        override fun bindView(item: ServiceStaffBookItem, payloads: List<Any>) {
            nameView.text = item.data.city
            skillsView.text = item.data.joinSkills(", ")

            // With a blank address the user placeholder is shown, so a recycled holder does not
            // show a previous trainer's image.
            if (item.data.address.isNotBlank()) {
                imageView.loadUrl(item.data.address)
            } else {
                imageView.setImageResource(R.drawable.place_holder_user)
            }

            // These lambdas capture this item, so they are replaced on each bind; otherwise a
            // recycled holder would report the previous trainer.
            bookButton.setOnClickListener { item.listener.onBookClicked(item.data) }
            view.setOnClickListener { item.listener.onItemClicked(item.data) }
        }

        override fun unbindView(item: ServiceStaffBookItem) {
            // Clearing both listeners drops the holder's references to the unbound item and its
            // listener.
            bookButton.setOnClickListener(null)
            view.setOnClickListener(null)
        }
    }

    override fun getViewHolder(view: View): ServiceStaffBookViewHolder = ServiceStaffBookViewHolder(view)

    override fun getLayoutRes(): Int = R.layout.item_service_staff_book

    override fun getType(): Int = R.id.fastadapter_servicestaffbookitem_id
}
