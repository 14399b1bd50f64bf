/*
 * Checks the category tile item under Robolectric. createList must wrap the categories one for one
 * and keep their input order. Each item's identifier is the hash of the category id widened to
 * Long, so two items for the same id share an identifier whatever their name or size. Binding a
 * view holder must make the tile the given number of pixels in both width and height and show the
 * category name.
 */
package com.solnotor.mywellness.vod.features.shared

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.vod.data.local.model.Category
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoryItemTest {

    /**
     * Builds a Category in which only the id and name vary; the other constructor arguments are
     * fixed filler that no assertion reads.
     */
    private fun category(id: String, name: String) =
        Category(id, name, "type", emptyList(), "channel", 0, emptyList(), false)

    @Test
    fun createListKeepsOrderAndIdentifiesByIdHash() {
        val items = CategoryItem.createList(listOf(category("b", "Yoga"), category("a", "Cycle")), 90)

        assertEquals(listOf("Yoga", "Cycle"), items.map { it.category.name })
        assertEquals("b".hashCode().toLong(), items[0].identifier)
        // A different name and a size of 10 still give the same identifier as the first item,
        // because only the id feeds it.
        assertEquals(items[0].identifier, CategoryItem.create(category("b", "Other"), 10).identifier)
    }

    @Test
    fun bindMakesSquareTileOfGivenSizeShowingName() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val view = LayoutInflater.from(context).inflate(R.layout.item_aggreator_category_item, FrameLayout(context), false)
        val item = CategoryItem.create(category("x", "Boxing"), 150)

        item.getViewHolder(view).bindView(item, emptyList())

        assertEquals(150, view.layoutParams.width)
        assertEquals(150, view.layoutParams.height)
        assertEquals("Boxing", view.findViewById<TextView>(R.id.categoryType).text.toString())
    }
}
