/*
 * A home tile that lists the user's coaches in a CollectionView. loadData asks the My Movement
 * interface for the coaches and hands them to updateView; on an error without data it hands over
 * an empty list. updateView hides the whole tile when the list is empty and otherwise feeds the
 * adapter created in onCreateView. Row taps log an event and open the coach by user id.
 */
package com.solnotor.mywellness.v2.features.home.challenges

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
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.model.UserCoach
import com.solnotor.mywellness.v2.features.coach.detail.CoachActivity
import com.solnotor.mywellness.v2.features.home.shared.CollectionView
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl
import com.solnotor.sdk.theme.widget.SolnotorTextView

/**
 * The user's coaches, one card each; a tap opens the coach. With no coach the tile hides.
 */
class CoachTileFragment : HomeBaseFragment<List<UserCoach>>() {

    /**
     * Held only between onCreateView and onDestroyView, so an update that arrives while the view
     * is gone changes no rows.
     */
    private var adapter: Adapter? = null

    override fun loadData(forceFetch: Boolean) {
        super.loadData(forceFetch)
        // With no My Movement interface nothing is requested, and the tile keeps its current
        // state.
        getMyMovementInterface()?.getCoaches(requireContext(), forceFetch)
            ?.observe(this, object : ResourceObserver<List<UserCoach>>() {
                override fun onSuccess(data: List<UserCoach>) {
                    updateView(data)
                }

                // An error that comes with cached coaches still shows them; without any, the tile
                // hides.
                override fun onError(data: List<UserCoach>?, message: String) {
                    updateView(data ?: emptyList())
                }
            })
    }

    override fun updateView(data: List<UserCoach>) {
        super.updateView(data)
        if (data.isEmpty()) {
            // view is null before onCreateView and after onDestroyView, and then nothing is hidden
            // or shown.
            view?.hide()
        } else {
            view?.show()
            adapter?.items = data
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val collectionView = CollectionView(requireContext())
        if (addPaddingTop) {
            applyTopPadding(collectionView)
        }
        val coachAdapter = Adapter().apply {
            onItemClick = { coach ->
                AnalyticsHelper.getInstance().logEvent("myMovementOpenCoach")
                startActivity(CoachActivity.createIntent(requireContext(), coach.userId))
            }
        }
        adapter = coachAdapter
        collectionView.setHeaderAndAdapter(getString(R.string.mymovement_coaches), coachAdapter)
        return collectionView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released together with the view; onCreateView makes a new adapter when the view is
        // rebuilt.
        adapter = null
    }

    private class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        /**
         * Every new list redraws all rows.
         */
        var items: List<UserCoach> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        var onItemClick: ((UserCoach) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_mymovement_coach, parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val coach = items[position]
            holder.itemView.findViewById<SolnotorTextView>(ViewIds.title).text = coach.displayFullName
            // Both branches set the image, so a recycled row never keeps the previous coach's
            // picture; a blank URL shows the training icon.
            if (coach.thumbPictureUrl.isNotBlank()) {
                holder.itemView.findViewById<ImageView>(ViewIds.image).loadUrl(coach.thumbPictureUrl)
            } else {
                holder.itemView.findViewById<ImageView>(ViewIds.image).setImageResource(R.drawable.ic_icon_training)
            }
            // The click calls whatever onItemClick holds at click time, so a handler set after
            // binding still applies.
            holder.itemView.setOnClickListener { onItemClick?.invoke(coach) }
        }

        override fun getItemCount() = items.size

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
