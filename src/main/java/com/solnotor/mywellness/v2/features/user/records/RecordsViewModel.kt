/*
 * Combines two repository streams: trainings supply the category tabs, and personal records signal
 * when the stored records change. records is rebuilt from DataStorage's grouped records whenever
 * the personal records finish loading or the UI calls selectCategory. loading is true while either
 * stream is loading.
 */
package com.solnotor.mywellness.v2.features.user.records

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.solnotor.mywellness.challenge.model.ActivityInfo
import com.solnotor.mywellness.challenge.model.ActivityRecord
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.storage.DataStorage
import com.solnotor.mywellness.user.repository.UserRepository
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.ModuleInfo

/**
 * Feeds the records screen: the activity categories (one tab each), the loading state and the
 * personal records of the selected category.
 */
class RecordsViewModel(application: Application) : AndroidViewModel(application) {

    private val dataStorage = DataStorage.newInstance(application)
    private val repository = UserRepository(application, dataStorage, UserStorage(application),
            MyWellnessService(application, ModuleInfo))

    /**
     * Requested once, when the view model is created, and shared by the mediators below.
     */
    private val trainings = repository.getTrainings(false)
    private val personalRecords = repository.getPersonalRecords()
    private var selected: ActivityInfo? = null

    val categories: LiveData<List<ActivityInfo>> = MediatorLiveData<List<ActivityInfo>>().apply {
        // Resources without data, such as a loading state with nothing yet, are skipped, so the
        // tabs keep their last list.
        addSource(trainings) { resource -> resource.data?.let { value = it } }
    }

    val loading: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Recomputed from both current statuses whenever either source emits, so it turns false
        // only when neither stream is LOADING.
        val update = { _: Any? ->
            value = trainings.value?.status == LoadState.LOADING || personalRecords.value?.status == LoadState.LOADING
        }
        addSource(trainings, update)
        addSource(personalRecords, update)
    }

    private val _records = MediatorLiveData<List<ActivityRecord>>().apply {
        // The resource's own data is not used: a finished load, whether successful or failed, only
        // triggers a reread of DataStorage.
        addSource(personalRecords) { resource -> if (resource.status != LoadState.LOADING) publishRecords() }
    }
    val records: LiveData<List<ActivityRecord>> = _records

    fun selectCategory(category: ActivityInfo) {
        selected = category
        publishRecords()
    }

    /** The stored records whose category is the selected one, by position. */
    private fun publishRecords() {
        // Nothing is published until a category has been selected.
        val category = selected ?: return
        // Picks the group whose key has the selected category and falls back to an empty list, so
        // a category with no records publishes an empty list.
        _records.value = dataStorage.getGroupedPersonalRecords()
                .firstOrNull { it.first.category == category.category }?.second ?: emptyList()
    }
}
