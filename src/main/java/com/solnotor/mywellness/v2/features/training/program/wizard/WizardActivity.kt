/*
 * Runs the training program wizard as a ViewPager of WizardFragment pages, one page per WizardPage
 * value. onCreate loads the TrainingWizardViewModel with a repository built from local storage and
 * the remote API, then sets up the toolbar and the pager. Each fragment reports through
 * onStepCompleted, which moves the pager forward. On the last page it instead opens a follow-up
 * screen chosen by the selected training target, passing along the wizard selection held in the
 * view model. The back key steps back through pages before it leaves. The toolbar's scan action
 * can open a program straight from a scanned code.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.workout.model2.ProgramCategory
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.training.repository.TrainingProgramRepository
import com.solnotor.mywellness.api.activity.remote.ActivityApi
import com.solnotor.mywellness.v2.data.training.program.local.TrainingProgramStorage
import com.solnotor.mywellness.v2.features.scan.ScanActivity
import com.solnotor.mywellness.v2.features.scan.ScanPresenter
import com.solnotor.mywellness.v2.features.training.program.TrainingProgramActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.specificgoal.SpecificGoalActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.specificsport.SpecificSportActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.SuggestedProgramsActivity
import com.solnotor.mywellness.v2.features.training.program.wizard.widget.indicator.LinePageIndicator
import com.solnotor.mywellness.v2.features.training.program.wizard.widget.viewpager.PagerSwipe.PagerDirection
import com.solnotor.mywellness.v2.features.training.program.wizard.widget.viewpager.ProgressViewPager
import com.solnotor.mywellness.v2.features.training.program.wizard.widget.viewpager.moveToPrevious
import com.solnotor.mywellness.v2.utils.ModuleInfo
import com.solnotor.mywellness.v2.utils.exercisetype.applyStatusBarColor
import com.solnotor.mywellness.v2.utils.exercisetype.getTintedDrawable
import com.solnotor.mywellness.v2.utils.exercisetype.tintMenuIcons

class WizardActivity : AppCompatActivity(), WizardFragment.OnStepInteractionListener {

    private lateinit var viewModel: TrainingWizardViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wizard)

        // ViewModelProvider returns the retained instance after recreation, so load runs again on
        // that same instance on every onCreate.
        viewModel = ViewModelProvider(this).get(TrainingWizardViewModel::class.java)
            .apply {
                load(
                    context = this@WizardActivity,
                    trainingProgramRepository = TrainingProgramRepository(
                        storage = TrainingProgramStorage(this@WizardActivity),
                        service = ActivityApi(this@WizardActivity, ModuleInfo)
                    )
                )
            }

        setupToolbar()
        setupViewPager()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_my_movement, menu)
        // Menu icons are tinted with the accent colour after inflation.
        menu.tintMenuIcons(androidx.core.content.ContextCompat.getColor(this, R.color.accent_colour))
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home button shows a close icon, and it finishes the wizard outright instead of
            // going back a page.
            android.R.id.home -> {
                finish()
                true
            }
            R.id.scan_qr -> {
                // An analytics event is logged before the scanner opens in WORKOUT_WALL mode, and
                // onActivityResult acts only on results with ScanActivity.REQUEST_SCAN.
                AnalyticsHelper.getInstance().logEvent("scanQrCodeTpWizard")
                ScanActivity.start(this, false, ScanPresenter.ScanMode.WORKOUT_WALL)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(ViewIds.toolbar))

        applyStatusBarColor(0)

        // Action bar with a tinted close icon
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(
                getTintedDrawable(R.drawable.ic_close, R.color.accent_colour)
            )
            // The title is hidden, so the toolbar shows only the close icon and the menu.
            setDisplayShowTitleEnabled(false)
        }

    }

    private fun setupViewPager() {
        val viewPager = findViewById<ProgressViewPager>(ViewIds.viewPager).apply {
            setDirection(PagerDirection.LEFT)
            // Page count and page content come from WizardPagerAdapter, which creates a fragment
            // for each index.
            adapter = WizardPagerAdapter(supportFragmentManager, 1, this@WizardActivity)
        }

        findViewById<LinePageIndicator>(ViewIds.pageIndicator).apply {
            // The indicator is bound to the same pager, so it follows page changes.
            setViewPager(viewPager)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a scan result with result 16 opens a program, and only when both IDs are non-empty;
        // otherwise the result is ignored.
        if (requestCode == ScanActivity.REQUEST_SCAN && resultCode == 16) {
            val trainingProgramId = data?.getStringExtra("result_workout_wall_training_program_id")
            val facilityId = data?.getStringExtra("result_workout_wall_facility_id")
            if (!trainingProgramId.isNullOrEmpty() && !facilityId.isNullOrEmpty())
                TrainingProgramActivity.start(this, trainingProgramId, facilityId)

        }
        // super runs whether or not the scan result was used.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {

        val viewPager = findViewById<ProgressViewPager>(ViewIds.viewPager)

        // The activity's normal back handling runs only when moveToPrevious returns false, so back
        // first walks through earlier pages.
        if (!viewPager.moveToPrevious())
            super.onBackPressed()
    }

    override fun onStepCompleted() {
        val viewPager = findViewById<ProgressViewPager>(ViewIds.viewPager)

        // With three WizardPage values, lastIndex is 2, so completing page 2 leaves the wizard and
        // pages 0 and 1 advance. This matches getCount, which is values().size.
        if (viewPager.currentItem == WizardPage.values().lastIndex) {
            // Wellness logs type 2 and opens the goal screen, Sports logs type 3 and opens the
            // sport screen, and any other target logs type 1 and opens the suggested programs. The
            // wizard is not finished, so it stays beneath the new screen.
            when (viewModel.wizardSelection.getTrainingTarget()) {
                ProgramCategory.Wellness -> {
                    AnalyticsHelper.getInstance().logEventWithCounts("tpWizardSuggestions", mapOf("type" to 2))
                    startActivity(SpecificGoalActivity.createIntent(this, viewModel.wizardSelection))
                }
                ProgramCategory.Sports -> {
                    AnalyticsHelper.getInstance().logEventWithCounts("tpWizardSuggestions", mapOf("type" to 3))
                    startActivity(SpecificSportActivity.newIntent(this, viewModel.wizardSelection))
                }
                else -> {
                    AnalyticsHelper.getInstance().logEventWithCounts("tpWizardSuggestions", mapOf("type" to 1))
                    startActivity(SuggestedProgramsActivity.newIntent(this, viewModel.wizardSelection))
                }
            }
        } else
            viewPager.moveToNext()
    }

    /**
     * Each position gets a fresh WizardFragment created from its index, and the number of pages
     * always equals the number of WizardPage values.
     */
    class WizardPagerAdapter(manager: FragmentManager, behavior: Int, activity: WizardActivity) :
        FragmentPagerAdapter(manager, behavior) {
        override fun getItem(position: Int) = WizardFragment.newInstance(position)

        override fun getCount() = WizardPage.values().size
    }
}
