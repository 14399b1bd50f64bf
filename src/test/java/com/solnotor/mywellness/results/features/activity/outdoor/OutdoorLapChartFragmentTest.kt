/*
 * Checks how OutdoorLapChartFragment splits a track into one-kilometre laps and scales their bars.
 * The fragment is attached to a bare activity, so its view and RecyclerView exist before
 * buildLapItems fills the adapter. The track closes two laps and ends halfway through a third.
 */
package com.solnotor.mywellness.results.features.activity.outdoor

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.results.features.activity.outdoor.lap.LapItem
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.activity.GpsPoint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OutdoorLapChartFragmentTest {

    @Test
    fun aLapClosesAtEachWholeKilometreWithItsPace() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = OutdoorLapChartFragment()
        // commitNow creates the fragment's view at once, which buildLapItems and requireView need.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // 1 km in 250 s (4 m/s), then 1 km in 400 s (2.5 m/s), then half a lap that never closes
        val track = listOf(
            GpsPoint(timestamp = 0, distance = 0.0),
            GpsPoint(timestamp = 125, distance = 500.0),
            GpsPoint(timestamp = 250, distance = 1000.0),
            GpsPoint(timestamp = 650, distance = 2000.0),
            GpsPoint(timestamp = 800, distance = 2500.0)
        )
        // Lap 1 takes 250 s, or 4.1667 min per km, kept as 416 hundredths. Lap 2 takes 400 s, or
        // 6.667 min, kept as 666. The last 500 m never reach a whole kilometre, so they give no
        // lap.
        fragment.buildLapItems(track, UnitSystem.Metric)

        @Suppress("UNCHECKED_CAST")
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as FastItemAdapter<LapItem>
        assertEquals(2, adapter.adapterItemCount)
        // paces in hundredths of a minute per km: 4:10 and 6:40
        assertEquals(416, adapter.getAdapterItem(0).progress)
        assertEquals(666, adapter.getAdapterItem(1).progress)
        // the chart's top is the slowest pace rounded up to whole minutes, at least 4
        assertEquals(700, adapter.getAdapterItem(0).max)
    }
}
