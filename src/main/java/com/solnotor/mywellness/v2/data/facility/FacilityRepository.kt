/*
 * Serves facility data to callers as LiveData streams of Resource values, drawing on a local
 * FacilityStorage and a remote FacilityApi. Favorites, the selected facility, stored visit logs
 * and the join timestamps are read and written on the local store only. Searches, chain listings,
 * URL and beacon lookups and privacy settings go straight to the api and emit either its data or
 * its error message. Featured classes, public profiles, staff, visit log and workouts of the day
 * are NetworkBoundResource subclasses, each pairing a cache read, an expiry test, a server call
 * and a cache write. The liveData-based streams emit loading first, then one success or error.
 */
package com.solnotor.mywellness.v2.data.facility

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiResult
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.arch.core.NetworkBoundResource
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.data.repository.BaseRepository
import com.solnotor.mywellness.api.model.CalendarEventItem
import com.solnotor.mywellness.api.model.Facility
import com.solnotor.mywellness.api.model.FacilitySettings
import com.solnotor.mywellness.api.model.FacilityDetails
import com.solnotor.mywellness.api.model.GeoFacility as GeoFacilityItem
import com.solnotor.mywellness.api.model.FacilityUser
import com.solnotor.mywellness.api.model.StaffProfile
import com.solnotor.mywellness.api.model.VisitRecord
import com.solnotor.mywellness.data.workout.CustomerType
import com.solnotor.mywellness.contextutil.DateFormatUtils
import com.solnotor.mywellness.contextutil.addHours
import com.solnotor.mywellness.contextutil.formatToServerDateTimeDefaults
import com.solnotor.mywellness.workout.model2.PhysicalActivity
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityStaff
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityVisitLog
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityWebViewData
import com.solnotor.mywellness.v2.data.facility.local.model.FeaturedClass
import com.solnotor.mywellness.v2.data.facility.local.model.SelectedFacility
import com.solnotor.mywellness.v2.data.facility.local.model.Wod
import com.solnotor.mywellness.facility.mapping.toFacilityItem
import com.solnotor.mywellness.facility.mapping.toFacilityPublicProfile
import com.solnotor.mywellness.facility.mapping.toFacilityStaff
import com.solnotor.mywellness.facility.mapping.toFacilityVisitLog
import com.solnotor.mywellness.facility.mapping.toFeaturedClass
import com.solnotor.mywellness.facility.mapping.toWod
import com.solnotor.mywellness.remote.facility.FacilityApi
import kotlinx.coroutines.Dispatchers
import java.util.Calendar
import java.util.Date

/**
 * The same api and storage objects are handed to BaseRepository, and the methods below reach them
 * through its storage and service members. They are also kept here as internal properties.
 */
