package com.solnotor.mywellness.v2.features.user.activity.add

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.api.activity.remote.ActivityApi
import com.solnotor.mywellness.data.workout.PropertyMeasurement
import com.solnotor.mywellness.data.workout.PropertyValue
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.livedata.addResource
import com.solnotor.mywellness.training.repository.TrainingProgramRepository
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import com.solnotor.mywellness.v2.utils.ModuleInfo
import com.solnotor.mywellness.workout.model2.ActivityShareDetails
import com.solnotor.mywellness.workout.model2.TrackingActivity
import java.util.Calendar
import java.util.Date

/**
 * Loads one physical activity and records a performed session of it: when, where, its duration
 * and distance.
 */
class AddActivityViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = TrainingProgramRepository(
        TrainingProgramStorage(application),
        ActivityApi(application, ModuleInfo)
    )

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private val _error = MutableLiveData<Pair<Boolean, String?>>()
    val error: LiveData<Pair<Boolean, String?>> = _error

    private val _activity = MediatorLiveData<TrackingActivity>()
    val activity: LiveData<TrackingActivity> = _activity

    private val _date = MutableLiveData<Date>()
    val date: LiveData<Date> = _date

    private val _location = MutableLiveData<ActivityLocation>()
    val location: LiveData<ActivityLocation> = _location

    private val _duration = MutableLiveData<PropertyValue>()
    val duration: LiveData<PropertyValue> = _duration

    private val _distance = MutableLiveData<PropertyValue>()
    val distance: LiveData<PropertyValue> = _distance

    private val _result = MediatorLiveData<ActivityShareDetails>()
    val result: LiveData<ActivityShareDetails> = _result

    private var physicalActivityId: String? = null

    init {
        _activity.addResource(repository.getPhysicalActivityResult(), _loading, _error)
        _result.addResource(repository.getPerformedActivity(), _loading, _error)
    }

    fun loadActivity(physicalActivityId: String) {
        this.physicalActivityId = physicalActivityId
        repository.getPhysicalActivity(physicalActivityId)
    }

    /** Takes the day of [calendar], keeping the time already chosen. */
    fun setDate(calendar: Calendar) {
        val current = Calendar.getInstance().apply { time = _date.value ?: calendar.time }
        current.set(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        _date.value = current.time
    }

    /** Takes the time of day, keeping the day already chosen. */
    fun setTime(hours: Int, minutes: Int) {
        val current = Calendar.getInstance().apply { time = _date.value ?: Date() }
        current.set(Calendar.HOUR_OF_DAY, hours)
        current.set(Calendar.MINUTE, minutes)
        _date.value = current.time
    }

    fun setLocation(location: ActivityLocation) {
        _location.value = location
    }

    fun updateDistance(property: PropertyValue) {
        _distance.value = property
    }

    fun updateProperty(property: PropertyValue) {
        _duration.value = property
    }

    /** Saves the session with the duration and distance set; at the gym it counts for the facility. */
    fun save() {
        val activityId = physicalActivityId ?: return
        val properties = listOfNotNull(_duration.value, _distance.value).map {
            PropertyMeasurement()
                .setName(it.physicalProperty)
                .setValue(it.displayValue)
                .setUnitOfMeasure(it.unitOfMeasure)
        }
        repository.savePerformedActivity(
            FacilityState.facilityId,
            activityId,
            _location.value == ActivityLocation.Gym,
            _date.value ?: Date(),
            properties
        )
    }
}
