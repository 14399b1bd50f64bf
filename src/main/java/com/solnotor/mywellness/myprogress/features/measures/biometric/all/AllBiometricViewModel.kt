/*
 * Loads every measure of one biometric for a list screen and exposes them grouped by month. It
 * also exposes a loading flag, a one-shot edit request and the outcome of each delete. Each load
 * or delete watches its repository source only until the first non-loading result, then detaches
 * it, so each one reports once. Edit requests need setMeasurementId to have been called first.
 */
package com.solnotor.mywellness.myprogress.features.measures.biometric.all

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.contextutil.dateAtStartOfMonth
import com.solnotor.mywellness.measurement.api.MeasurementRepository
import com.solnotor.mywellness.measures.MeasuresRepository
import com.solnotor.mywellness.myprogress.data.local.MeasuresStorage
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricMeasure
import com.solnotor.mywellness.myprogress.features.measures.biometric.MeasuresSorter
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.utils.ModuleInfo
import java.util.Date

/**
 * Every measure of one biometric, newest first, grouped by month; editing hands the measure to the
 * add screen, deleting removes it on the server.
 */
class AllBiometricViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = MeasuresRepository(
        MeasuresStorage(application),
        MeasurementRepository(application, ModuleInfo)
    )

    private var biometricId = ""
    private var measurementId: String? = null

    private val _measures = MediatorLiveData<Map<Date, List<BiometricMeasure>>>()
    val measures: LiveData<Map<Date, List<BiometricMeasure>>> = _measures

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    private val _addMeasureEvent = MutableLiveData<MeasureEvent<Pair<BiometricMeasure, String>>>()
    val addMeasureEvent: LiveData<MeasureEvent<Pair<BiometricMeasure, String>>> = _addMeasureEvent

    private val _deletedMeasure = MediatorLiveData<BiometricMeasure?>()
    val deletedMeasure: LiveData<BiometricMeasure?> = _deletedMeasure

    fun setBiometricId(id: String) {
        // A null _measures.value also forces a load, so the first call loads even if the id
        // matches.
        if (id != biometricId || _measures.value == null) {
            biometricId = id
            refresh()
        }
    }

    fun setMeasurementId(id: String?) {
        measurementId = id
    }

    fun refresh() {
        val source = repository.getBiometricMeasures(biometricId)
        _measures.addSource(source) { resource ->
            _loading.value = resource.status == LoadState.LOADING
            if (resource.status != LoadState.LOADING) {
                _measures.removeSource(source)
                // A result with null data shows as no measures.
                _measures.value = groupByMonth(resource.data.orEmpty())
            }
        }
    }

    fun editMeasure(measure: BiometricMeasure) {
        // Without a measurement id the edit request is dropped.
        val id = measurementId ?: return
        // Wrapped in MeasureEvent so that a screen observing again after being rebuilt does not
        // open the add screen twice.
        _addMeasureEvent.value = MeasureEvent(measure to id)
    }

    fun deleteMeasure(measure: BiometricMeasure) {
        val source = repository.deleteMeasure(measure)
        _deletedMeasure.addSource(source) { resource: Resource<Boolean> ->
            _loading.value = resource.status == LoadState.LOADING
            if (resource.status != LoadState.LOADING) {
                _deletedMeasure.removeSource(source)
                // Observers get the removed measure on success and null on failure; the grouped
                // list is not reloaded here.
                _deletedMeasure.value = if (resource.status == LoadState.SUCCESS) measure else null
            }
        }
    }

    /**
     * groupBy keeps first-seen order, so the months follow the order of the reversed sorter
     * output, and the measures inside each month keep it too. For example, one measure in month A
     * and two in a later month B give B first, holding its later measure first, then A.
     */
    private fun groupByMonth(measures: List<BiometricMeasure>): Map<Date, List<BiometricMeasure>> =
        MeasuresSorter(measures).asReversed().groupBy { dateAtStartOfMonth(it.date) }
}

/** A value handed out once: a second read (after the screen is rebuilt) gets null. */
class MeasureEvent<out T>(private val content: T) {
    /**
     * Set on the first read and never reset, so every later read gets null.
     */
    private var handled = false

    fun getContentIfNotHandled(): T? =
        if (handled) null else content.also { handled = true }
}
