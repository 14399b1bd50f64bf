/*
 * Builds a FastAdapter list row for one challenge prize. PrizeItem carries the prize plus an
 * optional owner type, owner image URL and highlight flag, and PrizeViewHolder binds them into a
 * row fixed at 88dp. bindView loads the rounded prize picture, shows either the user or the team
 * avatar depending on the owner type, and tints the row when highlighted. unbindView undoes these
 * changes so a recycled row starts from a clean state.
 */
package com.solnotor.mywellness.challengenew.prizes

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.GraphicUtils
import com.solnotor.mywellness.challenge.model.ParticipantsType
import com.solnotor.mywellness.challenge.model.Prize
import com.solnotor.mywellness.sdk.android.core.utils.LayoutUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.support.view.CircleImageView
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView

open class PrizeItem (val prize: Prize, private val ownerType: ParticipantsType?, private val imageUrl: String?, private val highlighted:Boolean?) : AbstractItem<PrizeItem, PrizeItem.PrizeViewHolder>() {


    /**
     * Sets the inflated row's height to 88dp in pixels by changing its existing layout params, so
     * view.layoutParams must already be non-null here.
     */
    override fun getViewHolder(view: View): PrizeViewHolder {
        val layoutParams = view.layoutParams
        layoutParams.height = LayoutUtils.dpToPx(88F, view.context)
        view.layoutParams = layoutParams
        return PrizeViewHolder(view) }

    /**
     * FastAdapter uses this id to tell item types apart.
     */
    override fun getType(): Int = R.id.fastadapter_selectitem_id

    override fun getLayoutRes(): Int = R.layout.listitem_challenge_prize_new


    class PrizeViewHolder(view: View) : FastAdapter.ViewHolder<PrizeItem>(view) {

        private var positionText: SolnotorTextView = view.findViewById(ViewIds.txt_item_prize_position)
        private var nameText: SolnotorTextView = view.findViewById(ViewIds.txt_item_prize_name)

        private var prizeImage: SolnotorImageView = view.findViewById(ViewIds.img_item_prize)
        private var separator:LinearLayout = view.findViewById(ViewIds.layout_item_prize_separator)
        /**
         * Captured once per holder so unbindView can restore the layout's original background as a
         * fresh drawable after a highlight. It is null when the layout has no background, and in
         * that case unbind clears the background.
         */
        private val defaultBackground = view.background?.constantState

        override fun bindView(item: PrizeItem?, payloads: List<Any>) {
            nameText.text = item?.prize?.name ?: ""
            // An order of 1 becomes "1°" inside the localized position string.
            positionText.text = String.format(itemView.context.resources.getString(R.string.challenge_prize_position) ?: "", item?.prize?.order.toString().plus("°"))

            val creator = Picasso.with(itemView.context).load(item?.prize?.pictureUrl)
            creator.error(ContextCompat.getDrawable(itemView.context, R.drawable.ic_prize))
            creator.placeholder(ContextCompat.getDrawable(itemView.context, R.drawable.ic_prize))
            // The corner radius is 4dp converted to pixels, with a margin of zero.
            creator.transform(RoundedCornersTransformation(LayoutUtils.dpToPx(4F, itemView.context), 0))
            creator.into(prizeImage)

            separator.visibility = VISIBLE

            // The avatar and the highlight apply only when an owner type is given. Otherwise both
            // avatar views stay in the GONE state that unbindView sets.
            if (item?.ownerType != null) {
                // Any type other than Individual is handled as a team and goes to the team image
                // view. Both branches use the same user placeholder and error drawable.
                if (item?.ownerType == ParticipantsType.Individual) {
                    itemView.findViewById<CircleImageView>(ViewIds.img_user).visibility = VISIBLE
                    val requestCreator = Picasso.with(itemView.context).load(item?.imageUrl)
                    // fit together with centerCrop scales the avatar to fill the view's measured
                    // size.
                    requestCreator.fit()
                    requestCreator.centerCrop()
                    requestCreator.error(R.drawable.tg_user_profile_user_place_holder)
                    requestCreator.placeholder(R.drawable.tg_user_profile_user_place_holder)
                    requestCreator.into(itemView.findViewById<CircleImageView>(ViewIds.img_user))
                } else {
                    itemView.findViewById<SolnotorImageView>(ViewIds.img_team).visibility = VISIBLE
                    val requestCreator = Picasso.with(itemView.context).load(item?.imageUrl)
                    requestCreator.fit()
                    requestCreator.centerCrop()
                    requestCreator.error(R.drawable.tg_user_profile_user_place_holder)
                    requestCreator.placeholder(R.drawable.tg_user_profile_user_place_holder)
                    requestCreator.into(itemView.findViewById<SolnotorImageView>(ViewIds.img_team))
                }

                if (item?.highlighted == true) {
                    // The primary color gets alpha hex "28". The background is set only here and
                    // is reset in T.
                    itemView.setBackgroundColor(GraphicUtils.colorWithAlphaHex(ContextCompat.getColor(itemView.context, R.color.color_facility_primary), "28"))
                }
            }
        }

        /**
         * Resets every view that bindView touches and hides the separator and both avatars. This
         * keeps a recycled holder from showing a stale prize, avatar or highlight.
         */
        override fun unbindView(item: PrizeItem?) {
            positionText.text = null
            nameText.text = null
            prizeImage.setImageDrawable(null)
            separator.visibility = GONE
            itemView.findViewById<CircleImageView>(ViewIds.img_user).visibility = GONE
            itemView.findViewById<SolnotorImageView>(ViewIds.img_team).visibility = GONE
            itemView.background = defaultBackground?.newDrawable()
        }
    }
}
