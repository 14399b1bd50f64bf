/*
 * Supplies the home "my movement" screen with its data and its tiles. Three repositories (user,
 * messenger, calendar) are built on first use, cached per instance, and wrapped by queries that
 * return LiveData. Some queries pass the repository source through a callback class into a
 * MediatorLiveData that starts in the loading state. The tiles are built by getMyMovementFragment,
 * and loadMyMovementTiles publishes them into one shared MediatorLiveData. getMyMovementTiles
 * returns that object, which holds no value until loadMyMovementTiles has run.
 */
package com.solnotor.mywellness.v2.features.home.mymovement.data

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.solnotor.mywellness.contextutil.isThirdPartyAccount
import com.solnotor.mywellness.challenge.model.ChallengeDefinition
import com.solnotor.mywellness.challenge.model.UserChallengeRanking
import com.solnotor.mywellness.livedata.zipResourcesTriple
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.workout.model2.AssignedTrainingProgram
import com.solnotor.mywellness.calendar.repository.CalendarEventRepository
import com.solnotor.mywellness.booking.toCalendarEventFacility
import com.solnotor.mywellness.calendar.remote.CalendarEventService
import com.solnotor.mywellness.messenger.repository.MessengerRepository
import com.solnotor.mywellness.messenger.api.MessengerApi
import com.solnotor.mywellness.user.repository.UserRepository
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.apis.model.messenger.UnreadMessage
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.storage.DataStorage
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventSyncResult
import com.solnotor.mywellness.v2.data.messenger.local.MessengerStorage
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserCoach
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment as BaseHomeFragment
import com.solnotor.mywellness.v2.features.home.challenges.ChallengesFragment
import com.solnotor.mywellness.v2.features.home.challenges.CoachTileFragment
import com.solnotor.mywellness.v2.features.home.tiles.RowInfoFragment as InfoTileFragment
import com.solnotor.mywellness.v2.features.home.tiles.fragment.SpaceFragment
import com.solnotor.mywellness.v2.features.home.challenges.TrainingProgramsFragment
import com.solnotor.mywellness.v2.features.home.tiles.fragment.upcoming.UpcomingClassesFragment
import com.solnotor.mywellness.v2.features.home.participation.UpcomingSectionsFragment
import com.solnotor.mywellness.v2.features.home.tiles.fragment.upcoming.UpcomingServicesFragment
import com.solnotor.mywellness.v2.utils.ModuleInfo
import java.util.Date
import java.util.MissingFormatArgumentException

/**
 * The class is open and its repository getters are protected, so a subclass can override any
 * interface method and still reuse the cached repositories.
 */
open class DefaultMyMovement : MyMovementInterface {

    /**
     * These stay null until their getter runs for the first time, and they are then kept for the
     * life of this instance.
     */
    private var userRepository: UserRepository? = null
    private var messengerRepository: MessengerRepository? = null
    private var calendarRepository: CalendarEventRepository? = null
    /**
     * getMyMovementTiles always returns this same object, so observers attached before
     * loadMyMovementTiles still receive the tiles later.
     */
    private var myMovementTilesData = MediatorLiveData<Resource<List<BaseHomeFragment<*>>>>()

    /**
     * Every dependency is built from the application context, so the cached repository keeps no
     * reference to whatever context the first caller passed in.
     */
    protected fun getUserRepository(context: Context): UserRepository {
        if (userRepository == null) {
            val dbStorage = DataStorage.newInstance(context.applicationContext)
            val userStorage = UserStorage(context.applicationContext)
            val api = MyWellnessService(context.applicationContext, ModuleInfo)
            userRepository = UserRepository(context.applicationContext, dbStorage, userStorage, api)
        }
        // This is non-null here because the branch above assigns it whenever it was null.
        return userRepository!!
    }

