/*
 * A home-screen tile that loads the facility's workouts of the day and shows them under a title in
 * a collection view. loadData asks the facility area interface for the list, and both success and
 * error results go to updateView. updateView hides the whole tile when the list is empty and
 * otherwise gives the list to the adapter. onCreateView builds the view, links the adapter's click
 * callback to an analytics event and a workout session launch, and keeps the adapter only as long
 * as the view exists.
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
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.gone as hide
import com.solnotor.mywellness.contextutil.visible as show
import com.solnotor.mywellness.analytics.AnalyticsHelper
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation as ImageTransformation
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.facility.local.model.Wod
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment as BaseHomeFragment
import com.solnotor.mywellness.v2.features.home.shared.CollectionView
import com.solnotor.mywellness.v2.features.shared.autoCleared
import com.solnotor.mywellness.v2.utils.exercisetype.loadCenterCropWithTransforms
import com.solnotor.mywellness.workout.activity.workout.WorkoutSessionActivity
import com.solnotor.sdk.theme.widget.SolnotorTextView
import app.res.ids.ThemeConfigProvider

class WodFragment : BaseHomeFragment<List<Wod>>() {

    companion object {
        /**
         * The title is stored under the "title" key, which onCreateView reads back.
         */
        fun newInstance(title: String): WodFragment {
            return WodFragment().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                }
            }
        }
    }

    /**
     * Auto-cleared, so it is null when no view exists, and updateView's safe call then skips
     * setting items.
     */
    private var adapter: Adapter? by autoCleared()

    override fun loadData(forceFetch: Boolean) {
        super.loadData(forceFetch)

        // Observed with the fragment itself as lifecycle owner. On error, any data that came with
        // the error is still shown, and no data counts as an empty list, which hides the tile. If
        // there is no facility area interface, nothing is observed.
        getFacilityAreaInterface()?.getWods(requireContext(), forceFetch)?.observe(this@WodFragment, object: ResourceObserver<List<Wod>>() {
            override fun onError(data: List<Wod>?, message: String) {
                updateView(data ?: emptyList())
            }

            override fun onSuccess(data: List<Wod>) {
                updateView(data)

            }
        })
    }

    override fun updateView(data: List<Wod>) {
        super.updateView(data)

        // show UI
        if (data.isNotEmpty()) {
            view?.show()
            adapter?.items = data
        }
        else {
            view?.hide()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing or empty argument falls back to the string resource, e.g. null becomes "",
        // which then becomes the default title.
        val title = arguments?.getString("title").orEmpty().ifEmpty { getString(
            R.string.facility_area_workouts_of_the_day_title) }

        return CollectionView(requireContext()).apply {
            if (addPaddingTop) {
                applyTopPadding(this)
            }

            // The click handler captures the resolved title for the "workoutOfDay" event, then
            // starts the session with the item's eventTypeId and true.
            setHeaderAndAdapter(title, Adapter().also {
                 it.onItemClick = { wod ->
                     AnalyticsHelper.getInstance().logEventWithValues("workoutOfDay", mapOf("name" to title))
                     WorkoutSessionActivity.start(activity, wod.eventTypeId, true)
                 }
                adapter = it
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private class Adapter: RecyclerView.Adapter<Adapter.ViewHolder>() {
        private var inflater: LayoutInflater? = null

        /**
         * Creates the inflater from the first parent's context and reuses it for every later row.
         */
        private fun getLayoutInflater(context: Context): LayoutInflater {
            val inflater = this.inflater ?: LayoutInflater.from(
                context)
            this.inflater = inflater
            return inflater
        }

        /**
         * Each assignment redraws the whole list with notifyDataSetChanged.
         */
        public var items: List<Wod> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun bind(item: Wod) {
                // Blank picture URLs skip loading and clear the image, so a recycled row does not
                // keep the previous item's image.
                if (item.pictureUrl.isBlank()) itemView.findViewById<ImageView>(ViewIds.image).setImageDrawable(null)
                // A non-blank URL is loaded center-cropped, with rounded corners. The radius comes
                // from the theme's corner radius, truncated to Int, with a margin of 0.
                item.pictureUrl.takeUnless { it.isBlank() }?.let {
                    itemView.findViewById<ImageView>(ViewIds.image).loadCenterCropWithTransforms(it, mutableListOf(
                        ImageTransformation(ThemeConfigProvider.getInstance(itemView.context).cornerRadius.toInt(), 0)
                    ))
                }

                itemView.findViewById<SolnotorTextView>(ViewIds.title).text = item.name
                // The subtitle is the text before the first hyphen, e.g. "Warm up - 10 min" gives
                // "Warm up ". Text with no hyphen is used whole.
                itemView.findViewById<SolnotorTextView>(ViewIds.subtitle).text = item.instructions.split("-").firstOrNull() ?: ""

                // The listener is set again on every bind, so a recycled row reports the item it
                // currently shows.
                itemView.setOnClickListener {
                    onItemClick?.invoke(item)
                }
            }
        }

        var onItemClick: ((Wod) -> Unit)? = null

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int): ViewHolder {
            return ViewHolder(getLayoutInflater(parent.context).inflate(
                R.layout.item_wod,
                parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size
    }
}
