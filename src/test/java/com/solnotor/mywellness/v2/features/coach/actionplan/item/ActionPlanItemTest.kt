/*
 * Checks how one action-plan row is drawn and whether its done button is active, depending on the
 * plan's date. bind() builds the item through ActionPlanItem.create, inflates its layout, and
 * binds a view holder the way a list adapter would, returning the row view. The listener records
 * every click in clicked, so a test can check which plan reached onActionPlanClick.
 */
package com.solnotor.mywellness.v2.features.coach.actionplan.item

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ActionPlanItemTest {

    private val clicked = mutableListOf<UserActionPlan>()
    private val listener = object : ActionPlanItem.ActionPlanListener {
        override fun onActionPlanClick(actionPlan: UserActionPlan) {
            clicked.add(actionPlan)
        }
    }

    private fun bind(plan: UserActionPlan): android.view.View {
        val context = RuntimeEnvironment.getApplication()
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val item = ActionPlanItem.create(plan, listener)
        // With a parent and attachToRoot false, the row gets layout params from the FrameLayout
        // without being added to it.
        val view = LayoutInflater.from(context).inflate(item.layoutRes, FrameLayout(context), false)
        val holder = item.getViewHolder(view)
        // The empty payload list gives no partial-update payloads to the bind.
        holder.bindView(item, mutableListOf())
        return view
    }

    @Test
    fun aPlanDueTodayShowsItsTypeAndCanBeMarkedDone() {
        val plan = UserActionPlan(id = "p1", type = UserActionPlan.ActionPlanType.Nutrition,
            name = "Eat vegetables", notes = "Twice a day", date = Date())
        val view = bind(plan)
        assertEquals("Nutrition", view.findViewById<TextView>(ViewIds.actionplan_type)!!.text.toString())
        assertEquals("Eat vegetables", view.findViewById<TextView>(ViewIds.actionplan_name)!!.text.toString())
        val done = view.findViewById<ImageButton>(ViewIds.actionplan_done)!!
        assertNotNull(done.drawable)
        // performClick returns true only when a click listener ran, so this also proves the button
        // is wired.
        assertTrue(done.performClick())
        assertEquals(listOf(plan), clicked)
    }

    @Test
    fun aFuturePlanCannotBeMarkedDone() {
        // One calendar day after now, so the plan falls on tomorrow whatever the time of day.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }.time
        val view = bind(UserActionPlan(id = "p2", type = UserActionPlan.ActionPlanType.Movement, date = tomorrow))
        val done = view.findViewById<ImageButton>(ViewIds.actionplan_done)!!
        // No icon and no listener: a future plan's button shows nothing and ignores clicks.
        assertNull(done.drawable)
        assertFalse(done.hasOnClickListeners())
    }
}