    /**
     * Built lazily like the user repository, but its storage needs no context.
     */
    protected fun getMessengerRepository(context: Context): MessengerRepository {
        if (messengerRepository == null) {
            val dbStorage = MessengerStorage()
            val api = MessengerApi(context.applicationContext, ModuleInfo)
            messengerRepository = MessengerRepository(dbStorage, api)
        }
        return messengerRepository!!
    }

    /**
     * Each calendar query in this class goes through this one cached repository, so facilities
     * stored by one query are seen by the others.
     */
    protected fun getCalendarEventRepository(context: Context): CalendarEventRepository {
        if (calendarRepository == null) {
            val dbStorage = CalendarEventStorage()
            val api = CalendarEventService(context.applicationContext, ModuleInfo)
            calendarRepository = CalendarEventRepository(dbStorage, api)
        }
        return calendarRepository!!
    }

    /**
     * This is an empty hook that subclasses can fill in.
     */
    override fun onCreate(context: Context) {
    }

    override fun getCoaches(
        context: Context,
        forceFetch: Boolean
    ): LiveData<Resource<List<UserCoach>>> {
        // restrict to the selected facility only when it is not part of a chain
        val facilityId =
            if (FacilityState.isSelected() && !FacilityState.isSelectedWithChain()) FacilityState.facilityId else null
        // The value is set to loading before the source is added, so observers see loading until
        // the repository first emits. For example, a selected facility outside a chain passes its
        // id, while a chain or no selection passes null.
        val coachesLiveData = MediatorLiveData<Resource<List<UserCoach>>>()
        coachesLiveData.value = Resource.loading()
        coachesLiveData.addSource(
            getUserRepository(context).getCoaches(forceFetch, facilityId),
            FacilityFilterCallback(context, coachesLiveData)
        )
        return coachesLiveData
    }

    override fun getNextClasses(
        context: Context,
        forceFetch: Boolean
    ): LiveData<Resource<CalendarEventSyncResult>> {
        // Third-party accounts load their facilities from the user profiles. Chain facilities load
        // theirs from the chain id. In any other case nothing is loaded first.
        if (context.isThirdPartyAccount()) {
            // fetch the api right away, then pull the data from the db
            val userProfileData = getUserRepository(context).getUserFacilities()
            // The observer removes itself on its first success or error, so it handles exactly one
            // result. On error it still stores any partial list, and a null result stores nothing.
            val callback = object : ResourceObserver<List<UserProfile>>() {
                override fun onSuccess(data: List<UserProfile>) {
                    userProfileData.removeObserver(this)
                    val calendarFacilities =
                        data.map { it.toCalendarEventFacility() }
                    // prepopulate the data storage with imported user hcfs
                    getCalendarEventRepository(context).setFacilities(calendarFacilities)
                }

                override fun onError(result: List<UserProfile>?, message: String) {
                    userProfileData.removeObserver(this)
                    result?.let { onSuccess(it) }
                }
            }
            // observeForever has no lifecycle owner, so only the removeObserver calls in the
            // callback detach it.
            userProfileData.observeForever(callback)
        } else if (FacilityState.isSelectedWithChain()) {
            // fetch calendar events from api, then pull them from db
            getCalendarEventRepository(context).getFacilities(FacilityState.chainId ?: "").observeForever { }
        }
        // The query starts from the current time, with false as the second argument and only Class
        // events. getNextServices is the same except for the Service type, and
        // getNextClassesInWaitingList passes true and no type filter.
        return getCalendarEventRepository(context).getBookedCalendarEventsFromDate(
            Date(),
            false,
            forceFetch,
            arrayOf(CalendarEvent.EventType.Class)
        )
    }

