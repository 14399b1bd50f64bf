package com.solnotor.mywellness.v2.features.home.tiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.shared.android.ui.kit.model.cell.CollectionItem
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.core.base.util.extensions.getDimen
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.PictureInfoCardView
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.CollectionBuilder
import com.solnotor.mywellness.sdk.android.ui.core.kit.container.CollectionProportionalView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.analytics.GraphicUtils
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.v2.data.user.local.model.LeaderboardSumUp
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment as BaseHomeFragment
import com.solnotor.mywellness.v2.features.leaderboard.LeaderboardActivity

/**
 * A fragment which shows the leaderboard tile
 */
class LeaderboardTileFragment : BaseHomeFragment<LeaderboardSumUp?>(), CellComponents.OnButtonClickListener {

    /**
     * PictureInfoCardView controller
     */
    private lateinit var infoView: PictureInfoCardView

    /**
     * Collection view controller
     */
    private lateinit var leaderBoardView: CollectionProportionalView

    /**
     * Last leaderboard data, passed to [LeaderboardActivity]
     */
    private var leaderboardData: LeaderboardSumUp? = null

    override fun onCellClick(
        id: String,
        imageUrl: String?,
        title: String?,
        subtitle: String?,
        info: String?,
        originalObject: Any?
    ) {
        // This fragment is registered as the click listener of both the info card and every
        // collection cell, so all card clicks open the full leaderboard regardless of which id was
        // tapped.
        onButtonClick(id, imageUrl, title, subtitle, info, originalObject)
    }

    override fun onButtonClick(
        id: String,
        imageUrl: String?,
        title: String?,
        subtitle: String?,
        info: String?,
        originalObject: Any?
    ) {
        AnalyticsHelper.getInstance().logEvent("viewLeaderboard")
        // Both the info card and the collection button route here through onButtonClick, passing
        // the last bound data, which may be null if nothing has loaded.
        requireContext().startActivity(LeaderboardActivity.createIntent(requireContext(), leaderboardData))
    }

    override fun loadData(forceFetch: Boolean) {
        super.loadData(forceFetch)
        getFacilityAreaInterface()?.let { controller ->
            controller.getLeaderboard(requireContext(), true)?.observe(this, object :
                ResourceObserver<LeaderboardSumUp>() {
                override fun onLoading() {
                    // The info card is hidden while loading. The collection is revealed again
                    // through showInfoCard when a bind has three or more people.
                    ViewUtils.hide(infoView)
                    leaderBoardView.setLoading(true)
                }

                override fun onError(data: LeaderboardSumUp?, message: String) {
                    // An error may still carry cached data. A null payload shows the info card
                    // instead of the collection.
                    bindLeaderboard(data)
                }

                override fun onSuccess(data: LeaderboardSumUp) {
                    bindLeaderboard(data)
                }
            })
        }
    }

    /**
     * Used to show the info card or the leaderboard collection. By default it shows the info card
     * @param show true to show the info card, false to show the leaderboard collection
     */
    fun showInfoCard(show: Boolean = true) {
        ViewUtils.setVisible(leaderBoardView, !show)
        ViewUtils.setVisible(infoView, show)
    }

    /**
     * Called to bind leaderboard data to the leaderboard collection
     * @param data leaderboard data
     */
    fun bindLeaderboard(data: LeaderboardSumUp?) {
        super.updateView(data)
        if (data == null) {
            showInfoCard()
        } else {
            // The data is stored before the size check, so even a list too short to render is
            // still passed on when the leaderboard is opened.
            leaderboardData = data
            // Just show the cell if there are at least 3 users
            if (data.people.size < 3) {
                showInfoCard()
                return
            }
            // Build the collection data list
            val items = data.people.subList(0, 3).map {
                val identifier = it.userId
                // A person with no picture gets the bundled placeholder drawable as a resource
                // URI, so every cell receives a non-empty image URL.
                val imageUrl: String = if (it.imageUrl.isEmpty()) {
                    GraphicUtils.resourceToUri(context?.resources, R.drawable.tg_user_profile_user_place_holder).toString()
                } else {
                    it.imageUrl
                }
                CollectionItem(
                    identifier,
                    imageUrl,
                    it.nickname,
                    it.score.toInt().toString(),
                    this,
                    rank = it.position,
                    accentEnabled = it.position == data.userPosition,
                    accentColor = ContextCompat.getColor(requireContext(), R.color.color_facility_primary)
                )
            }
            // Update the collection view
            showInfoCard(false)
            leaderBoardView.updateCollection(items)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val tileTitle = getString(R.string.tile_leaderboard_title)
        val root = LinearLayout(context)
        root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        root.orientation = LinearLayout.VERTICAL
        // Create the card info view
        infoView = PictureInfoCardView(requireContext()).apply {
            setup(
                tileTitle,
                "",
                tileTitle,
                getString(R.string.leaderboard_description),
                this@LeaderboardTileFragment,
                PictureInfoCardView.AspectRatio.FULL,
                buttonText = getString(R.string.tile_leaderboard_title)
            )
            image = R.drawable.facility_area_leaderboard_empty
        }
        // Create the user leaderboard view
        leaderBoardView = CollectionProportionalView(requireContext()).apply {
            setup(
                collection = ArrayList(),
                cellType = CellComponents.CellType.CHALLENGE_USER_SCORE_CELL,
                seeAllText = getString(R.string.tile_see_all),
                title = tileTitle,
                orientation = CollectionBuilder.Orientation.HORIZONTAL,
                visibleElements = 3
            )
            setPadding(
                this@LeaderboardTileFragment.getDimen(R.dimen.element_spacing),
                0,
                this@LeaderboardTileFragment.getDimen(R.dimen.element_spacing),
                0
            )
        }
        root.addView(infoView)
        root.addView(leaderBoardView)
        // When startedInOnStart is set, the root is also handed to addContentView. Both child
        // views are always added, and their visibility is switched later by showInfoCard.
        if (addPaddingTop) {
            applyTopPadding(root)
        }
        return root
    }
}
