/*
 * Shows a screen with an aspiration map, a last-update date and aspiration descriptions for one
 * AspirationSummary. createIntent turns the summary into a JSON string extra with Gson. onCreate
 * parses that string back and hands the same object to the map view, the date text and the
 * description view. If the extras or the string are missing, the activity finishes with an error.
 * The toolbar's home button acts as back.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.google.gson.Gson
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.aspiration.model.AspirationSummary
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.formatMediumDate
import kotlinx.android.synthetic.main.activity_aspirational_map.*

class AspirationMapActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_aspirational_map)
        setupToolbar(toolbar, true, true, true)
        supportActionBar?.setTitle(R.string.aspirational_map_title)

        // Only the return below skips finishWithError, so both missing extras and a missing string
        // fall through to it.
        intent.extras?.let {
            val aspirationsStr = it.getString(EXTRA_ASPIRATIONS)
            if (aspirationsStr != null) {
                // Malformed JSON makes Gson throw here rather than reach finishWithError.
                val aspiration: AspirationSummary = Gson().fromJson(aspirationsStr, AspirationSummary::class.java)
                aspirationMapView.setAspirationMap(aspiration)
                textLastUpdate.text = aspiration.lastUpdateDate.formatMediumDate(applicationContext)
                descriptionView.setAspirationMap(aspiration)
                return
            }
        }
        finishWithError()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Callers should build the intent here so the extra key and the JSON form match what
         * onCreate reads.
         */
        fun createIntent(context: Context, aspiration: AspirationSummary): Intent {
            return Intent(context, AspirationMapActivity::class.java)
                    .putExtra(EXTRA_ASPIRATIONS, Gson().toJson(aspiration))
        }

        private const val EXTRA_ASPIRATIONS = "extra_wizard_aspirations"
    }
}
