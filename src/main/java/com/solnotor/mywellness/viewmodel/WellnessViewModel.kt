/*
 * Gives screens one view model that forwards user, activity, biometrics, profile and facility
 * requests to two repositories, each built on first use from the application context and kept in a
 * field until the view model is cleared. Nearly every method takes a Context only so the matching
 * repository can be created, then returns the repository call's result unchanged. getFacility
 * instead goes through InterfaceRegistry, whose facility entry onCleared clears along with both
 * cached repositories, so a later call rebuilds them.
 */
package com.solnotor.mywellness.viewmodel

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.solnotor.mywellness.biometrics.BiometricType
import com.solnotor.mywellness.v2.data.facility.FacilityRepository
import com.solnotor.mywellness.remote.facility.FacilityApi
import com.solnotor.mywellness.storage.DataStorage
import com.solnotor.mywellness.user.repository.UserRepository
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.features.facility.data.FacilityInterface
import com.solnotor.mywellness.v2.utils.factory.InterfaceRegistry
import com.solnotor.mywellness.v2.utils.ModuleInfo
import java.util.Date

/**
 * Declared open, so subclasses can call the protected getters and share the same cached
 * repositories.
 */
open class WellnessViewModel : ViewModel() {

    /**
     * Null until getRepository first runs, and null again after onCleared.
     */
    private var repository: UserRepository? = null

    private var facilityRepository: FacilityRepository? = null

    init {
        // The instance is created but not kept
        MutableLiveData<Any>()
    }

    // Lazily builds the user repository on the application context
    protected fun getRepository(context: Context): UserRepository {
        // A field that is already set is returned without locking; otherwise a repository is built
        // under this view model's lock and stored through also before it is returned.
        return this.repository ?: synchronized(this) {
            // Using applicationContext keeps the cached repository from holding an Activity that
            // may be destroyed while the view model lives on.
            val ctx = context.applicationContext
            val storage = DataStorage.newInstance(ctx)
            val tgStorage = UserStorage(ctx)
            val service = MyWellnessService(ctx, ModuleInfo)

            UserRepository(context = ctx, dataStorage = storage, storage = tgStorage, service = service).also { this@WellnessViewModel.repository = it }
        }
    }

    fun isEventRated(context: Context, partitionDate: Int, calendarEventId: String) = getRepository(context).isEventRated(partitionDate, calendarEventId)

    fun leaveFacility(context: Context, facilityId: String, delete: Boolean) =
        getRepository(context).leaveFacility(facilityId, delete)

    fun updatePrivacy(context: Context, facilityId: String, userPrivacyMap: Map<String, Boolean>) =
        getRepository(context).updateFacilityUserPrivacyPolicy(facilityId, userPrivacyMap)

    fun updateProfile(context: Context, profile: UserProfileEntity, pictureUri: Uri? = null) =
        getRepository(context).updateProfile(profile, pictureUri)



    /**
     * Drops both repositories and the registry's facility interface, so nothing built from this
     * view model outlives it; any later call rebuilds them on demand.
     */
    override fun onCleared() {
        this.repository = null
        this.facilityRepository = null
        InterfaceRegistry.clearFacilityInterface()
    }

    /**
     * Makes the same repository call as getOutdoorActivity below, with performedPhysicalActivityId
     * as the id.
     */
    fun getPerformedActivity(context: Context, performedPhysicalActivityId: String) =
        getRepository(context).getOutdoorActivity(performedPhysicalActivityId)

    /**
     * forceFetch defaults to false here and in getActivity, getTrackingActivity and
     * getUserProfile; callers pass true to override it.
     */
    fun getActivities(context: Context, start: Date, end: Date, forceFetch: Boolean = false) =
        getRepository(context).getActivitiesBetween(start, end, forceFetch)

    fun getActivity(context: Context, id: String, partitionDate: Int, forceFetch: Boolean = false) =
        getRepository(context).getActivity(id, partitionDate, forceFetch)

    fun getAvailableLanguages(context: Context) =
        getRepository(context).getAvailableLanguages()

    fun getAvailableTimeZones(context: Context) =
        getRepository(context).getAvailableTimeZones()

    fun getFacility(context: Context): FacilityInterface =
        InterfaceRegistry.getFacilityInterface(context)

    /**
     * The only method here served by FacilityRepository; the user's own privacy settings for a
     * facility come from UserRepository through getFacilityUserPrivacyPolicy.
     */
    fun getFacilityPrivacyPolicy(context: Context, facilityId: String) =
        getFacilityRepository(context).getFacilityPrivacyPolicy(facilityId)

    // Lazily builds the facility repository on the application context
    protected fun getFacilityRepository(context: Context): FacilityRepository {
        // Follows the same pattern as getRepository, building a FacilityApi and a FacilityStorage
        // on the application context.
        return this.facilityRepository ?: synchronized(this) {
            val ctx = context.applicationContext
            val facilityApi = FacilityApi(ctx, ModuleInfo)
            val storage = FacilityStorage(ctx)

            FacilityRepository(
                facilityService = facilityApi,
                facilityStorage = storage
            ).also { this@WellnessViewModel.facilityRepository = it }
        }
    }

    fun getFacilityUserPrivacyPolicy(context: Context, facilityId: String) =
        getRepository(context).getFacilityUserPrivacyPolicy(facilityId)

    fun getLastBiometricsMeasurement(context: Context, type: BiometricType) =
        getRepository(context).getLastBiometricsMeasurement(type)

    fun getMembershipData(context: Context, facilityId: String) =
        getRepository(context).getMembershipData(facilityId)


    fun getOutdoorActivity(context: Context, id: String) = getRepository(context).getOutdoorActivity(id)


    fun getOutdoorGpsPoints(context: Context, id: String) = getRepository(context).getOutdoorGpsPoints(id)

    fun getOutdoorHrPoints(context: Context, id: String) = getRepository(context).getOutdoorHrPoints(id)

    fun getHrZones(context: Context, id: String) = getRepository(context).getHrZones(id)

    fun getTrackingActivity(context: Context, id: String, date: Date, forceFetch: Boolean = false) =
        getRepository(context).getTrackingActivity(id, date, forceFetch)

    fun getUserExtendedProfile(context: Context) = getRepository(context).getUserExtendedProfile()

    fun getUserProfile(context: Context, forceFetch: Boolean = false) =
        getRepository(context).getUserProfile(forceFetch)
}
