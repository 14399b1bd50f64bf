/*
 * Takes WizardActivity through its four question pages against a server that serves the search
 * filters and an empty aspiration map, then checks the intent it starts for
 * SuggestedProgramsActivity. setUp stores a signed-in account, a facility id and analytics before
 * the wizard launches. Each page's fragment is found by the "android:switcher:<pager id>:<page>"
 * tag that a fragment pager adapter assigns. waitFor polls until the expected page is current and
 * its list has enough rows.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.solnotor.mywellness.analytics.AnalyticsHelper
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.SuggestedProgramsActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.widget.viewpager.ProgressViewPager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WizardActivityTest {

    private val server = MockWebServer()
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    // Frequency has two options and every other question has one. The loop can
                    // therefore pick the second frequency and the only option elsewhere; each type
                    // string is what the selection JSON must carry.
                    path.endsWith("GetTrainingPlanSearchFilters") -> MockResponse().setBody(
                        "{\"data\":{" +
                            "\"timesForWeek\":[{\"name\":\"Once a week\",\"timesForWeekType\":\"OnePerWeek\"},{\"name\":\"Twice a week\",\"timesForWeekType\":\"TwoPerWeek\"}]," +
                            "\"timeForWorkout\":[{\"name\":\"Half an hour\",\"timeForWorkoutType\":\"Between30and45minutes\"}]," +
                            "\"expertiseLevels\":[{\"name\":\"Just starting\",\"expertiseLevelType\":\"Beginner\"}]," +
                            "\"userTrainingTarget\":[{\"name\":\"Get fit\",\"userTrainingTargetType\":\"_Undefined\",\"specificGoals\":[]}]}}"
                    )
                    // An empty aspiration map; any path not handled above gets a 404.
                    path.endsWith("GetAspirationMap") -> MockResponse().setBody("{\"data\":{}}")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.setAuthToken(context, account, "token-1")
        AccountUtils.setUserId(context, account, "u1")
        AccountUtils.storeAccountName(context, account)
        // A static field, set here so the wizard sees a facility id without any stored facility.
        FacilityState.facilityId = "f1"
        AnalyticsHelper.initialize(context)
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Checks the condition first, then sleeps 10 ms and idles, for up to 300 tries (about 3 s). It
     * returns quietly on timeout, so a failure appears as a !! error in the caller.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Returns null until the page's fragment exists and its view is inflated.
     */
    private fun optionsOf(activity: WizardActivity, page: Int): RecyclerView? =
        activity.supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewPager}:$page")
            ?.view?.findViewById(R.id.recyclerView)

    @Test
    fun answersEveryQuestionAndGetsSuggestedPrograms() {
        val activity = Robolectric.buildActivity(WizardActivity::class.java, Intent(context, WizardActivity::class.java))
            .setup().get()
        val pager = activity.findViewById<ProgressViewPager>(R.id.viewPager)

        // frequency: the second option; then the only option of each later page
        for ((page, option) in listOf(0 to 1, 1 to 0, 2 to 0, 3 to 0)) {
            // Waits until the pager shows this page and the list has more rows than the option
            // index, so the index is valid. Page 0 with option 1 picks "Twice a week", which gives
            // TwoPerWeek.
            waitFor { pager.currentItem == page && (optionsOf(activity, page)?.adapter?.itemCount ?: 0) > option }
            val list = optionsOf(activity, page)!!
            // The list is measured and laid out at 1080 by 1920 px so a view holder exists for the
            // option before it is clicked.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(option)!!.itemView.performClick()
            // Runs the work posted by the click, which moves the pager on or, after the last page,
            // starts the next activity.
            shadowOf(Looper.getMainLooper()).idle()
        }

        // a target that is neither wellness nor sport goes straight to the suggestions, with every answer
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SuggestedProgramsActivity::class.java.name, next.component!!.className)
        // The extra is a JSON string. It is checked by substring, so field order and any other
        // fields do not matter.
        val selection = next.getStringExtra("extra_wizard_selection")!!
        assertTrue(selection.contains("\"frequency\":\"TwoPerWeek\""))
        assertTrue(selection.contains("\"workoutTime\":\"Between30and45minutes\""))
        assertTrue(selection.contains("\"expertiseLevel\":\"Beginner\""))
        assertTrue(selection.contains("\"trainingTarget\":\"_Undefined\""))
    }
}
