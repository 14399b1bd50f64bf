/*
 * Books a calendar event and, if the booking ends as a reminder booking or a waiting-list entry,
 * moves straight on to check-in. Every result goes into one LiveDataScope. invoke emits loading
 * and then watches the booking LiveData on the main thread until it leaves loading. A new
 * coroutine then either attaches the check-in LiveData as a source or emits the booking result
 * itself.
 */
package com.solnotor.mywellness.calendar.repository

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.Observer
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class BookAndCheckInFlow(
    private val repository: CalendarEventRepository,
    private val event: CalendarEvent
) : suspend (LiveDataScope<Resource<CalendarEventRepository.EventAction>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<Resource<CalendarEventRepository.EventAction>>) {
        scope.emit(Resource.loading())
        // observeForever must be called on the main thread, so the context switches before booking
        // starts.
        withContext(Dispatchers.Main) {
            // Once booking finishes, a successful booking is followed by the check-in source
            val source = repository.book(event)
            // lateinit lets the observer lambda refer to itself, so it can unregister from inside
            // its own callback.
            lateinit var observer: Observer<Resource<CalendarEventRepository.EventAction>>
            observer = Observer<Resource<CalendarEventRepository.EventAction>> { resource ->
                if (resource != null && resource.loadState != LoadState.LOADING) {
                    // The observer is removed at the first non-loading value, so it acts once and
                    // check-in cannot start twice.
                    source.removeObserver(observer)
                    // emit and emitSource are suspend calls and the observer callback is not, so
                    // they run in a launched coroutine.
                    CoroutineScope(Dispatchers.Default).launch {
                        when (resource.data) {
                            is CalendarEventRepository.EventAction.BookedWithReminder,
                            is CalendarEventRepository.EventAction.AddedToWaitingList -> scope.emitSource(repository.checkIn(resource.data!!.event))
                            else -> scope.emit(resource)
                        }
                    }
                }
            }
            source.observeForever(observer)
        }
    }
}
