/*
 * Checks that the proportional collection container builds one leaderboard cell per visible item,
 * fills in its rank, title and score, and forwards taps to the item's listener. It also checks
 * that the container hides itself when its collection is emptied. A recursive walk over the view
 * tree finds the cells wherever the container nests them.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.container

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.solnotor.mywellness.res.ids.CellResourceIds
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.ChallengeUserScoreCellView
import com.solnotor.mywellness.shared.android.ui.kit.model.cell.CollectionItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollectionProportionalViewTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * The walk goes depth first in child order and stops at each matching cell without looking
     * inside it, so the list keeps on-screen order.
     */
    private fun cells(view: ViewGroup): List<ChallengeUserScoreCellView> {
        val found = ArrayList<ChallengeUserScoreCellView>()
        fun walk(v: View) {
            if (v is ChallengeUserScoreCellView) found.add(v) else if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(view)
        return found
    }

    @Test
    fun leaderboardCellsShowRankNameAndScoreAndReportTaps() {
        val clicked = ArrayList<String>()
        val listener = object : CellComponents.CellClickListener {
            override fun onCellClick(id: String, imageUrl: String?, title: String?, subtitle: String?, info: String?, originalObject: Any?) {
                clicked.add(id)
            }
        }
        // Item n gets id "u" plus n, title "User n", subtitle 100 − n and rank n. For n = 2 the
        // subtitle is "98".
        val items = (1..4).map { CollectionItem("u$it", "", "User $it", "${100 - it}", listener, rank = it) }
        val view = CollectionProportionalView(context)
        // visibleElements = 3 limits the container to the first three of the four items, so
        // shown[1] is item 2.
        view.setup(items, CellComponents.CellType.CHALLENGE_USER_SCORE_CELL, "See all", "Leaderboard", visibleElements = 3)

        val shown = cells(view)
        assertEquals(3, shown.size)
        assertEquals("2", shown[1].findViewById<TextView>(CellResourceIds.cell_rank).text.toString())
        assertEquals("User 2", shown[1].findViewById<TextView>(CellResourceIds.cell_title).text.toString())
        assertEquals("98", shown[1].findViewById<TextView>(CellResourceIds.cell_subtitle).text.toString())
        assertEquals(View.VISIBLE, view.visibility)

        // Tapping the third cell reports the id of item 3, "u3", and nothing else.
        shown[2].performClick()
        assertEquals(listOf("u3"), clicked)

        // An empty update hides the whole container with GONE, not INVISIBLE.
        view.updateCollection(emptyList())
        assertEquals(View.GONE, view.visibility)
    }
}
