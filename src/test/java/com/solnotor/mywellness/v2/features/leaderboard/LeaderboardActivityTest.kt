/*
 * Opens the leaderboard activity with a sum-up passed in its intent and checks the list it builds.
 * The sum-up holds two people, and Ana is the one at the user's position 3. Only her entry is
 * expected, as the head of the list.
 */
package com.solnotor.mywellness.v2.features.leaderboard

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.model.LeaderboardEntry
import com.solnotor.mywellness.v2.data.user.local.model.LeaderboardSumUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LeaderboardActivityTest {

    @Test
    fun theUsersOwnEntryFromTheHomeTileHeadsTheList() {
        val context = RuntimeEnvironment.getApplication()
        // userPosition 3 matches Ana's entry, not Ben's entry at position 2.
        val sumUp = LeaderboardSumUp(people = listOf(
            LeaderboardEntry(position = 2, userId = "u2", nickname = "Ben", counterStr = "1500", unitOfMeasure = "moves"),
            LeaderboardEntry(position = 3, userId = "u1", nickname = "Ana", counterStr = "1200", unitOfMeasure = "moves")),
            userPosition = 3)

        val activity = Robolectric.buildActivity(LeaderboardActivity::class.java,
            LeaderboardActivity.createIntent(context, sumUp)).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as FastAdapter<*>
        // Items are added after setup, so the looper is idled with short sleeps until the adapter
        // has an item or ten seconds pass.
        val deadline = System.currentTimeMillis() + 10_000
        while (adapter.itemCount == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // There is exactly one item: Ben's entry is not listed, only the user's own.
        assertEquals(1, adapter.itemCount)
        val header = adapter.getItem(0) as LeaderboardItem
        assertEquals(3, header.leaderboard.pos)
        assertEquals("Ana", header.leaderboard.nickName)
    }
}
