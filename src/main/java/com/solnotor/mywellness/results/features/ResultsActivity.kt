/*
 * Hosts the results screen. It sets the layout and a toolbar with navigation, then places a
 * ResultsFragment in the content container; that fragment holds the chart and the list of
 * activities.
 */
package com.solnotor.mywellness.results.features

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.solnotor.mywellness.resultsdata.ResourceIds
import com.solnotor.mywellness.southpacifichealthclub.results.R
import com.solnotor.mywellness.v2.features.shared.BaseActivity

/**
 * The new results screen, opened by class name from the other menu: the results chart and the
 * activities of the range it shows.
 */
class ResultsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_results)
        setupToolbar(findViewById<Toolbar>(ResourceIds.toolbar), true, true, true)
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it would discard that restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.results_content, ResultsFragment())
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up closes this screen rather than opening a parent, which returns the user to whichever
        // screen started it.
        finish()
        return true
    }
}
