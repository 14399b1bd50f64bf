/*
 * Turns service records into list rows and binds one of them to its layout. createAll makes one
 * item per record, and the first item's view holder fills the name, description and duration
 * views.
 */
package com.solnotor.mywellness.v2.features.services.shared.serviceitems

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.v2.data.services.local.model.MemberProfile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServiceItemTest {

    @Test
    fun aServiceRowShowsItsNameDescriptionAndDuration() {
        // The row reads its name from email, its description from address and its duration in
        // minutes from level, as the assertions below show; the second record has no address.
        val services = listOf(
            MemberProfile().apply { id = "s1"; email = "Personal training"; address = "One to one session"; level = 45 },
            MemberProfile().apply { id = "s2"; email = "Massage"; level = 30 })
        val items = ServiceItem.createAll(services)
        // Each item's identifier is its id's hashCode widened to Long, so the same service always
        // gets the same list id.
        assertEquals(listOf("s1".hashCode().toLong(), "s2".hashCode().toLong()), items.map { it.identifier })

        val item = items[0]
        // A parent is passed so the layout's params resolve, but attach is false, so the view
        // stays detached.
        val view = LayoutInflater.from(ApplicationProvider.getApplicationContext())
            .inflate(item.layoutRes, FrameLayout(ApplicationProvider.getApplicationContext()), false)
        item.getViewHolder(view).bindView(item, emptyList())

        assertEquals("Personal training", view.findViewById<TextView>(ViewIds.service_name)!!.text.toString())
        assertEquals("One to one session", view.findViewById<TextView>(ViewIds.service_description)!!.text.toString())
        // A level of 45 is written as "45 MIN".
        assertEquals("45 MIN", view.findViewById<TextView>(ViewIds.service_duration)!!.text.toString())
    }
}
