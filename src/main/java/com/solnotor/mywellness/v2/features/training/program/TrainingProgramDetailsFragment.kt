/*
 * Shows one training program's details and lets the user add that program. It reads a program id
 * and a facility id from its arguments and hands them to a view model shared with the host
 * activity. Once the view exists, it subscribes to the view model's LiveData streams and asks for
 * a load, and each emitted program rebuilds the detail views. Clicks on the action button, on
 * workout rows and on "read more" go back to the view model. A scroll listener on the app bar
 * switches the toolbar title colour.
 */
package com.solnotor.mywellness.v2.features.training.program

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.getColor
import com.solnotor.mywellness.contextutil.gone
import com.solnotor.mywellness.contextutil.visible
import com.solnotor.mywellness.data.workout.ExperienceLevel
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.shared.widget.ExpandableTextView
import com.solnotor.mywellness.v2.features.training.program.shared.widgets.TrainingProgramWorkoutItemView
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColor
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl
import com.solnotor.mywellness.workout.model2.UserTrainingProgram
import com.solnotor.mywellness.workout.model2.WorkoutSession

/**
 * Passes itself as the listener to every workout row and to the description view, so their clicks
 * arrive in onWorkoutClicked and onReadMoreClick.
 */
class TrainingProgramDetailsFragment : Fragment(), TrainingProgramWorkoutItemView.WorkoutItemListener, ExpandableTextView.OnReadMoreListener {

    /**
     * Assigned in onCreateView; the observers and listeners read views through it, so none of them
     * may run before the view is inflated.
     */
    private lateinit var rootView: View
    /**
     * Stays unassigned unless both arguments are present, so the fragment must be built with
     * newInstance.
     */
    private lateinit var viewModel: TrainingProgramViewModel

