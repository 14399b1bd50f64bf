/*
 * Checks that DefaultFacilityArea turns the club's tile list into tile fragments ordered by
 * position, leaving out tiles marked hidden and tile types it does not know.
 */
package com.solnotor.mywellness.v2.features.home.facilityarea.data

import com.solnotor.mywellness.v2.data.user.local.model.FacilityTile
import com.solnotor.mywellness.v2.features.home.tiles.LeaderboardTileFragment
import com.solnotor.mywellness.v2.features.home.tiles.SuggestedClassesFragment
import com.solnotor.mywellness.v2.features.home.tiles.WodFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DefaultFacilityAreaTest {

    @Test
    fun tilesFollowTheClubsOrderAndLeaveOutHiddenAndUnknownOnes() {
        // Traced: ClassTimetable at position 0 is an unknown type and the leaderboard at 2 is
        // hidden, so both drop out. The rest sort as classes at 1, WOD at 3 and leaderboard at 4.
        val tiles = DefaultFacilityArea().buildTiles(listOf(
            FacilityTile(type = DefaultFacilityArea.TILE_WOD, title = "Today", position = 3, facilityId = "f-1"),
            FacilityTile(type = DefaultFacilityArea.TILE_CLASSES, position = 1, facilityId = "f-1"),
            FacilityTile(type = DefaultFacilityArea.TILE_LEADERBOARD, position = 2, isVisible = false, facilityId = "f-1"),
            FacilityTile(type = "ClassTimetable", position = 0, facilityId = "f-1"),
            FacilityTile(type = DefaultFacilityArea.TILE_LEADERBOARD, position = 4, facilityId = "f-1")))

        // Only the fragment classes are compared, so titles and facility ids play no part in this
        // check.
        assertEquals(listOf(SuggestedClassesFragment::class.java, WodFragment::class.java, LeaderboardTileFragment::class.java),
            tiles.map { it.javaClass })
    }
}
