/*
 * Checks FacilityFilter.instance against one facility item built from a zip code, city and middle
 * name, with a listener that ignores clicks.
 */
package com.solnotor.mywellness.v2.features.facility.find

import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.facility.find.map.FindFacilityItem
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FacilityFilterTest {

    private val listener = object : FindFacilityItem.FindFacilityListener {
        override fun onItemClick(facility: UserProfile) {}
        override fun onInfoClick(facility: UserProfile) {}
    }

    private fun item(zip: String, city: String, middleName: String) =
        FindFacilityItem(UserProfile().apply { zipCode = zip; this.city = city; this.middleName = middleName }, listener)

    @Test
    fun matchesZipCityOrNameIgnoringCaseAndAnEmptyQueryMatchesAll() {
        val filter = FacilityFilter.instance
        val milan = item("20100", "Milan", "Harbour Club")

        assertTrue(filter.filter(milan, "milan"))
        // A zip followed by the start of the city matches too, so the query need not fall inside
        // any one of the three fields.
        assertTrue(filter.filter(milan, "20100 Mil"))
        assertTrue(filter.filter(milan, "harbour"))
        // Both an empty and a null query keep the item.
        assertTrue(filter.filter(milan, ""))
        assertTrue(filter.filter(milan, null))
        // A query matching no field rejects it.
        assertFalse(filter.filter(milan, "Rome"))
    }
}
