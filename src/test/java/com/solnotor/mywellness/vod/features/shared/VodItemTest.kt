/*
 * Checks how VodItem.createList joins each vod with the user's lists. The trainer is matched by
 * the vod's trainerId against the trainers' userIds, and bookmarks, completions and downloads are
 * matched by vod id. Here trainer t9 of v3 is not among the trainers, so its trainer is null. Each
 * flag is true only for the vod that is listed, and the identifier is the vod id's hash as a Long.
 */
package com.solnotor.mywellness.vod.features.shared

import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.data.local.model.VodBookmark
import com.solnotor.mywellness.vod.data.local.model.VodCompleted
import com.solnotor.mywellness.vod.data.local.model.VodDownloaded
import org.junit.Assert.assertEquals
import org.junit.Test

class VodItemTest {

    private fun trainer(userId: String, name: String) =
        Trainer(userId, "s-$userId", name, "", emptyList(), emptyList(), "", "", "", null, "c1", null)

    /**
     * A download row for one vod with a chosen status; the other fields are blanks this test does
     * not depend on.
     */
    private fun downloaded(vodId: String, status: Int) =
        VodDownloaded("w-$vodId", vodId, "", "", 30, null, "", "", "", "", "", "", status)

    @Test
    fun favouriteCompletedAndDownloadedStatesComeFromTheUsersLists() {
        val vods = listOf(Vod(id = "v1", trainerId = "t1"), Vod(id = "v2", trainerId = "t2"), Vod(id = "v3", trainerId = "t9"))
        val items = VodItem.createList(
            vods,
            listOf(trainer("t1", "Anna"), trainer("t2", "Marco")),
            emptyList(),
            listOf(VodBookmark("v2")),
            listOf(VodCompleted("v1", null, null, "")),
            listOf(downloaded("v1", 3), downloaded("v2", 1))
        )

        assertEquals(listOf("Anna", "Marco", null), items.map { it.trainer?.name })
        assertEquals(listOf(false, true, false), items.map { it.isBookmarked() })
        assertEquals(listOf(true, false, false), items.map { it.isCompleted() })
        // only a finished download (status 3) counts; v2 is still downloading
        assertEquals(listOf(true, false, false), items.map { it.isDownloaded() })
        assertEquals("v1".hashCode().toLong(), items[0].identifier)
    }
}
