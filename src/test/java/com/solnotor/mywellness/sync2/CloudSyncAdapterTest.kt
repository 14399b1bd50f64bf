/*
 * Runs CloudSyncAdapter's profile and activity syncs against a MockWebServer on the loopback
 * address and checks what ends up in TgUserProfileStorage. The server answers requests in the
 * order replies were queued, so the profile sync's three calls get the profile, the extended
 * profile keys and the staff context, in that order. Storage is cleared before each test, and the
 * account carries user_id "u1" for request paths.
 */
package com.solnotor.mywellness.sync2

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.SyncResult
import android.graphics.Color
import android.os.Bundle
import com.solnotor.mywellness.data.workout.UnitOfMeasure
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.TgUserProfileStorage
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class CloudSyncAdapterTest {

    private val server = MockWebServer()
    private lateinit var context: Context
    private lateinit var account: Account
    private lateinit var storage: TgUserProfileStorage

    @Before
    fun setUp() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        ApiClient.baseUrl = server.url("/").toString()
        ApiClient.appIdHeader = "app"
        ApiClient.clientHeader = "client"
        ApiClient.sha1Key = "key"
        context = RuntimeEnvironment.getApplication()
        account = Account("me@example.com", "test.account")
        AccountManager.get(context).addAccountExplicitly(account, null, Bundle().apply { putString("user_id", "u1") })
        storage = TgUserProfileStorage.create(context)
        storage.clearAll()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun profileSyncStoresTheServerProfileItsExtendedKeysAndTheCoachContext() {
        server.enqueue(MockResponse().setBody("""{"data":{"id":"u1","firstName":"Ana","lastName":"Rossi","email":"ana@example.org",
            "weight":70.5,"height":171,"timeZoneId":4,"measurementSystem":"Metric","facilities":[{"id":"f1","name":"Club"}]}}"""))
        server.enqueue(MockResponse().setBody("""{"data":{"profile":{"mwc_bthrband":"AA:BB:CC:DD:EE:FF","mwc_bthrband_name":"Strap",
            "zwf_connected":"1","mwc_user_color":"#FF0000","mwc_marketing_activities":"false"}}}"""))
        server.enqueue(MockResponse().setBody("""{"data":{"staffId":"s1","roles":["Coach"]}}"""))
        val result = SyncResult()

        // The final false and null are passed as given. A true return with no error in the
        // SyncResult means all three replies were applied.
        assertTrue(CloudSyncAdapter.syncUserProfile(context, account, result, false, null))

        assertEquals("/Core/User/u1/UserProfile", server.takeRequest().path)
        val profile = storage.userProfile!!
        assertEquals("Rossi", profile.lastName)
        // A weight of 70.5 with the Metric measurement system is stored as kilograms.
        assertEquals(70.5, profile.weight!!.value, 0.0)
        assertEquals(UnitOfMeasure.Kg, profile.weight!!.unitOfMeasure)
        assertEquals(4, profile.timeZoneId)
        // The extended keys are mapped onto the profile: the heart-rate band address,
        // zwf_connected "1" as 1, and mwc_marketing_activities "false" as pushNotifications false.
        // The colour "#FF0000" ends up in a separate preference that equals Color.RED.
        assertEquals("AA:BB:CC:DD:EE:FF", profile.hrLastConnectedMAC)
        assertEquals(1, profile.zwfConnected)
        assertFalse(profile.pushNotifications!!)
        assertEquals(Color.RED, TgUserProfileStorage.getUserColorPref(context))
        assertEquals(1, storage.activityRecords.size)
        // The staff context is kept as JSON that still contains the staffId.
        assertTrue(storage.staffContext.toString().contains("\"staffId\":\"s1\""))
        assertFalse(result.hasError())
    }

    @Test
    fun anInvalidTokenIsAnAuthErrorAndStoresNoProfile() {
        // The reply has both an error and data, and the TokenNotValid error wins: it counts one
        // auth exception and nothing is stored.
        server.enqueue(MockResponse().setBody("""{"errors":[{"field":"TokenNotValid"}],"data":{"id":"u1"}}"""))
        val result = SyncResult()

        assertFalse(CloudSyncAdapter.syncUserProfile(context, account, result, false, null))

        assertEquals(1, result.stats.numAuthExceptions)
        assertNull(storage.userProfile)
    }

    @Test
    fun activitiesByDatesReplaceTheLogbookOfEveryDayAcrossAMonthEnd() {
        // Dates are parsed in the default time zone, the same way the lookups below parse them.
        val day = SimpleDateFormat("yyyyMMdd", Locale.US)
        // One reply covers 31 January and 1 February. Each day's logbook ends up holding only its
        // own item, so day keys that cross the month end are matched to the right dates.
        server.enqueue(MockResponse().setBody("""{"data":{"dayFrom":20240131,"dayTo":20240201,"days":{
            "20240131":[{"id":"a1","name":"Run","itemType":"Exercise","performedOn":"2024-01-31T12:00:00Z"}],
            "20240201":[{"id":"a2","name":"Walk","itemType":"Exercise","performedOn":"2024-02-01T12:00:00Z"}]}}}"""))

        assertTrue(CloudSyncAdapter.syncActivitiesByDates(context, account, day.parse("20240131")!!, day.parse("20240201")!!, SyncResult()))

        assertEquals(listOf("a1"), storage.getLogbookItemsOnDate(day.parse("20240131")!!).map { it.id })
        assertEquals(listOf("a2"), storage.getLogbookItemsOnDate(day.parse("20240201")!!).map { it.id })
    }
}
