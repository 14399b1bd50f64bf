/*
 * Binds facility list rows built by createItems into real inflated layouts, then checks their
 * text, highlight and click routing. The listener records each callback as a string, so the order
 * of calls can be compared at the end.
 */
package com.solnotor.mywellness.v2.features.user.myfacilities.adapter

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyFacilityItemTest {

    private val clicks = mutableListOf<String>()
    private val listener = object : MyFacilityItem.FacilityListener {
        override fun onFacilityClick(facility: UserProfile) { clicks.add("open " + facility.id) }
        override fun onFacilityActions(facility: UserProfile) { clicks.add("actions " + facility.id) }
    }

    private fun facility(id: String, name: String, city: String) = UserProfile().apply {
        this.id = id
        this.name = name
        this.city = city
    }

    /**
     * Inflates the item's layout with a FrameLayout parent, for layout parameters only, without
     * attaching it. It then binds through the item's own view holder with an empty payload list,
     * which is a full bind.
     */
    private fun bind(item: MyFacilityItem): android.view.View {
        val context = RuntimeEnvironment.getApplication()
        val view = LayoutInflater.from(context).inflate(item.layoutRes, FrameLayout(context), false)
        item.getViewHolder(view).bindView(item, mutableListOf())
        return view
    }

    @Test
    fun theCurrentFacilityIsHighlightedAndEachRowReportsItsFacility() {
        // f2 is the current facility, so the second row gets a non-transparent background and the
        // first stays transparent.
        val items = MyFacilityItem.createItems(
            listOf(facility("f1", "Central Club", "Milan"), facility("f2", "Lake Club", "Como")), "f2", listener)
        val first = bind(items[0])
        val second = bind(items[1])
        assertEquals("Central Club", first.findViewById<TextView>(ViewIds.myfacility_name)!!.text.toString())
        assertEquals("Como", second.findViewById<TextView>(ViewIds.myfacility_place)!!.text.toString())
        assertEquals(Color.TRANSPARENT, (first.findViewById<android.view.View>(ViewIds.myfacility_container)!!.background as ColorDrawable).color)
        assertNotEquals(Color.TRANSPARENT, (second.findViewById<android.view.View>(ViewIds.myfacility_container)!!.background as ColorDrawable).color)

        // A tap on the row goes to onFacilityClick and a tap on the actions view goes to
        // onFacilityActions, each with that row's facility.
        first.performClick()
        second.findViewById<android.view.View>(ViewIds.myfacility_actions)!!.performClick()
        assertEquals(listOf("open f1", "actions f2"), clicks)
    }
}
