/*
 * Loads the wizard's search filters and the aspiration map together and publishes them as a single
 * WizardData on dataWizard. Loading and errors are reported separately on dataLoading and
 * dataError. load must run before dataWizard emits anything. On success, load also copies the
 * aspirations into wizardSelection, so the selection carries them alongside the user's picks.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solnotor.mywellness.aspiration.model.AspirationSummary
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.livedata.zipResources
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.training.repository.TrainingProgramRepository
import com.solnotor.mywellness.workout.model2.TrainingOptions

class TrainingWizardViewModel : ViewModel() {
    data class WizardData(
        val filters: TrainingOptions? = null, val aspirations: AspirationSummary? = null
    )

    var dataWizard: MediatorLiveData<WizardData> = MediatorLiveData()
        private set
    val dataLoading: MutableLiveData<Boolean> = MutableLiveData()
    val dataError: MutableLiveData<Pair<Boolean, String?>> = MutableLiveData()

    /**
     * The setter is private, so outside code keeps this one instance; load writes its aspirations
     * field on each success.
     */
    var wizardSelection = WizardSelection()
        private set

    fun load(context: Context, trainingProgramRepository: TrainingProgramRepository) {
        val liveData1 = trainingProgramRepository.fetchSearchFilters(
            context.getString(R.string.mywellness_facility_url), FacilityState.facilityId
        )
        // The map may fail while the wizard still runs: its value then reaches onSuccess as null.
        @Suppress("UNCHECKED_CAST")
        val liveData2 = trainingProgramRepository.fetchAspirationMap() as LiveData<Resource<AspirationSummary?>>

        // Success requires the filters to have loaded successfully, but the aspirations only need
        // to have stopped loading, so a failed aspiration fetch does not block the wizard.
        // onLoading only ever sets the flag to true, and onSuccess is where it is cleared.
        dataWizard.zipResources(
            liveData1,
            liveData2,
            predicate = { filters, aspirations -> filters?.status == LoadState.SUCCESS && aspirations?.status != LoadState.LOADING },
            onLoading = { if (it) dataLoading.value = true },
            onError = { _, error -> dataError.value = error },
            onSuccess = { filters, aspirations ->
                dataLoading.value = false
                wizardSelection.aspirations = aspirations;
                WizardData(filters, aspirations)
            }
        )
    }
}
