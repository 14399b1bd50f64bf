/*
 * Shows a static screen from the activity_hr_zones_detail layout, under a toolbar titled from
 * hr_zones_title; the up arrow closes it.
 */
package com.solnotor.mywellness.hr.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.solnotor.mywellness.databinding.ToolbarBinding
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.southpacifichealthclub.R

/**
 * The heart-rate zones explained: the five bands with their colour, range and meaning, as the
 * zones layout binds them.
 */
class HrZonesDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout's generated binding must be a ToolbarBinding, because only its toolbar field
        // is read here.
        val binding = DataBindingUtil.setContentView<ToolbarBinding>(this, R.layout.activity_hr_zones_detail)
        setupToolbar(binding.toolbar, true)
        supportActionBar?.setTitle(R.string.hr_zones_title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow finishes this activity instead of opening a parent, so the user returns to
        // whatever screen opened it.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
