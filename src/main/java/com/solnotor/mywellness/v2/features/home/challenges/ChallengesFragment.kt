/*
 * Shows the user's open and closed challenges as two horizontal lists on a home screen. Loading is
 * chained: the open-challenge request runs first, and only its callback starts the
 * closed-challenge request, whose callback then refreshes the view. The two results are kept in
 * fields shared by the loaders and updateSections, so the UI always reflects the latest pair.
 * Broadcasts and local changes with the two listed action keys trigger a fresh load. Two private
 * adapters bind each list into the same item layout, one with a trend icon and one without.
 */
package com.solnotor.mywellness.v2.features.home.challenges

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.challengenew.ChallengeBaseDetailActivity
import com.solnotor.mywellness.challenge.model.ChallengeDefinition
import com.solnotor.mywellness.challenge.model.UserChallengeRanking
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.gone as hide
import com.solnotor.mywellness.contextutil.visible as show
import com.solnotor.mywellness.localchanges.LocalChange
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment as BaseHomeFragment
import com.solnotor.mywellness.v2.features.home.shared.CollectionView
import com.solnotor.mywellness.v2.utils.exercisetype.loadCenterCropWithTransforms
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView
import app.res.ids.ThemeConfigProvider
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

/**
 * The generic data passed through updateView is not what drives the UI; updateSections reads the
 * two fields below instead.
 */
class ChallengesFragment: BaseHomeFragment<List<Any>>() {

    /**
     * Open challenges from the most recent load, or an empty list after an error that carried no
     * data.
     */
    private var userChallenges = listOf<ChallengeDefinition>()
    /**
     * Closed challenges from the most recent load; an empty list here and in userChallenges hides
     * the whole fragment view.
     */
    private var userClosedChallenges: List<UserChallengeRanking> = listOf()

    /**
     * Each call registers new observers with the fragment as lifecycle owner, so results stop
     * arriving once the fragment's lifecycle ends.
     */
    override fun loadData(forceFetch: Boolean) {
        super.loadData(forceFetch)

        getMyMovementInterface()?.getUserChallenges(requireContext(), forceFetch)
            ?.observe(this, object : ResourceObserver<List<ChallengeDefinition>>() {
                override fun onSuccess(data: List<ChallengeDefinition>) {
                    userChallenges = data

                    // The closed request waits for the open one so that updateView runs only once
                    // both fields hold results from this load.
                    fetchUserClosedChallenges(forceFetch)
                }

                // Because errors route into onSuccess, a failed open request still goes on to
                // fetch closed challenges rather than stopping the chain.
                override fun onError(data: List<ChallengeDefinition>?, message: String) {
                    // Fall back to whatever data came with the error
                    onSuccess(data ?: listOf())
                }

                // No loading state is shown; the lists keep their previous content until new data
                // arrives.
                override fun onLoading() {
                }
            })

    }

    /**
     * Any received action reloads both lists, using loadData's default forceFetch value.
     */
    override fun onBroadcastReceived(intent: Intent) {
        loadData()
    }

    override fun onLocalChange(localChanges: LocalChange) {
        loadData()
    }

    /**
     * The same two keys are used for broadcasts and local changes, so either source reloads in the
     * same way.
     */
    override fun getReceiverActions(): List<String> {
        return listOf(
            "ACTION_UPDATE_MY_CHALLENGES_FOR_FACILITY_AREA",
            "ACTION_UPDATE_MY_CLOSED_CHALLENGES_FOR_FACILITY_AREA"
        )
    }

    override fun getChangeKeys(): List<String> {
        return listOf(
            "ACTION_UPDATE_MY_CHALLENGES_FOR_FACILITY_AREA",
            "ACTION_UPDATE_MY_CLOSED_CHALLENGES_FOR_FACILITY_AREA"
        )
    }

    /**
     * The base class handles its part first, then the sections are rebuilt from the fields.
     */
    override fun updateView(data: List<Any>) {
        super.updateView(data)

        updateSections()
    }

    private fun fetchUserClosedChallenges(forceFetch: Boolean) {
        getMyMovementInterface()?.getUserClosedChallenges(requireContext(), forceFetch)
            ?.observe(this, object : ResourceObserver<List<UserChallengeRanking>>() {
                override fun onSuccess(data: List<UserChallengeRanking>) {
                    userClosedChallenges = data
                    // An empty list is passed because updateSections ignores the argument and
                    // reads userChallenges and userClosedChallenges.
                    updateView(ArrayList())
                }

                override fun onError(data: List<UserChallengeRanking>?, message: String) {
                    // Fall back to whatever data came with the error
                    onSuccess(data ?: listOf())
                }
            })
    }

