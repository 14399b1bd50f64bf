/*
 * Covers ServiceStorage. Services are saved and listed per facility, and staff are replaced and
 * upserted per facility and service. Time slots are assigned to staff for one day's partition, and
 * clearAll wipes staff and services alike.
 */
package com.solnotor.mywellness.v2.data.services.local

import com.google.gson.Gson
import com.solnotor.mywellness.api.model.TimeSlot
import com.solnotor.mywellness.contextutil.getPartitionDate
import com.solnotor.mywellness.v2.data.services.local.model.MemberProfile
import com.solnotor.mywellness.v2.data.services.local.model.Trainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ServiceStorageTest {

    private val storage = ServiceStorage()

    @Before
    fun setUp() = storage.clearAll()

    // the mapping stores the service id in firstName, the staff id in bio, the facility id in lastName
    private fun staff(staffId: String, fullName: String) = Trainer().apply {
        // The record id is the staff id with a suffix; the lookups below go by the staff id held
        // in bio.
        id = staffId + "_svc"
        firstName = "svc"
        bio = staffId
        lastName = "f1"
        city = fullName
    }

    /**
     * Services are stored as MemberProfile, with the facility id in name and the service name in
     * email.
     */
    private fun service(id: String, facilityId: String, name: String) = MemberProfile().apply {
        this.id = id
        this.name = facilityId
        email = name
    }

    @Test
    fun servicesAndStaffAreStoredScheduledAndCleared() {
        storage.saveServiceList(listOf(service("s2", "f1", "Yoga"), service("s1", "f1", "Boxing"), service("s3", "f2", "Pilates")))
        // s3 belongs to f2 and is left out; the rest come back in id order even though s2 was
        // saved first.
        assertEquals(listOf("s1", "s2"), storage.listServices("f1", arrayOf("s1", "s2", "s3")).map { it.id })
        assertEquals("Yoga", storage.findService("s2")!!.email)

        storage.replaceStaff("f1", "svc", listOf(staff("b", "Bea"), staff("a", "Ann")))
        // Ann comes back before Bea although Bea was saved first, so the list is not in insertion
        // order.
        assertEquals(listOf("Ann", "Bea"), storage.listStaff("f1", "svc").map { it.city })

        val day = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 10, 12, 0) }.time
        val slot = Gson().fromJson("{\"startHour\":9,\"startMinutes\":30,\"staffs\":[\"a\"]}", TimeSlot::class.java)
        // The slot names only staff a, so a is on the list for that day and b is not found.
        storage.assignItemsToAllStaff("f1", "svc", listOf(slot), day.getPartitionDate())
        assertEquals(listOf("a"), storage.listStaffOnDate("f1", "svc", day).map { it.bio })
        assertNull(storage.findStaffOnDate("f1", "svc", day, "b"))

        // a refreshed member keeps the dates already assigned to it
        storage.upsertStaff("f1", "svc", staff("a", "Ann Lee"))
        val ann = storage.findStaffMember("f1", "svc", "a")!!
        assertEquals("Ann Lee", ann.city)
        assertTrue(ann.isAvailableOn(day))

        storage.clearAll()
        assertTrue(storage.listStaff("f1", "svc").isEmpty())
        assertNull(storage.findService("s2"))
    }
}
