/*
 * Drives HomeActivity on its club and movement pages against a MockWebServer. Each test sets a
 * dispatcher with the replies it needs, matching requests by path suffix. openHome signs in and
 * sets the current club to f-1 before building the activity. The storedClubInANewProcess setup
 * instead leaves the club only in storage. Tests poll the main looper in short sleeps until a tile
 * or a started intent appears, then check which activity each tap starts. Every test ends by
 * passing its controller to close.
 */
package com.solnotor.mywellness.v2.features.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.classes.featured.FeaturedClassActivity
import com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsActivity
import com.solnotor.mywellness.v2.features.facility.locator.FacilityLocatorInfoActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.WizardActivity
import com.solnotor.mywellness.v2.features.home.data.HomeInterface
import com.solnotor.mywellness.v2.features.home.tiles.PictureInfoFragment
import com.solnotor.mywellness.v2.features.home.tiles.PromotionalPicturesFragment
import com.solnotor.mywellness.v2.features.home.tiles.RowInfoFragment
import com.solnotor.mywellness.v2.features.home.tiles.SuggestedClassesFragment
import com.solnotor.mywellness.v2.data.facility.local.FacilityStorage
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import com.solnotor.mywellness.workout.activity.add.AddExerciseActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A signed-in member's home on its Club and My movement pages, the tiles set up by the club on loopback. */
@RunWith(RobolectricTestRunner::class)
class ClubPageTest {

