/*
 * Shows a list of UserProfile facilities as FastAdapter rows, one MyFacilityItem for each profile.
 * createItems wraps each profile together with the current facility id and one shared
 * FacilityListener. It gives each item an identifier taken from the hash of its id. The ViewHolder
 * finds its child views once. bindView fills in the name, city and logo, tints the text and the
 * actions icon with the context's primary colour, and highlights the current facility's row. Taps
 * on the row and on the actions icon go to the listener, and unbindView clears both handlers when
 * the row is recycled.
 */
package com.solnotor.mywellness.v2.features.user.myfacilities.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColorForBackground
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView

class MyFacilityItem(val facility: UserProfile, val currentFacilityId: String, val listener: FacilityListener) : AbstractItem<MyFacilityItem, MyFacilityItem.ViewHolder>() {

    override fun getLayoutRes(): Int = R.layout.item_my_facility

    /**
     * A fixed resource id makes FastAdapter treat every facility row as one view type, so any
     * recycled holder can be reused for any facility.
     */
    override fun getType(): Int = R.id.fastadapter_facilityitem_id

    override fun getViewHolder(v: View) = ViewHolder(v)

    /**
     * The row as a whole reports onFacilityClick, and only the actions icon reports
     * onFacilityActions.
     */
    interface FacilityListener {
        fun onFacilityClick(facility: UserProfile)
        fun onFacilityActions(facility: UserProfile)
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<MyFacilityItem>(view) {

        /**
         * The lookups run once for each holder and not on each bind. The casts throw if the layout
         * puts a different view class under one of these ids.
         */
        private val container: LinearLayout = itemView.findViewById(ViewIds.myfacility_container) as LinearLayout
        private val icon: ImageView = itemView.findViewById(ViewIds.myfacility_icon) as SolnotorImageView
        private val nameView: TextView = itemView.findViewById(ViewIds.myfacility_name) as SolnotorTextView
        private val placeView: TextView = itemView.findViewById(ViewIds.myfacility_place) as SolnotorTextView
        private val actionsView: ImageView = itemView.findViewById(ViewIds.myfacility_actions) as SolnotorImageView


        override fun bindView(item: MyFacilityItem, payloads: List<Any>) {
            val facility = item.facility
            // One colour is read on each bind and used for both texts, the actions icon and the
            // highlight tint, so all of them follow the current theme together.
            val primaryColorForBackground = itemView.context.getPrimaryColorForBackground()

            nameView.text = facility.name
            nameView.setTextColor(primaryColorForBackground)

            placeView.text = facility.city
            placeView.setTextColor(primaryColorForBackground)

            actionsView.setColorFilter(primaryColorForBackground)

            // The row whose id equals currentFacilityId gets a tint of the primary colour
            // at alpha 0x19 (25 of 255, about 10%); all others are reset to transparent because
            // views are recycled.
            if (facility.id == item.currentFacilityId) {
                container.setBackgroundColor(ColorUtils.setAlphaComponent(primaryColorForBackground, 0x19))
            } else {
                container.setBackgroundColor(Color.TRANSPARENT)
            }

            // A blank logoUrl loads the placeholder image instead, so a recycled row never
            // keeps the previous facility's icon.
            if (!facility.logoUrl.isNullOrBlank()) {
                Picasso.with(itemView.context).load(facility.logoUrl).resizeDimen(R.dimen.size_40dp, R.dimen.size_40dp)
                        .centerCrop().into(icon)
            } else {
                Picasso.with(itemView.context)
                        .load(R.drawable.place_holder_card_image)
                        .resizeDimen(R.dimen.size_40dp, R.dimen.size_40dp)
                        .centerCrop().into(icon)
            }

            // The lambdas capture this bind's facility, so they are set again on every bind so
            // that a recycled row never reports the profile it showed before.
            itemView.setOnClickListener { item.listener.onFacilityClick(facility) }
            actionsView.setOnClickListener { item.listener.onFacilityActions(facility) }
        }

        /**
         * Clearing both handlers drops the lambdas that hold the item and its listener while the
         * view waits in the recycle pool.
         */
        override fun unbindView(item: MyFacilityItem) {
            itemView.setOnClickListener(null)
            actionsView.setOnClickListener(null)
        }
    }

    companion object {

        /**
         * The same id always yields the same identifier when the list is rebuilt, which lets
         * FastAdapter match old and new rows. Order is kept, and an empty list gives an empty
         * list.
         */
        fun createItems(list: List<UserProfile>, currentFacilityId: String, listener: FacilityListener) = list.asSequence()
                .map { MyFacilityItem(it, currentFacilityId, listener).withIdentifier(it.id.hashCode().toLong()) }.toList()

    }


}