class FacilityRepository(internal val facilityService: FacilityApi, internal val facilityStorage: FacilityStorage) :
    BaseRepository<FacilityStorage, FacilityApi>(facilityStorage, facilityService) {
    /**
     * Returns the favorite facilities ids of the user
     */
    fun getFavoriteFacilities(): LiveData<Resource<Set<String>>> {
        // Setting value directly, rather than posting it, makes loading visible as soon as this
        // returns. It also means the call must come from the main thread, because LiveData only
        // allows a direct set there.
        val result = MutableLiveData<Resource<Set<String>>>().apply {
            value = Resource.loading()
        }
        // The storage read runs on the disk executor, so its result has to be delivered with
        // postValue rather than by setting value.
        AppExecutors.diskIO()
            .execute {
                result.postValue(Resource.success(storage.getFavoriteFacilities()))
            }
        return result
    }

    /**
     * Mark as favorite a facility
     * @param facilityId: Facility ID
     * @return Set<String> list with favorites ids
     */
    fun addFavoriteFacility(facilityId: String): LiveData<Resource<Set<String>>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // The storage call reports success as a boolean. On false the caller gets an error
            // with an empty message and an empty set, not the current favorites.
            if (storage.addFavoriteFacility(facilityId)) {
                emit(Resource.success(storage.getFavoriteFacilities()))
            } else {
                emit(Resource.error("", emptySet()))
            }
        }

    /**
     * Remove from favorites ids the ID facility
     * @param facilityId: Facility to be removed
     * @return Set<String> list with favorites ids
     */
    fun removeFavoriteFacility(facilityId: String): LiveData<Resource<Set<String>>> = liveData(
        Dispatchers.IO
    ) {
        emit(Resource.loading())
        // This mirrors addFavoriteFacility: a false return from storage gives an empty-message
        // error with an empty set.
        if (storage.removeFavoriteFacility(facilityId)) {
            emit(Resource.success(storage.getFavoriteFacilities()))
        } else {
            emit(Resource.error("", emptySet()))
        }
    }

    /**
     * Returns if a [facilityId] is a favorite facility or not
     */
    fun isFavoriteFacility(facilityId: String): LiveData<Resource<Boolean?>> = liveData(
        Dispatchers.IO
    ) {
        emit(Resource.loading())
        // The result type is nullable, but this always emits a non-null true or false. An id
        // missing from the stored set yields false.
        emit(Resource.success(storage.getFavoriteFacilities().contains(facilityId)))
    }

    fun getFeaturedClasses(
        facilityId: String,
        forceRefresh: Boolean
    ): LiveData<Resource<List<FeaturedClass>>> =
        object : NetworkBoundResource<List<FeaturedClass>, List<PhysicalActivity>>(forceRefresh) {
            // The server activities are mapped to FeaturedClass with the facility id. They are
            // then stored under that id, so each facility keeps its own list.
            override suspend fun saveToDatabase(physicalActivities: List<PhysicalActivity>) {
                storage.setFeaturedClasses(physicalActivities.toFeaturedClass(facilityId), facilityId)
            }

            override suspend fun loadFromDatabase(): List<FeaturedClass>? {
                return storage.getFeaturedClasses(facilityId)
            }

            override suspend fun fetchFromServer(): ApiResult<List<PhysicalActivity>> {
                return service.getSuggestedClasses(facilityId)
            }

            // Only the first cached class is checked for expiry. For example, a list of three
            // classes whose first entry is expired returns true even if the other two are fresh. A
            // null or empty list always returns true.
            override suspend fun shouldRefresh(featuredClass: List<FeaturedClass>?): Boolean {
                return (null == featuredClass) || featuredClass.isEmpty() ||
                    featuredClass.first().isExpired()
            }
        }.asLiveData()

    /**
     * Get the facility public profile.
     *
     * @param facilityId
     * @return publicProfile
     */
    fun getFacilityPublicProfile(
        facilityId: String,
        forceRefresh: Boolean = false
    ): LiveData<Resource<FacilityProfile>> =
        object : NetworkBoundResource<FacilityProfile, FacilityDetails>(forceRefresh) {
            override suspend fun saveToDatabase(profile: FacilityDetails) {
                // The profile is stored without passing facilityId, so the key it is saved under
                // comes from the mapped FacilityDetails itself.
                storage.setFacilityPublicProfile(profile.toFacilityPublicProfile())
            }

            override suspend fun shouldRefresh(publicProfile: FacilityProfile?): Boolean {
                return publicProfile == null || publicProfile.getIsExpired()
            }

            override suspend fun loadFromDatabase(): FacilityProfile? {
                return storage.getFacilityPublicProfile(facilityId)
            }

            override suspend fun fetchFromServer(): ApiResult<FacilityDetails> {
                return service.getPublicProfile(facilityId)
            }
        }.asLiveData()

    /**
     * The cache is keyed by staff id alone. Whatever facility the staff member belongs to plays no
     * part in the lookup.
     */
    fun getFacilityStaff(staffId: String, forceRefresh: Boolean): LiveData<Resource<FacilityStaff>> =
        object : NetworkBoundResource<FacilityStaff, StaffProfile>(forceRefresh) {
            override suspend fun fetchFromServer(): ApiResult<StaffProfile> {
                return service.getStaff(staffId)
            }

            override suspend fun shouldRefresh(facilityStaff: FacilityStaff?): Boolean {
                return facilityStaff == null || facilityStaff.isExpired()
            }

            override suspend fun loadFromDatabase(): FacilityStaff? {
                return storage.getFacilityStaff(staffId)
            }

            override suspend fun saveToDatabase(staffProfile: StaffProfile) {
                // This add-or-update call lets a fresh server profile replace an expired cached
                // entry for the same staff member.
                storage.addOrUpdateServiceStaff(staffProfile.toFacilityStaff())
            }
        }.asLiveData()

    fun  getVisitLog(facilityId: String, forceRefresh: Boolean): LiveData<Resource<FacilityVisitLog>> =
        object : NetworkBoundResource<FacilityVisitLog, VisitRecord>(forceRefresh) {
            override suspend fun saveToDatabase(visitRecord: VisitRecord) {
                // The visit record is saved without the requested facilityId. loadFromDatabase
                // reads it back by facilityId, so the mapped log has to carry that id.
                storage.saveVisitLog(visitRecord.toFacilityVisitLog())
            }

            override suspend fun shouldRefresh(facilityVisitLog: FacilityVisitLog?): Boolean {
                return facilityVisitLog == null || facilityVisitLog.isExpired()
            }

            override suspend fun loadFromDatabase(): FacilityVisitLog? {
                return storage.getVisitLog(facilityId)
            }

            override suspend fun fetchFromServer(): ApiResult<VisitRecord> {
                return service.getLatestVisit(facilityId)
            }
        }.asLiveData()

    /**
     * The day value is passed unchanged to both the storage key and the server call. The cache is
     * therefore kept per facility and per day.
     */
    fun getWod(facilityId: String, day: Int, forceRefresh: Boolean): LiveData<Resource<List<Wod>>> =
        object : NetworkBoundResource<List<Wod>, List<CalendarEventItem>>(forceRefresh) {
            override suspend fun saveToDatabase(calendarEvents: List<CalendarEventItem>) {
                storage.setWodForDate(calendarEvents.toWod(), facilityId, day)
            }

            // As with featured classes, only the first item's expiry decides the refresh. An empty
            // day is refreshed every time.
            override suspend fun shouldRefresh(wod: List<Wod>?): Boolean {
                return wod == null ||
                        wod.isEmpty() ||
                        wod.first().isExpired()
            }

            override suspend fun loadFromDatabase(): List<Wod> {
                return storage.getWod(facilityId, day)
            }

            override suspend fun fetchFromServer(): ApiResult<List<CalendarEventItem>> {
                return service.getWorkoutsOfTheDay(facilityId, day)
            }
        }.asLiveData()

    fun getSelectedFacility(): LiveData<Resource<SelectedFacility>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // emit returns Unit, which is non-null, so the elvis branch runs only when storage has no
        // selected facility. In that case the error carries an empty message and null data.
        storage.getSelectedFacility()?.run {
            emit(Resource.success(this))
        } ?: emit(Resource.error("", null))
    }

    fun getSelectedFacilityPublicProfile(forceRefresh: Boolean = false): LiveData<Resource<FacilityProfile>> =
        object : NetworkBoundResource<FacilityProfile, FacilityDetails>(forceRefresh) {
            override suspend fun fetchFromServer(): ApiResult<FacilityDetails> {
                // With no selected facility stored, the profile request is sent with an empty id
                // instead of being skipped.
                val selectedFacilityId: String = storage.getSelectedFacility()?.facility?.id ?: ""
                return service.getPublicProfile(selectedFacilityId)
            }

            override suspend fun loadFromDatabase(): FacilityProfile? {
                // The cache read uses storage's own notion of the selected profile, while the
                // fetch uses the selected facility's id. Both come from the same stored selection.
                return storage.getSelectedFacilityPublicProfile()
            }

            override suspend fun saveToDatabase(profile: FacilityDetails) {
                storage.setFacilityPublicProfile(profile.toFacilityPublicProfile())
            }

            override suspend fun shouldRefresh(publicProfile: FacilityProfile?): Boolean {
                return publicProfile == null || publicProfile.getIsExpired()
            }
        }.asLiveData()

    fun getFacilitiesByChain(
        chainId: String,
        customerType: CustomerType?
    ): LiveData<Resource<List<Facility>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val result: ApiResult<List<GeoFacilityItem>> = service.getChainFacilities(chainId)
        if (result is ApiSuccess) {
            // Facilities are mapped before filtering, so the filter compares the mapped Facility's
            // facilityType.
            val facilities: List<Facility> = result.data.map(GeoFacilityItem::toFacilityItem)
            // A null customerType returns every facility of the chain. Otherwise the two values
            // are matched by their toString text, not by identity.
            val filteredFacilities: List<Facility> = if (null != customerType) {
                facilities.filter {
                    customerType.toString() == it.facilityType.toString()
                }
            } else {
                facilities
            }
            emit(Resource.success(filteredFacilities))
        } else {
            // Any response that is not ApiSuccess is cast to ApiErrorResponse. Another ApiResult
            // subtype would throw ClassCastException here instead of emitting an error. The same
            // rule holds for every cast in the error branches below.
            emit(Resource.error((result as ApiErrorResponse).message, null))
        }
    }

    fun getFacilityWebViewData(): LiveData<Resource<FacilityWebViewData>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // A null login domain becomes an empty brand string. This var is never reassigned.
        var brand: String = service.thirdPartyLoginDomain ?: ""
        val facilityPublicProfile: FacilityProfile? = storage.getSelectedFacilityPublicProfile()
        // The id comes from the cached selected profile, not from the selected facility record.
        // With no cached profile, the info request goes out with an empty id.
        val facilityId: String = facilityPublicProfile?.id ?: ""
        val facilityInfoResponse: ApiResult<FacilityUser> = service.getFacilityInfo(facilityId)
        if (facilityInfoResponse is ApiSuccess) {
            emit(Resource.success(FacilityWebViewData(facilityInfoResponse.data, facilityId, brand)))
        } else {
            emit(Resource.error((facilityInfoResponse as ApiErrorResponse).message, null))
        }
    }

    /**
     * The last join time is kept in storage's generic string store, keyed by the bare facility id.
     */
    fun canJoinFacility(facilityId: String, forceRefresh: Boolean): LiveData<Resource<Boolean?>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            // canJoin starts as true, so a missing, blank or unparsable stored time allows
            // joining. So does a forceRefresh call.
            var canJoin: Boolean = true
            val lastLoginDate: String? = storage.getValueString(facilityId)
            // The try is the body of the if, so parsing is attempted only when a stored time
            // exists and no force refresh is asked for.
            if (null != lastLoginDate && lastLoginDate.isNotBlank() && !forceRefresh) try {
                val lastSeen: Date = DateFormatUtils.parse(lastLoginDate, "yyyy-MM-dd'T'HH:mm:ss")
                addHours(lastSeen, 4)
                val now: Calendar = Calendar.getInstance()
                // The result is whether the parsed, adjusted time lies before the current moment.
                canJoin = lastSeen.before(now.time)
            } catch (e: Exception) {
            }
            // The current time is stored on every call, whatever the outcome. A later call
            // therefore measures from this check, not from an actual join.
            val now: Calendar = Calendar.getInstance()
            val formattedDate: String = formatToServerDateTimeDefaults(now.time)
            storage.setValue(facilityId, formattedDate)
            emit(Resource.success(canJoin))
        }

    /**
     * The result comes from storage alone; no server call is made and nothing is filtered.
     */
    fun getAllVisitLogStored(): LiveData<Resource<List<FacilityVisitLog>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        emit(Resource.success(storage.getAllVisitLog()))
    }

    /**
     * These defaults give a 5000 radius, no chain filter and physical facilities only.
     */
    fun searchFacilityByLocation(
        latitude: Double,
        longitude: Double,
        radius: Int = 5000,
        filterChainId: String = "",
        onlyPhysical: Boolean = true,
    ): LiveData<Resource<List<Facility>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        // The server search takes only position and radius. The chain and physical filters are
        // applied locally afterwards.
        val apiResponse: ApiResult<List<GeoFacilityItem>> = service.getNearbyFacilities(
            latitude,
            longitude,
            radius
        )
        if (apiResponse is ApiSuccess) {
            var facilities: List<Facility> = apiResponse.data.map(GeoFacilityItem::toFacilityItem)
            // A blank filterChainId skips the chain filter entirely.
            if (filterChainId.isNotBlank()) {
                facilities = facilities.filter { facility: Facility ->
                    facility.chainFacilityId == filterChainId
                }
            }
            if (onlyPhysical) {
                // Only an explicit false passes. For example, with A (chain X, virtual false), B
                // (chain X, virtual null) and C (chain Y), filtering on X keeps A and B, and
                // onlyPhysical then keeps A alone.
                facilities = facilities.filter { it.virtual == false }
            }
            emit(Resource.success(facilities))
        } else {
            emit(Resource.error((apiResponse as ApiErrorResponse).message, null))
        }
    }

    /**
     * This applies the same search and filters as searchFacilityByLocation but returns the raw
     * GeoFacilityItem list without mapping. It has no default arguments.
     */
    fun searchGeoFacilityByLocation(
        latitude: Double,
        longitude: Double,
        radius: Int,
        filterChainId: String,
        onlyPhysical: Boolean,
    ): LiveData<Resource<List<GeoFacilityItem>>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val result: ApiResult<List<GeoFacilityItem>> = service.getNearbyFacilities(
            latitude,
            longitude,
            radius
        )
        if (result is ApiSuccess) {
            var newDisplayedFacility: List<GeoFacilityItem> = result.data
            if (filterChainId.isNotBlank()) newDisplayedFacility = newDisplayedFacility.filter {
                it.chainFacilityId == filterChainId
            }
            // The virtual == false test drops items whose flag is null, as in the mapped search.
            if (onlyPhysical) newDisplayedFacility = newDisplayedFacility.filter { it.virtual == false }
            emit(Resource.success(newDisplayedFacility))
        } else {
            emit(Resource.error((result as ApiErrorResponse).message, null))
        }
    }

    /**
     * The url is passed to the api unchanged, and nothing is cached locally.
     */
    fun getFacilityByFacilityUrl(facilityUrl: String): LiveData<Resource<FacilityDetails>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val apiResponse: ApiResult<FacilityDetails> = service.getFacilityByUrl(facilityUrl)
        if (apiResponse is ApiSuccess) {
            emit(Resource.success(apiResponse.data))
        } else {
            emit(Resource.error((apiResponse as ApiErrorResponse).message, null))
        }
    }

    /**
     * Settings are fetched fresh on every call, with no local copy.
     */
    fun getFacilityPrivacyPolicy(facilityId: String): LiveData<Resource<FacilitySettings>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val apiResponse: ApiResult<FacilitySettings> = service.getPrivacyPolicy(facilityId)
            if (apiResponse is ApiSuccess) {
                emit(Resource.success(apiResponse.data))
            } else {
                emit(Resource.error((apiResponse as ApiErrorResponse).message, null))
            }
        }

    /**
     * The settings of the selected facility (its policy texts and flags), as the "other" menu reads
     * them; with no selected facility stored the request goes out with an empty id.
     */
    fun getSelectedFacilityPrivacyPolicy(): LiveData<Resource<FacilitySettings>> = liveData(Dispatchers.IO) {
        // emitSource forwards every value of the inner stream, including its own loading state,
        // which is why no loading is emitted here.
        emitSource(getFacilityPrivacyPolicy(storage.getSelectedFacility()?.facility?.id ?: ""))
    }

    /**
     * The beacon's numeric id is sent as the lookup key. Nothing found is cached.
     */
    fun findFacilityByBeacon(beaconId: Int): LiveData<Resource<FacilityDetails>> = liveData(Dispatchers.IO) {
        emit(Resource.loading())
        val apiResponse: ApiResult<FacilityDetails> = service.getFacilityDetails(beaconId)
        if (apiResponse is ApiSuccess) {
            emit(Resource.success(apiResponse.data))
        } else {
            emit(Resource.error((apiResponse as ApiErrorResponse).message, null))
        }
    }

    /**
     * This is the unmapped, unfiltered counterpart of getFacilitiesByChain. It has no customerType
     * parameter.
     */
    fun getGeoFacilitiesByChain(chainId: String): LiveData<Resource<List<GeoFacilityItem>>> =
        liveData(Dispatchers.IO) {
            emit(Resource.loading())
            val apiResponse: ApiResult<List<GeoFacilityItem>> = service.getChainFacilities(chainId)
            if (apiResponse is ApiSuccess) {
                emit(Resource.success(apiResponse.data))
            } else {
                emit(Resource.error((apiResponse as ApiErrorResponse).message, null))
            }
        }

}
