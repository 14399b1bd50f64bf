/*
 * Builds a facility repository, a user repository and a facility interface on first use from a
 * Context, caches them in this view model, and forwards the screens' requests for facilities, user
 * profiles, favourites and joining to them as LiveData of Resource. Each lazy getter checks and
 * assigns its field under a lock on this instance, so concurrent callers get one shared object.
 * onCleared drops the two repositories and clears the registry's facility interface. Facility
 * clicks, the user's location and the locator's split lists live in MutableLiveData fields that
 * one screen writes and others observe.
 */
package com.solnotor.mywellness.v2.features.facility.find

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import android.location.Location
import com.solnotor.mywellness.api.model.GeoFacility
import com.solnotor.mywellness.storage.DataStorage
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.user.repository.UserRepository
import com.solnotor.mywellness.v2.data.facility.local.model.JoinFacilityResult
import com.solnotor.mywellness.data.workout.CustomerType
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.api.model.Facility
import com.solnotor.mywellness.v2.data.facility.FacilityRepository
import com.solnotor.mywellness.remote.facility.FacilityApi
import com.solnotor.mywellness.user.repository.BaseUserRepository
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.facility.data.FacilityInterface
import com.solnotor.mywellness.v2.utils.factory.InterfaceRegistry
import com.solnotor.mywellness.v2.utils.ModuleInfo

/**
 * ViewModel per:
 * - fetch lista facility (per chain)
 * - fetch singolo club
 * - bottone "i"
 * - click su facility
 *
 */

class FacilityViewModel: ViewModel() {

    /**
     * Null until the first getter call needs it, then reused by every later request; onCleared
     * sets it back to null.
     */
    private var facilityRepository: FacilityRepository? = null
    private var userRepository: BaseUserRepository? = null
    private var facilityInterface: FacilityInterface? = null

    private fun getFacilityInterface(context: Context): FacilityInterface {
        // The null check and the assignment share one lock on this view model, so two callers
        // arriving together cannot each build their own instance.
        synchronized(this) {
            if (facilityInterface == null) {
                facilityInterface = InterfaceRegistry.getFacilityInterface(context)
            }
            return facilityInterface!!
        }
    }

    private fun getFacilityRepository(context: Context): FacilityRepository {
        synchronized(this) {
            if (facilityRepository == null) {
                // The cached repository outlives any single screen, so it keeps the application
                // context rather than the Activity or Fragment context passed in.
                val ctx = context.applicationContext
                val api = FacilityApi(ctx, ModuleInfo)
                val storage = FacilityStorage(ctx)
                facilityRepository = FacilityRepository(api, storage)
            }
            return facilityRepository!!
        }
    }

    /**
     * Built the same way as the facility repository: storage plus service on the application
     * context, created once and then reused.
     */
    private fun getUserRepository(context: Context): BaseUserRepository {
        synchronized(this) {
            if (userRepository == null) {
                val ctx = context.applicationContext
                val storage = UserStorage(ctx)
                val api = MyWellnessService(ctx, ModuleInfo)
                userRepository = BaseUserRepository(ctx, storage, api)
            }
            return userRepository!!
        }
    }

    /** The signed-in user's profile (the facility web page sends its e-mail). */
    fun getUser(context: Context) = getUserRepository(context).getUserProfile()

    /** The selected facility's user data for the facility web page. */
    fun getFacilityData(context: Context) = getFacilityRepository(context).getFacilityWebViewData()

    /**
     * Runs when the owning scope is finished; later calls would rebuild the repositories from
     * whatever Context they receive.
     */
    override fun onCleared() {
        facilityRepository = null
        userRepository = null
        InterfaceRegistry.clearFacilityInterface()
    }

    /**
     * facilityType null is passed through as is, leaving any filtering to the repository.
     */
    fun fetchFacilitiesByChain(context: Context, chainId: String, facilityType: CustomerType? = null): LiveData<Resource<List<Facility>>> {
        return getFacilityRepository(context).getFacilitiesByChain(chainId, facilityType)
    }

    /**
     * forceFetch defaults to false, so the repository decides whether a stored profile is enough.
     */
    fun fetchFacility(context: Context, facilityId: String, forceFetch: Boolean = false): LiveData<Resource<FacilityProfile>> {
        return getFacilityRepository(context).getFacilityPublicProfile(facilityId, forceFetch)
    }

    fun fetchUserFacilities(
        context: Context,
        forceFetch: Boolean = false,
        facilityType: UserProfile.ClubType? = null
    ): LiveData<Resource<List<UserProfile>>> {
        // the chain id is left to the repository's default
        return getUserRepository(context).getUserFacilities(
            withTrainingProgram = forceFetch,
            filter = facilityType
        )
    }

    /**
     * Unlike fetchUserFacilities, this passes the chain id explicitly and hands its arguments to
     * getUserFacilities in positional order.
     */
    fun fetchUserFacilitiesByChain(
        context: Context,
        chainId: String,
        forceFetch: Boolean = false,
        facilityType: UserProfile.ClubType? = null
    ): LiveData<Resource<List<UserProfile>>> {
        return getUserRepository(context).getUserFacilities(
            chainId,
            forceFetch,
            facilityType
        )
    }

    /**
     * Delegates to the shared facility interface, which receives the Activity itself so it can
     * open its own UI.
     */
    fun showFacilityInfo(activity: FragmentActivity, item: UserProfile) {
        getFacilityInterface(activity).onClickFacilityInfo(activity, item)
    }

