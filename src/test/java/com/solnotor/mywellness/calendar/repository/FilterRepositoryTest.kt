/*
 * Tests FilterRepository over a FiltersStorage built on the Robolectric application context, with
 * a RemoteAdapter, clearing storage before each test. Every repository call returns
 * LiveData<Resource>, and the local await blocks until the first non-loading value. The tests
 * check that each facility gets a built-in filter that is created once, listed first and not
 * editable, and how the last applied filter is chosen.
 */
package com.solnotor.mywellness.calendar.repository

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.solnotor.mywellness.calendar.remote.RemoteAdapter
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.data.calendar.local.FiltersStorage
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class FilterRepositoryTest {

    private val storage = FiltersStorage(ApplicationProvider.getApplicationContext())
    private val repository = FilterRepository(storage, RemoteAdapter())

    /**
     * runBlocking on the IO dispatcher keeps setUp from returning until storage is cleared, so no
     * test sees filters saved earlier.
     */
    @Before
    fun setUp() = runBlocking(Dispatchers.IO) { storage.clear() }

    /** Waits for the first result that is no longer loading. */
    private fun <T> LiveData<Resource<T>>.await(): Resource<T> {
        var result: Resource<T>? = null
        observeForever { if (it.status != LoadState.LOADING) result = it }
        val end = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }

    @Test
    fun theClubsDefaultFilterIsCreatedOnceAndListedFirst() {
        // A custom filter for facility f1 whose id sorts after the built-in one in the expected
        // list.
        val custom = CalendarEventFilter().apply { id = "yoga"; name = "Yoga"; facilitiesId = listOf("f1"); classes = listOf("Yoga") }
        repository.saveFilter(custom).await()

        // The built-in filter takes the facility id as its id and the second argument as its name,
        // and it comes ahead of the saved filter.
        val first = repository.getFilters("f1", "My club").await().data!!
        assertEquals(listOf("f1", "yoga"), first.map { it.id })
        assertEquals("My club", first[0].name)
        assertFalse(first[0].isEditable)

        // A second call still yields two filters, so the built-in one is not added again.
        assertEquals(2, repository.getFilters("f1", "My club").await().data!!.size)
        repository.deleteFilter("yoga").await()
        assertEquals(listOf("f1"), repository.getFilters("f1", "My club").await().data!!.map { it.id })
    }

    @Test
    fun lastAppliedCustomFilterWinsOverTheDefault() {
        // With no custom filter applied yet, the built-in filter of f1 is returned.
        assertEquals("f1", repository.getLastAppliedFilter("f1", "My club").await().data!!.id)

        repository.saveFilter(CalendarEventFilter().apply {
            // A lastAppliedDate of now makes this saved filter win over the built-in one.
            id = "evening"; name = "Evening"; facilitiesId = listOf("f1"); lastAppliedDate = Date()
        }).await()
        assertEquals("evening", repository.getLastAppliedFilter("f1", "My club").await().data!!.id)
    }
}
