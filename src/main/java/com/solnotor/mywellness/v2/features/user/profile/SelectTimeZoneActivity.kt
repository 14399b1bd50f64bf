/*
 * Picks a time zone from a single-choice list filled from WellnessViewModel.getAvailableTimeZones.
 * The current timeZoneId arrives under "id", the tapped one is returned under the same key, and
 * the first tap ends the activity.
 */
package com.solnotor.mywellness.v2.features.user.profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.model.TimeZone
import com.solnotor.mywellness.viewmodel.WellnessViewModel

/**
 * Lists the time zones the server offers, with the user's current one checked; a tap returns the
 * chosen time zone id as the "id" extra.
 */
class SelectTimeZoneActivity : AppCompatActivity() {

    private val viewModel: WellnessViewModel by lazy { ViewModelProvider(this).get(WellnessViewModel::class.java) }

    companion object {
        private const val EXTRA_ID = "id"

        /**
         * timeZoneId only decides which row starts checked.
         */
        fun newIntent(context: Context, timeZoneId: Int): Intent =
            Intent(context, SelectTimeZoneActivity::class.java).putExtra(EXTRA_ID, timeZoneId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.profile_timezone)
        val list = ListView(this)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        setContentView(list)

        // A missing extra reads as 0, which checks a row only if some time zone has timeZoneId 0.
        val selectedId = intent.getIntExtra(EXTRA_ID, 0)
        // Only success is handled; until then the list has no adapter and shows no rows.
        viewModel.getAvailableTimeZones(this).observe(this, object : ResourceObserver<List<TimeZone>>() {
            override fun onSuccess(data: List<TimeZone>) {
                list.adapter = ArrayAdapter(
                    this@SelectTimeZoneActivity,
                    android.R.layout.simple_list_item_single_choice,
                    data.map { it.name }
                )
                // Matched on timeZoneId, not on list position; the result is -1 when there is no
                // match, which leaves every row unchecked.
                val index = data.indexOfFirst { it.timeZoneId == selectedId }
                if (index >= 0) list.setItemChecked(index, true)
                list.setOnItemClickListener { _, _, position, _ ->
                    setResult(RESULT_OK, Intent().putExtra(EXTRA_ID, data[position].timeZoneId))
                    finish()
                }
            }
        })
    }
}