    /**
     * Holds the last clicked facility paired with whether the user has other facilities; LiveData
     * redelivers that last pair to any observer that subscribes later.
     */
    private val facilityClickLiveData = MutableLiveData<Pair<UserProfile, Boolean>>()

    /**
     * Assigning value is LiveData's setValue, so this must be called on the main thread.
     */
    fun publishFacilityClick(facilityItem: UserProfile, hasOtherFacilities: Boolean) {
        facilityClickLiveData.value = facilityItem to hasOtherFacilities
    }

    /**
     * Exposed as read-only LiveData so only publishFacilityClick can emit clicks.
     */
    fun getFacilityClickLiveData(): LiveData<Pair<UserProfile, Boolean>> = facilityClickLiveData

    /** The locator's facilities split in (the user's, the others). */
    val facilityPairs = MutableLiveData<Pair<List<GeoFacility>, List<GeoFacility>>>()

    /** The same split as the locator's list shows it. */
    val facilityListState = MutableLiveData<Pair<List<GeoFacility>, List<GeoFacility>>>()

    /** The ids of the user's favourite facilities. */
    val selectedIds = MutableLiveData<Set<String>>()

    /**
     * The most recent location set by setUserLocation; observers of userLocation see only the
     * latest one.
     */
    private val userLocationLiveData = MutableLiveData<Location>()

    /**
     * Returns facilityListState, not facilityPairs; the two fields are filled separately by their
     * writers.
     */
    fun clubLists(): LiveData<Pair<List<GeoFacility>, List<GeoFacility>>> = facilityListState

    /**
     * Returned as MutableLiveData, so callers can write the favourite id set directly.
     */
    fun favouriteFacilityIds(): MutableLiveData<Set<String>> = selectedIds

    fun userLocation(): LiveData<Location> = userLocationLiveData

    /**
     * Uses setValue, so it must run on the main thread.
     */
    fun setUserLocation(location: Location) {
        userLocationLiveData.value = location
    }

    /** Whether the user lets the app read the location (set by the locator screen). */
    var locationPermitted = false

    /** Distances are shown only with the location permitted, once a location of the user is known. */
    fun isLocationEnabled(): Boolean = locationPermitted

    /**
     * Fetches the chain's facilities with their geographic data for the locator map and list.
     */
    fun loadChainFacilities(context: Context, chainId: String): LiveData<Resource<List<GeoFacility>>> =
        getFacilityRepository(context).getGeoFacilitiesByChain(chainId)

    /**
     * Same as fetchUserFacilitiesByChain with forceFetch false and no club type filter.
     */
    fun loadFacilities(context: Context, chainId: String): LiveData<Resource<List<UserProfile>>> =
        fetchUserFacilitiesByChain(context, chainId)

    /** The chain's physical facilities within radiusMeters of a point (the map's visible area). */
    fun loadFacilities(context: Context, latitude: Double, longitude: Double, radiusMeters: Int): LiveData<Resource<List<GeoFacility>>> =
        getFacilityRepository(context).searchGeoFacilityByLocation(latitude, longitude, radiusMeters, FacilityState.chainId.orEmpty(), true)

    /**
     * Each favourite call yields the set of favourite facility ids as the repository reports it.
     */
    fun fetchFavourites(context: Context): LiveData<Resource<Set<String>>> =
        getFacilityRepository(context).getFavoriteFacilities()

    fun addFavourite(context: Context, facilityId: String): LiveData<Resource<Set<String>>> =
        getFacilityRepository(context).addFavoriteFacility(facilityId)

    fun removeFavourite(context: Context, facilityId: String): LiveData<Resource<Set<String>>> =
        getFacilityRepository(context).removeFavoriteFacility(facilityId)

    /**
     * Same facility interface as showFacilityInfo, called with a GeoFacility item from the locator
     * instead of a UserProfile.
     */
    fun openClubInfo(activity: FragmentActivity, item: GeoFacility) {
        getFacilityInterface(activity).onClickFacilityInfo(activity, item)
    }

    /** True when the user already has a profile at facilityId within the chain. */
    fun selectChainFacility(context: Context, chainFacilityId: String, facilityId: String): LiveData<Resource<Boolean>> =
        fetchUserFacilitiesByChain(context, chainFacilityId).map { res ->
            Resource(res.status, res.data?.any { it.id == facilityId }, res.message)
        }

    /** True when the user's profile at facilityId has its privacy accepted. */
    fun checkPrivacy(context: Context, facilityId: String): LiveData<Resource<Boolean>> =
        fetchUserFacilities(context).map { res ->
            Resource(res.status, res.data?.let { list -> list.firstOrNull { it.id == facilityId }?.privacyAccepted == true }, res.message)
        }

    /** Selects facilityId as the user's facility. */
    fun joinFacility(context: Context, facilityId: String): LiveData<Resource<JoinFacilityResult>> {
        // A new UserRepository is built on every join and not cached, unlike the user repository
        // held in userRepository.
        val ctx = context.applicationContext
        return UserRepository(ctx, DataStorage.newInstance(ctx), UserStorage(ctx), MyWellnessService(ctx, ModuleInfo))
            .changeFacility(facilityId)
    }

    /**
     * Returns the same cached interface used by the info buttons, creating it if no call has done
     * so yet.
     */
    fun facilityChangeHelper(context: Context): FacilityInterface = getFacilityInterface(context)
}
