/*
 * Shows the member's assigned training program as a home-screen section, with a header (picture,
 * name, workouts-per-block and weeks-left subtitle) above a horizontal list of its workouts.
 * loadData fetches the program, then observeLocalPrograms fetches a suggested workout id on a
 * background thread. That id marks one workout and moves it to the front before updateView fills
 * the header and hands the list to the private Adapter. The fragment and the Adapter share the
 * selectedId and workouts values. selectedId is set before workouts so the rebind that workouts
 * triggers already sees the mark.
 */
package com.solnotor.mywellness.v2.features.home.challenges

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import com.solnotor.mywellness.sdk.android.arch.core.AppExecutors
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.v2.utils.exercisetype.loadResource
import com.solnotor.mywellness.contextutil.asDp as dpToPx
import com.solnotor.mywellness.contextutil.gone as hide
import com.solnotor.mywellness.contextutil.visible as show
import com.solnotor.mywellness.workout.model2.AssignedTrainingProgram
import com.solnotor.mywellness.workout.model2.Workout
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.analytics.ScreenUtils
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.view.decoration.SpacingDecoration
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation as ImageTransformation
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment as BaseHomeFragment
import com.solnotor.mywellness.v2.features.home.shared.CollectionView
import com.solnotor.mywellness.v2.features.shared.autoCleared
import com.solnotor.mywellness.v2.utils.ModuleInfo
import com.solnotor.mywellness.res.ids.loadCenterInsideDimen
import com.solnotor.mywellness.workout.activity.workout.WorkoutSessionActivity
import app.res.ids.ThemeConfigProvider
import com.solnotor.sdk.theme.widget.SolnotorTextView
import java.util.Calendar

/**
 * The generic argument is nullable because a failed fetch with no data still reaches updateView,
 * which then hides the whole section.
 */
class TrainingProgramsFragment : BaseHomeFragment<AssignedTrainingProgram?>() {

    /**
     * Set in onCreateView. Every use goes through ?. so an update that arrives while it is null is
     * skipped instead of failing.
     */
    private var adapter: Adapter? by autoCleared()

    /**
     * Returns LiveData that starts in loading state and is later posted once, as success with the
     * suggested id or as error with an empty message, from the background executor.
     */
    private fun loadLocalPrograms(): LiveData<Resource<String>> {
        val loadPrograms = MutableLiveData<Resource<String>>()
        loadPrograms.value = Resource.loading()
        AppExecutors.backgroundExecutor().execute {
            // The fragment may be detached by the time the background task runs, so an error is
            // posted instead of building the service.
            if (context == null || context?.applicationContext == null) {
                loadPrograms.postValue(Resource.error("", null))
                return@execute
            }

            val receivedService = MyWellnessService(requireContext(), ModuleInfo)
            when (val result = receivedService.getSuggestedWorkoutId(FacilityState.facilityId)) {
                is ApiSuccess -> {
                    loadPrograms.postValue(Resource.success(result.data))
                }
                else -> {
                    loadPrograms.postValue(Resource.error("", null))
                }
            }
        }
        return loadPrograms
    }

    /**
     * Both outcomes end in updateView(tp), so a failed suggestion lookup still shows the program,
     * only in its original order and with no workout marked.
     */
    private fun observeLocalPrograms(tp: AssignedTrainingProgram) {
        loadLocalPrograms().observe(
            this,
            object : ResourceObserver<String>() {
                override fun onError(data: String?, message: String) {
                    updateView(tp)
                }

                override fun onSuccess(data: String) {
                    val facilityId = data
                    // An empty id or an empty workout list skips the reordering, so no workout is
                    // marked. The variable named facilityId holds the id returned by
                    // getSuggestedWorkoutId, which is compared with workout ids.
                    if (facilityId.isNotEmpty() && !tp.workouts.isNullOrEmpty()) {
                        // The matching workout is marked as suggested and moved to the front
                        val workout = tp.workouts.find { facilityId == it.id }
                        workout?.let { w: Workout ->
                            val index = tp.workouts.indexOf(w)
                            if (index >= 0 && index < tp.workouts.size) {
                                // This must come before updateView, whose workouts assignment
                                // calls notifyDataSetChanged. Rows then rebind against the new
                                // selectedId.
                                adapter?.selectedId = facilityId
                                // This reorders tp.workouts in place, and updateView passes that
                                // same list to the adapter. For workouts [A, B, C] with B
                                // suggested, the result is [B, A, C].
                                tp.workouts.removeAt(index)
                                tp.workouts.add(0, w)
                            }
                        }
                    }
                    updateView(tp)
                }
            })
    }

    /**
     * Runs only when getMyMovementInterface returns non-null. Otherwise the section is left as it
     * was. Any data received, even alongside an error, goes on to the suggestion lookup.
     */
    override fun loadData(forceFetch: Boolean) {
        super.loadData(forceFetch)
        val mmi = getMyMovementInterface()
        if (mmi != null) {
            mmi.getTrainingPrograms(requireContext(), forceFetch)?.observe(
                this,
                object : ResourceObserver<AssignedTrainingProgram>() {
                    override fun onSuccess(data: AssignedTrainingProgram) {
                        observeLocalPrograms(data)
                    }

                    override fun onError(data: AssignedTrainingProgram?, message: String) {
                        if (data != null) {
                            observeLocalPrograms(data)
                        } else {
                            // The value is null here, so updateView hides the section.
                            updateView(data)
                        }
                    }

                })
        }
    }

