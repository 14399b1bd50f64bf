/*
 * Shows one outdoor activity identified by its "id" extra. The view model's answer fills the
 * title, date and measures. Three chart fragments, each given the same id, load and draw the
 * speed, heart-rate and lap charts on their own. The fragments are added together in one
 * transaction, while the header is refilled on every answer.
 */
package com.solnotor.mywellness.results.features.activity.outdoor

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.contextutil.formatDate
import com.solnotor.mywellness.results.features.activity.classes.showMeasures
import com.solnotor.mywellness.resultsdata.ResourceIds
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.results.R
import com.solnotor.mywellness.v2.data.user.local.activity.OutdoorActivity
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.mywellness.viewmodel.WellnessViewModel

/**
 * The result of one outdoor run or ride, opened by class name with the extra "id" (the performed
 * activity). It shows the activity's name, date and measures, then its speed, heart-rate and lap
 * charts.
 */
class OutdoorResultActivity : BaseActivity() {

    private val viewModel: WellnessViewModel by lazy { ViewModelProvider(this).get(WellnessViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_outdoor_result)
        setupToolbar(findViewById<Toolbar>(ResourceIds.toolbar), true, true, true)

        // A missing extra yields an empty id, which both the header request and the three charts
        // receive.
        val id = intent.getStringExtra("id") ?: ""
        // Only on first creation: after recreation the fragment manager restores the three charts,
        // and adding them again would put a second copy in each container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.outdoorSpeedChart, OutdoorSpeedChartFragment.newInstance(id))
                .add(R.id.outdoorHrChart, OutdoorHrChartFragment.newInstance(id))
                .add(R.id.outdoorLapChart, OutdoorLapChartFragment.newInstance(id))
                .commit()
        }
        // Observed with this activity as owner, so updates stop once the activity is destroyed.
        viewModel.getOutdoorActivity(this, id).observe(this, object : ResourceObserver<OutdoorActivity>() {
            override fun onSuccess(data: OutdoorActivity) {
                showResult(data)
            }
        })
    }

    private fun showResult(result: OutdoorActivity) {
        findViewById<TextView>(ResourceIds.textTitle).text = result.name
        findViewById<TextView>(ResourceIds.textSubtitle).text = result.performedDate.formatDate("EEE, d MMM yyyy HH:mm")
        // Reuses the exercise screen's row builder, so both screens list measures the same way.
        findViewById<LinearLayout>(ResourceIds.headerContainer).showMeasures(result.physicalProperty)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up finishes this screen and returns to whichever screen opened it.
        finish()
        return true
    }
}
