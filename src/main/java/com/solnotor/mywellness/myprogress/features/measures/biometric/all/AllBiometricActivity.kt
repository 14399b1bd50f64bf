/*
 * Lists every measure of one biometric, grouped into month sections, with pull to refresh and a
 * bottom sheet for editing or deleting a measure. The biometric and measurement ids from the
 * intent are handed to an AllBiometricViewModel, whose LiveData drives the screen. measures fills
 * the sectioned list, loading drives the refresh spinner, addMeasureEvent opens
 * AddMeasureActivity, and deletedMeasure removes a row. A successful edit or delete sets RESULT_OK
 * so that the screen which opened this one learns that the data changed.
 */
package com.solnotor.mywellness.myprogress.features.measures.biometric.all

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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.ids.ViewIds
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricMeasure
import com.solnotor.mywellness.myprogress.features.measures.biometric.add.AddMeasureActivity
import com.solnotor.mywellness.myprogress.features.measures.widget.SectionedMeasureAdapter
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.southpacifichealthclub.myprogress.R as MyProgressR
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import java.text.SimpleDateFormat
import java.util.Locale

class AllBiometricActivity : BaseActivity() {
    private lateinit var viewModel: AllBiometricViewModel

    /**
     * A missing biometric id becomes an empty string, while a missing measurement id stays null,
     * and null hides both edit and delete.
     */
    private val extraBiometricId get() = intent.getStringExtra(EXTRA_BIOMETRIC_ID) ?: ""
    private val extraMeasurementId get() = intent.getStringExtra(EXTRA_MEASUREMENT_ID)

    private fun showMeasureOptions(measure: BiometricMeasure) {
        val dialog = BottomSheetDialog(this)
        dialog.setContentView(MyProgressR.layout.dialog_edit_save)

        // Edit is offered only when the measure allows changes and a measurement id was passed in;
        // otherwise the option is hidden.
        if (measure.canModify && extraMeasurementId != null) {
            dialog.findViewById<MyWellnessTextView>(ViewIds.textEdit)!!.setOnClickListener {
                AnalyticsHelper.getInstance().logEventWithValues("tappedOnEdit", mapOf("type" to measure.descriptor.name))
                viewModel.editMeasure(measure)
                dialog.dismiss()
            }
        } else {
            dialog.findViewById<TextView>(ViewIds.textEdit)!!.visibility = View.GONE
        }
        // Delete follows the same rule, using canDelete instead of canModify.
        if (measure.canDelete && extraMeasurementId != null) {
            dialog.findViewById<MyWellnessTextView>(ViewIds.textDelete)!!.setOnClickListener {
                viewModel.deleteMeasure(measure)
                dialog.dismiss()
                AnalyticsHelper.getInstance().logEventWithValues("tappedOnDelete", mapOf("type" to measure.descriptor.name))
            }
        } else {
            dialog.findViewById<TextView>(ViewIds.textDelete)!!.visibility = View.GONE
        }
        dialog.findViewById<MyWellnessTextView>(ViewIds.textCancel)!!.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(MyProgressR.layout.activity_all_biometric)

        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)

        setupToolbar(toolbar, true, true, true)

        toolbar.setBackgroundColor(getPrimaryColor())

        supportActionBar?.title = getString(R.string.measures_all_data)

        // The view model is scoped to this activity, and the ids are set again on every onCreate.
        viewModel = ViewModelProvider(this).get(AllBiometricViewModel::class.java)

        viewModel.setBiometricId(extraBiometricId)
        viewModel.setMeasurementId(extraMeasurementId)

        findViewById<SwipeRefreshLayout>(ViewIds.layoutSwipeRefresh).setOnRefreshListener {
            viewModel.refresh()
        }

        // A tap on a measure row opens the options sheet for that measure.
        val adapter = BiometricMeasureAdapter {
            showMeasureOptions(it)
        }
        // Wraps the measure adapter so that month headers, built from the given layout and title
        // text id, are placed between its rows.
        val sectionedAdapter = SectionedMeasureAdapter(this, MyProgressR.layout.item_title_biometric_measure, MyProgressR.id.textTitle,
                adapter)

        findViewById<RecyclerView>(ViewIds.recyclerMeasures).apply {
            layoutManager = LinearLayoutManager(this@AllBiometricActivity)
            this.adapter = sectionedAdapter
        }

        // Measures are grouped by month: each section starts at the index of its first measure
        viewModel.measures.observe(this, Observer {
            val locale = Locale.getDefault()
            // Headers use the full month name and year in the device locale.
            val sdf = SimpleDateFormat("MMMM yyyy", locale)
            val sections = mutableListOf<SectionedMeasureAdapter.Section>()
            val items = mutableListOf<BiometricMeasure>()
            var count = 0
            // Sections are built in the map's order, each starting where the previous months end.
            // If the first month has 3 measures and the next has 2, the sections start at 0 and 3,
            // and the flat list holds 5 items.
            it.forEach { (k, v) ->
                sections.add(SectionedMeasureAdapter.Section(count, sdf.format(k)))
                items.addAll(v)
                count += v.size
            }

            sectionedAdapter.setSections(sections.toTypedArray())
            adapter.setItems(items)
        })
        viewModel.loading.observe(this, Observer {
            findViewById<SwipeRefreshLayout>(ViewIds.layoutSwipeRefresh).isRefreshing = it
        })

        viewModel.addMeasureEvent.observe(this, Observer {
            // The body runs only when getContentIfNotHandled returns content, and that content is
            // a pair of measure and second value.
            it.getContentIfNotHandled()?.apply {
                AnalyticsHelper.getInstance().logEventWithValues("tappedOnAddMeasureType", mapOf("type" to first.descriptor.name))
                // Request code 42 is the one handled in onActivityResult.
                startActivityForResult(AddMeasureActivity.createIntent(this@AllBiometricActivity, first, second, first.date), 42)
            }
        })

        viewModel.deletedMeasure.observe(this, Observer {
            // Null is ignored. Otherwise only that row is removed, without a reload, and the
            // caller is told the data changed.
            if (it != null) {
                adapter.removeItem(it)
                setResult(RESULT_OK)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Result of the add measure screen
            42 -> {
                // A cancelled add screen changes nothing. A saved one reloads the measures and
                // passes RESULT_OK on.
                if (resultCode == RESULT_OK) {
                    viewModel.refresh()
                    setResult(RESULT_OK)
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_BIOMETRIC_ID = "extra_biometric_id"
        private const val EXTRA_MEASUREMENT_ID = "extra_measurement_id"

        /**
         * Passing null as measurementId opens the screen read-only, with edit and delete hidden.
         */
        fun createIntent(context: Context, biometricId: String, measurementId: String?): Intent =
            Intent(context, AllBiometricActivity::class.java)
                .putExtra(EXTRA_BIOMETRIC_ID, biometricId)
                .putExtra(EXTRA_MEASUREMENT_ID, measurementId)
    }
}
