/*
 * Binds a MemberProfile to the item_service row for FastAdapter lists. The factory wraps each
 * profile with an identifier taken from its id's hash. The view holder writes the email, address
 * and level fields into three text views and loads an image from the phone field. The image load
 * waits for the first global layout, so the ImageView's measured width can size the request. A
 * blank phone value and a failed load both end in showPlaceholder.
 */
package com.solnotor.mywellness.v2.features.services.shared.serviceitems

import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.squareup.picasso.Callback
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.services.local.model.MemberProfile
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrlResized
import java.util.Locale

class ServiceItem(val data: MemberProfile) : AbstractItem<ServiceItem, ServiceItem.ServiceItemViewHolder>() {
    companion object FACTORY {
        /**
         * Profiles with equal ids get equal identifiers, so FastAdapter treats their items as the
         * same entry.
         */
        fun create(data: MemberProfile): ServiceItem = ServiceItem(data).apply {
            withIdentifier(data.id.hashCode().toLong())
        }

        fun createAll(list: List<MemberProfile>): List<ServiceItem> = list.map { create(it) }
    }

    class ServiceItemViewHolder(private val view: View) : FastAdapter.ViewHolder<ServiceItem>(view) {
        private val nameView: TextView = view.findViewById<MyWellnessTextView>(ViewIds.service_name)
        private val descriptionView: TextView = view.findViewById<MyWellnessTextView>(ViewIds.service_description)
        private val durationView: TextView = view.findViewById<MyWellnessTextView>(ViewIds.service_duration)
        private val imageView: ImageView = view.findViewById<ImageView>(ViewIds.service_image)

        override fun bindView(item: ServiceItem, payloads: List<Any>) {
            nameView.text = item.data.email
            descriptionView.text = item.data.address
            // The level is turned into a string and placed into the format_minutes pattern using
            // the default locale, and then the whole result is uppercased. For example, a level of
            // 30 enters the pattern as the string "30".
            durationView.text = String.format(
                Locale.getDefault(),
                durationView.context.getString(R.string.format_minutes),
                item.data.level.toString()
            ).uppercase(Locale.getDefault())

            if (item.data.phone.isNotBlank()) {
                // Load only once the view has been measured, so its width is known
                imageView.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Removing the listener first means each added listener triggers one
                            // load, not a load on every later layout pass.
                            imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // The measured width is passed as the target width. The error drawable
                            // covers the image itself, while the callback also adjusts the layout
                            // height.
                            imageView.loadUrlResized(
                                item.data.phone,
                                imageView.width,
                                0,
                                error = R.drawable.placeholder,
                                callback = object : Callback {
                                    // A failed load falls back to the placeholder.
                                    override fun onError() {
                                        showPlaceholder()
                                    }

                                    override fun onSuccess() {}
                                }
                            )
                        }
                    })
            } else {
                showPlaceholder()
            }
        }

        override fun unbindView(item: ServiceItem) {
            // Nothing to do here
        }

        /**
         * Copies the layout-param width setting into the height before setting the placeholder
         * drawable, so the placeholder gets the same sizing rule in both directions. It is reached
         * from a blank phone value and from a failed load.
         */
        private fun showPlaceholder() {
            imageView.layoutParams.height = imageView.layoutParams.width
            imageView.setImageResource(R.drawable.placeholder)
        }
    }

    override fun getViewHolder(view: View): ServiceItemViewHolder = ServiceItemViewHolder(view)

    override fun getLayoutRes(): Int = R.layout.item_service

    override fun getType(): Int = R.id.fastadapter_serviceitem_id
}
