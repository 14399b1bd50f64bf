/*
 * Builds the facility area for FacilityState.facilityId. loadFacilityAreaTiles reads the
 * facility's tile setup through a cached UserRepository and turns every emission into a list of
 * tile fragments on one MediatorLiveData that the page observes. createTile turns each tile type
 * into its fragment. The other methods serve those fragments: click handlers that log, navigate or
 * hand off to the My Movement interface, and data getters for challenges, programs, classes,
 * workouts of the day and the leaderboard, all keyed on the facility selected at call time.
 */
package com.solnotor.mywellness.v2.features.home.facilityarea.data

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.api.activity.remote.ActivityApi
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.solnotor.mywellness.challenge.model.ChallengeSummary
import com.solnotor.mywellness.contextutil.getPartitionDate
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.remote.facility.FacilityApi
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.storage.DataStorage
import com.solnotor.mywellness.v2.data.facility.FacilityRepository
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FeaturedClass
import com.solnotor.mywellness.v2.data.facility.local.model.Wod
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.FacilityTile
import com.solnotor.mywellness.v2.data.user.local.model.LeaderboardSumUp
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment
import com.solnotor.mywellness.v2.features.home.tiles.BuySolnotorTileFragment
import com.solnotor.mywellness.v2.features.home.tiles.LeaderboardTileFragment
import com.solnotor.mywellness.v2.features.home.tiles.PictureInfoFragment
import com.solnotor.mywellness.v2.features.home.tiles.PromotionalPicturesFragment
import com.solnotor.mywellness.v2.features.home.tiles.ServiceTileFragment
import com.solnotor.mywellness.v2.features.home.tiles.SubscriptionsTileFragment
import com.solnotor.mywellness.v2.features.home.tiles.SuggestedChallengesFragment
import com.solnotor.mywellness.v2.features.home.tiles.SuggestedClassesFragment
import com.solnotor.mywellness.v2.features.home.tiles.SuggestedProgramsFragment
import com.solnotor.mywellness.v2.features.home.tiles.VodTileFragment
import com.solnotor.mywellness.v2.features.home.tiles.WebLinkTileFragment
import com.solnotor.mywellness.v2.features.home.tiles.WodFragment
import com.solnotor.mywellness.v2.features.facility.find.FindFacilityActivity
import com.solnotor.mywellness.v2.features.facility.locator.FacilityLocatorInfoActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.WizardActivity
import com.solnotor.mywellness.v2.utils.ModuleInfo
import com.solnotor.mywellness.v2.utils.factory.InterfaceRegistry
import com.solnotor.mywellness.training.repository.TrainingProgramRepository
import com.solnotor.mywellness.user.repository.UserRepository
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import com.solnotor.mywellness.workout.model2.SuggestedTrainingProgram
import java.util.Date

/**
 * The facility area of the selected facility: one tile per visible tile the facility set up, in
 * the facility's order.
 */
open class DefaultFacilityArea : FacilityAreaInterface {

    /**
     * The single output the page observes; it outlives each load, while its input source is
     * swapped on every reload.
     */
    private val tiles = MediatorLiveData<Resource<List<HomeBaseFragment<*>>>>()
    /**
     * The load that currently feeds the tiles, kept so the next load can detach it.
     */
    private var source: LiveData<Resource<List<FacilityTile>>>? = null
    /**
     * The repositories are built on first use and then reused for the life of this object.
     */
    private var facilityRepository: FacilityRepository? = null
    private var userRepository: UserRepository? = null
    /** The button of the training program tile, which opens the program wizard. */
    private var trainingProgramAction = ""

    override val facilityAreaTiles: LiveData<Resource<List<HomeBaseFragment<*>>>>
        get() = tiles

    override fun onCreate(context: Context) {
    }

    /**
     * Built with the application context, never the passed context itself, so the cached
     * repository does not hold an activity.
     */
    protected fun getFacilityRepository(context: Context): FacilityRepository =
        facilityRepository ?: FacilityRepository(
            FacilityApi(context.applicationContext, ModuleInfo),
            FacilityStorage(context.applicationContext)
        ).also { facilityRepository = it }

    /**
     * Cached the same way as the facility repository, and all four parts get the application
     * context.
     */
    protected fun getUserRepository(context: Context): UserRepository =
        userRepository ?: UserRepository(
            context.applicationContext,
            DataStorage.newInstance(context.applicationContext),
            UserStorage(context.applicationContext),
            MyWellnessService(context.applicationContext, ModuleInfo)
        ).also { userRepository = it }

