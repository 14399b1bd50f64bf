/*
 * A FastAdapter row showing one participant's challenge standing: name, an optional position,
 * score text and a round avatar loaded with Picasso. The item carries the result and a highlighted
 * flag. The holder looks up its views once, fills them in bindView and clears them in unbindView,
 * so a recycled row never shows the previous participant's tint, text or image.
 */
package com.solnotor.mywellness.challengenew.adapter

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import android.widget.LinearLayout
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.challenge.model.IndividualResult
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.support.view.CircleImageView
import com.solnotor.mywellness.analytics.GraphicUtils
import com.solnotor.sdk.theme.widget.SolnotorTextView

/**
 * Only the holder's bindView reads participant and highlighted.
 */
open class StandingIndividualItem(
        private var participant: IndividualResult,
        private var highlighted: Boolean) :
    AbstractItem<StandingIndividualItem, StandingIndividualItem.IndividualViewHolder>() {

    override fun getViewHolder(view: View): IndividualViewHolder = IndividualViewHolder(view)

    override fun getLayoutRes(): Int = R.layout.listitem_challenge_standing_individual_new

    /**
     * FastAdapter uses this id as the row's view type.
     */
    override fun getType(): Int = R.id.fastadapter_selectitem_id

    class IndividualViewHolder(private val rootView: View) : FastAdapter.ViewHolder<StandingIndividualItem>(rootView) {
        private val name: SolnotorTextView = rootView.findViewById(ViewIds.standingName)
        private val position: SolnotorTextView = rootView.findViewById(ViewIds.standingPosition)
        private val avatar: CircleImageView = rootView.findViewById(ViewIds.standingImage)
        private val score: SolnotorTextView = rootView.findViewById(ViewIds.standingScore)
        private val dividerLeft = rootView.findViewById<LinearLayout>(ViewIds.viewSeparator)


        override fun bindView(item: StandingIndividualItem?, payloads: List<Any>) {
            // Only highlighted rows get a tint. A row that is not highlighted relies on unbindView
            // having reset the background to transparent.
            if (item != null && item.highlighted) {
                val color =
                    androidx.core.content.ContextCompat.getColor(rootView.context, R.color.color_facility_primary)
                val highlightColor = GraphicUtils.colorWithAlphaHex(color, "28")
                rootView.setBackgroundColor(highlightColor)
            }
            // A null item leaves participant null. The text fields then receive null and the
            // position field is hidden, with nothing thrown.
            var participant = item?.participant

            name.text = participant?.userDisplayName
            // With no position the field is hidden; a row with a position makes it visible again.
            if (participant?.position != null) {
                position.text = participant.position.toString()
                position.visibility = View.VISIBLE
            } else {
                position.visibility = View.GONE
            }
            score.text = participant?.counterDisplayValue
            val imgUrl = participant?.pictureUrl
            // The placeholder shows while the image loads and also stands in when the load fails.
            val builder: com.squareup.picasso.Picasso = Picasso.with(rootView.context)
            val r = builder.load(imgUrl)
            r.placeholder(R.drawable.tg_user_profile_user_place_holder)
            r.error(R.drawable.tg_user_profile_user_place_holder)
            r.into(avatar)

            dividerLeft.visibility = View.VISIBLE

        }

        /**
         * Resets the tint and empties every filled view so the holder can take another
         * participant. Visibility is left for the next bindView to set.
         */
        override fun unbindView(item: StandingIndividualItem?) {
            rootView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(rootView.context, android.R.color.transparent))
            val transparentBg =
                androidx.core.content.ContextCompat.getColor(rootView.context, android.R.color.transparent)
            rootView.setBackgroundColor(transparentBg)
            name.text = null
            position.text = null
            score.text = null
            avatar.setImageDrawable(null)
        }
    }
}
