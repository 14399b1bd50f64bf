/*
 * Runs the service details screen and then the staff member's page against a local MockWebServer
 * that serves a service's details, its staff and their availability, and accepts a booking. The
 * test first fixes the default time zone so the served slots lie ahead of now, then waits for the
 * staff list to fill. It opens the only staff member's page, books the first slot shown and checks
 * that the grid then shows one slot fewer. The availability reply is rebuilt from the slots field
 * on every request and each booking shrinks that field, so the second screen reflects the bookings
 * made.
 */
package com.solnotor.mywellness.v2.features.services.details

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.services.staff.ServiceStaffDetailsActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

/** A service's details screen, fed by a server on loopback. */
@RunWith(RobolectricTestRunner::class)
class ServiceDetailsActivityTest {

    private val server = MockWebServer()
    /**
     * The default zone is process-wide, so it is saved here and put back in tearDown.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun tearDown() {
        server.shutdown()
        TimeZone.setDefault(zone)
    }

    // the staff member's free slots today, at the end of the day so that they are still ahead
    @Volatile private var slots = listOf(58, 59)

    @Test
    fun opensWithTheServiceAndItsStaffWhoseSlotsAreBooked() {
        // a zone where it is about noon now, so that the slots at the end of the day are ahead at any hour
        val offset = 720 - (System.currentTimeMillis() / 60_000 % 1440).toInt()
        // The offset is 720 minus the minutes since midnight UTC, so local time becomes about
        // 12:00. At 15:00 UTC, 720 − 900 = −180 gives GMT-03:00; at 02:00 UTC, 600 gives
        // GMT+10:00. The sign is chosen separately, the absolute value is split into two-digit
        // hours and minutes, and 0 is written with a plus.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", if (offset < 0) "-" else "+", Math.abs(offset) / 60, Math.abs(offset) % 60)))
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // The reply lists one availability at 23:MM per remaining slot, all for staff st1,
                // so the slots served are 23:58 and 23:59 until a booking removes one.
                request.path!!.endsWith("/Core/Service/s1/Availability") -> MockResponse().setBody(
                    """{"data":{"availabilities":[${slots.joinToString(",") { """{"startHour":23,"startMinutes":$it,"staffs":["st1"]}""" }}]}}""")
                request.path!!.endsWith("/Core/Service/s1/Book") -> {
                    // A booking drops the first slot. The field is written on the server thread,
                    // hence volatile, and the next availability request sees the shorter list.
                    slots = slots.drop(1)
                    MockResponse().setBody("""{"data":{"calendarEventId":"ce1"}}""")
                }
                request.path!!.endsWith("/Core/Service/s1/Details") -> MockResponse().setBody(
                    """{"data":{"id":"s1","name":"Personal training","description":"One to one session","duration":45}}""")
                request.path!!.endsWith("/Core/Service/s1/Staffs") -> MockResponse().setBody(
                    """{"data":{"items":[{"staffId":"st1","facilityId":"f-1","userId":"u1","firstName":"Ann","lastName":"Lee","displayName":"Ann Lee","skills":["Yoga"]}]}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // Set before the activity is built, since the screen requests its data as soon as it is
        // set up.
        ApiClient.baseUrl = server.url("/").toString()
        val context = RuntimeEnvironment.getApplication()
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.storeAccountName(context, account)
        AccountUtils.setAuthToken(context, account, "token-1")
        FacilityState.facilityId = "f-1"

        val activity = Robolectric.buildActivity(
            ServiceDetailsActivity::class.java, ServiceDetailsActivity.newIntent(context, "s1")).setup().get()
        val staff = activity.findViewById<RecyclerView>(R.id.service_staff)
        // Waits, as the other tests do, up to about five seconds for the staff adapter to fill.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (staff.adapter!!.itemCount > 0) break
            Thread.sleep(50)
        }

        assertEquals("Personal training", activity.findViewById<TextView>(ViewIds.service_name).text.toString())
        assertEquals("One to one session", activity.findViewById<TextView>(ViewIds.service_description).text.toString())
        assertEquals(1, staff.adapter!!.itemCount)

        // the staff member's page: a booked slot leaves the slots shown, which are not repeated
        staff.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // The RecyclerView must be measured and laid out before it has a child view to click.
        staff.layout(0, 0, 1080, 1920)
        staff.getChildAt(0).performClick()
        // The click starts the staff page; its intent is taken from the shadow and used to build
        // that activity.
        val details = Robolectric.buildActivity(ServiceStaffDetailsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val grid = details.findViewById<ViewGroup>(ViewIds.staff_availability_grid)
        // Polls until the grid holds exactly count slot buttons, then returns whatever is there,
        // so a mismatch shows up in the caller's check.
        fun shownSlots(count: Int): List<RoundButton> {
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                if (grid.children.filterIsInstance<RoundButton>().count() == count) break
                Thread.sleep(50)
            }
            return grid.children.filterIsInstance<RoundButton>().toList()
        }
        // Two slots are shown at first; clicking the first books it, and the refreshed grid must
        // then hold only the remaining one.
        shownSlots(2)[0].performClick()
        assertEquals(1, shownSlots(1).size)
    }
}
