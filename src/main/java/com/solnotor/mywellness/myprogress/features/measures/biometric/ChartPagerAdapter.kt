package com.solnotor.mywellness.myprogress.features.measures.biometric

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.util.Date

// behavior 1: only the current page's fragment is resumed
class ChartPagerAdapter(fm: FragmentManager, values: List<Date> = emptyList()) :
    FragmentStatePagerAdapter(
        fm, 1
    ) {

    /**
     * Replacing dates has no visible effect until the data set is reported as changed.
     */
    var dates: List<Date> = values

    override fun getItem(position: Int): BiometricFragment {
        return BiometricFragment.newInstance(dates[position])
    }

    override fun getPageTitle(position: Int): String {
        // Pages have no titles.
        return ""
    }

    // -2 (POSITION_NONE): pages are rebuilt whenever the data set changes
    override fun getItemPosition(obj: Any): Int {
        return -2
    }

    /**
     * One page per date, so page positions line up with dates indices.
     */
    override fun getCount(): Int {
        return dates.size
    }
}
