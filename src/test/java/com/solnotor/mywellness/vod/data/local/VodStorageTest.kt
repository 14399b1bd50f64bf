/*
 * Stores each kind of VOD record through VodStorage, backed by the Robolectric application, and
 * reads it back. Every test body runs inside io, which blocks the JUnit thread until the
 * suspending storage calls finish, so each assertion sees writes that have completed. setUp clears
 * the storage before each test. This lets the mustUpdate checks expect true at the start, and
 * earlier tests' rows do not alter counts. The tests cover vods with their derived URLs,
 * bookmarks, trainers, and downloads filtered by status.
 */
package com.solnotor.mywellness.vod.data.local

import org.robolectric.RuntimeEnvironment
import com.solnotor.mywellness.vod.data.local.model.Image
import com.solnotor.mywellness.vod.data.local.model.Resolution
import com.solnotor.mywellness.vod.data.local.model.Song
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.data.local.model.Video
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.data.local.model.VodBookmark
import com.solnotor.mywellness.vod.data.local.model.VodDownloaded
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
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class VodStorageTest {

    private lateinit var storage: VodStorage

    /**
     * Runs a suspending block on Dispatchers.IO and waits for its result. Wrapping a whole test in
     * it lets the test call suspend functions directly while the test method still returns only
     * after the block is done.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Before
    fun setUp() {
        storage = VodStorage(RuntimeEnvironment.getApplication())
        // Clearing runs before every test rather than after it. This is what allows the first
        // mustUpdateVod and mustUpdateTrainers checks to expect true.
        io { storage.clear() }
    }

    /**
     * Builds an Image with one Resolution per size. Each one points at a jpg named after that
     * size, so an expected URL can be written from the size alone.
     */
    private fun image(vararg sizes: String) =
        Image("jpg", "http://img/", sizes.map { Resolution(it, "http://img/$it.jpg") })

    @Test
    fun vodIsStoredReadBackAndBookmarkedThenRemoved() = io {
        val vod = Vod(
            id = "v1", title = "Core", images = listOf(image("320x180", "960x540")),
            tag = listOf("abs"), date = Date(1_700_000_000_000),
            videos = listOf(Video("mp4", "http://v/", listOf(Resolution("sd", "http://v/sd"), Resolution("hd", "http://v/hd"))))
        )
        // An id that was never stored needs updating. After addVod the same id reports false,
        // which is how a caller tells a cached copy exists.
        assertTrue(storage.mustUpdateVod("v1"))
        storage.addVod(vod)
        assertFalse(storage.mustUpdateVod("v1"))

        val read = storage.getVod("v1")!!
        // Data class equality compares every field, so this checks that the nested images, videos,
        // tags and date all survive the round trip.
        assertEquals(vod, read)
        // The hd resolution is chosen as primary even though sd comes first in the list.
        assertEquals("http://v/hd", read.getPrimaryVideoUrl())
        assertEquals("http://v/sd", read.getVideoUrl("sd"))
        // with only two widths the medium image falls back to the largest
        assertEquals("http://img/960x540.jpg", read.getImageUrl())

        storage.addVodBookmark(VodBookmark("v1"))
        // Bookmarking the same vod twice leaves one entry, as the next assertion shows.
        storage.addVodBookmark(VodBookmark("v1"))
        assertEquals(listOf(VodBookmark("v1")), storage.getVodsBookmarked())
        // Removing the bookmark deletes only the bookmark record, not the vod stored under the
        // same id.
        storage.removeVodBookmark("v1")
        assertNull(storage.getVodBookmarked("v1"))
        assertEquals("the vod itself stays", "Core", storage.getVod("v1")!!.title)
    }

    @Test
    fun setBookmarksReplacesTheWholeSet() = io {
        // setVodsBookmarked replaces rather than merges: after storing a and b and then c, only c
        // is left.
        storage.setVodsBookmarked(listOf(VodBookmark("a"), VodBookmark("b")))
        storage.setVodsBookmarked(listOf(VodBookmark("c")))
        assertEquals(listOf(VodBookmark("c")), storage.getVodsBookmarked())
        // Writing the whole set counts as a fresh sync, so no bookmark update is requested
        // afterwards.
        assertFalse(storage.mustUpdateVodsBookmark())
    }

    @Test
    fun trainersKeepImagesAndMusic() = io {
        // The first trainer has one 640x640 image and a song. The copy differs in userId, a null
        // music and an imgUrl, so both shapes are checked after storage.
        val trainer = Trainer("u1", "s1", "Ann", "Lee", listOf(image("640x640")), emptyList(), "Go", "", "Bio",
            Song("Track", "Band", "", "http://s"), "ch", null)
        val silent = trainer.copy(userId = "u2", music = null, imgUrl = "http://x")
        assertTrue(storage.mustUpdateTrainers())
        storage.addTrainers(listOf(trainer, silent))
        assertFalse(storage.mustUpdateTrainers())
        assertEquals(trainer, storage.getTrainer("u1"))
        // getImageUrl640 picks the 640x640 resolution of the stored image.
        assertEquals("http://img/640x640.jpg", storage.getTrainer("u1")!!.getImageUrl640())
        assertEquals(silent, storage.getTrainer("u2"))
        assertEquals(2, storage.getTrainers().size)
        // An unknown user id yields null rather than an exception.
        assertNull(storage.getTrainer("nobody"))
    }

    @Test
    fun downloadsAreFilteredByStatusAndRemovedByVodId() = io {
        // Every field except vod id and status is fixed, so the downloads below differ only in
        // those two.
        fun download(vodId: String, status: Int) =
            VodDownloaded("w", vodId, "Yoga", "Ann", 30, null, "", "1", "Easy", "", "http://v", "/f", status)
        storage.addVodDownloaded(download("v1", 1))
        storage.addVodDownloaded(download("v2", 2))
        // A second download for v1, now with status 2 and progress 100. The assertions below find
        // v1 only once and nothing left at status 1, so this write replaces the first v1 row.
        storage.addVodDownloaded(download("v1", 2).apply { progress = 100 })

        // Sorted because the assertion does not rely on the order getVodsDownloaded returns.
        assertEquals(listOf("v1", "v2"), storage.getVodsDownloaded(2).map { it.vodId }.sorted())
        assertTrue(storage.getVodsDownloaded(1).isEmpty())
        assertEquals(100, storage.getVodDownloaded("v1")!!.progress)

        // Removal goes by vod id; the v2 download is untouched and stays the only one with status
        // 2.
        storage.removeVodDownloaded("v1")
        assertNull(storage.getVodDownloaded("v1"))
        assertEquals(1, storage.getVodsDownloaded(2).size)
    }
}
