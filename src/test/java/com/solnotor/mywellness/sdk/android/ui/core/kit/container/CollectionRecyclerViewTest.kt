/*
 * Checks that a collection list set up with custom item views shows its see-all control when some
 * items do not fit. Five items are bound through a no-op binder to a platform list-item layout.
 * The view is limited to three visible elements, and the title bar's see-all view must then be
 * visible.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.container

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.solnotor.mywellness.res.ids.CellResourceIds
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.cell.CellBinder
import com.solnotor.mywellness.shared.android.ui.kit.model.cell.CollectionItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectionRecyclerViewTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun customViewsShowSeeAllWhenItemsAreCutOff() {
        // Five items against visibleElements = 3 leaves two cut off, which is the case the see-all
        // control covers.
        val items = (1..5).map { CollectionItem("i$it", "", "Item $it", "") }
        // The binder does nothing because only the title bar is checked, not the cells' content.
        val binder = object : CellBinder {
            override fun bind(view: View, item: CollectionItem) {}
        }
        val view = CollectionRecyclerView(context)
        view.setupWithCustomViews(items, android.R.layout.simple_list_item_1, binder, "See all", "Classes", visibleElements = 3)

        assertEquals(View.VISIBLE, view.findViewById<View>(CellResourceIds.titleBarSeeAll).visibility)
    }
}