    private fun updateSections() {
        // When the fragment has no view, before onCreateView or after it is destroyed, results are
        // stored but nothing is drawn.
        view?.let { view ->
            if (userChallenges.isEmpty() && userClosedChallenges.isEmpty()) {
                // With both lists empty, the fragment's root view is hidden instead of showing two
                // empty headers.
                view.hide()
            } else {
                view.show()
                // Each section is shown or hidden on its own, so one list can be visible while the
                // other is hidden.
                if (userChallenges.isNotEmpty()) {
                    view.findViewById<CollectionView>(ViewIds.collectionChallenges).show()
                    view.findViewById<CollectionView>(ViewIds.collectionChallenges)
                        .setHeaderAndAdapter(
                            getString(R.string.mymovement_challenges),
                            ChallengeAdapter().apply {
                                setItems(userChallenges)
                                // Open challenges open the detail screen with isClosed false; the
                                // closed section below passes true for the same screen.
                                setItemClickListener {
                                    startActivity(
                                        ChallengeBaseDetailActivity.newIntent(
                                            requireContext(),
                                            it.id, true, isClosed = false
                                        )
                                    )
                                }
                            }
                        )
                } else {
                    view.findViewById<CollectionView>(ViewIds.collectionChallenges).hide()

                }

                if (userClosedChallenges.isNotEmpty()) {
                    view.findViewById<CollectionView>(ViewIds.collectionCompletedChallenges).show()
                    view.findViewById<CollectionView>(ViewIds.collectionCompletedChallenges)
                        .setHeaderAndAdapter(
                            getString(R.string.my_movement_challenge_closed),
                            ClosedChallengeAdapter().apply {
                                setItems(userClosedChallenges)
                                setItemClickListener {
                                    startActivity(
                                        ChallengeBaseDetailActivity.newIntent(
                                            requireContext(),
                                            it.id, true, isClosed = true
                                        )
                                    )
                                }
                            }
                        )

                } else {
                    view.findViewById<CollectionView>(ViewIds.collectionCompletedChallenges).hide()

                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_challenges, container, false)
        // Both lists snap their items into place when scrolled, each with its own LinearSnapHelper
        // instance.
        view.findViewById<CollectionView>(ViewIds.collectionChallenges).setSnap(LinearSnapHelper())
        view.findViewById<CollectionView>(ViewIds.collectionCompletedChallenges).setSnap(LinearSnapHelper())
        // Top padding is applied only when addPaddingTop is set, and then to both collections.
        if (addPaddingTop) {
            applyTopPadding(view.findViewById(ViewIds.collectionChallenges))
        }
        if (addPaddingTop) {
            applyTopPadding(view.findViewById(ViewIds.collectionCompletedChallenges))
        }
        return view
    }

    /**
     * Adapter for open challenges: binds name, participant count, picture, and the user's position
     * with a trend icon.
     */
    private class ChallengeAdapter : RecyclerView.Adapter<ChallengeAdapter.ChallengeViewHolder>() {

        private var items = listOf<ChallengeDefinition>()
        private var clickListener: ((item: ChallengeDefinition) -> Unit)? = null
        private var inflater: LayoutInflater? = null
        /**
         * Caches the inflater from the first parent context it sees and reuses it for every later
         * view holder.
         */
        private fun getInflater(context: Context): LayoutInflater? {
            if (inflater == null) {
                inflater = LayoutInflater.from(context)
            }
            return inflater
        }

        /**
         * Replaces the list wholesale and redraws every row; no diffing is done.
         */
        fun setItems(items: List<ChallengeDefinition>) {
            this.items = items
            this.notifyDataSetChanged()
        }

        /**
         * Holders read the listener at click time, so a listener set after binding still takes
         * effect.
         */
        fun getItemClickListener(): ((item: ChallengeDefinition) -> Unit)? {
            return clickListener
        }

        override fun onBindViewHolder(holder: ChallengeViewHolder, position: Int) {
            holder.bindItem(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeViewHolder {
            // Every row uses the same layout, since viewType is not used.
            val v = getInflater(parent.context)!!
                .inflate(R.layout.item_mymovement_challenge, parent, false)
            return ChallengeViewHolder(v)
        }

        fun setItemClickListener(listener: (item: ChallengeDefinition) -> Unit) {
            this.clickListener = listener
        }

        override fun getItemCount(): Int {
            return items.size
        }


        inner class ChallengeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


            fun bindItem(item: ChallengeDefinition) {
                itemView.findViewById<SolnotorTextView>(ViewIds.title).text = item.name
                itemView.findViewById<SolnotorTextView>(ViewIds.subtitle).text = itemView.context.getString(R.string.challenge_participants_count,item.participants.toString() )

                // A blank URL skips the load and clears the image, so a recycled holder does not
                // show the image from its previous item.
                if (item.pictureUrl.isNotBlank()){
                    itemView.findViewById<ImageView>(ViewIds.image).loadCenterCropWithTransforms(
                        item.pictureUrl, mutableListOf(
                            RoundedCornersTransformation(
                                ThemeConfigProvider.getInstance(itemView.context).primaryAccent.toInt(),
                                0
                            )
                        )
                    )
                } else {
                    itemView.findViewById<ImageView>(ViewIds.image).setImageDrawable(null)
                }


                // Maps the trend sign to an icon: a null position or trend 0 gives the equals
                // icon, a negative trend such as -2 gives the up icon, and a positive trend such
                // as 3 gives the down icon.
                val imgRes = when {
                    item.myPosition == null -> R.drawable.ic_oval_equals
                    item.myPosition?.trend == 0 -> R.drawable.ic_oval_equals
                    (item.myPosition?.trend ?: 0) < 0 -> R.drawable.ic_oval_up
                    else -> R.drawable.ic_oval_down
                }
                itemView.findViewById<SolnotorImageView>(ViewIds.positionIcon).setImageResource(imgRes)
                // A missing position is shown as "0".
                itemView.findViewById<SolnotorTextView>(ViewIds.positionValue).text = (item.myPosition?.position ?: 0).toString()

                // The click listener is set again on each bind so a recycled row opens the item it
                // now shows.
                itemView.setOnClickListener { getItemClickListener()?.invoke(item) }

            }

        }

    }

    /**
     * Adapter for closed challenges: same layout and inflater caching as ChallengeAdapter, but
     * with ranking items and no trend icon.
     */
    private class ClosedChallengeAdapter : RecyclerView.Adapter<ClosedChallengeAdapter.ClosedChallengeViewHolder>() {

        private var items = listOf<UserChallengeRanking>()
        private var clickListener: ((item: UserChallengeRanking) -> Unit)? = null
        private var inflater: LayoutInflater? = null
        private fun getInflater(context: Context): LayoutInflater? {
            if (inflater == null) {
                inflater = LayoutInflater.from(context)
            }
            return inflater
        }

        fun setItems(items: List<UserChallengeRanking>) {
            this.items = items
            this.notifyDataSetChanged()
        }

        fun getItemClickListener(): ((item: UserChallengeRanking) -> Unit)? {
            return clickListener
        }

        override fun onBindViewHolder(holder: ClosedChallengeViewHolder, position: Int) {
            holder.bindItem(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClosedChallengeViewHolder {
            val v = getInflater(parent.context)!!
                .inflate(R.layout.item_mymovement_challenge, parent, false)
            return ClosedChallengeViewHolder(v)
        }

        fun setItemClickListener(listener: (item: UserChallengeRanking) -> Unit) {
            this.clickListener = listener
        }

        override fun getItemCount(): Int {
            return items.size
        }


        inner class ClosedChallengeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


            /**
             * The participant-count string is filled with individualCounterDisplayValue instead of
             * a participant total.
             */
            fun bindItem(item: UserChallengeRanking) {
                itemView.findViewById<SolnotorTextView>(ViewIds.title).text = item.name
                itemView.findViewById<SolnotorTextView>(ViewIds.subtitle).text = itemView.context.getString(R.string.challenge_participants_count,item.individualCounterDisplayValue.toString() )

                // As in the open adapter, a blank URL clears the image so a recycled row does not
                // keep an old picture.
                if (item.pictureUrl.isNotBlank()){
                    itemView.findViewById<ImageView>(ViewIds.image).loadCenterCropWithTransforms(
                        item.pictureUrl, mutableListOf(
                            RoundedCornersTransformation(
                                ThemeConfigProvider.getInstance(itemView.context).primaryAccent.toInt(),
                                0
                            )
                        )
                    )
                } else {
                    itemView.findViewById<ImageView>(ViewIds.image).setImageDrawable(null)
                }


                // The position icon is cleared for every closed item, so no trend arrow appears in
                // this list.
                itemView.findViewById<SolnotorImageView>(ViewIds.positionIcon).setImageDrawable(null)
                // A missing position falls back to "0", matching the open list.
                itemView.findViewById<SolnotorTextView>(ViewIds.positionValue).text = (item.myPosition?.position ?: 0).toString()

                // The listener is set again on each bind so the click reports the item currently
                // bound to this row.
                itemView.setOnClickListener { getItemClickListener()?.invoke(item) }

            }

        }

    }
}