    /**
     * The view is null before onCreateView or after the view is destroyed, and then nothing is
     * updated.
     */
    override fun updateView(tp: AssignedTrainingProgram?) {
        super.updateView(tp)
        val view = view ?: return
        if (tp != null && tp.workouts.isNotEmpty()) {
            view.show()
            val screenWidth = ScreenUtils.getScreenWidth(requireActivity())
            val height = resources.getDimensionPixelOffset(R.dimen.training_programs_height)
            val programPictureUrl = tp.pictureUrl
            // A blank or missing picture URL leaves the image view as it was.
            if (!programPictureUrl.isNullOrBlank()) {
                view.findViewById<ImageView>(ViewIds.training_programs_image)?.let { image ->
                    image.loadCenterInsideDimen(programPictureUrl, screenWidth, height, ArrayList())
                }
            }
            view.findViewById<SolnotorTextView>(ViewIds.training_programs_title).text = tp.name
            val workouts = getString(R.string.tp_number_of_workouts, tp.workoutsPerBlock.toString())
            // Millis left until expiresOn are integer-divided by 604,800,000 (one week) and then 1
            // is added. Ten days left gives 864,000,000 / 604,800,000 = 1, so 2 weeks. Three days
            // past expiry truncates toward zero to 0, so 1 week.
            val weeks = getString(
                R.string.tp_number_of_weeks,
                ((tp.expiresOn.time - Calendar.getInstance().timeInMillis) / (1000 * 60 * 60 * 24 * 7) + 1)
            )
            val subtitle = "$workouts \u2022 $weeks"
            view.findViewById<SolnotorTextView>(ViewIds.training_programs_subtitle).text = subtitle
            adapter?.workouts = tp.workouts
        } else {
            view.hide()
        }
    }

    /**
     * Builds the list with 16dp spacing including the edges, creates the adapter and stores it in
     * the auto-cleared property. Its click handler logs an analytics event and opens the workout
     * session for the tapped workout's id.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_training_programs, container, false)
        view.findViewById<RecyclerView>(ViewIds.collection_list).scrollToPosition(0)
        val recyclerView = view.findViewById<RecyclerView>(ViewIds.collection_list)
        val decoration = SpacingDecoration(view.dpToPx(16), true, true)
        decoration.setIncludeEdge(true)
        recyclerView.addItemDecoration(decoration)

        val collectionView = view.findViewById<CollectionView>(ViewIds.collection_view)
        val programsAdapter = Adapter()
        adapter = programsAdapter
        programsAdapter.onItemClick = { workout ->
            AnalyticsHelper.getInstance().logEvent("myMovementOpenWorkout")
            WorkoutSessionActivity.start(activity, workout.id)
        }
        collectionView.setHeaderAndAdapter("", programsAdapter)
        return view
    }

    /**
     * Binds workouts to rows, showing the suggested badge only on the row whose id equals
     * selectedId, and reports taps through onItemClick.
     */
    private class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {

        var selectedId: String = ""

        private var inflater: LayoutInflater? = null

        private fun getLayoutInflater(context: Context): LayoutInflater {
            // Caches the inflater from the first parent context it sees and reuses it for every
            // later row.
            return inflater ?: LayoutInflater.from(context).also { inflater = it }
        }

        var workouts: List<Workout> = emptyList()
            set(value) {
                field = value
                // Replacing the list rebinds every row, which is what lets a changed selectedId
                // take effect.
                notifyDataSetChanged()
            }
        var onItemClick: ((Workout) -> Unit)? = null

        /**
         * Counts across all binds, not per position, so a row's texture angle depends on how many
         * binds happened before it.
         */
        private var rotation = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layout = getLayoutInflater(parent.context).inflate(R.layout.item_mymovement_training_program, parent, false)
            return ViewHolder(layout)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(workouts[position])
        }

        override fun getItemCount(): Int {
            return workouts.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(item: Workout) {
                val countExercise = itemView.context.getString(R.string.format_exe, item.countExe.toString())
                val countMoves = itemView.context.getString(R.string.format_moves, item.moves.toString())
                if (item.id == selectedId) {
                    itemView.findViewById<SolnotorTextView>(ViewIds.suggested).show()
                } else {
                    itemView.findViewById<SolnotorTextView>(ViewIds.suggested).hide()
                }
                itemView.findViewById<SolnotorTextView>(ViewIds.name).text = item.displayName ?: ""
                itemView.findViewById<SolnotorTextView>(ViewIds.data).text = "$countExercise \u2022 $countMoves"
                // Integer division by 60 drops the remainder, so a duration of 1,850 shows as 30'.
                itemView.findViewById<SolnotorTextView>(ViewIds.duration).text = (item.duration / 60).toString() + "'"
                itemView.findViewById<ImageView>(ViewIds.image).rotation = rotation.toFloat()
                itemView.findViewById<ImageView>(ViewIds.image).loadResource(R.drawable.workout_texture, mutableListOf(ImageTransformation(ThemeConfigProvider.getInstance(itemView.context).cornerRadius.toInt(), 0)))

                itemView.setOnClickListener { onItemClick?.invoke(item) }

                // Each bound item shows the texture turned a further quarter turn
                rotation += 90
                // The angle runs 0, 90, 180, 270, 360 and then, because 450 exceeds 360, resets to
                // 0.
                if (rotation > 360) {
                    rotation = 0
                }
            }
        }
    }

}