    override fun getNextServices(
        context: Context,
        forceFetch: Boolean
    ): LiveData<Resource<CalendarEventSyncResult>> {
        // Same facility preloading as getNextClasses. Because getUpcomingSections calls both
        // methods, one call to it can start that preloading twice.
        if (context.isThirdPartyAccount()) {
            // fetch the api right away, then pull the data from the db
            val userProfileData = getUserRepository(context).getUserFacilities()
            val callback = object : ResourceObserver<List<UserProfile>>() {
                override fun onSuccess(data: List<UserProfile>) {
                    userProfileData.removeObserver(this)
                    val calendarFacilities =
                        data.map { it.toCalendarEventFacility() }
                    // prepopulate the data storage with imported user hcfs
                    getCalendarEventRepository(context).setFacilities(calendarFacilities)
                }

                override fun onError(result: List<UserProfile>?, message: String) {
                    userProfileData.removeObserver(this)
                    result?.let { onSuccess(it) }
                }
            }
            userProfileData.observeForever(callback)
        } else if (FacilityState.isSelectedWithChain()) {
            // fetch calendar events from api, then pull them from db
            getCalendarEventRepository(context).getFacilities(FacilityState.chainId ?: "").observeForever { }
        }
        return getCalendarEventRepository(context).getBookedCalendarEventsFromDate(
            Date(),
            false,
            forceFetch,
            arrayOf(CalendarEvent.EventType.Service)
        )
    }

    override fun getNextClassesInWaitingList(
        context: Context,
        forceFetch: Boolean
    ): LiveData<Resource<CalendarEventSyncResult>> {
        // No facility preloading happens here. It relies on whatever the class and service queries
        // have already stored.
        return getCalendarEventRepository(context).getBookedCalendarEventsFromDate(
            Date(),
            true,
            forceFetch
        )
    }

    /**
     * These two action names are returned as a fixed list.
     */
    override fun getUpcomingSectionChanges(): List<String> {
        return listOf("ACTION_BOOK_REMIND_CLASS", "ACTION_BOOK_REMIND_SERVICE")
    }

    override fun getUpcomingSectionFragment(section: MyMovementInterface.UpcomingSection): Fragment {
        // Only the ids "classes" and "services" map to fragments, and any other id throws.
        return when (section.id) {
            "classes" -> UpcomingClassesFragment()
            "services" -> UpcomingServicesFragment()
            else -> throw IllegalArgumentException("Unable to find UpcomingSectionFragment for $section")
        }
    }

    override fun getUpcomingSections(
        context: Context,
        forceFetch: Boolean
    ): LiveData<Resource<List<MyMovementInterface.UpcomingSection>>> {
        // zip the calendar data together
        val calendarEventsSource = zipResourcesTriple(
            getNextClasses(context, forceFetch),
            getNextClassesInWaitingList(context, forceFetch),
            getNextServices(context, forceFetch)
        )
        // One call starts three calendar queries and combines them with zipResourcesTriple.
        // CategoryCallback then turns the combined result into the section list, which starts in
        // the loading state.
        val upcomingSectionLiveData = MediatorLiveData<Resource<List<MyMovementInterface.UpcomingSection>>>()
        upcomingSectionLiveData.value = Resource.loading()
        val callback = CategoryCallback(upcomingSectionLiveData, context)
        upcomingSectionLiveData.addSource(calendarEventsSource, callback)
        return upcomingSectionLiveData
    }

    /**
     * This asks for closed challenges with a fixed limit of 7.
     */
    override fun getUserClosedChallenges(
        context: Context,
        forceFetch: Boolean
    ): LiveData<Resource<List<UserChallengeRanking>>> =
        getUserRepository(context).getUserClosedChallenges(limit = 7, forceRefresh = forceFetch)

    override fun getUserChallenges(
        context: Context,
        forceFetch: Boolean
    ): LiveData<Resource<List<ChallengeDefinition>>> =
        getUserRepository(context).getUserChallenges(forceRefresh = forceFetch)

    override fun getUnreadMessageCount(
        context: Context,
        channel: String,
        facilityId: String?
    ): LiveData<Resource<List<UnreadMessage>>> =
        getMessengerRepository(context).getUnreadMessage(channel, facilityId)

