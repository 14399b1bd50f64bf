/*
 * Shows a two-column grid of sports for the training program wizard, built from a WizardSelection
 * that arrives as JSON in the launching intent. Tapping a sport stores it as the selection's
 * reason and opens SuggestedProgramsActivity with the updated selection. newIntent builds the
 * launch intent, serializing the selection with toJson under the same extra key that onCreate
 * reads back.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.specificsport

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.solnotor.mywellness.view.decoration.GridSpacingItemDecoration
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.contextutil.getDimen
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.training.program.wizard.WizardSelection
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.SuggestedProgramsActivity
import com.solnotor.mywellness.v2.utils.exercisetype.addDecoration
import kotlinx.android.synthetic.main.activity_specific_sport.*

class SpecificSportActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_specific_sport)
        setupToolbar(toolbar, true, true, true)
        supportActionBar?.setTitle(getString(R.string.tpWizard_choose_sport))

        intent.extras?.let { extras ->
            extras.getString("extra_wizard_selection")?.let { json ->
                val selection = Gson().fromJson(json, WizardSelection::class.java)
                showSportList(selection)
                // Leaves onCreate here, so closeScreen below runs only when the extra or its JSON
                // string is absent.
                return
            }
        }

        // No wizard selection was passed, nothing to show
        closeScreen()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // The toolbar's up button just finishes this screen and returns to whatever launched
            // it.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showSportList(wizardSelection: WizardSelection) {
        val recyclerView = list
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
        // The adapter highlights the current reason if it matches one of the specific goals. Each
        // tap overwrites reason on this same selection object before it is serialized into the
        // next screen's intent, so going back and picking again replaces the earlier choice.
        recyclerView.adapter = SpecificSportAdapter(wizardSelection.getSpecificGoals(), wizardSelection.reason) {
            wizardSelection.reason = it
            startActivity(SuggestedProgramsActivity.newIntent(recyclerView.context, wizardSelection))
        }
        // The span count of 2 matches the GridLayoutManager above, so the spacing lines up with
        // the columns.
        recyclerView.addDecoration(
            GridSpacingItemDecoration(2,
                recyclerView.getDimen(R.dimen.element_spacing),
                true)
        )
    }

    companion object {

        fun newIntent(context: Context, wizardSelection: WizardSelection): Intent {
            return Intent(context, SpecificSportActivity::class.java).apply {
                // This key must stay identical to the one read in onCreate, or the screen closes
                // at once.
                putExtra("extra_wizard_selection", wizardSelection.toJson())
            }
        }

    }
}
