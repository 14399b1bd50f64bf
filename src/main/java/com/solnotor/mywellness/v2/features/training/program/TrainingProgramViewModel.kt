/*
 * Keeps one program id and one facility id, and loads that program through
 * TrainingProgramRepository at most once per id pair. The result goes out to loading, details and
 * canGet. setProgram resets the loaded flag only when an id changes, so loadProgram and
 * canGetProgram share one fetch. requestProgram and loadWorkout each start their own repository
 * request and drop the source once it ends. Workout loading reads selectedWorkoutId, so
 * selectWorkout must come first.
 */
package com.solnotor.mywellness.v2.features.training.program

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.api.activity.remote.ActivityApi
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.training.repository.TrainingProgramRepository
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import com.solnotor.mywellness.v2.utils.ModuleInfo
import com.solnotor.mywellness.workout.model2.UserTrainingProgram
import com.solnotor.mywellness.workout.model2.Workout

/**
 * Shared by TrainingProgramActivity and its details and workout fragments: loads one library
 * training program of a facility, one of its workouts, and assigns the program to the user.
 */
class TrainingProgramViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = TrainingProgramRepository(
        TrainingProgramStorage(application),
        ActivityApi(application, ModuleInfo)
    )

    /**
     * Set through setProgram; callers must set them before any fetch, request or workout load.
     */
    private var trainingProgramId = ""
    private var facilityId = ""
    private var selectedWorkoutId = ""
    private var descriptionExpanded = false
    /**
     * Blocks a second fetch for the same ids. It is set when fetchProgram starts, before any
     * result, so loadProgram and canGetProgram do not retry a failed load until an id changes.
     */
    private var programRequested = false

    /** true while the program is being loaded. */
    val loading = MutableLiveData<Boolean>()

    /** The id of the workout picked from the details; the activity then shows that workout. */
    val openProgram = MutableLiveData<String>()

    /** Set once the program is assigned to the user (the suggested workout id, maybe ""). */
    val assignedWorkoutId = MutableLiveData<String?>()

    private val requestError = MutableLiveData<String>()
    /**
     * first is the program, null on failure or when none comes back; second is the repository's
     * flag, false when it is absent.
     */
    private val details = MediatorLiveData<Pair<UserTrainingProgram?, Boolean>>()
    /**
     * success(true) only when a program came back; an error keeps the repository message, or an
     * empty one.
     */
    private val canGet = MediatorLiveData<Resource<Boolean>>()
    private val workout = MediatorLiveData<Workout?>()

    fun load(trainingProgramId: String, facilityId: String) {
        // load always fetches, even for the same ids, while loadProgram fetches only when nothing
        // was requested yet.
        setProgram(trainingProgramId, facilityId)
        fetchProgram()
    }

    fun initialize(trainingProgramId: String, facilityId: String) = setProgram(trainingProgramId, facilityId)

    fun setProgram(trainingProgramId: String, facilityId: String) {
        // Example: calling again with the same two ids keeps programRequested true, so
        // canGetProgram returns the existing LiveData without fetching. Changing either id makes
        // the next call fetch.
        if (trainingProgramId != this.trainingProgramId || facilityId != this.facilityId) {
            this.trainingProgramId = trainingProgramId
            this.facilityId = facilityId
            programRequested = false
        }
    }

    fun loadProgram(context: Context) {
        if (!programRequested) fetchProgram()
    }

    private fun fetchProgram() {
        programRequested = true
        val source = repository.fetchProgramWithFlag(trainingProgramId, facilityId)
        // The callback runs only while details has an active observer, so loading and canGet
        // change only when something observes trainingProgramDetails. The source is removed on the
        // first status that is not LOADING, so later emissions from it are ignored.
        details.addSource(source) { resource ->
            when (resource?.status) {
                LoadState.LOADING -> {
                    loading.value = true
                    canGet.value = Resource.loading()
                }
                LoadState.SUCCESS -> {
                    details.removeSource(source)
                    loading.value = false
                    // Example: data of (program, null) gives details (program, false) and canGet
                    // success(true); null data gives (null, false) and success(false).
                    details.value = Pair(resource.data?.first, resource.data?.second ?: false)
                    canGet.value = Resource.success(resource.data?.first != null)
                }
                else -> {
                    details.removeSource(source)
                    loading.value = false
                    details.value = Pair(null, false)
                    canGet.value = Resource.error(resource?.message ?: "", false)
                }
            }
        }
    }

    fun trainingProgramDetails(): LiveData<Pair<UserTrainingProgram?, Boolean>> = details

    /** The program can be obtained once it has been loaded. */
    fun canGetProgram(context: Context): LiveData<Resource<Boolean>> {
        if (!programRequested) fetchProgram()
        return canGet
    }

    fun checkCanAddProgram(context: Context): LiveData<Resource<Boolean>> = canGetProgram(context)

    /** Assigns the program to the user; true once it is assigned. */
    fun requestProgram(activity: Activity): LiveData<Boolean> {
        val result = MediatorLiveData<Boolean>()
        // Each call makes a new repository request and a new LiveData, which emits only while its
        // caller observes it.
        val source = repository.fetchProgramId(trainingProgramId, facilityId)
        result.addSource(source) { resource ->
            when (resource?.status) {
                LoadState.LOADING -> Unit
                LoadState.SUCCESS -> {
                    result.removeSource(source)
                    result.value = true
                    // A null id becomes an empty string, so the value is set on every success.
                    assignedWorkoutId.value = resource.data ?: ""
                }
                else -> {
                    result.removeSource(source)
                    result.value = false
                    // A failure goes both to the returned false and to errorMessage.
                    requestError.value = resource?.message ?: ""
                }
            }
        }
        return result
    }

    fun addProgram(activity: Activity): LiveData<Boolean> = requestProgram(activity)

    fun errorMessage(): LiveData<String> = requestError

    fun selectWorkout(workoutId: String) {
        selectedWorkoutId = workoutId
        // The id is kept for loadWorkout as well as published to the activity.
        openProgram.value = workoutId
    }

    fun getWorkout(): LiveData<Workout?> = workout

    fun loadWorkout(context: Context) {
        // Uses the id from the last selectWorkout call, so that call must come first.
        val source = repository.fetchWorkoutSession(selectedWorkoutId, facilityId)
        workout.addSource(source) { resource ->
            when (resource?.status) {
                LoadState.LOADING -> Unit
                LoadState.SUCCESS -> {
                    workout.removeSource(source)
                    workout.value = resource.data
                }
                else -> {
                    workout.removeSource(source)
                    // A failure or a null resource shows as a null workout, the same as a success
                    // without data.
                    workout.value = null
                }
            }
        }
    }

    /**
     * Kept in the ViewModel so the state survives configuration changes of the fragments that read
     * it.
     */
    fun isDescriptionExpanded(): Boolean = descriptionExpanded

    fun setDescriptionExpanded(expanded: Boolean) {
        descriptionExpanded = expanded
    }
}