    /**
     * FacilityState.facilityId is read at call time, so a later change of facility needs a new
     * call.
     */
    override fun getTrainingPrograms(
        context: Context,
        forceFetch: Boolean
    ): LiveData<Resource<AssignedTrainingProgram>> =
        getUserRepository(context).getWorkoutData(FacilityState.facilityId, forceFetch)

    override fun getMyMovementToolbarIcon(): List<Pair<Int, Int>> {
        // Each pair is a drawable resource followed by the id that is passed back to
        // onMyMovementToolbarIconClicked.
        return listOf(R.drawable.ic_qr_code to R.id.scan_qr)
    }

    /**
     * Clicks are ignored here; subclasses can override this.
     */
    override fun onMyMovementToolbarIconClicked(id: Int) {

    }

    override fun loadMyMovementTiles(context: Context) {
        // The loading value is replaced by success within the same call, because every tile is
        // built synchronously. setValue must run on the main thread.
        myMovementTilesData.value = Resource.loading()
        myMovementTilesData.value = Resource.success(
            listOfNotNull(
                getMyMovementFragment(context, "trainingPrograms").apply {
                    this.isExpanded = false
                },
                getMyMovementFragment(context, "nextClasses"),
                getMyMovementFragment(context, "coach"),
                getMyMovementFragment(context, "challenges"),
                getMyMovementFragment(context, "diy"),
                getMyMovementFragment(context, "addResults"),
                getMyMovementFragment(context, "space")
            )
        )
    }

    override fun getMyMovementTiles(): LiveData<Resource<List<BaseHomeFragment<*>>>> {
        return myMovementTilesData
    }

    override fun getMyMovementFragment(context: Context, tile: String): BaseHomeFragment<*> {
        // Each call returns a new fragment instance, and an unrecognised tile name throws
        // MissingFormatArgumentException.
        return when (tile) {
            "trainingPrograms" -> TrainingProgramsFragment()
            "nextClasses" -> UpcomingSectionsFragment()
            "challenges" -> ChallengesFragment()
            "diy" -> InfoTileFragment.newInstance(
                "diy",
                context.getString(R.string.mymovement_freeworkout),
                context.getString(R.string.mymovement_freeworkout_message),
                R.drawable.ic_icon_training
            )
            "addResults" -> InfoTileFragment.newInstance(
                "addResults",
                context.getString(R.string.add_result_title),
                context.getString(R.string.add_result_message),
                R.drawable.ic_icon_moves
            )
            "coach" -> CoachTileFragment()
            "space" -> SpaceFragment()
            else -> throw MissingFormatArgumentException("unable to manage the mymovement tile $tile")
        }
    }

    @SuppressLint("StaticFieldLeak")
    override fun onInfoFragmentClicked(activity: androidx.fragment.app.FragmentActivity, id: String) {
        // Both branches log an analytics event, then observe the facility user action for the
        // currently selected facility. The observer is tied to the activity's lifecycle, so it is
        // removed when the activity is destroyed. Any other id does nothing.
        when (id) {
            "diy" -> {
                AnalyticsHelper.getInstance().logEvent("myMovementDoItYourself")
                // WorkoutCheckCallback receives this instance as well as the activity.
                getUserRepository(activity).getFacilityUserAction(FacilityState.facilityId).observe(
                    activity,
                    WorkoutCheckCallback(this, activity)
                )
            }
            "addResults" -> {
                AnalyticsHelper.getInstance().logEvent("myMovementAddResult")
                getUserRepository(activity).getFacilityUserAction(FacilityState.facilityId).observe(
                    activity,
                    ActivitiesCallback(activity)
                )
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    internal fun startFreeWorkoutSession(
        activity: androidx.fragment.app.FragmentActivity
    ) {
        // This reads the same facility user action as the click handlers but passes it to
        // AddExerciseCallback. The observation is again bound to the activity's lifecycle.
        val actionDataSource =
            getUserRepository(activity).getFacilityUserAction(FacilityState.facilityId)
        actionDataSource.observe(activity, AddExerciseCallback(activity))
    }

}
