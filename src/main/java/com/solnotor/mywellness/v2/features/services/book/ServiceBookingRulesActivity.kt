/*
 * Shows the booking rules screen. The launch intent carries the cancellation and scheduling limits
 * in minutes, and onCreate passes them to a BookingRulesAdapter on the rules RecyclerView. The
 * toolbar's home button closes the screen.
 */
package com.solnotor.mywellness.v2.features.services.book

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColor

class ServiceBookingRulesActivity : BaseActivity() {

    companion object {
        /**
         * Both limits may be null; a null or absent extra is read back as 0 in onCreate, which the
         * adapter formats as an empty duration.
         */
        fun newIntent(context: Context, cancellationMinutes: Int?, schedulingMinutes: Int?): Intent {
            return Intent(context, ServiceBookingRulesActivity::class.java)
                .putExtra("minutes_cancellation", cancellationMinutes)
                .putExtra("minutes_scheduling", schedulingMinutes)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_booking_rules)
        setupToolbar(findViewById<Toolbar>(ViewIds.toolbar)!!, this.getSecondaryColor(), true, true, true)
        val recyclerView = findViewById<RecyclerView>(ViewIds.recyclerRules)!!
        // The extra keys here must match those written by newIntent; a mismatched key silently
        // falls back to 0.
        recyclerView.adapter = BookingRulesAdapter(
            intent?.getIntExtra("minutes_cancellation", 0) ?: 0,
            intent?.getIntExtra("minutes_scheduling", 0) ?: 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // Home finishes this activity and returns true, so the event is not passed on to the
            // superclass.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
