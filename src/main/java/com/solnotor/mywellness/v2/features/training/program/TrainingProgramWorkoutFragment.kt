/*
 * Shows one workout of a training program: its exercises in an expandable list, an info box with
 * duration, moves and exercise count, and a button that adds the program. onCreate reads the
 * program and facility ids that newInstance stored in the arguments and binds them into a view
 * model shared with the host activity. It also starts the check that decides whether the add
 * button is shown, and builds the player handed to the exercise rows. onCreateView inflates and
 * styles the views, then onViewCreated observes the workout and asks the view model to load it, so
 * the result reaches showWorkout.
 */
package com.solnotor.mywellness.v2.features.training.program

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.workout.model2.Workout
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.v2.features.shared.widget.WorkoutPropertyView
import com.solnotor.mywellness.v2.features.training.program.details.workouts.WorkoutItem
import com.solnotor.mywellness.v2.features.training.program.TrainingProgramViewModel
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColor
import com.solnotor.mywellness.v2.utils.exercisetype.createFastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.commons.utils.FastAdapterDiffUtil
import com.mikepenz.fastadapter.expandable.ExpandableExtension

class TrainingProgramWorkoutFragment : Fragment() {

    /**
     * Rows of the exercise list; only showWorkout replaces them, and it does so through a diff so
     * unchanged rows keep their views.
     */
    private val itemAdapter = ItemAdapter<IItem<*, *>>()

    private lateinit var viewModel: TrainingProgramViewModel

    /**
     * One player shared by every exercise row; it is created in onCreate and released in
     * onDestroy.
     */
    private lateinit var exoPlayer: ExoPlayer

    private fun observeWorkout() {
        // A null workout is treated as a failed load: the info box is hidden and a generic error
        // toast is shown instead of rendering.
        viewModel.getWorkout().observe(this, Observer<Workout?> { workout ->

            workout?.let {
                showWorkout(it)
            } ?: run {
                ViewUtils.hide(view!!.findViewById<WorkoutPropertyView>(ViewIds.boxInfo))
                Toast.makeText(context, getString(R.string.common_error), Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun setupRecyclerView(view: View) {
        val footerAdapter = ExpandableExtension<IItem<*, *>>()
        // Expanding a row collapses whichever row was expanded before.
        footerAdapter.withOnlyOneExpandedItem(true)

        val fastAdapter = createFastAdapter(itemAdapter)
        fastAdapter.addExtension(footerAdapter)

        val recyclerView = view.findViewById<RecyclerView>(ViewIds.recyclerView)

        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(LinearLayoutManager(activity!!))
        recyclerView.setAdapter(fastAdapter)
    }

    private fun showWorkout(workout: Workout) {
        // The new exercise rows are compared with the current ones, and only the differences are
        // applied to the list.
        FastAdapterDiffUtil.set(itemAdapter, WorkoutItem.create(workout.exercises, exoPlayer))

        activity?.let { activity ->
            activity.title = workout.name
        }

        // Relies on the view existing, which holds because observation only starts in
        // onViewCreated.
        val boxInfo = view!!.findViewById<WorkoutPropertyView>(ViewIds.boxInfo)
        boxInfo.setTextDuration(getString(R.string.format_min, workout.duration.toString()))
        boxInfo.setTextMoves(getString(R.string.format_moves, workout.moves.toString()))
        boxInfo.setTextExercisesNumber(getString(R.string.format_exe, workout.countExe.toString()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments or keys fall back to empty strings, which are passed to setProgram as
        // they are.
        var trainingProgramId = ""
        var facilityId = ""

        arguments?.let { args ->
            trainingProgramId = args.getString("trainingProgramId") ?: ""
            facilityId = args.getString("facilityId") ?: ""
        }

        // Scoped to the activity, so other fragments of the same activity get the same view model
        // and program state.
        viewModel = ViewModelProvider(activity!!).get(TrainingProgramViewModel::class.java)
        viewModel.setProgram(trainingProgramId, facilityId)

        // A true result shows the add button, while false or an error hides it; the view lookup is
        // null-safe because the result can arrive when no view exists.
        viewModel.checkCanAddProgram(context!!).observe(this, object : ResourceObserver<Boolean>() {
            override fun onSuccess(data: Boolean) {
                if (data) {
                    view?.findViewById<RoundButton>(ViewIds.btAdd)?.let { btAdd ->
                        ViewUtils.show(btAdd)
                    }
                } else {
                    view?.findViewById<RoundButton>(ViewIds.btAdd)?.let { btAdd ->
                        ViewUtils.hide(btAdd)
                    }
                }
            }

            override fun onError(data: Boolean?, message: String) {
                view?.findViewById<RoundButton>(ViewIds.btAdd)?.let { btAdd ->
                    ViewUtils.hide(btAdd)
                }
            }
        })

        // Being built in onCreate, the player survives the view being destroyed and recreated, and
        // lives as long as the fragment.
        exoPlayer = SimpleExoPlayer.Builder(context!!).setTrackSelector(DefaultTrackSelector(context!!)).build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_training_program_workout, container, false)

        val primaryColor = context!!.getPrimaryColor()
        val secondaryColor = context!!.getSecondaryColor()

        val baseActivity = activity
        // The toolbar is configured only when the host is a BaseActivity.
        if (baseActivity is BaseActivity) {
            baseActivity.setupToolbar(view.findViewById<Toolbar>(ViewIds.toolbar), true, true, true)
        }



        setupRecyclerView(view)


        view.findViewById<WorkoutPropertyView>(ViewIds.boxInfo).apply {
            setTint(secondaryColor)
            showCalories(false)
            showLevel(false)
        }


        view.findViewById<RoundButton>(ViewIds.btAdd).apply {
            setOnClickListener {
                // Logs the analytics event and then starts the add; the button switches to its
                // done state only when the result is a non-null true.
                AnalyticsHelper.getInstance().logEvent("addProgramFromWorkout")
                viewModel
                        .addProgram(activity!!)
                        .observe(this@TrainingProgramWorkoutFragment, Observer<Boolean> {
                            if (it != null && it) {
                                view.findViewById<RoundButton>(ViewIds.btAdd).showDone()
                            }
                        })
            }


            // The button is filled and stroked with the primary color, and its text uses the
            // secondary color that also tints the info box.
            val builder = RoundButton.newBuilder().apply {
                withBackgroundColor(primaryColor)
                withStrokeColor(primaryColor)
                withTextColor(secondaryColor)
            }

            setCustomizations(builder)
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released when the fragment is destroyed.
        exoPlayer.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is registered before the load starts, so the loaded workout reaches
        // showWorkout.
        observeWorkout()
        viewModel.loadWorkout(context!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * These bundle keys must match the ones read in onCreate, or the ids fall back to empty
         * strings.
         */
        fun newInstance(trainingProgramId: String, facilityId: String) = TrainingProgramWorkoutFragment().apply {
            val bundle = Bundle()
            bundle.putString("trainingProgramId", trainingProgramId)
            bundle.putString("facilityId", facilityId)
            this.arguments = bundle
        }
    }
}
