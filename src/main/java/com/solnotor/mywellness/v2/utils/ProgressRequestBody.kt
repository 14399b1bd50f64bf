/*
 * Wraps an OkHttp RequestBody and reports upload progress. writeTo sends the delegate's bytes
 * through a counting ForwardingSink, which calls the listener with the running total and the
 * content length. Every writeTo raises a counter. When reportAll is true, progress is reported
 * only from the second writeTo onward.
 */
package com.solnotor.mywellness.v2.utils

import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class ProgressRequestBody(private val delegate: RequestBody, private val listener: ProgressListener, private val reportAll: Boolean) : RequestBody() {
    private var writeCount: Int = 0

    /**
     * If the delegate throws, the length is reported as -1, which OkHttp treats as unknown.
     */
    override fun contentLength(): Long {
        try {
            return delegate.contentLength()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return -1
    }

    override fun contentType(): MediaType? = delegate.contentType()

    override fun writeTo(sink: BufferedSink) {
        writeCount++
        val wrappedSink = ProgressSink(sink).buffer()
        delegate.writeTo(wrappedSink)
        // Flushing pushes the buffered bytes through ProgressSink, so the last chunks are counted
        // before writeTo returns.
        wrappedSink.flush()
    }

    interface ProgressListener {
        fun onProgress(bytesWritten: Long, contentLength: Long)
    }

    fun getWriteCount() = writeCount

    inner class ProgressSink(delegate: Sink) : ForwardingSink(delegate) {
        /**
         * Each writeTo creates a new sink, so the total restarts at zero on every write.
         */
        private var bytesWritten: Long = 0L
        @Throws(IOException::class)
        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)
            bytesWritten += byteCount
            // With reportAll true the first writeTo reports nothing and later ones report every
            // chunk; with false every chunk is reported.
            if (!reportAll || getWriteCount() > 1) {
                listener.onProgress(bytesWritten, contentLength())
            }
        }
    }
}
