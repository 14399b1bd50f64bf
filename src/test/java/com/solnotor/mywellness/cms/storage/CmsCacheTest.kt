/*
 * Saves two equipment records into CmsCache and reads them back, checking how fields are mapped
 * and that availability decides what loadEquipments returns. runBlocking on Dispatchers.IO runs
 * the suspending cache calls to completion on a background thread.
 */
package com.solnotor.mywellness.cms.storage

import com.solnotor.mywellness.sdk.android.apis.model.cms.EquipmentCategories.Data.Equipment
import com.solnotor.mywellness.sdk.android.apis.model.cms.EquipmentCategories.Data.Image
import com.solnotor.mywellness.sdk.android.apis.model.cms.EquipmentCategories.Data.Resolution
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The equipment cache over the cms database: all stored equipment is fetched for the availability update; only available ones are loaded for display. */
@RunWith(RobolectricTestRunner::class)
class CmsCacheTest {

    @Test
    fun equipmentIsKeptAndOnlyAvailableOnesAreFetched() = runBlocking(Dispatchers.IO) {
        val cache = CmsCache(RuntimeEnvironment.getApplication())
        cache.saveEquipments(listOf(
            Equipment(name = "Rower", code = "R1", description = "Indoor rower", category = "Cardio",
                images = listOf(Image(listOf(Resolution("https://img/r1.png")))), positions = listOf(3.0, 7.9),
                tags = listOf("row")),
            Equipment(name = "Bike", code = "B1", category = "Cardio")
        ))

        val stored = cache.fetchEquipments().associateBy { it.code }
        val rower = stored.getValue("R1")
        assertEquals("Rower", rower.name)
        assertEquals("Cardio", rower.category)
        assertEquals("Indoor rower", rower.description)
        assertEquals("https://img/r1.png", rower.imageUrl)
        // Positions are stored as whole numbers by truncation, so 3.0 and 7.9 become 3 and 7.
        assertEquals(listOf(3, 7), rower.positions)
        assertEquals(listOf("row"), rower.tags)
        // Freshly saved equipment is not yet available, so nothing loads.
        assertTrue(cache.loadEquipments().isEmpty())

        rower.sortOrder = 2
        rower.quantity = 1
        // Saving the fetched record back with sortOrder 2 and quantity 1 makes it loadable. The
        // Bike, which was never updated, still stays out.
        cache.saveEquipment(rower)
        assertEquals(listOf("R1"), cache.loadEquipments().map { it.code })
    }
}
