/*
 * Tests NetworkBoundResource's flow from stored data, through an optional network call, to the
 * emitted Resource. collect observes the LiveData and drains the main looper until a state that is
 * not loading, so each test reads the final state. The anonymous subclasses count calls or fail on
 * them to prove which steps ran. The cases cover skipping the fetch, the alternative step names,
 * an error that keeps stored data, and a success with no body.
 */
package com.solnotor.mywellness.sdk.android.arch.core

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkBoundResourceTest {

    /**
     * Returns as soon as the last value is not LOADING. After 200 rounds of draining and 10 ms
     * sleeps it returns whatever was seen, which may still end in LOADING.
     */
    private fun <T> collect(resource: NetworkBoundResource<T, *>): List<Resource<T>> {
        val seen = mutableListOf<Resource<T>>()
        resource.asLiveData().observeForever { seen.add(it) }
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (seen.lastOrNull()?.status?.let { it != LoadState.LOADING } == true) return seen
            Thread.sleep(10)
        }
        return seen
    }

    @Test
    fun storedDataThatNeedsNoFetchIsServedWithoutCallingTheNetwork() {
        var calls = 0
        val seen = collect(object : NetworkBoundResource<String, String>() {
            override suspend fun loadFromDb(): String? = "cached"
            override suspend fun shouldFetch(data: String?) = data == null
            override suspend fun createCall(): ApiResult<String> { calls++; return ApiSuccess("net") }
            override suspend fun saveCallResult(item: String) {}
        })
        assertEquals(LoadState.SUCCESS, seen.last().status)
        assertEquals("cached", seen.last().data)
        // shouldFetch is false for stored data, so the network step was never entered.
        assertEquals(0, calls)
    }

    @Test
    fun aFetchedAnswerIsSavedAndReadBackEvenUnderTheOtherStepNames() {
        var stored: String? = null
        val seen = collect(object : NetworkBoundResource<String, String>() {
            override suspend fun loadFromDatabase(): String? = stored
            override suspend fun shouldRefresh(data: String?) = data == null
            override suspend fun fetchFromServer(): ApiResult<String> = ApiResult.success("fresh")
            override suspend fun saveToDatabase(item: String) { stored = "saved:$item" }
        })
        assertEquals(LoadState.SUCCESS, seen.last().status)
        // The value served is the saved and reloaded one, with its prefix, not the raw network
        // reply.
        assertEquals("saved:fresh", seen.last().data)
    }

    @Test
    fun aNetworkErrorKeepsTheStoredDataAndTheMessage() {
        // Built with true and without a shouldFetch override. The error shows the call was made
        // even though stored data existed, and saveCallResult fails the test if it is reached.
        val seen = collect(object : NetworkBoundResource<String, String>(true) {
            override suspend fun loadFromDb(): String? = "old"
            override suspend fun createCall(): ApiResult<String> = ApiResult.error(RuntimeException("down"))
            override suspend fun saveCallResult(item: String) = throw AssertionError("nothing to save")
        })
        assertEquals(LoadState.ERROR, seen.last().status)
        assertEquals("down", seen.last().message)
        assertEquals("old", seen.last().data)
    }

    @Test
    fun aSuccessWithoutBodyIsAnErrorAndTheObserverGetsIt() {
        val result = ApiResult.success<String>(null)
        // A success with a null body is turned into an error response with an empty message.
        assertEquals("", (result as ApiErrorResponse).errorMessage)

        var error: String? = null
        var success: String? = null
        val callback = object : ResourceObserver<String>() {
            override fun onSuccess(data: String) { success = data }
            override fun onError(data: String?, message: String) { error = message }
        }
        // A success resource without data goes to onError with the empty message, and onSuccess is
        // not called.
        callback.onChanged(Resource.success(null))
        assertEquals("", error)
        assertNull(success)
        callback.onChanged(Resource.success("ok"))
        assertEquals("ok", success)
    }
}
