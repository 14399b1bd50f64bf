/*
 * Shows a row of day views built from VodViewModel's day list and, below it, the EventsFragment
 * for the day the user taps. Each tap marks that day selected and swaps the fragment in
 * R.id.container. On a fresh start the first day is tapped in code.
 */
package com.solnotor.mywellness.vod.features.event

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.contextutil.setFragment
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.vod.R
import com.solnotor.mywellness.v2.features.shared.base.MyWellnessActivity
import com.solnotor.mywellness.v2.features.shared.widget.DayView
import com.solnotor.mywellness.vod.features.VodViewModel

/**
 * The live events of the coming week: a strip of days, and the events of the chosen day below
 * (today at first).
 */
class VodEventsActivity : MyWellnessActivity() {

    private val viewModel by lazy { ViewModelProvider(this).get(VodViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vod_events)
        setupToolbar(findViewById<Toolbar>(R.id.toolbar), true)

        viewModel.getDayViews().observe(this, object : ResourceObserver<List<DayView.Day>>() {
            override fun onSuccess(data: List<DayView.Day>) {
                val strip = findViewById<LinearLayout>(R.id.eventDays)
                // The list may be delivered again, so the strip is emptied first instead of
                // gaining a second set of days.
                strip.removeAllViews()
                val views = data.map { day ->
                    DayView(this@VodEventsActivity).apply {
                        setDay(day)
                        // Width 0 with weight 1 makes the days share the strip's width equally.
                        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                    }
                }
                views.forEach { dayView ->
                    strip.addView(dayView)
                    dayView.setOnClickListener {
                        // Identity comparison leaves exactly the tapped day selected.
                        views.forEach { it.setDaySelected(it === dayView) }
                        setFragment(EventsFragment.newInstance(dayView.day.date), R.id.container, false)
                    }
                }
                // After recreation the fragment manager restores the shown fragment, so the tap is
                // only simulated on first creation.
                if (savedInstanceState == null) views.firstOrNull()?.performClick()
            }
        })
    }
}
