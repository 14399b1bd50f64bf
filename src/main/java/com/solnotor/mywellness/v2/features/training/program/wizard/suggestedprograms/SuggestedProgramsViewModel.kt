package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.training.repository.TrainingProgramRepository
import com.solnotor.mywellness.v2.features.training.program.wizard.WizardSelection
import com.solnotor.mywellness.workout.model2.ProgramCategory
import com.solnotor.mywellness.workout.model2.TrainingPlan

/**
 * Pages through the programs that fit the wizard answers: by aspiration map for the Aspirations
 * target, by the chosen goal otherwise. Each loaded page is handed on as it arrives.
 */
class SuggestedProgramsViewModel : ViewModel() {

    private val programs = MediatorLiveData<List<TrainingPlan>>()
    private val loading = MutableLiveData<Boolean>()

    private lateinit var repository: TrainingProgramRepository
    private lateinit var selection: WizardSelection
    private var page = 0
    private var pageSource: LiveData<Resource<List<TrainingPlan>>>? = null

    fun setup(repository: TrainingProgramRepository, wizardSelection: WizardSelection) {
        this.repository = repository
        this.selection = wizardSelection
        // The first page is loaded once; later setups (after rotation) keep what was loaded.
        if (page == 0) loadNextPage()
    }

    fun getPrograms(): LiveData<List<TrainingPlan>> = programs

    fun getLoading(): LiveData<Boolean> = loading

    fun loadNextPage() {
        if (loading.value == true) return
        page++
        val source = if (selection.getTrainingTarget() == ProgramCategory.Aspirations)
            repository.fetchFilteredWorkouts(
                facilityId = FacilityState.facilityId,
                weeklyFrequency = selection.getFrequency(),
                sessionDuration = selection.getWorkoutTime(),
                experienceLevel = selection.getExpertiseLevel(),
                aspirationSummary = selection.aspirations,
                page = page,
                pageSize = PAGE_SIZE
            )
        else
            repository.fetchWorkouts(
                facilityId = FacilityState.facilityId,
                weeklyFrequency = selection.getFrequency(),
                sessionDuration = selection.getWorkoutTime(),
                experienceLevel = selection.getExpertiseLevel(),
                goalCategory = selection.reason,
                page = page,
                pageSize = PAGE_SIZE
            )
        pageSource?.let { programs.removeSource(it) }
        pageSource = source
        loading.value = true
        programs.addSource(source) { resource ->
            when (resource.status) {
                LoadState.LOADING -> loading.value = true
                LoadState.SUCCESS -> {
                    loading.value = false
                    programs.value = resource.data.orEmpty()
                    programs.removeSource(source)
                }
                else -> {
                    loading.value = false
                    // A failed page can be asked for again.
                    page--
                    programs.removeSource(source)
                }
            }
        }
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
