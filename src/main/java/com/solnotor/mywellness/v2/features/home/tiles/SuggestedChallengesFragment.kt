/*
 * Shows the home screen's horizontal, snapping list of suggested challenges and opens a
 * challenge's detail screen when a card is tapped. onCreateView builds a CollectionView with a
 * header and the adapter. loadData then observes the suggested challenges and passes each result
 * to updateView, which hides the whole tile when the list is empty. The adapter holds the current
 * items, redraws them all on each new list, and fills each card with an image, name, participant
 * count and a timing label worked out from the current time.
 */
package com.solnotor.mywellness.v2.features.home.tiles

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.res.ids.ThemeConfigProvider
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.challengenew.ChallengeBaseDetailActivity
import com.solnotor.mywellness.challenge.model.ChallengeSummary
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.gone as hide
import com.solnotor.mywellness.contextutil.visible as show
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.ui.CountDownTimerView
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment as BaseHomeFragment
import com.solnotor.mywellness.v2.features.home.shared.CollectionView
import com.solnotor.mywellness.v2.features.shared.autoCleared
import com.solnotor.mywellness.v2.utils.exercisetype.loadCenterCropWithTransforms
import com.solnotor.sdk.theme.widget.SolnotorTextView
import java.util.Calendar
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class SuggestedChallengesFragment : BaseHomeFragment<List<ChallengeSummary>>() {
    /**
     * Set in onCreateView. updateView reaches it only through a safe call, so a list that arrives
     * while it is null is not shown.
     */
    private var adapter by autoCleared<Adapter>()

    override fun loadData(forceFetch: Boolean) {
        super.loadData(forceFetch)
        // If either getFacilityAreaInterface() or getSuggestedChallenges returns null, nothing is
        // observed and the tile keeps its current state. The fragment is the lifecycle owner of
        // the observation.
        getFacilityAreaInterface()?.getSuggestedChallenges(requireContext(), forceFetch)?.observe(this, object : ResourceObserver<List<ChallengeSummary>>() {
            override fun onSuccess(t: List<ChallengeSummary>) {
                updateView(t)
            }

            // Loading changes nothing, so the previous list stays on screen.
            override fun onLoading() {}

            override fun onError(t: List<ChallengeSummary>?, message: String) {
                // An error shows whatever data came with it, or an empty list, which hides the
                // tile.
                onSuccess(t ?: emptyList())
            }
        })
    }

    override fun updateView(challenges: List<ChallengeSummary>) {
        super.updateView(challenges)
        // An empty list hides the root view instead of showing a header with no cards. A later
        // non-empty list makes it visible again.
        if (challenges.isNotEmpty()) {
            this.view?.show()
            adapter?.items = challenges
        } else {
            this.view?.hide()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val collectionView = CollectionView(requireContext())
        if (addPaddingTop) {
            applyTopPadding(collectionView)
        }
        collectionView.setSnap(LinearSnapHelper())
        val title = getString(R.string.tile_join_challenge_title)

        adapter = Adapter().apply {
            // A tap logs an analytics event with the challenge name, then opens the detail
            // activity for that challenge id.
            this.onItemClick = { item ->
                AnalyticsHelper.getInstance().logEventWithValues(
                    "facilityAreaChallengeOpen",
                    mapOf("name" to item.name)
                )
                startActivity(ChallengeBaseDetailActivity.newIntent(requireContext(), item.id, false, false))
            }
        }
        // Safe to unwrap here because the adapter was assigned just above.
        collectionView.setHeaderAndAdapter(title, adapter!!)
        return collectionView
    }

    private class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        private var inflater: LayoutInflater? = null

        /**
         * The inflater comes from the first parent's context and is reused for every later holder.
         */
        private fun getLayoutInflater(context: Context): LayoutInflater {
            var layoutInflater = inflater
            if (layoutInflater == null) {
                layoutInflater = LayoutInflater.from(context)
                this.inflater = layoutInflater
            }
            return layoutInflater
        }

        var items: List<ChallengeSummary> = emptyList()
            set(value) {
                field = value
                // The whole list refreshes with no diffing, so every visible card binds again.
                notifyDataSetChanged()
            }

        var onItemClick: ((ChallengeSummary) -> Unit)? = null

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(getLayoutInflater(parent.context).inflate(R.layout.item_suggested_chanllenges, parent, false))
        }

        override fun getItemCount() = items.size

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            fun bind(item: ChallengeSummary) {
                val pictureUrl = item.pictureUrl

                // A blank URL skips the load and clears the image, so a recycled holder does not
                // keep the image it last showed.
                if (pictureUrl.isNotBlank()) {
                    // The corner radius comes from the theme config and is truncated to an Int.
                    // The margin is 0.
                    itemView.findViewById<ImageView>(ViewIds.image).loadCenterCropWithTransforms(pictureUrl, mutableListOf(RoundedCornersTransformation(ThemeConfigProvider.getInstance(itemView.context).cornerRadius.toInt(), 0)))
                } else {
                    itemView.findViewById<ImageView>(ViewIds.image).setImageDrawable(null)
                }
                itemView.findViewById<SolnotorTextView>(ViewIds.title).text = item.name
                itemView.findViewById<SolnotorTextView>(ViewIds.subtitle).text = itemView.context.getString(R.string.challenge_participants_count, item.participants.toString())
                // Running: days left; ended: no text; not started yet: countdown to the start
                if (Calendar.getInstance().timeInMillis > item.startDate.time && Calendar.getInstance().timeInMillis <= item.endDate.time){
                    itemView.findViewById<CountDownTimerView>(ViewIds.info).text = itemView.context.getString(R.string.challenge_days_left, ((item.endDate.time-Calendar.getInstance().timeInMillis)/ DateUtils.DAY_IN_MILLIS).toString())
                }else if (Calendar.getInstance().timeInMillis > item.endDate.time){
                    itemView.findViewById<CountDownTimerView>(ViewIds.info).text = ""
                }
                else{
                    // The countdown gets the milliseconds left until the start. For example, a
                    // start 90,000 ms away calls start(90000).
                    itemView.findViewById<CountDownTimerView>(ViewIds.info).start((item.startDate.time - Calendar.getInstance().timeInMillis))
                }
                // The listener is set again on each bind, so a recycled holder reports the item it
                // now shows.
                itemView.setOnClickListener {
                    onItemClick?.invoke(item)
                }
            }
        }
    }
}
