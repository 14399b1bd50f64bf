/*
 * Seeds the app's data storage with activity categories and personal records, then opens the
 * records screen and the per-kind list it leads to. Each list is polled on the main looper until
 * it fills. Tabs come from the stored categories, and the first tab's list comes from the records
 * of that category.
 */
package com.solnotor.mywellness.v2.features.user.records

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.GsonBuilder
import com.solnotor.mywellness.challenge.model.ActivityInfo
import com.solnotor.mywellness.challenge.model.ActivityRecord
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.storage.DataStorage
import com.solnotor.mywellness.user.personalrecords.PersonalRecordsByKindActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecordsActivityTest {

    /**
     * The record JSON gives its when date as yyyy-MM-dd, so Gson needs that format to parse it.
     */
    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd").create()

    @Test
    fun eachCategoryIsATabAndTheFirstShowsItsStoredRecords() {
        val context = RuntimeEnvironment.getApplication()
        val storage = DataStorage.getInstance(context)
        // Tabs take each info's name, so the second tab reads Bike even though its category is
        // UprightBike.
        storage.setActivityInfos(listOf(
            gson.fromJson("""{"category":"Treadmill","name":"Treadmill"}""", ActivityInfo::class.java),
            gson.fromJson("""{"category":"UprightBike","name":"Bike"}""", ActivityInfo::class.java)))
        storage.setLastUpdate(System.currentTimeMillis())
        // One record per category, so the first tab, Treadmill, lists only r1.
        storage.setPersonalRecords(listOf(
            gson.fromJson("""{"id":"r1","kind":"TreadMillDistance","category":"Treadmill","position":1,"when":"2026-11-02",
                "name":"Longest run","pictureUrl":"","displayValue":"5.2","unitOfMeasure":"km"}""", ActivityRecord::class.java),
            gson.fromJson("""{"id":"r2","kind":"WorkoutMove","category":"UprightBike","position":2,"when":"2026-11-09",
                "name":"Longest ride","pictureUrl":"","displayValue":"30","unitOfMeasure":"min"}""", ActivityRecord::class.java)))

        val activity = Robolectric.buildActivity(RecordsActivity::class.java, RecordsActivity.createIntent(context)).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabsRecords)
        val deadline = System.currentTimeMillis() + 10_000
        // Looked up again on every call because the list may not exist yet while loading. The loop
        // gives up after 10 seconds, and the asserts below then fail.
        fun list() = activity.findViewById<RecyclerView>(R.id.recyclerView)
        while ((list()?.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // A RecyclerView creates no child rows until it is measured and laid out; without this,
        // getChildAt(0) would be null.
        list().measure(0, 0)
        list().layout(0, 0, 1000, 1000)

        assertEquals(2, tabs.tabCount)
        assertEquals("Treadmill", tabs.getTabAt(0)!!.text)
        assertEquals("Bike", tabs.getTabAt(1)!!.text)
        assertEquals(1, list().adapter!!.itemCount)
        val row = list().getChildAt(0)
        // The title joins displayValue and unitOfMeasure with a space: 5.2 and km give 5.2 km.
        assertEquals("5.2 km", row.findViewById<TextView>(R.id.textTitleRecord).text.toString())
        assertEquals("Longest run", row.findViewById<TextView>(R.id.textDescriptionRecord).text.toString())

        // A record opens the list of all the records of its kind.
        row.performClick()
        val byKind = shadowOf(activity).nextStartedActivity
        assertEquals(PersonalRecordsByKindActivity::class.java.name, byKind.component!!.className)
        // The kind screen is built from the very intent the row started, so it sees the same
        // extras.
        val kindController = Robolectric.buildActivity(PersonalRecordsByKindActivity::class.java, byKind).setup()
        val kindScreen = kindController.get()
        val kindList = kindScreen.findViewById<RecyclerView>(R.id.recycler_view)
        val until = System.currentTimeMillis() + 10_000
        while ((kindList.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(1, kindList.adapter!!.itemCount)
        // the records loader listens on the process-wide broadcast manager until the screen goes
        kindController.pause().stop().destroy()
    }

    @Test
    fun theRecordsOfAKindCloseWithoutAKind() {
        val screen = Robolectric.buildActivity(PersonalRecordsByKindActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PersonalRecordsByKindActivity::class.java)).setup().get()
        // Without a kind in the intent, the screen finishes during setup.
        assertTrue(screen.isFinishing)
    }
}
