/*
 * Runs the VodDownloader worker directly against a MockWebServer, with its download row seeded in
 * VodStorage first. The worker's input data holds only the vod id, so it must find the URL and the
 * target path in that row. On success the test expects the file's bytes to equal the response body
 * and the row to show status 3, progress 100 and the full byte count. On an HTTP error it expects
 * no file and status 4. Each test body runs inside runBlocking so doWork can be called from a
 * coroutine.
 */
package com.solnotor.mywellness.vod.features.shared

import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.WorkerFactory
import androidx.work.ProgressUpdater
import androidx.work.ForegroundUpdater
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.solnotor.mywellness.vod.data.local.VodStorage
import com.solnotor.mywellness.vod.data.local.model.VodDownloaded
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class VodDownloaderTest {

    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var storage: VodStorage
    private lateinit var target: File

    @Before
    fun setUp() {
        server.start()
        storage = VodStorage(context)
        // The file the row points at is deleted first so each test starts without it; otherwise a
        // file left by an earlier run would break the failure test's check that none exists.
        target = File(context.filesDir, "videos/v1.mp4")
        target.delete()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Row for vod v1 under work id work-1, starting at status 1; the url is where the worker
     * fetches from and the absolute target path is where it writes.
     */
    private fun row(url: String) = VodDownloaded(
        "work-1", "v1", "Yoga", "Anna", 30, null, "Pop", "l1", "Beginner", "",
        url, target.absolutePath, 1
    )

    /**
     * WorkerParameters are built by hand so the worker runs without WorkManager scheduling. The
     * input holds only id v1 and the run attempt count is 1. A single-thread executor serves both
     * background and task execution. The progress and foreground updaters return futures that are
     * never completed.
     */
    private fun worker(): VodDownloader {
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(
            UUID.randomUUID(), Data.Builder().putString("id", "v1").build(), emptyList(),
            WorkerParameters.RuntimeExtras(), 1, 0, executor, WorkManagerTaskExecutor(executor),
            WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> SettableFuture.create<Void>() },
            ForegroundUpdater { _, _, _ -> SettableFuture.create<Void>() }
        )
        return VodDownloader(context, params)
    }

    @Test
    fun downloadsTheStoredVodToItsFileAndMarksItDownloaded() = runBlocking {
        // 200 000 bytes cycling through 0 to 250 (index mod 251); the period does not divide
        // power-of-two buffer sizes, so any chunk that is duplicated, skipped or reordered changes
        // the content.
        val bytes = ByteArray(200_000) { (it % 251).toByte() }
        server.enqueue(MockResponse().setBody(Buffer().write(bytes)))
        storage.addVodDownloaded(row(server.url("/videos/v1.mp4").toString()))

        val result = worker().doWork()

        assertEquals(ListenableWorker.Result.success(), result)
        // The worker must request exactly the path of the stored URL.
        assertEquals("/videos/v1.mp4", server.takeRequest().path)
        assertEquals(bytes.toList(), target.readBytes().toList())
        val stored = storage.getVodDownloaded("v1")!!
        assertEquals(3, stored.status)
        assertEquals(100, stored.progress)
        // currentFileSize must equal the full body length, 200 000.
        assertEquals(bytes.size.toLong(), stored.currentFileSize)
    }

    @Test
    fun aFailedDownloadLeavesNoFileAndMarksItNotDownloaded() = runBlocking {
        // A 404 reply is the failing case: doWork must return failure and leave no partial file.
        server.enqueue(MockResponse().setResponseCode(404))
        storage.addVodDownloaded(row(server.url("/videos/missing.mp4").toString()))

        assertEquals(ListenableWorker.Result.failure(), worker().doWork())
        assertFalse(target.exists())
        assertEquals(4, storage.getVodDownloaded("v1")!!.status)
    }
}
