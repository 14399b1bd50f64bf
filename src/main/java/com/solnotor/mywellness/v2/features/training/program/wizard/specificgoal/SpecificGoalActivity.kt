/*
 * Lists the specific goals of a wizard selection and moves the wizard on when one is picked. The
 * selection arrives as JSON in an intent extra written by createIntent and is parsed in onCreate;
 * if present, it feeds the goal list. Tapping a goal stores it as the selection's reason, logs an
 * analytics event and starts the suggested-programs screen with the updated selection. The extra
 * key used in createIntent and onCreate must stay identical.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.specificgoal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.v2.features.training.program.wizard.WizardSelection
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.SuggestedProgramsActivity
import kotlinx.android.synthetic.main.activity_specific_goal.*

class SpecificGoalActivity : BaseActivity() {

    companion object {
        /**
         * onCreate reads only this extra and closes the screen when it is missing, so callers need
         * this method or the same key.
         */
        fun createIntent(context: Context, wizardSelection: WizardSelection): Intent {
            return Intent(context, SpecificGoalActivity::class.java).putExtra(
                "extra_wizard_selection",
                wizardSelection.toJson()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_specific_goal)
        setupToolbar(toolbar, true, true, true)
        supportActionBar?.title = getString(R.string.tpWizard_choose_goal)

        // Now grab the user selection
        val wizardSelection = intent.extras?.let { extras ->
            val data = extras.getString("extra_wizard_selection")
            if (data != null) {
                val selection: WizardSelection = Gson().fromJson(data, WizardSelection::class.java)
                return@let selection
            } else {
                return@let null
            }
        }
        if (wizardSelection == null) {
            // Returning stops onCreate here, so showGoals is not reached without a selection.
            closeScreen()
            return
        }
        showGoals(wizardSelection)
    }

    private fun showGoals(wizardSelection: WizardSelection) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = GoalAdapter(wizardSelection.getSpecificGoals()) { category ->
            // User clicked an item
            wizardSelection.reason = category
            AnalyticsHelper.getInstance().logEventWithValues("tpWizardSpecificTarget", mapOf("type" to category.name))
            startActivity(SuggestedProgramsActivity.newIntent(recyclerView.context, wizardSelection))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button finishes this activity and consumes the event; every other
        // item goes to the base class.
        return if (item.itemId != android.R.id.home) {
            super.onOptionsItemSelected(item)
        } else {
            finish()
            true
        }
    }
}
