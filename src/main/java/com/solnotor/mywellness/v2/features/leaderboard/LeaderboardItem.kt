/*
 * Turns ranking entries into FastAdapter list rows for the item_leaderboard layout. The companion
 * factory wraps each RankingEntry together with a flag marking it as the last row. The view holder
 * fills position, nickname, value with unit, picture and a position-zero icon. For the last row,
 * bind hides the divider and adds an 18 dp bottom margin, and unbind undoes both because a
 * recycled holder may later show another row.
 */
package com.solnotor.mywellness.v2.features.leaderboard

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.challenge.model.RankingEntry
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrlWithTransforms
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView
import jp.wasabeef.picasso.transformations.CropCircleTransformation

class LeaderboardItem (
        val leaderboard: RankingEntry,
        val lastInList : Boolean
    ) : AbstractItem<LeaderboardItem, LeaderboardItem.LeaderboardItemViewHolder>() {

    /** defines the type defining this item. must be unique. preferably an id */
    override fun getType(): Int {
        return R.id.fastadapter_leaderboarditem_id
    }

    /** defines the layout which will be used for this item in the list */
    override fun getLayoutRes(): Int {
        return R.layout.item_leaderboard
    }

    override fun getViewHolder(view: View): LeaderboardItemViewHolder {
        return LeaderboardItemViewHolder(
            view
        )
    }

    /**
     * Looks up its child views once, when the holder is created, so bindView only writes into
     * them.
     */
    class LeaderboardItemViewHolder(view: View) : FastAdapter.ViewHolder<LeaderboardItem>(view) {

        private val positionView: TextView = itemView.findViewById<SolnotorTextView>(ViewIds.position)
        private val nameView: TextView = itemView.findViewById<SolnotorTextView>(ViewIds.name)
        private val valueView: TextView = itemView.findViewById<SolnotorTextView>(ViewIds.value)
        private val pictureView: ImageView = itemView.findViewById<SolnotorImageView>(ViewIds.picture)
        private val iconView = itemView.findViewById<ImageView>(ViewIds.icon)
        private val dividerView = itemView.findViewById<View>(ViewIds.divider)


        /**
         * binds the data of this item onto the viewHolder
         */
        override fun bindView(item: LeaderboardItem, payloads: List<Any>) {
            val leaderboard = item.leaderboard
            // A null position shows as empty text instead of the word null.
            positionView.text = leaderboard.pos?.toString() ?: ""
            nameView.text = leaderboard.nickName ?: ""
            // Null counter or unit become empty parts, so an entry with both null shows a single
            // space.
            valueView.text = "${leaderboard.counterStr ?: ""} ${leaderboard.unitOfMeasure ?: ""}"
            // A null or blank picture falls back to the placeholder drawable; otherwise the URL is
            // loaded and cropped to a circle.
            if (!leaderboard.picture.isNullOrBlank()) {
                pictureView.loadUrlWithTransforms(leaderboard.picture, listOf(CropCircleTransformation()))
            } else {
                pictureView.setImageResource(R.drawable.tg_user_profile_user_place_holder)
            }

            // The icon shows only when pos equals 0; a null pos is not equal to 0, so it hides the
            // icon.
            if (leaderboard.pos != 0){
                ViewUtils.hide(iconView)
            }else{
                ViewUtils.show(iconView)
            }

            // add footer
            if(item.lastInList) {
                ViewUtils.hide(dividerView)
                itemView.apply {
                    // New margin params are built from the current layout params, then assigned
                    // back so the row is laid out again with the extra bottom space.
                    val params = ViewGroup.MarginLayoutParams(itemView.layoutParams)
                    params.bottomMargin = ViewUtils.dpToPx(itemView, 18)
                    this.layoutParams = params
                }
            }
        }

        /**
         * Reset data. Remove footer
         */
        override fun unbindView(item: LeaderboardItem) {
            // Only rows flagged last were changed in bindView, so only they get the divider back
            // and a bottom margin of 0.
            if(item.lastInList) {
                ViewUtils.show(dividerView)
                itemView.apply {
                    val params = ViewGroup.MarginLayoutParams(itemView.layoutParams)
                    params.bottomMargin = ViewUtils.dpToPx(itemView, 0)
                    this.layoutParams = params
                }
            }
        }
    }

    companion object LeaderboardItemFactory {
        /**
         * Every created item gets the same lastInList value, false by default; order follows the
         * input, and an empty list yields an empty result.
         */
        fun createItems(list: List<RankingEntry>, lastInList : Boolean = false) : List<LeaderboardItem> {
            return ArrayList<LeaderboardItem>().apply {
                list.forEach {
                    this.add(LeaderboardItem(it, lastInList))
                }
            }
        }
    }
}
