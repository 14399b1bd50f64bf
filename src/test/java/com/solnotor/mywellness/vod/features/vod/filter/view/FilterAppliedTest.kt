/*
 * Checks that FilterApplied.count skips the macro category but counts the other set fields, here
 * duration and language for a total of 2. It also checks that clear empties those fields while
 * keeping the macro category.
 */
package com.solnotor.mywellness.vod.features.vod.filter.view

import com.solnotor.mywellness.vod.data.local.model.Category
import org.junit.Assert.assertEquals
import org.junit.Test

class FilterAppliedTest {

    private fun category(id: String, type: String) = Category(id, id, type, emptyList(), "c1", 0, emptyList(), false)

    @Test
    fun theMacroCategoryIsNeitherCountedNorCleared() {
        val macro = category("yoga", "Macro")
        val filter = FilterApplied(macroCategory = macro, duration = category("30", "Duration"), language = "it")
        assertEquals(2, filter.count())

        filter.clear()
        assertEquals(0, filter.count())
        assertEquals(macro, filter.macroCategory)
    }
}
