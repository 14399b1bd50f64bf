/*
 * A WorkManager worker that streams one vod's file over HTTP to local storage and keeps its stored
 * download row up to date. The row is looked up by the input id and rewritten through VodStorage
 * when the copy starts, on every whole-percent step, and at the end. The final state is broadcast
 * as a downloadedVod local change for the lists that observe it. A stop request ends the copy loop
 * and removes the partial file.
 */
package com.solnotor.mywellness.vod.features.shared

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.solnotor.mywellness.localchanges.LocalChangesManager
import com.solnotor.mywellness.vod.data.local.VodStorage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads the file of the stored VodDownloaded row whose vod id comes in under "id", to the row's
 * filePath. Status: 2 while downloading (with sizes and progress), 3 once done, 4 when it fails.
 */
class VodDownloader(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val storage = VodStorage(applicationContext)
        // A missing id or a missing row ends the work as a failure, without touching storage or
        // files.
        val vodId = inputData.getString("id") ?: return@withContext Result.failure()
        val download = storage.getVodDownloaded(vodId) ?: return@withContext Result.failure()

        val target = File(download.filePath)
        try {
            // A fresh OkHttpClient is built per run, and execute blocks, which is why the whole
            // body runs on Dispatchers.IO.
            OkHttpClient().newCall(Request.Builder().url(download.url).build()).execute().use { response ->
                val body = response.body
                // A non-success reply is thrown into the catch below like any other failure, so
                // the row ends with status 4.
                if (!response.isSuccessful || body == null) throw java.io.IOException("HTTP ${response.code}")
                // contentLength is -1 when the server sends no length; progress is then never
                // computed inside the loop.
                download.fileSize = body.contentLength()
                download.status = 2
                storage.addVodDownloaded(download)
                // Missing parent folders are created so that outputStream can open the target.
                target.parentFile?.mkdirs()
                body.byteStream().use { input ->
                    target.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        // Starting at -1 makes the first computed percent always saved; after
                        // that, a save happens only when the whole percent changes, so at most
                        // about 101 saves per download.
                        var lastProgress = -1
                        while (true) {
                            // Stopping is checked before every read, so a cancelled job stops
                            // within one 64 KB chunk.
                            if (isStopped) break
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            download.currentFileSize += read
                            if (download.fileSize > 0) {
                                // The multiplication comes before the division to keep integer
                                // precision: 3,276,800 of 10,000,000 bytes gives 327,680,000 /
                                // 10,000,000 = 32.
                                download.progress = (download.currentFileSize * 100 / download.fileSize).toInt()
                                if (download.progress != lastProgress) {
                                    lastProgress = download.progress
                                    storage.addVodDownloaded(download)
                                }
                            }
                        }
                    }
                }
            }
            // A stopped job deletes its file but leaves the row as last saved, with status 2 and
            // the latest progress.
            if (isStopped) {
                target.delete()
                return@withContext Result.failure()
            }
            // Progress is set to 100 here because with no content length the loop never updated
            // it.
            download.status = 3
            download.progress = 100
            storage.addVodDownloaded(download)
            LocalChangesManager.sendChanges("downloadedVod", download)
            Result.success()
        } catch (e: Exception) {
            // Any exception, whether HTTP or I/O, removes the partial file and marks the row
            // failed before the change is broadcast.
            target.delete()
            download.status = 4
            storage.addVodDownloaded(download)
            LocalChangesManager.sendChanges("downloadedVod", download)
            Result.failure()
        }
    }
}
