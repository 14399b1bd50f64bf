/*
 * Backs the locator list with two lists shown back to back, the user's facilities before the
 * others, and maps each position to one of them. Each setter swaps its data and redraws all rows.
 * Binding works out the distance from the user's location and the star from the favourite id set,
 * and passes every click to the OnClubActionListener.
 */
package com.solnotor.mywellness.v2.features.facility.locator.adapter

import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.api.model.GeoFacility
import com.solnotor.mywellness.southpacifichealthclub.R

/**
 * The locator's rows: the user's facilities first, then the others. A row click selects the club,
 * its "i" opens the club info and its star toggles the favourite.
 */
class FacilityLocatorAdapter(
    private val listener: OnClubActionListener,
    private val showFavourites: Boolean,
    private var locationEnabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnClubActionListener {
        fun onClubSelected(item: GeoFacility)
        fun onSeeClubInfo(item: GeoFacility)
        fun onFavouriteChanged(item: GeoFacility, favorite: Boolean)
    }

    private var myFacilities: List<GeoFacility> = emptyList()
    private var otherFacilities: List<GeoFacility> = emptyList()
    private var favourites: Set<String> = emptySet()
    private var userLocation: Location? = null

    fun setMyFacilities(items: List<GeoFacility>) {
        myFacilities = items
        notifyDataSetChanged()
    }

    fun setOtherFacilities(items: List<GeoFacility>) {
        otherFacilities = items
        notifyDataSetChanged()
    }

    /**
     * A null set clears every star.
     */
    fun setFavourites(ids: Set<String>?) {
        favourites = ids ?: emptySet()
        notifyDataSetChanged()
    }

    fun setUserLocation(location: Location?) {
        userLocation = location
        notifyDataSetChanged()
    }

    fun setLocationEnabled(enabled: Boolean) {
        locationEnabled = enabled
        notifyDataSetChanged()
    }

    /**
     * Positions past the user's facilities index into the others: with 2 own facilities, position
     * 3 is otherFacilities[1].
     */
    private fun getItem(position: Int): GeoFacility =
        if (position < myFacilities.size) myFacilities[position] else otherFacilities[position - myFacilities.size]

    override fun getItemCount(): Int = myFacilities.size + otherFacilities.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FacilityHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_facility_locator, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val view = holder.itemView
        view.findViewById<TextView>(R.id.facilityName).text = item.name
        view.findViewById<TextView>(R.id.facilityAddress).text = listOfNotNull(item.address, item.city).joinToString(", ")
        val distance = view.findViewById<TextView>(R.id.facilityDistance)
        val location = userLocation
        val lat = item.latitude
        val lng = item.longitude
        // The distance needs location enabled, a known user position and both coordinates of the
        // facility; if any is missing, the distance is hidden.
        if (locationEnabled && location != null && lat != null && lng != null) {
            val result = FloatArray(1)
            Location.distanceBetween(location.latitude, location.longitude, lat, lng, result)
            // distanceBetween writes metres into result[0], so 2345 m shows as "2.3 km", with the
            // decimal separator of the default locale.
            distance.text = String.format("%.1f km", result[0] / 1000f)
            distance.visibility = View.VISIBLE
        } else {
            distance.visibility = View.GONE
        }
        // The star state is read at bind time, and the click passes that state, not the toggled
        // one, to the listener.
        val favourite = favourites.contains(item.id)
        view.findViewById<ImageView>(R.id.facilityFavourite).apply {
            // With favourites off the star is hidden, but its state and click listener are still
            // set.
            visibility = if (showFavourites) View.VISIBLE else View.GONE
            isSelected = favourite
            setOnClickListener { listener.onFavouriteChanged(item, favourite) }
        }
        view.findViewById<View>(R.id.facilityInfo).setOnClickListener { listener.onSeeClubInfo(item) }
        // Listeners are set again on every bind, replacing those of the item this recycled view
        // showed before.
        view.setOnClickListener { listener.onClubSelected(item) }
    }

    class FacilityHolder(view: View) : RecyclerView.ViewHolder(view)
}
