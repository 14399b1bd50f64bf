/*
 * Shows one biometric, named by the intent extras, as chart pages in a ViewPager with a horizontal
 * strip of date headers above it. BiometricViewModel supplies the chart values, the dates and the
 * latest change. Its selectedDate LiveData is where pager swipes and header taps meet: both call
 * select, and observers move the header and the pager to match. Screens that add or edit measures
 * are started with REQUEST_CHANGE. A RESULT_OK from them reloads the view model and is passed back
 * to the caller.
 */
package com.solnotor.mywellness.myprogress.features.measures.biometric

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.solnotor.mywellness.ids.ViewIds
import com.solnotor.mywellness.myprogress.features.measures.biometric.add.AddMeasureActivity
import com.solnotor.mywellness.myprogress.features.measures.biometric.all.AllBiometricActivity
import com.solnotor.mywellness.myprogress.features.measures.biometric.info.InfoBiometricActivity
import com.solnotor.mywellness.myprogress.features.measures.createTwoDecimalFormat
import com.solnotor.mywellness.myprogress.features.measures.period.ChartPeriod
import com.solnotor.mywellness.southpacifichealthclub.myprogress.R
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import java.util.Date

/**
 * One biometric: a chart page for each month (or year) with measures, its date header, the last
 * change, and the ways to all of its data, to a new measure and to its description.
 */
class BiometricActivity : BaseActivity() {

    private lateinit var viewModel: BiometricViewModel
    private val headerAdapter = DateHeaderAdapter()
    private lateinit var pagerAdapter: ChartPagerAdapter

    /**
     * Read from the intent on each access; a missing extra becomes an empty string.
     */
    private val biometricId get() = intent.getStringExtra(EXTRA_BIOMETRIC_ID) ?: ""
    private val biometricName get() = intent.getStringExtra(EXTRA_BIOMETRIC_NAME) ?: ""
    /**
     * May be null; the add button depends on it.
     */
    private val measurementId get() = intent.getStringExtra(EXTRA_MEASUREMENT_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_biometric)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setupToolbar(toolbar, true, true, true)
        toolbar.setBackgroundColor(getPrimaryColor())
        supportActionBar?.title = biometricName

        viewModel = ViewModelProvider(this).get(BiometricViewModel::class.java)
        // The id is set on every onCreate, including when the view model has survived recreation.
        viewModel.setBiometricId(biometricId)

        pagerAdapter = ChartPagerAdapter(supportFragmentManager)
        val pager = findViewById<ViewPager>(R.id.pagerCharts)
        pager.adapter = pagerAdapter
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                select(pagerAdapter.dates.getOrNull(position))
            }
        })
        findViewById<RecyclerView>(R.id.recyclerDates).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = headerAdapter
        }
        headerAdapter.onPositionSelected = { select(headerAdapter.dates.getOrNull(it)) }

        // Runs for each new set of chart values. Both adapters get the same dates, so a page index
        // and a header index refer to the same date.
        viewModel.chartValues().observe(this, Observer { values ->
            val dates = viewModel.headerDates()
            headerAdapter.dates = dates
            headerAdapter.timeInterval = values.period
            headerAdapter.notifyDataSetChanged()
            pagerAdapter.dates = dates
            pagerAdapter.notifyDataSetChanged()
            showLatestChange()
            // After the pages change, puts the pager back on the date that was selected.
            viewModel.selectedDate.value?.let { pager.setCurrentItem(dates.indexOf(it), false) }
        })
        viewModel.selectedDate.observe(this, SelectedDateObserver(headerAdapter))
        viewModel.selectedDate.observe(this, Observer { date ->
            val index = pagerAdapter.dates.indexOf(date)
            // Moving the pager fires onPageSelected, which calls select with the same date. select
            // ignores that date, so no loop arises, and this check skips the move when the pager
            // is already on the right page.
            if (index >= 0 && pager.currentItem != index) pager.setCurrentItem(index, false)
        })
        // Opens all data only for a value above 0; zero or less is ignored.
        viewModel.chartItemClicked.observe(this, Observer { if (it > 0) openAllData() })

        findViewById<View>(R.id.buttonMonth).setOnClickListener { viewModel.setPeriod(ChartPeriod.MONTH) }
        findViewById<View>(R.id.buttonYear).setOnClickListener { viewModel.setPeriod(ChartPeriod.YEAR) }
        findViewById<View>(R.id.buttonAllData).setOnClickListener { openAllData() }
        findViewById<View>(R.id.buttonAdd).apply {
            // Hidden when no measurement id came in, which is why the click handler can use
            // measurementId!!.
            visibility = if (measurementId != null) View.VISIBLE else View.GONE
            setOnClickListener {
                startActivityForResult(AddMeasureActivity.createIntent(this@BiometricActivity, measurementId!!), REQUEST_CHANGE)
            }
        }
        findViewById<View>(R.id.buttonInfo).apply {
            visibility = if (InfoBiometricActivity.isDescriptionAvailable(context, biometricId)) View.VISIBLE else View.GONE
            setOnClickListener {
                startActivity(InfoBiometricActivity.createIntent(this@BiometricActivity, biometricId, biometricName))
            }
        }
    }

    private fun select(date: Date?) {
        // Setting the same date again would notify every observer, so null and unchanged dates are
        // dropped.
        if (date != null && date != viewModel.selectedDate.value) viewModel.selectedDate.value = date
    }

    private fun showLatestChange() {
        val text = findViewById<TextView>(R.id.textChange)
        val change = viewModel.latestChange()
        // A positive value gets a plus sign in front. For example, a value of 2 with the unit "kg"
        // gives "+", the formatted 2, a space and "kg". A null change clears the text.
        text.text = change?.let { (value, unit) ->
            (if (value > 0) "+" else "") + createTwoDecimalFormat().format(value) + " " + (unit ?: "")
        } ?: ""
    }

    private fun openAllData() {
        startActivityForResult(AllBiometricActivity.createIntent(this, biometricId, measurementId), REQUEST_CHANGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CHANGE && resultCode == Activity.RESULT_OK) {
            // Passes the change on, so that MeasuresFragment, which started this screen with its
            // own request code, reloads too.
            setResult(Activity.RESULT_OK)
            viewModel.reload()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val REQUEST_CHANGE = 8
        private const val EXTRA_BIOMETRIC_ID = "extra_biometric_id"
        private const val EXTRA_BIOMETRIC_NAME = "extra_biometric_name"
        private const val EXTRA_MEASUREMENT_ID = "extra_measurement_id"

        /** Without a measurement id no new measure can be added from here. */
        fun createIntent(context: Context, biometricId: String, biometricName: String, measurementId: String?): Intent =
            Intent(context, BiometricActivity::class.java)
                .putExtra(EXTRA_BIOMETRIC_ID, biometricId)
                .putExtra(EXTRA_BIOMETRIC_NAME, biometricName)
                .putExtra(EXTRA_MEASUREMENT_ID, measurementId)
    }
}
