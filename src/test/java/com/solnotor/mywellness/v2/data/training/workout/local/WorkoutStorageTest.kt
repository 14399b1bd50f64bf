/*
 * Covers WorkoutStorage: the equipment list is replaced whole on each save, while tags and the
 * last update time are stored separately. clear resets all three. EquipmentTags counts as expired
 * when its update date is missing or old.
 */
package com.solnotor.mywellness.v2.data.training.workout.local

import org.robolectric.RuntimeEnvironment
import com.solnotor.mywellness.v2.data.training.workout.local.equipment.Equipment
import com.solnotor.mywellness.v2.data.training.workout.local.equipment.EquipmentTags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date
import java.util.LinkedList

@RunWith(RobolectricTestRunner::class)
class WorkoutStorageTest {

    private lateinit var storage: WorkoutStorage

    /**
     * Runs storage calls on the IO dispatcher and blocks the test until they finish.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Before
    fun setUp() {
        storage = WorkoutStorage(RuntimeEnvironment.getApplication())
        io { storage.clear() }
    }

    /**
     * Only id and cardio vary, and two calls with the same arguments compare equal, which the list
     * assertion relies on.
     */
    private fun equipment(id: String, cardio: Boolean) =
        Equipment(id, 1, 2, "Treadmill", "Run", "Run $id", "t", "p", true, false, cardio)

    @Test
    fun equipmentListIsReplacedAndTagsKept() = io {
        assertNull(storage.getEquipmentTags())
        assertNull(storage.getLastUpdateEquipments())

        storage.setEquipments(listOf(equipment("1", true), equipment("2", false)))
        storage.setEquipments(listOf(equipment("3", true)))
        // The second save drops equipment 1 and 2 rather than adding to them.
        assertEquals(listOf(equipment("3", true)), storage.getEquipments())

        // Includes a linked map of lists, so the equality check after the round trip covers nested
        // collections.
        val tags = EquipmentTags(1, linkedMapOf("Cardio" to LinkedList(listOf(1, 2))), listOf(7), Date())
        storage.setEquipmentTags(tags)
        assertEquals(tags, storage.getEquipmentTags())

        storage.setEquipmentsUpdated()
        assertTrue(storage.getLastUpdateEquipments() != null)

        storage.clear()
        assertTrue(storage.getEquipments().isEmpty())
        assertNull(storage.getLastUpdateEquipments())
    }

    @Test
    fun tagsExpireAMonthAfterTheirUpdate() {
        // No update date counts as expired. Three days old is fresh and two months old is expired,
        // so the expiry limit lies between the two.
        assertTrue(EquipmentTags().isExpired)
        val recent = Calendar.getInstance().apply { add(Calendar.DATE, -3) }.time
        assertFalse(EquipmentTags(lastUpdate = recent).isExpired)
        val old = Calendar.getInstance().apply { add(Calendar.MONTH, -2) }.time
        assertTrue(EquipmentTags(lastUpdate = old).isExpired)
    }
}
