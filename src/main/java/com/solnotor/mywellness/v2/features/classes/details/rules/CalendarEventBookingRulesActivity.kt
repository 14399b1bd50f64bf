/*
 * Hosts a static, read-only list of booking rules. onCreate sets the layout, sets up the toolbar
 * with the secondary color and attaches a BookingRulesAdapter to the recycler. The intent carries
 * no extras, so the screen shows the same enum-driven content every time it opens, and the home
 * action closes it.
 */
package com.solnotor.mywellness.v2.features.classes.details.rules

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.shared.BaseActivity
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColor

class CalendarEventBookingRulesActivity : BaseActivity() {

    companion object {

        /**
         * Only a context is needed because the screen reads all of its content from the rules
         * enum.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, CalendarEventBookingRulesActivity::class.java)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_caledar_event_booking_rules)
        setupToolbar(
            findViewById<Toolbar>(ViewIds.toolbar)!!,
            getSecondaryColor(),
            true, true, true
        )

        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerRules)!!
        recyclerView.adapter = BookingRulesAdapter()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home action is handled by finishing this activity, and returning true
            // marks the event as consumed.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
