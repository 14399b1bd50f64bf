/*
 * Shows a home tile of featured classes and hides the whole tile when there are none. onCreateView
 * builds the CollectionView and its Adapter and keeps the adapter in a field. loadData then
 * observes the facility's featured classes and passes each result to updateView, which fills that
 * adapter. Errors go down the success path, so partial or missing data still reaches updateView.
 * Tapping a class opens its detail screen, and see all opens the class timetable.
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
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.v2.data.facility.local.model.FeaturedClass
import com.solnotor.mywellness.v2.features.classes.featured.FeaturedClassActivity
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment as BaseHomeFragment
import com.solnotor.mywellness.v2.features.classes.timetable.CalendarEventsActivity
import com.solnotor.mywellness.v2.features.home.shared.CollectionView
import com.solnotor.mywellness.v2.features.shared.autoCleared
import com.solnotor.mywellness.v2.utils.exercisetype.loadCenterCropWithTransforms
import com.solnotor.sdk.theme.widget.SolnotorTextView
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import app.res.ids.ThemeConfigProvider

class SuggestedClassesFragment : BaseHomeFragment<List<FeaturedClass>>() {
    private var adapter: SuggestedClassesFragment.Adapter? by autoCleared()

    /**
     * Only the base call runs when getFacilityAreaInterface or getFeaturedClasses returns null.
     * The observer is bound to viewLifecycleOwner, so this must run after onCreateView has created
     * the view.
     */
    override fun loadData(forceFetch: Boolean) {
        super.loadData(forceFetch)
        getFacilityAreaInterface()?.let { areaIdProvider ->
            areaIdProvider.getFeaturedClasses(requireContext(), forceFetch)?.observe(
                viewLifecycleOwner,
                object :
                    ResourceObserver<List<FeaturedClass>>() {
                    // Error data is handled like success: a null list becomes an empty one, and
                    // updateView turns that into a hidden tile.
                    override fun onError(
                        data: List<FeaturedClass>?,
                        message: String
                    ) {
                        // On error, show whatever data is available (or nothing)
                        this.onSuccess(data ?: arrayListOf())
                    }

                    override fun onSuccess(data: List<FeaturedClass>) {
                        updateView(data)
                    }
                },
            )
        }
    }

    /**
     * On empty data the root view is hidden rather than left as an empty header. If the adapter is
     * null, the view is still shown but the items are dropped.
     */
    override fun updateView(data: List<FeaturedClass>) {
        super.updateView(data)
        if (data.isNotEmpty()) {
            view?.show()
            adapter?.items = data
        } else {
            view?.hide()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // orEmpty turns missing arguments or a missing key into an empty string, so null, absent
        // and "" titles all fall back to the resource string. For example, a title of "" yields
        // featured_classes_title.
        val title = arguments?.getString("title").orEmpty().ifEmpty {
            getString(R.string.featured_classes_title)
        }
        return CollectionView(requireContext()).apply {
            if (this@SuggestedClassesFragment.addPaddingTop) {
                applyTopPadding(this)
            }
            // The adapter is stored in the fragment's field here, so updateView can reach it once
            // loading delivers data.
            val itemsAdapter = SuggestedClassesFragment.Adapter().also {
                this@SuggestedClassesFragment.adapter = it
            }.apply {
                // The analytics value is the tile's title, captured when the view is created, not
                // the tapped class's name.
                onItemClick = { featuredClass ->
                    AnalyticsHelper.getInstance()
                        .logEventWithValues(
                            "featuredClass",
                            mapOf(
                                "name" to title,
                            ),
                        )
                    requireActivity().startActivity(
                        FeaturedClassActivity.newIntent(
                            requireActivity(),
                            featuredClass.physicalActivityId,
                            featuredClass.pictureUrl,
                            featuredClass.name,
                            featuredClass.videoUrl,
                            "",
                        ),
                    )
                }
            }
            setHeaderAndAdapter(title, itemsAdapter)
            // the featured classes stand for the club's class timetable tile: see all opens the timetable
            onSeeAllClicked = { startActivity(CalendarEventsActivity.createIntent(requireContext())) }
        }
    }

    private class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        var onItemClick: ((FeaturedClass) -> Unit)? = null
        private var inflater: LayoutInflater? = null
        /**
         * Every assignment redraws all rows through notifyDataSetChanged, even when the same list
         * is set again.
         */
        var items: List<FeaturedClass> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = getLayoutInflater(parent.context)
            return ViewHolder(
                inflater.inflate(
                    R.layout.item_suggested_class,
                    parent,
                    false,
                ),
            )
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int,
        ) {
            // position is always below items.size, because getItemCount reports that size.
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            fun bind(item: FeaturedClass) {
                // When the URL is blank no image is loaded and the image is cleared, so a recycled
                // holder does not keep the image of the item it showed before.
                if (item.pictureUrl.isNotBlank()) {
                    // The corner radius is read from the theme on each bind and truncated by
                    // toInt, so 8.7 becomes 8. The second argument, 0, is the margin.
                    itemView
                        .findViewById<ImageView>(ViewIds.image)
                        .loadCenterCropWithTransforms(
                            item.pictureUrl,
                            mutableListOf(
                                RoundedCornersTransformation(
                                    ThemeConfigProvider.getInstance(itemView.context).cornerRadius.toInt(),
                                    0,
                                ),
                            ),
                        )
                } else {
                    itemView.findViewById<ImageView>(ViewIds.image).setImageDrawable(null)
                }
                itemView
                    .findViewById<SolnotorTextView>(ViewIds.title)
                    .text = item.name
                // The listener is replaced on every bind, so a recycled row reports its current
                // item. While onItemClick is null, a tap does nothing.
                itemView.setOnClickListener { onItemClick?.invoke(item) }
            }
        }

        /**
         * The inflater is created from the first parent's context and reused for every later view
         * holder.
         */
        private fun getLayoutInflater(context: Context): LayoutInflater =
            inflater ?: LayoutInflater.from(context).also { inflater = it }
    }
}
