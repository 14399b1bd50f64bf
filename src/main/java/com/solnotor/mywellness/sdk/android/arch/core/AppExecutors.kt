/*
 * Exposes three executors from a singleton: a single-thread executor for disk work, a three-thread
 * pool for the network, and one that posts to the main looper. Every background-named accessor and
 * getInstance return the disk executor, so their tasks run one at a time, in order.
 */
package com.solnotor.mywellness.sdk.android.arch.core

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The app's thread pools: one for local storage, one for network calls, and the main thread. */
object AppExecutors {

    private val diskIO: Executor = Executors.newSingleThreadExecutor()
    private val networkIO: Executor = Executors.newFixedThreadPool(3)
    /**
     * Each command is posted to the main looper's queue, so it runs later on the main thread, even
     * when execute is called from that thread.
     */
    private val mainThread: Executor = object : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    @get:JvmName("instance")
    @JvmStatic
    val instance: AppExecutors get() = this

    @JvmStatic
    fun diskIO(): Executor = diskIO

    @JvmStatic
    fun networkIO(): Executor = networkIO

    @JvmStatic
    fun mainThread(): Executor = mainThread

    @JvmStatic
    fun background(): Executor = diskIO

    @JvmStatic
    fun backgroundExecutor(): Executor = diskIO

    @JvmStatic
    fun backgroundThread(): Executor = diskIO

    @JvmStatic
    fun getInstance(): Executor = diskIO
}
