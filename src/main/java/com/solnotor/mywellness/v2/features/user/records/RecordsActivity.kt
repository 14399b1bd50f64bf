/*
 * Shows the user's records as pages under tabs. onCreate inflates the layout, sets up the toolbar,
 * attaches a RecordsPagerAdapter to the ViewPager and then links the TabLayout to that pager. The
 * adapter receives this activity so it can get the shared view model and observe it for the
 * activity's lifecycle.
 */
package com.solnotor.mywellness.v2.features.user.records

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColor

class RecordsActivity : BaseActivity() {

    companion object Launcher {
        /**
         * Builds an explicit intent for starting this activity; it needs no extras.
         */
        fun createIntent(context: Context) = Intent(context, RecordsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_records)
        setupToolbar(findViewById<Toolbar>(ViewIds.toolbarRecords), true, true, true)
        val adapter = RecordsPagerAdapter(this, supportFragmentManager)
        val viewPager = findViewById<ViewPager>(ViewIds.pagerRecords)
        viewPager.adapter = adapter
        val secondary = getSecondaryColor()
        val tabs = findViewById<TabLayout>(ViewIds.tabsRecords)
        tabs.setupWithViewPager(findViewById(ViewIds.pagerRecords))
        // Unselected tabs use the secondary colour at alpha 127, about half of 255, and the
        // selected tab uses it fully opaque.
        tabs.setTabTextColors(ColorUtils.setAlphaComponent(secondary, 127), secondary)

    }
}
