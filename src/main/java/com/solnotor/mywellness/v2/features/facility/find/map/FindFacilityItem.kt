/*
 * Turns facility profiles into rows of a FastAdapter list and reports taps to a listener supplied
 * by the caller. The factory gives each item an identifier derived from the profile id. The
 * adapter inflates item_find_facility into a FacilityViewHolder. bindView fills the row from the
 * profile and attaches click handlers, and unbindView removes them again.
 */
package com.solnotor.mywellness.v2.features.facility.find.map

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl

class FindFacilityItem(val facility: UserProfile, val listener: FindFacilityListener) :
        AbstractItem<FindFacilityItem, FindFacilityItem.FacilityViewHolder>() {

    /**
     * A distinct view type id keeps the adapter from recycling these rows into holders of other
     * item kinds, such as FindFacilityTypeItem.
     */
    override fun getType(): Int {
        return R.id.fastadapter_findfacilityitem_id
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_find_facility
    }

    override fun getViewHolder(view: View): FacilityViewHolder {
        return FacilityViewHolder(view)
    }

    /**
     * Each child is looked up once, when the holder is created. Every lookup is forced non-null,
     * so a layout missing any of these ids throws at construction rather than at bind time.
     */
    class FacilityViewHolder(view: View): FastAdapter.ViewHolder<FindFacilityItem>(view) {
        private val rootView: View
        private val row: View
        private val distanceImage: ImageView
        private val distanceView: TextView
        private val moreSeparatorText: TextView
        private val headerText: TextView
        private val headerLayout: View
        private val textLayout: View
        private val facilityImage: ImageView
        private val detailLine1: TextView
        private val detailLine2: TextView
        private val infoImage: ImageView

        init {
            this.rootView = view
            this.row = view.findViewById<View>(R.id.item_find_facility)!!
            this.distanceImage = view.findViewById<ImageView>(R.id.imageFavorite)!!
            this.distanceView = view.findViewById<TextView>(R.id.textDistance)!!
            this.moreSeparatorText = view.findViewById<TextView>(R.id.textMoreSeparator)!!
            this.headerText = view.findViewById<TextView>(R.id.textHeader)!!
            this.headerLayout = view.findViewById<View>(R.id.layoutHeader)!!
            this.textLayout = view.findViewById<View>(R.id.layoutText)!!
            this.facilityImage = view.findViewById<ImageView>(R.id.imageFacility)!!
            this.detailLine1 = view.findViewById<TextView>(R.id.textDetailLine1)!!
            this.detailLine2 = view.findViewById<TextView>(R.id.textDetailLine2)!!
            this.infoImage = view.findViewById<ImageView>(R.id.imageInfo)!!
        }

        /**
         * A recycled holder is rebound many times, so every view is reset here. The image and
         * distance views are hidden, and the header shows the zip code. The detail lines show the
         * city and the full name. Payloads are ignored.
         */
        override fun bindView(item: FindFacilityItem, payloads: List<Any>) {
            val facility = item.facility
            val context = itemView.context
            ViewUtils.setVisible(distanceImage, false)
            ViewUtils.gone(distanceView)
            ViewUtils.gone(moreSeparatorText)
            if (distanceView.text.isEmpty()) {
                moreSeparatorText.visibility = View.GONE
            }
            headerText.text = facility.zipCode
            // The handlers capture this item, so they are replaced on every bind and cleared in
            // unbindView.
            row.setOnClickListener {
                item.listener.onItemClick(facility)
            }
            ViewUtils.visible(facilityImage)
            // facilityCode is the value handed to loadUrl as the image source.
            facilityImage.loadUrl(facility.facilityCode)
            detailLine1.text = facility.city
            detailLine2.text = facility.getFullName()
            infoImage.setOnClickListener {
                item.listener.onInfoClick(facility)
            }
        }

        /**
         * Removing the handlers stops a detached row from reporting a tap for a facility it no
         * longer shows.
         */
        override fun unbindView(item: FindFacilityItem) {
            row.setOnClickListener(null)
            infoImage.setOnClickListener(null)
        }
    }

    interface FindFacilityListener {
        fun onItemClick(facility: UserProfile)

        fun onInfoClick(facility: UserProfile)
    }

    companion object FindFacilityFactory {
        fun create(facility: UserProfile, listener: FindFacilityListener): FindFacilityItem {
            val item = FindFacilityItem(facility, listener)
            // Profiles with equal ids get equal identifiers. Distinct ids can still collide,
            // because a 32-bit hash is only widened to Long.
            item.withIdentifier(facility.id.hashCode().toLong())
            return item
        }

        /**
         * Keeps the input order and shares one listener across all items. An empty input gives an
         * empty list.
         */
        fun createList(list: List<UserProfile>, listener: FindFacilityListener): List<FindFacilityItem> {
            val finds = ArrayList<FindFacilityItem>()
            for(find in list) {
                finds.add(FindFacilityItem.create(find, listener))
            }
            return finds
        }
    }
}
