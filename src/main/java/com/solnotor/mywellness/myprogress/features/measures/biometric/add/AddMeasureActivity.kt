/*
 * Collects values for biometrics and sends them to the measures repository. With a measure id in
 * the intent it edits that single value; otherwise it builds a new measurement from the biometrics
 * loaded for the measurement id. The adapter's rows come from values. Tapping a row opens a number
 * dialog that writes back into values and redraws the list. save sends values to the repository
 * and closes the screen once the result succeeds.
 */
package com.solnotor.mywellness.myprogress.features.measures.biometric.add

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ids.ViewIds
import com.solnotor.mywellness.ids.state.formatDate
import com.solnotor.mywellness.measurement.api.MeasurementRepository
import com.solnotor.mywellness.measures.MeasuresRepository
import com.solnotor.mywellness.myprogress.data.local.MeasuresStorage
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricDescriptor
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricMeasure
import com.solnotor.mywellness.myprogress.features.measures.createTwoDecimalFormat
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.southpacifichealthclub.myprogress.R as MyProgressR
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.mywellness.v2.utils.ModuleInfo
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import java.util.Date

/**
 * Adds a measurement (a value for each of its biometrics) or changes the value of one measure.
 * Answers RESULT_OK once the server has saved it.
 */
class AddMeasureActivity : BaseActivity() {

    private lateinit var repository: MeasuresRepository
    /**
     * Keeps insertion order, so rows appear in load order. In edit mode it holds the single entry
     * that save reads.
     */
    private val values = LinkedHashMap<BiometricDescriptor, Double>()
    private val adapter = BiometricMeasureAdapter(onItemClick = { askValue(it) })
    /**
     * The date under which every value of one save is stored.
     */
    private var measureDate = Date()

    /**
     * Both ids are read from the current intent on each access.
     */
    private val measurementId get() = intent.getStringExtra(EXTRA_MEASUREMENT_ID) ?: ""
    /**
     * Whether this is null alone decides edit mode, both when loading and when saving.
     */
    private val editedMeasureId get() = intent.getStringExtra(EXTRA_MEASURE_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(MyProgressR.layout.activity_add_measure)
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setupToolbar(toolbar, true, true, true)
        toolbar.setBackgroundColor(getPrimaryColor())

        repository = MeasuresRepository(MeasuresStorage(this), MeasurementRepository(this, ModuleInfo))
        // The intent for a new measurement carries no date extra, so the time falls back to now.
        measureDate = Date(intent.getLongExtra(EXTRA_DATE, System.currentTimeMillis()))
        findViewById<TextView>(ViewIds.textDate).text = formatDate(measureDate, this)

        findViewById<RecyclerView>(ViewIds.recyclerMeasures).apply {
            layoutManager = LinearLayoutManager(this@AddMeasureActivity)
            adapter = this@AddMeasureActivity.adapter
        }
        findViewById<TextView>(MyProgressR.id.buttonSave).setOnClickListener { save() }

        if (editedMeasureId != null) {
            // one measure: its biometric with the value it has now
            whenLoaded(repository.getBiometricDescriptor(intent.getStringExtra(EXTRA_BIOMETRIC_ID) ?: "")) { descriptor ->
                supportActionBar?.title = descriptor.name
                // Without a value extra, the row starts at the biometric's targetValue.
                values[descriptor] = intent.getDoubleExtra(EXTRA_VALUE, descriptor.targetValue)
                adapter.updateItems(values)
            }
        } else {
            // a new measurement: each of its biometrics, starting from its last or ideal value
            whenLoaded(repository.loadLastMeasures()) { lastMeasures ->
                val measurement = lastMeasures.measurements.firstOrNull { it.id == measurementId } ?: return@whenLoaded
                supportActionBar?.title = measurement.name
                // Every biometric of the measurement starts at its targetValue; a null list leaves
                // no rows.
                lastMeasures.getBiometricsFor(measurementId)?.forEach { values[it] = it.targetValue }
                adapter.updateItems(values)
            }
        }
    }

    /**
     * Calls onLoaded for every SUCCESS emission that carries data, for as long as the activity's
     * lifecycle keeps the observer. LOADING, ERROR and null data are ignored, so a failed load
     * leaves the list empty without a message.
     */
    private fun <T> whenLoaded(data: LiveData<Resource<T>>, onLoaded: (T) -> Unit) {
        data.observe(this, Observer { resource ->
            val value = resource.data
            if (resource.status == LoadState.SUCCESS && value != null) onLoaded(value)
        })
    }

    private fun askValue(item: Pair<BiometricDescriptor, Double>) {
        val input = EditText(this).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            // Prefilled with the current value in two-decimal form without grouping separators, so
            // an untouched value parses back on OK.
            setText(createTwoDecimalFormat().apply { isGroupingUsed = false }.format(item.second))
        }
        AlertDialog.Builder(this)
            .setTitle(item.first.name)
            .setView(input)
            .setPositiveButton(R.string.common_ok) { _, _ ->
                input.text.toString().replace(',', '.').toDoubleOrNull()?.let {
                    values[item.first] = it
                    adapter.updateItems(values)
                }
            }
            .setNegativeButton(R.string.common_cancel, null)
            .show()
    }

    private fun save() {
        val measureId = editedMeasureId
        val result = if (measureId != null) {
            // In edit mode values holds one entry; a tap before it has loaded is ignored.
            val (descriptor, value) = values.entries.firstOrNull()?.toPair() ?: return
            repository.editMeasure(measureDate, value, descriptor, measureId)
        } else {
            // Nothing is sent before the biometrics have loaded.
            if (values.isEmpty()) return
            repository.saveMeasure(measureDate, values, measurementId)
        }
        // RESULT_OK is set only after the repository reports SUCCESS. An error shows its message
        // and leaves the screen open, so saving can be tried again.
        result.observe(this, Observer { resource ->
            when (resource.status) {
                LoadState.SUCCESS -> {
                    setResult(RESULT_OK)
                    finish()
                }
                LoadState.ERROR -> Toast.makeText(this, resource.message, Toast.LENGTH_SHORT).show()
                LoadState.LOADING -> Unit
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow acts like back, so the screen closes without RESULT_OK.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Keys shared by the two createIntent builders and onCreate; EXTRA_DATE holds epoch
         * milliseconds.
         */
        private const val EXTRA_MEASUREMENT_ID = "extra_measurement_id"
        private const val EXTRA_MEASURE_ID = "extra_measure_id"
        private const val EXTRA_BIOMETRIC_ID = "extra_biometric_id"
        private const val EXTRA_VALUE = "extra_value"
        private const val EXTRA_DATE = "extra_date"

        /** A new measurement of the given kind, dated now. */
        fun createIntent(context: Context, measurementId: String): Intent =
            Intent(context, AddMeasureActivity::class.java)
                .putExtra(EXTRA_MEASUREMENT_ID, measurementId)

        /** A change to the value of one measure, kept at its date. */
        fun createIntent(context: Context, measure: BiometricMeasure, measurementId: String, date: Date): Intent =
            Intent(context, AddMeasureActivity::class.java)
                .putExtra(EXTRA_MEASUREMENT_ID, measurementId)
                .putExtra(EXTRA_MEASURE_ID, measure.id)
                .putExtra(EXTRA_BIOMETRIC_ID, measure.descriptor.id)
                .putExtra(EXTRA_VALUE, measure.value)
                .putExtra(EXTRA_DATE, date.time)
    }
}
