/*
 * Shows one training program. onCreate reads the program and facility ids from the intent extras,
 * starts the view model load and puts the details fragment in place. Three view-model streams then
 * drive the screen: loading switches between the loading view and the fragment container,
 * openProgram pushes the workout fragment onto the back stack, and assignedWorkoutId either
 * requests syncs and opens My Movement or shows a toast. start() puts the extras that onCreate
 * reads.
 */
package com.solnotor.mywellness.v2.features.training.program

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.SyncRequester
import com.solnotor.mywellness.contextutil.gone
import com.solnotor.mywellness.contextutil.visible
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView

class TrainingProgramActivity : BaseActivity() {

    private val viewModel: TrainingProgramViewModel by lazy {
        ViewModelProvider(this).get(TrainingProgramViewModel::class.java)
    }

    private lateinit var trainingProgramId: String
    private lateinit var facilityId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_training_program)

        // Clears the translucent-status flag and makes the status bar transparent, so the layout
        // draws under it.
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
        window.statusBarColor = Color.TRANSPARENT

        // A missing extra becomes an empty string, so load and the fragments get "" and never
        // null.
        trainingProgramId = intent.getExtras()?.getString("trainingProgramId", "") ?: ""
        facilityId = intent.getExtras()?.getString("facilityId", "") ?: ""

        // Observers attached just after this still get the latest value once the activity is
        // active, because LiveData passes the current value to new active observers.
        viewModel.load(trainingProgramId, facilityId)

        observeViewModel()

        // The details fragment is added without a back stack entry, so pressing back from it
        // closes the activity.
        supportFragmentManager.beginTransaction().apply {
            replace(
                R.id.fragment_container,
                TrainingProgramDetailsFragment.newInstance(trainingProgramId, facilityId)
            )
            commit()
        }
    }

    private fun openMyMovement() {
        // The syncs use the facility from FacilityState, not the facilityId extra passed to this
        // screen.
        SyncRequester.requestFacilityTrainingProgramSync(this, FacilityState.facilityId)
        SyncRequester.requestFacilitySuggestionSync(this, FacilityState.facilityId)
        HomeActivity.startPage(this, "MyMovement")
    }

    private fun observeViewModel() {
        viewModel.loading.observe(this, Observer { loading ->
            loading?.let {
                // A null loading value is ignored, which leaves the current visibility as it was.
                if (it) {
                    findViewById<MyWellnessLoadingView>(R.id.loading_view).visible()
                    findViewById<FrameLayout>(R.id.fragment_container).gone()
                } else {
                    findViewById<MyWellnessLoadingView>(R.id.loading_view).gone()
                    findViewById<FrameLayout>(R.id.fragment_container).visible()
                }
            }
        })
        viewModel.openProgram.observe(this, Observer {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container, TrainingProgramWorkoutFragment.newInstance(trainingProgramId, facilityId))
                // The back stack entry lets back return from the workout fragment to the details
                // fragment.
                addToBackStack(TrainingProgramWorkoutFragment::class.java.name)
                commit()
            }
        })
        // A non-null value leads to My Movement, a null one shows the generic error
        viewModel.assignedWorkoutId.observe(this, Observer { workoutId ->
            if (workoutId != null) {
                openMyMovement()
            } else {
                Toast.makeText(this, getString(R.string.common_error), Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun setWindowFlag(flag: Int, on: Boolean) {
        val win = window
        val winParams = win.attributes
        // Turns one bit on or off and leaves the others alone; for example, clearing 0x4 from
        // flags 0x5 gives 0x5 and ~0x4 = 0x1.
        if (on) {
            winParams.flags = winParams.flags or flag
        } else {
            winParams.flags = winParams.flags and flag.inv()
        }
        win.attributes = winParams
    }

    companion object {

        /**
         * The extra keys must match the ones onCreate reads, or the screen loads with empty ids.
         */
        fun start(activity: Activity, tpId: String, facilityId: String) {
            activity.run {
                startActivity(Intent(this, TrainingProgramActivity::class.java).apply {
                    putExtra("trainingProgramId", tpId)
                    putExtra("facilityId", facilityId)
                })
            }
        }
    }
}
