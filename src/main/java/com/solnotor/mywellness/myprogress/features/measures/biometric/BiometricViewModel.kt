/*
 * Loads the measures of one biometric and combines them with the chosen period into the values the
 * chart pages draw and the dates the header offers. measures and period both feed chartValues.
 * After every load and every period change, selectedDate is moved onto one of headerDates. Each
 * reload watches the repository source only until it stops loading, then detaches it.
 */
package com.solnotor.mywellness.myprogress.features.measures.biometric

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.measurement.api.MeasurementRepository
import com.solnotor.mywellness.measures.MeasuresRepository
import com.solnotor.mywellness.myprogress.data.local.MeasuresStorage
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricMeasure
import com.solnotor.mywellness.myprogress.features.measures.period.ChartPeriod
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.v2.utils.ModuleInfo
import java.util.Date

/**
 * The measures of one biometric for its chart pages: one page per month (or year) that holds a
 * measure, the selected one shared by the date header and the pages.
 */
class BiometricViewModel(application: Application) : AndroidViewModel(application) {

    /** What a chart page draws: every measure, oldest first, and the period of one page. */
    class ChartValues(val measures: List<BiometricMeasure>, val period: ChartPeriod)

    private val repository = MeasuresRepository(
        MeasuresStorage(application),
        MeasurementRepository(application, ModuleInfo)
    )

    private var biometricId: String? = null
    private val measures = MediatorLiveData<List<BiometricMeasure>>()
    private val chartValues = MediatorLiveData<ChartValues>()
    /**
     * Starts at MONTH, so chartValues gets a value as soon as the first load ends.
     */
    private val period = MutableLiveData(ChartPeriod.MONTH)

    val selectedDate = MutableLiveData<Date>()
    val chartItemClicked = MutableLiveData<Int>(0)

    init {
        // Builds ChartValues only once both inputs have a value, and rebuilds it when either
        // changes. MediatorLiveData watches its sources only while it has an active observer, so
        // the load started in reload goes on only while something observes chartValues().
        val update = { _: Any? ->
            val list = measures.value
            val current = period.value
            if (list != null && current != null) chartValues.value = ChartValues(list, current)
        }
        chartValues.addSource(measures, update)
        chartValues.addSource(period, update)
    }

    fun setBiometricId(id: String) {
        // Setting the same id again keeps the loaded data and does not fetch again.
        if (id == biometricId) return
        biometricId = id
        reload()
    }

    fun reload() {
        // Does nothing until setBiometricId has been called.
        val id = biometricId ?: return
        val source = repository.getBiometricMeasures(id)
        measures.addSource(source) { resource ->
            if (resource.status != LoadState.LOADING) {
                // Only the first finished result, success or error, is taken; a result with null
                // data gives an empty list.
                measures.removeSource(source)
                measures.value = MeasuresSorter(resource.data.orEmpty())
                // This runs after measures.value is set so that headerDates sees the new list. A
                // selection still among the new dates stays; otherwise the newest date is chosen,
                // or null when there are no measures.
                if (selectedDate.value !in headerDates()) selectedDate.value = headerDates().lastOrNull()
            }
        }
    }

    fun setPeriod(value: ChartPeriod) {
        period.value = value
        // period.value is set first because headerDates reads it. A current selection moves to its
        // header date in the new period; with no selection, the newest header date is taken.
        selectedDate.value = selectedDate.value?.let { value.getHeaderDate(it) } ?: headerDates().lastOrNull()
    }

    fun period(): ChartPeriod = period.value ?: ChartPeriod.MONTH

    /** The first day of each month (or year) that holds a measure, oldest first. */
    fun headerDates(): List<Date> =
        measures.value.orEmpty().map { period().getHeaderDate(it.date) }.distinct().sorted()

    fun chartValues(): LiveData<ChartValues> = chartValues

    fun latestChange(): Pair<Double, String?>? = LatestChangeMapper(measures.value)

    fun onChartItemClicked() {
        // Each tap raises the count by one, starting from 0, so observers get a new value on every
        // tap.
        chartItemClicked.value = (chartItemClicked.value ?: 0) + 1
    }
}
