package com.solnotor.mywellness.myprogress.features.measures.biometric

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.r
import java.util.Date

// behavior 1: only the current page's fragment is resumed
class ChartPagerAdapter(fm: FragmentManager, values: List<Date> = emptyList()) :
    r(
        fm, 1
    ) {

    /**
     * Replacing dates has no visible effect until the data set is reported as changed.
     */
    var dates: List<Date> = values

    override fun t(position: Int): BiometricFragment {
        return BiometricFragment.newInstance(dates[position])
    }

    override fun f(position: Int): String {
        // Pages have no titles.
        return ""
    }

    // -2 (POSITION_NONE): pages are rebuilt whenever the data set changes
    override fun e(obj: Any): Int {
        return -2
    }

    /**
     * One page per date, so page positions line up with dates indices.
     */
    override fun d(): Int {
        return dates.size
    }
}
