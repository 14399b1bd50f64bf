/*
 * Round-trips data through FacilityStorage and then clears everything. Covered are the selected
 * facility with an optional chain facility, public profiles with their extended data map, staff
 * with nested users, workouts of the day partitioned by date, and the favourite set.
 */
package com.solnotor.mywellness.v2.data.facility.local

import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityStaff
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityUser
import com.solnotor.mywellness.v2.data.facility.local.model.Wod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The facility storage over the facility database and its preferences. */
@RunWith(RobolectricTestRunner::class)
class FacilityStorageTest {

    private val storage = FacilityStorage(RuntimeEnvironment.getApplication())

    @Test
    fun selectionProfilesStaffAndWodsComeBack() = runBlocking(Dispatchers.IO) {
        // Carries a negative latitude, a map and an enum, so the public-profile read-back covers
        // non-scalar fields.
        val club = FacilityProfile(id = "f1", name = "Harbour Club", latitude = -36.8,
            extendedData = mutableMapOf("theme" to "blue"), measurementSystem = FacilityProfile.MeasurementSystem.Metric)
        // A null chain facility is accepted and comes back as null.
        storage.setSelectedFacility(club, null)
        assertEquals("Harbour Club", storage.getSelectedFacilityPublicProfileSync()!!.name)
        assertNull(storage.getSelectedFacility()!!.chainFacility)

        storage.setFacilityPublicProfile(club)
        assertEquals(mapOf("theme" to "blue"), storage.getFacilityPublicProfile("f1")!!.extendedData)

        storage.addOrUpdateServiceStaff(FacilityStaff(id = "s1", userId = "u1", facilityId = "f1",
            user = FacilityUser(id = "u1", firstName = "Kim")))
        assertEquals("Kim", storage.getFacilityStaff("s1")!!.user!!.firstName)

        // a day's workouts are replaced as a whole; other days stay
        storage.setWodForDate(listOf(Wod(id = "w1", facilityId = "f1", partitionDate = 20260301)), "f1", 20260301)
        storage.setWodForDate(listOf(Wod(id = "w2", facilityId = "f1", partitionDate = 20260302)), "f1", 20260302)
        storage.setWodForDate(listOf(Wod(id = "w3", facilityId = "f1", partitionDate = 20260301)), "f1", 20260301)
        assertEquals(listOf("w3"), storage.getWod("f1", 20260301).map { it.id })
        assertEquals(listOf("w2"), storage.getWod("f1", 20260302).map { it.id })

        // Shows that clear reaches the stored selection too, not only the table rows.
        storage.clear()
        assertNull(storage.getSelectedFacility())
    }

    /**
     * Unlike the test above, these favourite calls run directly on the test thread with no
     * dispatcher.
     */
    @Test
    fun favouritesAreAddedAndRemovedOnce() {
        assertTrue(storage.addFavoriteFacility("f1"))
        // Adding an id that is already present returns false and keeps a single entry; removing a
        // present id returns true.
        assertEquals(false, storage.addFavoriteFacility("f1"))
        assertEquals(setOf("f1"), storage.getFavoriteFacilities())
        assertTrue(storage.removeFavoriteFacility("f1"))
        assertTrue(storage.getFavoriteFacilities().isEmpty())
    }
}