    /**
     * Reads the tiles the selected facility set up; a load in progress shows as loading, and an
     * error shows the stored tiles, if any, so the page does not ask again.
     */
    override fun loadFacilityAreaTiles(activity: FragmentActivity, forceFetch: Boolean) {
        // Detaching the old load first keeps a slower, earlier request from overwriting the newer
        // tiles.
        source?.let { tiles.removeSource(it) }
        val content = getUserRepository(activity).getFacilityTiles(
            FacilityState.facilityId,
            activity.resources.getBoolean(R.bool.facility_area_member_portal),
            forceFetch
        )
        source = content
        // Read before addSource, because buildTiles passes it to the training program tile and
        // MediatorLiveData may deliver a value during addSource.
        trainingProgramAction = activity.getString(R.string.get_training_program_action)
        // Every emission rebuilds all tile fragments through buildTiles. For example, positions 2
        // (WorkoutOfTheDay, visible), 0 (Custom, hidden) and 1 (an unknown type, visible) give
        // only a WodFragment.
        tiles.addSource(content) { resource ->
            when (resource.status) {
                // Loading is published without tiles, even when the source already holds some.
                LoadState.LOADING -> tiles.value = Resource.loading()
                // Null data becomes an empty list, which gives an empty page rather than a
                // failure.
                LoadState.SUCCESS -> tiles.value = Resource.success(buildTiles(resource.data.orEmpty()))
                LoadState.ERROR -> tiles.value = Resource.error(
                    resource.message,
                    buildTiles(resource.data.orEmpty())
                )
            }
        }
    }

    /**
     * One tile per visible facility tile, in the facility's order; types this app does not show
     * are left out.
     */
    open fun buildTiles(facilityTiles: List<FacilityTile>): List<HomeBaseFragment<*>> =
        facilityTiles.sortedBy { it.position }
            .filter { it.isVisible }
            .mapNotNull { createTile(it) }

    /**
     * Maps one tile to its fragment by an exact, case-sensitive match on type; a type that matches
     * no constant gives null, and buildTiles drops it.
     */
    protected fun createTile(tile: FacilityTile): HomeBaseFragment<*>? {
        return when (tile.type) {
            TILE_PROMOTIONAL_PICTURES -> PromotionalPicturesFragment.newInstance(tile.promotionalPics)
            TILE_VOD -> VodTileFragment.newInstance(tile.header, tile.title, tile.description, tile.pictureUrl, tile.action)
            TILE_SUBSCRIPTIONS -> SubscriptionsTileFragment.newInstance(tile.header, tile.title, tile.description, tile.pictureUrl)
            // The action holds a comma-separated list, so "a, b,,c " becomes [a, b, c], with blank
            // entries dropped.
            TILE_SERVICES -> ServiceTileFragment.newInstance(
                tile.header, tile.title, tile.description, tile.pictureUrl,
                tile.action.split(",").map { it.trim() }.filter { it.isNotEmpty() }
            )
            // The same as Custom except for the trailing true argument.
            TILE_MEMBER_PORTAL -> WebLinkTileFragment.newInstance(
                tile.id, tile.action, tile.header, tile.title, tile.description, tile.pictureUrl, true
            )
            TILE_CUSTOM -> WebLinkTileFragment.newInstance(
                tile.id, tile.action, tile.header, tile.title, tile.description, tile.pictureUrl
            )
            TILE_HOME_REVOLUTION -> BuySolnotorTileFragment.newInstance(
                tile.header, tile.title, tile.description, tile.pictureUrl, tile.action, tile.descriptionSharingPage
            )
            // This tile and the next three take nothing from the facility's tile.
            TILE_LEADERBOARD -> LeaderboardTileFragment()
            TILE_CLASSES -> SuggestedClassesFragment()
            TILE_PROGRAMS -> SuggestedProgramsFragment()
            TILE_CHALLENGES -> SuggestedChallengesFragment()
            TILE_WOD -> WodFragment.newInstance(tile.title)
            // The id given here is the one onInfoFragmentClicked checks before opening the wizard.
            TILE_TRAINING_PROGRAM -> PictureInfoFragment.newInstance(
                TILE_TRAINING_PROGRAM, tile.title, tile.description, R.drawable.ic_icon_training, trainingProgramAction
            )
            else -> null
        }
    }

    /**
     * Refresh only logs an event; no reload is started here.
     */
    override fun onRefresh(context: Context) {
        AnalyticsHelper.getInstance().logEvent("facilityAreaRefresh")
    }

