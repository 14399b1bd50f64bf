/*
 * Checks that UserTimeTracker counts only resumed time between startTracking and stopTracking. It
 * uses a hand-driven lifecycle, with the paused main looper as the clock. The total persists per
 * key until setup resets it.
 */
package com.solnotor.mywellness.utils

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UserTimeTrackerTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Hand-driven LifecycleOwner. Setting RESUMED or STARTED on its registry is what the observing
     * tracker sees as foreground or background.
     */
    private val screen = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    private fun pass(seconds: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    @Test
    fun onlyTrackedTimeInFrontCountsAndARecreatedScreenGoesOnFromIt() {
        UserTimeTracker.setup(context, "s1")
        screen.registry.currentState = Lifecycle.State.RESUMED
        val tracker = UserTimeTracker(context, "s1", screen.lifecycle).also { screen.lifecycle.addObserver(it) }

        pass(5)
        tracker.startTracking(true)
        pass(10)
        // in the background nothing is counted
        screen.registry.currentState = Lifecycle.State.STARTED
        pass(20)
        screen.registry.currentState = Lifecycle.State.RESUMED
        pass(3)
        tracker.stopTracking()
        pass(7)

        // Only the 10 s after start and the 3 s back in RESUMED count, giving 13 s. The 5 s before
        // start, the 20 s in background and the 7 s after stop are dropped.
        assertEquals(13_000L, tracker.userTimerMills)
        assertFalse(tracker.isEnabled)
        assertEquals(13_000L, UserTimeTracker(context, "s1", screen.lifecycle).userTimerMills)
        // a new session starts from nothing
        UserTimeTracker.setup(context, "s1")
        assertEquals(0L, UserTimeTracker(context, "s1", screen.lifecycle).userTimerMills)
    }
}
