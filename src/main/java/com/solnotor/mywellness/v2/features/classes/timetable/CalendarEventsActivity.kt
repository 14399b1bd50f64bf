/*
 * Builds DAYS_AHEAD + 1 dates starting today and gives them, with the current facility id, to
 * DaysAdapter. Its pages are TimetableFragment instances titled by weekday and day, and the tabs
 * follow the pager. A refresh action for the facility area installs a new adapter, reading the
 * facility id again, and the registration is removed in onDestroy.
 */
package com.solnotor.mywellness.v2.features.classes.timetable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solnotor.mywellness.contextutil.formatDate
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.localchanges.LocalChangesManager
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import java.util.Calendar
import java.util.Date

/**
 * The class timetable of the selected facility: one page a day from today on, each a
 * [TimetableFragment]. The pages share the activity's calendar view model.
 */
class CalendarEventsActivity : BaseActivity() {

    companion object {
        /** Days shown after today. */
        const val DAYS_AHEAD = 14

        fun createIntent(context: Context): Intent = Intent(context, CalendarEventsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_calendar_events)
        setupToolbar(findViewById<Toolbar>(R.id.toolbar)!!, R.string.class_calendar, -1, -1, true)

        // Each offset gets a fresh Calendar at the current time of day, and adding DATE rolls over
        // months and years: offset 3 from the 30th of a 31-day month lands on the 2nd.
        val days = (0..DAYS_AHEAD).map { offset ->
            Calendar.getInstance().apply { add(Calendar.DATE, offset) }.time
        }
        val pager = findViewById<ViewPager>(R.id.view_pager)
        pager.adapter = DaysAdapter(supportFragmentManager, FacilityState.facilityId, days)
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(pager)
        // a club restored after the days were built (a new process) builds them again with its id
        LocalChangesManager.registerForActions(CalendarEventsActivity::class.java, "ACTION_REFRESH_FACILITY_AREA")
            .observe(this) { pager.adapter = DaysAdapter(supportFragmentManager, FacilityState.facilityId, days) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the registration here matches the one made in onCreate, keyed by this class and
        // the same action name.
        LocalChangesManager.unregisterActions(CalendarEventsActivity::class.java, "ACTION_REFRESH_FACILITY_AREA")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * As a state adapter it can destroy pages away from the current one and save their state, and
     * with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed.
     */
    private class DaysAdapter(fm: FragmentManager, private val facilityId: String, private val days: List<Date>) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = days.size

        override fun getItem(position: Int): Fragment = TimetableFragment.newInstance(facilityId, "", days[position])

        /**
         * The pattern EEE dd asks for a short weekday name and a two-digit day.
         */
        override fun getPageTitle(position: Int): CharSequence = days[position].formatDate("EEE dd")
    }
}
