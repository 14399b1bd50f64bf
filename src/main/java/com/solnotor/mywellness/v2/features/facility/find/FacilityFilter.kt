/*
 * Decides which facility rows stay visible while searching. A row matches when its zip code, city
 * and middle name, joined with spaces, contain the query in any letter case.
 */
package com.solnotor.mywellness.v2.features.facility.find

import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.IItemAdapter
import com.solnotor.mywellness.v2.features.facility.find.map.FindFacilityItem as FacilityItem

/**
 * Filters the facility items by the search text, ignoring case.
 */
class FacilityFilter<Item: IItem<Any, RecyclerView.ViewHolder>> : IItemAdapter.Predicate<FacilityItem> {
    override fun filter(facilityItem: FacilityItem, constraint: CharSequence?): Boolean {
        val user = facilityItem.facility
        // A null or empty query keeps every row visible.
        if (constraint == null || constraint.isEmpty()) return true
        val searchString = user.zipCode + " " +
                user.city + " " +
                user.middleName
        return searchString.contains(constraint,true)
    }


    /**
     * A single shared predicate, handed to the adapter's item filter.
     */
    companion object {
        val instance =
            FacilityFilter<IItem<Any, RecyclerView.ViewHolder>>()
    }


}
