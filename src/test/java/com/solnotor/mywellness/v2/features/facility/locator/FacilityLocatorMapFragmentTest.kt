/*
 * Covers the locator's map page: its layout on opening, the distance shown once a location is
 * known, and FacilityViewModel's area search. One dispatcher answers every request with the same
 * body. It also records the body of each SearchFacilitiesByPlace call in searches, so a test can
 * check what was asked. setUp signs in and clears the shared chain id, and tearDown clears it
 * again because two tests set it to c-1. Waits poll the main looper until a condition holds or 10
 * s pass.
 */
package com.solnotor.mywellness.v2.features.facility.locator

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.api.model.GeoFacility
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.facility.find.FacilityViewModel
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
class FacilityLocatorMapFragmentTest {

    private lateinit var server: MockWebServer
    /**
     * Holds the request bodies of area searches, filled on the server's thread and read after the
     * wait. JUnit builds a new test instance per test, so each test starts with an empty list.
     */
    private val searches = mutableListOf<String>()

    @Before
    fun setUp() {
        server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Only area searches are recorded; every other path still gets the shared reply
                // below.
                if (request.path.orEmpty().contains("SearchFacilitiesByPlace")) searches.add(request.body.readUtf8())
                // One body serves every endpoint, with both an items list and a facilities list.
                // Among the facilities, f-1 is a physical club of chain c-1, f-2 belongs to chain
                // c-2, and f-3 is a virtual club of c-1 without coordinates. This mix shows which
                // clubs the area search keeps.
                return MockResponse().setBody("{\"data\":{\"items\":[{\"id\":\"f-1\",\"name\":\"Harbour Club\",\"latitude\":44.1,\"longitude\":12.2}],\"facilities\":[" +
                    "{\"id\":\"f-1\",\"name\":\"Harbour Club\",\"chainFacilityId\":\"c-1\",\"virtual\":false,\"latitude\":44.1,\"longitude\":12.2}," +
                    "{\"id\":\"f-2\",\"name\":\"Other Chain\",\"chainFacilityId\":\"c-2\",\"virtual\":false,\"latitude\":44.2,\"longitude\":12.3}," +
                    "{\"id\":\"f-3\",\"name\":\"Online Club\",\"chainFacilityId\":\"c-1\",\"virtual\":true}]},\"token\":\"token-2\"}")
            }
        }
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
        val context = RuntimeEnvironment.getApplication()
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.storeAccountName(context, account)
        AccountUtils.setUserId(context, account, "user-7")
        AccountUtils.setAuthToken(context, account, "token-1")
        FacilityState.chainId = null
        AnalyticsHelper.initialize(context)
    }

    @After
    fun tearDown() {
        FacilityState.chainId = null
        server.shutdown()
    }

    @Test
    fun theLocatorOpensOnTheMapWithTheListPeekingOverIt() {
        val activity = Robolectric.buildActivity(FacilityLocatorActivity::class.java,
            FacilityLocatorActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()

        // The map page sits in locatorMapContainer and hosts a SupportMapFragment in its own child
        // fragment manager.
        val page = activity.supportFragmentManager.findFragmentById(R.id.locatorMapContainer) as FacilityLocatorMapFragment
        assertTrue(page.isVisible)
        assertTrue(page.childFragmentManager.findFragmentById(R.id.layoutMap) is SupportMapFragment)
        val sheet = activity.findViewById<View>(R.id.locatorSheet)
        // The bottom sheet starts collapsed, so the list peeks over the map instead of covering
        // it.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(sheet).state)
        assertTrue(activity.findViewById<RecyclerView>(R.id.recyclerView).isShown)
        // The empty-state view stays hidden on opening.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.locatorEmpty).visibility)
    }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun withTheLocationPermittedTheListShowsHowFarEachClubIs() {
        val app = RuntimeEnvironment.getApplication()
        // Granting fine location and enabling the GPS provider on the shadows lets the activity
        // receive the simulated fix below.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Set before the activity is built so the chain c-1 is in place when the list loads.
        FacilityState.chainId = "c-1"
        val activity = Robolectric.buildActivity(FacilityLocatorActivity::class.java,
            FacilityLocatorActivity.createIntent(app)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The list must hold the header and a club row before a location is simulated, so the
        // distance update has a row to fill.
        idleUntil { list.childCount >= 2 }

        // This fix at 44.1, 12.1 lies 0.1 degrees of longitude west of Harbour Club at 44.1, 12.2.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 44.1; longitude = 12.1 })
        val distance = { list.getChildAt(1).findViewById<TextView>(R.id.facilityDistance) }
        idleUntil { distance().visibility == View.VISIBLE }

        assertEquals("Harbour Club", list.getChildAt(1).findViewById<TextView>(R.id.facilityName).text.toString())
        // At latitude 44.1, 0.1 degrees of longitude is about 111.3 km × cos 44.1° × 0.1 ≈ 8.0 km,
        // which matches the expected text with one decimal.
        assertEquals("8.0 km", distance().text.toString())
    }

    @Test
    fun theAreaSearchAsksForThePointAndRadiusAndKeepsTheChainsPhysicalClubs() {
        FacilityState.chainId = "c-1"
        var result: Resource<List<GeoFacility>>? = null
        // Calls the view model directly with a point and a radius of 4000. The observer keeps the
        // first state that is not loading, and observeForever needs no lifecycle owner.
        FacilityViewModel().loadFacilities(RuntimeEnvironment.getApplication(), 44.15, 12.25, 4000)
            .observeForever(Observer { if (it.status != LoadState.LOADING) result = it })
        idleUntil { result != null }

        // Of the three facilities only f-1 is kept: f-2 belongs to another chain and f-3 is
        // virtual.
        assertEquals(listOf("f-1"), result!!.data!!.map { it.id })
        // single() also asserts that exactly one area search was sent. The body is passed as the
        // failure message, so a mismatch shows what was sent.
        assertTrue(searches.single(), searches.single().contains("\"lat\":44.15"))
        assertTrue(searches.single().contains("\"lng\":12.25"))
        // The radius argument arrives as maxDistance, and the point as lat and lng.
        assertTrue(searches.single().contains("\"maxDistance\":4000"))
    }
}
