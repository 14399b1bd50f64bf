/*
 * A FastAdapter row for a challenge team, drawn in one of two modes chosen when the holder is
 * created. The item holds the team result and display flags. getViewHolder picks a ranked holder
 * (position, score, joined tint) or a plain holder (name, participant-count sentence, arrow), and
 * may first resize the row for large images. Both holders load a rounded-corner team picture with
 * Picasso and clear their views in unbindView, so recycled rows start empty.
 */
package com.solnotor.mywellness.challengenew.adapter

import android.view.View
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.challenge.model.TeamResult
import com.solnotor.mywellness.sdk.android.core.utils.LayoutUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.analytics.GraphicUtils
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView

/**
 * The joined flag sets the count wording in the plain holder and the background tint in the ranked
 * one. Only getViewHolder reads showPosition, showScore and isLargeImage.
 */
open class TeamItem(
    private var participant: TeamResult,
    private var joined: Boolean,
    private var ranked: Boolean,
    private var showPosition: Boolean,
    private var showScore: Boolean,
    private var isLargeImage: Boolean
) : AbstractItem<TeamItem, FastAdapter.ViewHolder<TeamItem>>() {

    fun getTeam(): TeamResult = participant

    override fun getViewHolder(view: View): FastAdapter.ViewHolder<TeamItem> {
        // Ranked teams use the holder showing position and score
        if (ranked && (showPosition || showScore || !ranked)) {
            // The freshly inflated view is resized before the holder is built. The row becomes 72
            // dp tall and the team image 48 by 48 dp, each converted to pixels for the device
            // density.
            if (isLargeImage) {
                val params = view.layoutParams
                params.height = LayoutUtils.dpToPx(72f, view.context)
                view.layoutParams = params

                val imageParams = view.findViewById<SolnotorImageView>(ViewIds.teamImage).layoutParams
                imageParams.height = LayoutUtils.dpToPx(48f, view.context)
                imageParams.width = LayoutUtils.dpToPx(48f, view.context)
                view.findViewById<SolnotorImageView>(ViewIds.teamImage).layoutParams = imageParams

            }
            return RankedTeamViewHolder(view)
        }
        return TeamViewHolder(view)
    }

    override fun getLayoutRes(): Int = R.layout.listitem_challenge_team

    override fun getType(): Int = R.id.fastadapter_selectitem_id

    class TeamViewHolder(private val rootView: View) : FastAdapter.ViewHolder<TeamItem>(rootView) {
        private val teamName: SolnotorTextView = rootView.findViewById(ViewIds.teamName)
        private val teamAvatar: SolnotorImageView = rootView.findViewById(ViewIds.teamImage)
        private val peopleCount: SolnotorTextView = rootView.findViewById(ViewIds.teamPeople)
        private val rightArrow = rootView.findViewById<ImageView>(ViewIds.icon)

        override fun bindView(item: TeamItem?, payloads: List<Any>) {
            rightArrow.visibility = View.VISIBLE
            peopleCount.visibility = View.VISIBLE
            val participant = item?.participant
            teamName.text = participant?.name

            // A null item or team counts as zero participants.
            val participantCount = item?.participant?.participants ?: 0
            // For a joined team the current user is subtracted from the count. With 3 participants
            // the result is 2, so the 'you and people' string is formatted with 2; with exactly 1
            // the result is 0 and the 'you' string is used.
            val countString = if (item != null && item.joined) {
                when (participantCount - 1) {
                    0 -> rootView.context.resources.getString(R.string.joinedChallenge_you_participant)
                    1 -> rootView.context.resources.getString(R.string.joinedChallenge_youAndPerson_participant)
                    else -> {
                        String.format(
                            rootView.context.resources.getString(R.string.joinedChallenge_youAndPeople_participant),
                            participantCount - 1
                        )
                    }
                }
            } else {
                // Teams that are not joined use the raw count. 0 gives the no-participants string,
                // 1 the single-participant string, and 5 formats the many-participants string with
                // 5.
                when (participantCount) {
                    0 -> rootView.context.resources.getString(R.string.challenge_team_noParticipants)
                    1 -> rootView.context.resources.getString(R.string.challenge_oneParticipant)
                    else -> String.format(
                        rootView.context.resources.getString(R.string.challenge_manyParticipants),
                        participantCount
                    )
                }.let { counter ->
                    if (item != null && item.ranked && participantCount == 0) {
                        rootView.context.resources.getString(R.string.challenge_team_noParticipants)
                    } else {
                        counter
                    }
                }
            }

            peopleCount.text = countString

            val imgUrl = participant?.pictureUrl
            val builder = Picasso.with(rootView.context)
            val r = builder.load(imgUrl)
            r.placeholder(R.drawable.tg_user_profile_user_place_holder)
            r.error(R.drawable.tg_user_profile_user_place_holder)
            // The corners are rounded with a 6 dp radius converted to pixels, with a zero margin.
            r.transform(RoundedCornersTransformation(LayoutUtils.dpToPx(6f, rootView.context), 0))
            r.into(teamAvatar)
        }

        /**
         * Only the texts and the image are cleared. The next bindView restores visibility.
         */
        override fun unbindView(item: TeamItem?) {
            teamName.text = null
            peopleCount.text = null
            teamAvatar.setImageDrawable(null)
        }
    }

    class RankedTeamViewHolder(private val rootView: View) : FastAdapter.ViewHolder<TeamItem>(rootView) {
        private val teamName: SolnotorTextView = rootView.findViewById(ViewIds.teamName)
        private val position: SolnotorTextView = rootView.findViewById(ViewIds.teamPosition)
        private val teamAvatar: SolnotorImageView = rootView.findViewById(ViewIds.teamImage)
        private val score: SolnotorTextView = rootView.findViewById(ViewIds.teamScore)

        /**
         * Score and position are made visible even when item is null, but their text is then left
         * unchanged.
         */
        override fun bindView(item: TeamItem?, payloads: List<Any>) {
            score.visibility = View.VISIBLE
            position.visibility = View.VISIBLE
            if (item != null) {
                // Joined teams get the tinted facility color. Other teams rely on unbindView
                // having reset the background to transparent.
                if (item.joined) {
                    val color = androidx.core.content.ContextCompat.getColor(rootView.context, R.color.color_facility_primary)
                    val highlightColor = GraphicUtils.colorWithAlphaHex(color, "28")
                    rootView.setBackgroundColor(highlightColor)
                }
                teamName.text = item.participant.name
                // position must be non-null for a ranked team; a null value throws
                // NullPointerException here.
                position.text = item.participant.position!!.toString()
                score.text = item.participant.counterDisplayValue
                Picasso.with(rootView.context).load(item.participant.pictureUrl).also { r ->
                    r.placeholder(R.drawable.tg_user_profile_user_place_holder)
                    r.error(R.drawable.tg_user_profile_user_place_holder)
                    r.transform(RoundedCornersTransformation(LayoutUtils.dpToPx(6f, rootView.context), 0))
                    r.into(teamAvatar)
                }
            }
        }

        /**
         * Clears the joined tint along with the texts and the image, so a reused holder shows
         * nothing of the previous team.
         */
        override fun unbindView(item: TeamItem?) {
            val transparentBg = androidx.core.content.ContextCompat.getColor(rootView.context, android.R.color.transparent)
            rootView.setBackgroundColor(transparentBg)
            teamName.text = null
            position.text = null
            score.text = null
            teamAvatar.setImageDrawable(null)
        }
    }
}