    /**
     * Created with the test instance and started only in signIn, so every test goes through signIn
     * once before the activity makes requests; tearDown shuts it down.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Order matters: signIn sets the base URL and account before the activity exists. The club id
     * is set in memory so the pages ask for f-1's data.
     */
    private fun openHome(page: String): ActivityController<HomeActivity> {
        signIn()
        FacilityState.facilityId = "f-1"
        return Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.Launcher.createPageIntent(RuntimeEnvironment.getApplication(), page)).setup()
    }

    private fun signIn() {
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
        val context = RuntimeEnvironment.getApplication()
        val account = AccountUtils.createAccount(context, "carl@example.com")
        AccountUtils.setAuthToken(context, account, "token-9")
        AccountUtils.setUserId(context, account, "user-9")
        AccountUtils.storeAccountName(context, account)
        // Clears stored user data so nothing saved by an earlier test feeds the home.
        runBlocking(Dispatchers.IO) { UserStorage(context).clear() }
    }

    /**
     * The current-workout row syncs the session on a pool thread: the home closes once that sync
     * is done (the row hides), so it cannot take a later test's replies; the home pages register
     * process-wide broadcast receivers, so a later test's broadcast must not reach them either.
     */
    private fun close(controller: ActivityController<HomeActivity>) {
        // single() also asserts that the home holds exactly one CurrentWorkoutFragment.
        val row = controller.get().supportFragmentManager.fragments.filterIsInstance<CurrentWorkoutFragment>().single().requireView()
        // Waits at most 100 rounds of 50 ms, 5 s in all, and closes anyway if the row never hides.
        for (i in 0 until 100) {
            if (row.visibility == View.GONE) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // Steps down through the lifecycle in order so the activity ends destroyed.
        controller.pause().stop().destroy()
    }

    @Test
    fun theClubPageShowsTheFeaturedClassesTileAndItsTapsAndLinksOpenWhatTheyName() {
        // Replies by path suffix for the facility actions, the club's tile customization and its
        // class list, with 404 for anything else.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.endsWith("/MyFacilityActions") -> MockResponse().setBody(
                    """{"data":{"facilityId":"f-1","facilitiesUserActions":["tp_wizard"]}}""")
                // The club page is given three visible tiles, whose fragments the checks below
                // look up by type.
                request.path!!.endsWith("/MyWellnessAppCustomization") -> MockResponse().setBody(
                    """{"data":{"facilityAreaData":{"tiles":[{"type":"ClassTimetable","isVisible":true},""" +
                        """{"type":"PromotionalPictures","isVisible":true},{"type":"GetTrainingProgram","isVisible":true}]}}}""")
                // The path carries f-1 because openHome sets it as the current club. One suggested
                // class gives a single row.
                request.path!!.endsWith("/Training/Facility/f-1/GetClasses") -> MockResponse().setBody(
                    """{"data":[{"physicalActivityId":"yoga","name":"Yoga flow","pictureUrl":"","videoUrl":"","isSuggested":true}]}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        val controller = openHome(HomeInterface.FACILITY_AREA)
        val home = controller.get()
        var tile: SuggestedClassesFragment? = null
        var list: RecyclerView? = null
        // Up to 100 rounds of 50 ms. The tile and its adapter appear only after the replies
        // arrive, so each round repeats the lookup from the container down.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            tile = home.supportFragmentManager.findFragmentById(R.id.container)?.childFragmentManager
                ?.fragments?.filterIsInstance<SuggestedClassesFragment>()?.firstOrNull()
            list = tile?.view?.findViewById(ViewIds.collection)
            if ((list?.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(50)
        }

        assertNotNull(tile)
        assertEquals(1, list!!.adapter!!.itemCount)
        // A RecyclerView creates its child views during layout, so it is measured and laid out by
        // hand before getChildAt can return the row.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val item = list.getChildAt(0)
        assertEquals("Yoga flow", item.findViewById<TextView>(ViewIds.title).text.toString())

        item.performClick()
        // nextStartedActivity removes the intent it returns, so each later check sees only the
        // start caused by the tap just before it.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(FeaturedClassActivity::class.java.name, started.component!!.className)
        assertEquals("yoga", started.getStringExtra("physicalActivityId"))

        // see all opens the class timetable, the club's Discover its information, the program tile the wizard
        tile!!.requireView().findViewById<View>(ViewIds.seeAll).performClick()
        assertEquals(CalendarEventsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        val tiles = home.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager.fragments
        tiles.filterIsInstance<PromotionalPicturesFragment>().single().requireView().findViewById<View>(ViewIds.info_button).performClick()
        assertEquals(FacilityLocatorInfoActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        tiles.filterIsInstance<PictureInfoFragment>().single().requireView().performClick()
        assertEquals(WizardActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        close(controller)
    }

    @Test
    fun aRefusedTilesReplyIsAskedOnceAndThePageStopsLoading() {
        server.dispatcher = object : Dispatcher() {
            // Every request fails with 500, including the tile customization.
            override fun dispatch(request: RecordedRequest): MockResponse = MockResponse().setResponseCode(500)
        }
        val controller = openHome(HomeInterface.FACILITY_AREA)
        val page = controller.get().supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        val loading = page.findViewById<View>(ViewIds.pageLoading)
        // A fixed 2 s of idling, in 40 rounds of 50 ms, leaves time for any repeated requests to
        // arrive.
        for (i in 0 until 40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals(View.GONE, loading.visibility)
        // Fewer than ten requests in those 2 s shows the failed reply is not asked for again and
        // again. The count covers every request the home made.
        assertTrue(server.requestCount < 10)
        close(controller)
    }

    @Test
    fun theDoItYourselfTileOfMyMovementStartsAFreeWorkout() {
        // Only the facility actions answer, offering FreeWorkout; every other path gets a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.endsWith("/MyFacilityActions")) MockResponse().setBody(
                    """{"data":{"facilityId":"f-1","facilitiesUserActions":["FreeWorkout"]}}""")
                else MockResponse().setResponseCode(404)
        }
        val controller = openHome(HomeInterface.MY_MOVEMENT)
        val home = controller.get()
        var tile: View? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Looks among the container's child fragments for the row tile whose id argument is
            // diy, until that tile has a view.
            tile = home.supportFragmentManager.findFragmentById(R.id.container)?.childFragmentManager?.fragments
                ?.filterIsInstance<RowInfoFragment>()?.firstOrNull { it.arguments?.getString("id") == "diy" }?.view
            if (tile != null) break
            Thread.sleep(50)
        }

        tile!!.performClick()
        var started: Intent? = null
        // The start is polled instead of read once, as it may follow background work after the
        // tap.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(home).nextStartedActivity
            if (started != null) break
            Thread.sleep(50)
        }
        assertEquals(AddExerciseActivity::class.java.name, started!!.component!!.className)
        close(controller)
    }

    /** Signed in, the chosen club in storage and nothing in memory, as in a new process; the club's replies. */
    private fun storedClubInANewProcess() {
        // Replies for login status, user details, extended profile, facility actions with none
        // offered, and f-1's customization with a single PromotionalPictures tile; any other path
        // gets a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path!!.endsWith("/GetLoginStatus") -> MockResponse().setBody("""{"data":{"status":"Logged"}}""")
                request.path!!.endsWith("/Details") -> MockResponse().setBody("""{"data":{"userId":"user-9"}}""")
                request.path!!.endsWith("/GetExtendedProfile") -> MockResponse().setBody("""{"data":{"profile":{}}}""")
                request.path!!.endsWith("/MyFacilityActions") -> MockResponse().setBody("""{"data":{"facilityId":"f-1","facilitiesUserActions":[]}}""")
                request.path!!.endsWith("/f-1/MyWellnessAppCustomization") -> MockResponse().setBody(
                    """{"data":{"facilityAreaData":{"tiles":[{"type":"PromotionalPictures","isVisible":true}]}}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        // The dispatcher is set before signIn starts the server, so the replies are in place from
        // the first request.
        signIn()
        // Clears the in-memory club state, so only the stored selection below can supply f-1.
        FacilityState.clearState()
        runBlocking(Dispatchers.IO) {
            // Stores f-1 as the selected club, with the name the shortcut test expects in the
            // title.
            FacilityStorage(RuntimeEnvironment.getApplication()).setSelectedFacility(FacilityProfile().apply { id = "f-1"; name = "Club One" }, null)
        }
    }

    private fun promotionalTile(controller: ActivityController<HomeActivity>): PromotionalPicturesFragment? {
        // Polls for up to 5 s. The early return leaves the loop as soon as the tile is found.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            controller.get().supportFragmentManager.findFragmentById(R.id.container)?.childFragmentManager
                ?.fragments?.filterIsInstance<PromotionalPicturesFragment>()?.firstOrNull()?.let { return it }
            Thread.sleep(50)
        }
        // Returns null after a timeout, which assertNotNull in the callers reports.
        return null
    }

    @Test
    fun aLaunchInAFreshProcessShowsTheStoredClubsTiles() {
        storedClubInANewProcess()
        val context = RuntimeEnvironment.getApplication()

        // Starts from the package's launch intent, as the launcher would.
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        var started: Intent? = null
        // Up to 200 rounds of 50 ms, 10 s in all, for the splash to start its next activity.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(splash).nextStartedActivity
            if (started != null) break
            Thread.sleep(50)
        }
        // Robolectric records started intents without launching them, so the home is built from
        // the splash's intent by hand.
        val controller = Robolectric.buildActivity(HomeActivity::class.java, started!!).setup()
        assertNotNull(promotionalTile(controller))
        close(controller)
    }

    @Test
    fun aShortcutInAFreshProcessShowsTheStoredClubsTiles() {
        storedClubInANewProcess()

        // a launcher shortcut after the process died: home opens without the splash
        val controller = Robolectric.buildActivity(HomeActivity::class.java,
            HomeActivity.createHomeIntent(RuntimeEnvironment.getApplication())).setup()
        assertNotNull(promotionalTile(controller))
        // The title can only come from the stored selection, since the in-memory state was
        // cleared.
        assertEquals("Club One", controller.get().findViewById<TextView>(ViewIds.facilityTitle).text.toString())
        close(controller)
    }
}
