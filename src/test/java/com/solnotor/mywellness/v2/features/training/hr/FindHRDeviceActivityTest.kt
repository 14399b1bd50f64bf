/*
 * With no sensor found, FindHRDeviceActivity must show its searching message over an empty list,
 * and its info control must start HrZonesDetailActivity. The test builds that started intent into
 * a real zones screen. It then walks the whole window, collecting the text of every title_view,
 * and expects five titles, one of them the hard-zone title.
 */
package com.solnotor.mywellness.v2.features.training.hr

import android.view.View
import com.solnotor.mywellness.analytics.AnalyticsHelper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.hr.activity.HrZonesDetailActivity
import com.solnotor.mywellness.southpacifichealthclub.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FindHRDeviceActivityTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun searchesForSensorsAndExplainsTheZones() {
        AnalyticsHelper.initialize(context)
        val activity = Robolectric.buildActivity(
            FindHRDeviceActivity::class.java,
            FindHRDeviceActivity.createIntent(context)
        ).setup().get()

        // nothing found yet: the searching notice shows over an empty list
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.hrmonitor_message).visibility)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        activity.findViewById<View>(R.id.hrmonitor_info).performClick()
        // Reading nextStartedActivity removes it from the shadow's queue, so the intent is kept
        // here and used again to build the zones screen.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(HrZonesDetailActivity::class.java.name, next.component!!.className)

        val zones = Robolectric.buildActivity(HrZonesDetailActivity::class.java, next).setup().get()
        val titles = mutableListOf<String>()
        // Local recursive depth-first walk that selects views by id. Any other title_view in the
        // same window would also add to the count of five.
        fun collect(view: View) {
            if (view.id == R.id.title_view) titles += (view as TextView).text.toString()
            if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(zones.window.decorView)
        assertEquals(5, titles.size)
        assertEquals(true, titles.contains(context.getString(R.string.hrmonitor_hard_description_title)))
    }
}