    override fun onFacilityTitleClicked(context: Context) {
        context.startActivity(FindFacilityActivity.createIntent(context))
    }

    /**
     * The link is only logged, not opened.
     */
    override fun onDynamicLinkAvailable(activity: FragmentActivity, link: Uri) {
        AnalyticsHelper.getInstance().logEvent("facilityAreaDynamicLink")
    }

    override fun onPromotionalPicturesClicked(context: Context, tile: String) {
        AnalyticsHelper.getInstance().logEvent("facilityAreaPromotionalPicture")
    }

    override fun onPromotionalPicturesInfoClicked(context: Context) {
        AnalyticsHelper.getInstance().logEvent("facilityAreaClubInfo")
        // Opens the info screen for the facility selected at the time of the click.
        context.startActivity(FacilityLocatorInfoActivity.newIntent(context, FacilityState.facilityId))
    }

    /**
     * The training program tile opens the program wizard; the info tiles of the home ("diy",
     * "addResults") start their work in the My Movement module.
     */
    override fun onInfoFragmentClicked(activity: FragmentActivity, id: String) {
        // This id matches the one createTile gives the training program tile; any other id goes to
        // My Movement.
        if (id == TILE_TRAINING_PROGRAM) {
            activity.startActivity(Intent(activity, WizardActivity::class.java))
            return
        }
        InterfaceRegistry.getMyMovementInterface(activity).onInfoFragmentClicked(activity, id)
    }

    override fun onInfoActionClicked(activity: FragmentActivity, id: String) {
        // Unlike onInfoFragmentClicked, this makes no training program check, and every id is
        // passed to My Movement's onInfoFragmentClicked.
        InterfaceRegistry.getMyMovementInterface(activity).onInfoFragmentClicked(activity, id)
    }

    /**
     * Dismissing an info action does nothing here.
     */
    override fun onInfoActionDismissClicked(context: Context, id: String) {
    }

    /**
     * Suggested challenges come from the facility's courses in the user repository.
     */
    override fun getSuggestedChallenges(context: Context, forceFetch: Boolean): LiveData<Resource<List<ChallengeSummary>>> =
        getUserRepository(context).getFacilityCourses(FacilityState.facilityId, forceFetch)

    /**
     * A new TrainingProgramRepository is built on each call instead of being cached like the other
     * two.
     */
    override fun getSuggestedPrograms(context: Context, forceFetch: Boolean): LiveData<Resource<List<SuggestedTrainingProgram>>> =
        TrainingProgramRepository(
            TrainingProgramStorage(context.applicationContext),
            ActivityApi(context.applicationContext, ModuleInfo)
        ).getSuggestedPrograms(FacilityState.facilityId, forceFetch)

    override fun getFeaturedClasses(context: Context, forceFetch: Boolean): LiveData<Resource<List<FeaturedClass>>> =
        getFacilityRepository(context).getFeaturedClasses(FacilityState.facilityId, forceFetch)

    /**
     * getPartitionDate gets the time of this call, so repeated calls can ask for different dates.
     */
    override fun getWods(context: Context, forceFetch: Boolean): LiveData<Resource<List<Wod>>> =
        getFacilityRepository(context).getWod(FacilityState.facilityId, getPartitionDate(Date()), forceFetch)

    override fun getLeaderboard(context: Context, forceFetch: Boolean): LiveData<Resource<LeaderboardSumUp>> =
        getUserRepository(context).getCachedLeaderboard(FacilityState.facilityId, forceFetch)

    /**
     * createTile compares these with FacilityTile.type exactly and case-sensitively, so each must
     * match the facility's string character for character.
     */
    companion object {
        // tile types of the facility area, as the facility sets them up
        const val TILE_PROMOTIONAL_PICTURES = "PromotionalPictures"
        const val TILE_VOD = "VideoOnDemand"
        const val TILE_SUBSCRIPTIONS = "Subscriptions"
        const val TILE_SERVICES = "Services"
        const val TILE_MEMBER_PORTAL = "MemberPortal"
        const val TILE_CUSTOM = "Custom"
        const val TILE_HOME_REVOLUTION = "HomeRevolution"
        const val TILE_LEADERBOARD = "Leaderboard"
        const val TILE_CLASSES = "SuggestedClasses"
        const val TILE_PROGRAMS = "SuggestedPrograms"
        const val TILE_CHALLENGES = "Challenges"
        const val TILE_WOD = "WorkoutOfTheDay"
        const val TILE_TRAINING_PROGRAM = "GetTrainingProgram"
    }
}
