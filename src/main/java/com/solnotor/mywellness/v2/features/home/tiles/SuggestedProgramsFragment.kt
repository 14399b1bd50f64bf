/*
 * Loads suggested training programs for the current facility and shows them as a titled list tile
 * on the home screen. The tile is hidden when no programs come back. onCreateView builds the
 * CollectionView and its Adapter and keeps a reference to that adapter. Later, loadData's observer
 * calls updateView, which passes the list to the same adapter. Tapping a row logs an analytics
 * event with the tile title and opens that program's TrainingProgramActivity.
 */
package com.solnotor.mywellness.v2.features.home.tiles

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.contextutil.gone as hide
import com.solnotor.mywellness.contextutil.visible as show
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.workout.model2.SuggestedTrainingProgram
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment as BaseHomeFragment
import com.solnotor.mywellness.v2.features.home.shared.CollectionView
import com.solnotor.mywellness.v2.features.shared.autoCleared
import com.solnotor.mywellness.v2.features.training.program.TrainingProgramActivity
import com.solnotor.mywellness.v2.utils.exercisetype.loadCenterCropWithTransforms
import app.res.ids.ThemeConfigProvider
import com.solnotor.sdk.theme.widget.SolnotorTextView
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class SuggestedProgramsFragment : BaseHomeFragment<List<SuggestedTrainingProgram>>() {

    /**
     * Assigned in onCreateView when the adapter is built. While it is null, updateView still shows
     * or hides the tile but has no rows to fill.
     */
    private var adapter: Adapter? by autoCleared()

    override fun loadData(forceFetch: Boolean) {
        super.loadData(forceFetch)

        // If getFacilityAreaInterface() returns null, nothing is fetched and the tile keeps its
        // current state. Observing with viewLifecycleOwner ties the callbacks to the fragment's
        // view rather than to the fragment.
        getFacilityAreaInterface()?.getSuggestedPrograms(requireContext(), forceFetch)?.observe(viewLifecycleOwner, object :
            ResourceObserver<List<SuggestedTrainingProgram>>() {
            override fun onSuccess(data: List<SuggestedTrainingProgram>) {
                updateView(data)
            }

            override fun onError(data: List<SuggestedTrainingProgram>?, message: String) {
                // An error without data is shown as an empty result
                onSuccess(data ?: ArrayList())
            }
        })
    }

    override fun updateView(data: List<SuggestedTrainingProgram>) {
        super.updateView(data)
        // An empty list, including the one onError substitutes, hides the whole tile instead of
        // showing a header with no rows.
        if (data.isNotEmpty()) {
            view?.show()
            adapter?.updateItems(data)
        } else {
            view?.hide()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing or empty "title" argument falls back to the featured_programs string. The
        // chosen title is used both as the header and as the analytics "name" value.
        val title = arguments?.getString("title").orEmpty().takeIf { it.isNotEmpty() } ?: getString(R.string.featured_programs)
        val view = CollectionView(requireContext())
        if (addPaddingTop) {
            applyTopPadding(view)
        }
        view.setHeaderAndAdapter(title, Adapter().apply {
            // Stores this instance so updateView fills the same adapter the CollectionView
            // displays.
            adapter = this
            onItemClick = {
                AnalyticsHelper.getInstance().logEventWithValues("featuredProgrammes", mapOf("name" to title))
                TrainingProgramActivity.start(requireActivity(), it.trainingProgramId, FacilityState.facilityId)
            }
        })
        return view
    }

    private class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {

        /**
         * Created from the first parent's context and reused for every later row.
         */
        private var inflater: LayoutInflater? = null
        private var items: List<SuggestedTrainingProgram> = emptyList()

        private fun getLayoutInflater(context: Context): LayoutInflater {
            return inflater ?: LayoutInflater.from(context).also {
                inflater = it
            }
        }

        /**
         * Replaces the whole list and redraws every row, so each update costs a full rebind.
         */
        fun updateItems(value: List<SuggestedTrainingProgram>) {
            items = value
            notifyDataSetChanged()
        }

        var onItemClick: ((SuggestedTrainingProgram) -> Unit)? = null

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = getLayoutInflater(parent.context).inflate(R.layout.item_suggested_program, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun bind(item: SuggestedTrainingProgram) {
                // With a blank URL no image is loaded and the image is cleared, so a recycled row
                // does not keep the picture from its previous item.
                if (item.pictureUrl.isNotBlank()) {
                    // The theme's corner radius is truncated to an int and used with a margin of
                    // 0. For example, 12.7 becomes 12.
                    itemView.findViewById<ImageView>(ViewIds.image).loadCenterCropWithTransforms(item.pictureUrl, mutableListOf(RoundedCornersTransformation(ThemeConfigProvider.getInstance(itemView.context).cornerRadius.toInt(), 0)))
                } else {
                    itemView.findViewById<ImageView>(ViewIds.image).setImageDrawable(null)
                }
                itemView.findViewById<SolnotorTextView>(ViewIds.title).text = item.name
                // For example, 8 sessions and level "Beginner" produce "8 Beginner".
                itemView.findViewById<SolnotorTextView>(ViewIds.subtitle).text = "${item.numberOfSessions} ${item.expertiseLevel}"
                // The listener is set again on every bind, so a recycled row opens the item it
                // currently shows.
                itemView.setOnClickListener { onItemClick?.invoke(item) }
            }

        }
    }

}