    companion object {
        /**
         * The bundle keys here must match the ones read back in onCreate.
         */
        fun newInstance(trainingProgramId: String, facilityId: String): TrainingProgramDetailsFragment {
            val fragment = TrainingProgramDetailsFragment()
            val args = Bundle()
            args.putString("trainingProgramId", trainingProgramId)
            args.putString("facilityId", facilityId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed for onOptionsItemSelected to receive the home and edit items.
        this.setHasOptionsMenu(true)

        // A missing argument ends onCreate early, before the view model is set up.
        val trainingProgramId = arguments?.getString("trainingProgramId") ?: return
        val facilityId = arguments?.getString("facilityId") ?: return

        // Scoped to the activity, not the fragment. Its state, such as the expanded description,
        // therefore outlives this fragment's view and is shared with the activity's other users of
        // the same model.
        viewModel = ViewModelProvider(activity!!).get(TrainingProgramViewModel::class.java)
        viewModel.initialize(trainingProgramId, facilityId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_training_program_details, container, false)

        setupToolbar(rootView)

        // Every tap observes a new LiveData from requestProgram. Only a non-null true result turns
        // the button to its success state. A failure resets the button through the errorMessage
        // observer.
        rootView.findViewById<RoundButton>(ViewIds.action_button).setOnClickListener {
            AnalyticsHelper.getInstance().logEvent("getProgram")
            viewModel.requestProgram(activity!!).observe(this, Observer<Boolean> { isAdded ->
                if (isAdded != null && isAdded) {
                    rootView.findViewById<RoundButton>(ViewIds.action_button).showSuccess()
                }
            })
        }

        // Loaded details arrive through these observers, which call bindProgramDetails.
        observeViewModel()

        viewModel.loadProgram(requireContext())

        // Only onSuccess is overridden, so the buttons stay in their layout state until a result
        // arrives. True shows the action button's container and false removes it from layout.
        viewModel.canGetProgram(requireContext()).observe(this, object : ResourceObserver<Boolean>() {
            override fun onSuccess(result: Boolean) {
                if (result) {
                    rootView.findViewById<FrameLayout>(ViewIds.buttons_container).visible()
                } else {
                    rootView.findViewById<FrameLayout>(ViewIds.buttons_container).gone()
                }
            }
        })
        return rootView
    }

    /**
     * Reads the primary and secondary colours from the context. The primary colour fills the
     * button and the secondary colour is used for its text, progress dots and the collapsed
     * toolbar title.
     */
    private fun setupToolbar(view: View) {
        val context = requireContext()
        val primaryColor = context.getPrimaryColor()
        val secondaryColor = context.getSecondaryColor()
        val appBarLayoutOffsetListener = ToolbarOffsetListener(view, secondaryColor)
        view.findViewById<AppBarLayout>(ViewIds.app_bar).addOnOffsetChangedListener(appBarLayoutOffsetListener)
        (activity as? BaseActivity)?.setupToolbar(view.findViewById(ViewIds.toolbar), true, true, true)
        view.findViewById<RoundButton>(ViewIds.action_button).setCustomizations(RoundButton.builder().apply {
            backgroundColor(primaryColor)
            progressType(RoundButton.ProgressType.DOTS)
            // With progress on click, the button shows dots from the tap until showSuccess or
            // reset is called.
            progressOnClick(true)
            strokeColor(primaryColor)
            pressedBackgroundColor(primaryColor)
            textColor(secondaryColor)
            progressColor(secondaryColor)
        })
    }

    private fun observeViewModel() {
        // The pair holds the program and a flag that goes to bindProgramDetails. A null pair or a
        // null program shows the common error toast instead of binding.
        viewModel.trainingProgramDetails().observe(this, Observer<Pair<UserTrainingProgram?, Boolean>> { info ->
            if (info?.first != null) bindProgramDetails(info.first!!, info.second) else Toast.makeText(activity, getString(R.string.common_error), Toast.LENGTH_LONG).show()
        })
        // The message text is ignored; any error only returns the action button from its progress
        // state.
        viewModel.errorMessage().observe(this, Observer<String> {
            rootView.findViewById<RoundButton>(ViewIds.action_button).reset()
        })
    }

    /**
     * Can run again on every emission, so each optional section sets both its visible and its gone
     * state rather than relying on the layout default.
     */
    private fun bindProgramDetails(tpDetails: UserTrainingProgram, hasTrainingProgram: Boolean) {
        if (tpDetails.name != null) {
            rootView.findViewById<Toolbar>(ViewIds.toolbar).setTitle(tpDetails.name)
            rootView.findViewById<MyWellnessTextView>(ViewIds.txt_tp_name).setText(tpDetails.name)
        }
        // The duration text shows only when the description is non-blank, and it is shown in upper
        // case, e.g. "12 weeks" becomes "12 WEEKS".
        if (tpDetails.validityPeriod.validityDescription != null
                && tpDetails.validityPeriod.validityDescription?.isNotBlank() == true) {
            rootView.findViewById<MyWellnessTextView>(ViewIds.txt_tp_duration).setText(tpDetails.validityPeriod.validityDescription?.uppercase())
        }
        if (tpDetails.pictureUrl != null) {
            rootView.findViewById<ImageView>(ViewIds.img).loadUrl(tpDetails.pictureUrl!!)
        }
        if (tpDetails.expertiseLevel != null) {
            rootView.findViewById<MyWellnessTextView>(ViewIds.txt_level_value).setText(tpDetails.expertiseLevel?.name)
            // Pro and Advanced share the level 3 icon. A null or other type leaves the image as it
            // is.
            when (tpDetails.expertiseLevel?.expertiseLevelType) {
                ExperienceLevel.Beginner -> {
                    rootView.findViewById<ImageView>(ViewIds.img_level).setImageResource(R.drawable.ic_level_1)
                }
                ExperienceLevel.Intermediate -> {
                    rootView.findViewById<ImageView>(ViewIds.img_level).setImageResource(R.drawable.ic_level_2)
                }
                ExperienceLevel.Pro -> {
                    rootView.findViewById<ImageView>(ViewIds.img_level).setImageResource(R.drawable.ic_level_3)
                }
                ExperienceLevel.Advanced -> {
                    rootView.findViewById<ImageView>(ViewIds.img_level).setImageResource(R.drawable.ic_level_3)
                }
                else -> {
                }
            }
        }
        if (tpDetails.workoutDuration != null) {
            rootView.findViewById<MyWellnessTextView>(ViewIds.txt_duration_value).setText(tpDetails.workoutDuration)
        }
        if (tpDetails.specificGoal != null) {
            rootView.findViewById<RelativeLayout>(ViewIds.container_target).visible()
            rootView.findViewById<MyWellnessTextView>(ViewIds.txt_target_value).setText(tpDetails.specificGoal?.name)
        } else rootView.findViewById<RelativeLayout>(ViewIds.container_target).gone()
        if (tpDetails.targetWorkoutPerWeek != null) {
            rootView.findViewById<RelativeLayout>(ViewIds.container_description).visible()
            rootView.findViewById<MyWellnessTextView>(ViewIds.txt_description_value).setText(tpDetails.targetWorkoutPerWeek?.targetWorkoutPerWeekDescription)
        } else rootView.findViewById<RelativeLayout>(ViewIds.container_description).gone()
        if (tpDetails.description != null) {
            rootView.findViewById<ExpandableTextView>(ViewIds.view_instructions).visible()
            rootView.findViewById<ExpandableTextView>(ViewIds.view_instructions).bind(tpDetails.description!!, this)
            // Restores the expanded state recorded by onReadMoreClick, so a rebuilt view keeps the
            // description open.
            if (viewModel.isDescriptionExpanded()) {
                rootView.findViewById<ExpandableTextView>(ViewIds.view_instructions).expand()
            }
        } else {
            rootView.findViewById<ExpandableTextView>(ViewIds.view_instructions).gone()
        }
        if (tpDetails.planAuthor != null) {
            rootView.findViewById<RelativeLayout>(ViewIds.container_createdby).visible()
            rootView.findViewById<MyWellnessTextView>(ViewIds.txt_createdby_value).setText(tpDetails.planAuthor)
        } else rootView.findViewById<RelativeLayout>(ViewIds.container_createdby).gone()
        // Clears the old rows first so that a repeated emission does not duplicate the workouts.
        rootView.findViewById<LinearLayout>(ViewIds.container_workouts).removeAllViews()
        tpDetails.workoutSessions.forEach { workout ->
            val itemView = TrainingProgramWorkoutItemView(activity!!)
            itemView.setWorkout(workout, this@TrainingProgramDetailsFragment)
            rootView.findViewById<LinearLayout>(ViewIds.container_workouts).addView(itemView)
        }
        // The tips block and its grey background appear when at least one tip exists. Each missing
        // tip then hides only its own row. With no tips the block goes and the background turns
        // white.
        if (tpDetails.lifestyleTips != null || tpDetails.nutritionalTips != null) {
            rootView.findViewById<LinearLayout>(ViewIds.container_tips_background).setBackgroundColor(rootView.getColor(R.color.pinkish_grey))
            rootView.findViewById<LinearLayout>(ViewIds.container_tips).visible()
            if (tpDetails.lifestyleTips != null) {
                rootView.findViewById<MyWellnessTextView>(ViewIds.txt_tip_lifestyle).setText(tpDetails.lifestyleTips)
            } else rootView.findViewById<RelativeLayout>(ViewIds.container_tip_lifestyle).gone()
            if (tpDetails.nutritionalTips != null) {
                rootView.findViewById<MyWellnessTextView>(ViewIds.txt_tip_nutritional).setText(tpDetails.nutritionalTips)
            } else rootView.findViewById<RelativeLayout>(ViewIds.container_tip_nutritional).gone()
        } else {
            rootView.findViewById<LinearLayout>(ViewIds.container_tips).gone()
            rootView.findViewById<LinearLayout>(ViewIds.container_tips_background).setBackgroundColor(rootView.getColor(R.color.white))
        }
    }

    /**
     * Logs the workout name for analytics, then passes the workout id to the view model, which
     * handles the selection from there.
     */
    override fun onWorkoutClicked(workout: WorkoutSession) {
        AnalyticsHelper.getInstance().logEventWithValues("viewWorkout", mapOf("name" to workout.name))
        viewModel.selectWorkout(workout.id)
    }

    /**
     * Only records the flag; bindProgramDetails reads it on the next bind to expand the text
     * again.
     */
    override fun onReadMoreClick(view: ExpandableTextView) {
        viewModel.setDescriptionExpanded(true)
    }

    /**
     * Home delegates to the activity's back handling. The edit item is consumed by returning true,
     * and any other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.getItemId()) {
            android.R.id.home -> {
                activity?.onBackPressed()
                return true
            }
            R.id.edit -> {
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // Shows the toolbar title only while the header is collapsed
    private class ToolbarOffsetListener(private val rootView: View, private val titleColor: Int) : AppBarLayout.OnOffsetChangedListener {
        /**
         * verticalOffset is zero or negative while scrolling up. With a scroll range of 300, an
         * offset of -300 gives 300 >= 300, so the header is collapsed and the title takes
         * titleColor. At -150 the header is not collapsed and the title stays transparent.
         */
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            val collapsed = Math.abs(verticalOffset) >= appBarLayout.totalScrollRange
            rootView.findViewById<Toolbar>(ViewIds.toolbar).setTitleTextColor(if (collapsed) titleColor else Color.TRANSPARENT)
        }
    }
}
