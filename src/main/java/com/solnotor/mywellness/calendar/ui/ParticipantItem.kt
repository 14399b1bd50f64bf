/*
 * Shows the participants of a calendar event as FastAdapter rows with an avatar and a nickname.
 * Each item holds the participant and the userId it was created with, and bind compares the two so
 * the current user's name is coloured differently from everyone else's. The avatar falls back to a
 * bundled placeholder when there is no picture URL. The companion factory keys each item by the
 * hash of the participant's own userId.
 */
package com.solnotor.mywellness.calendar.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.api.model.EventParticipant
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.res.ids.load
import com.solnotor.mywellness.res.ids.loadCenter
import com.solnotor.mywellness.southpacifichealthclub.R
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem

class ParticipantItem(
    val participant: EventParticipant, val userId: String
) : AbstractItem<ParticipantItem, ParticipantItem.ParticipantViewHolder>() {

    override fun getType(): Int = R.id.fastadapter_calendareventparticipantitem_id

    override fun getLayoutRes(): Int = R.layout.item_calendar_event_participant

    override fun getViewHolder(view: View): ParticipantViewHolder = ParticipantViewHolder(view)

    class ParticipantViewHolder(private val view: View) : FastAdapter.ViewHolder<ParticipantItem>(view) {
        private val avatarView: ImageView = view.findViewById(R.id.participant_image)
        private val nameView: TextView = view.findViewById(R.id.participant_name)

        override fun bindView(item: ParticipantItem, payloads: List<Any>) {
            val participant = item.participant

            // Both null and blank URLs, such as a string of spaces, get the placeholder drawable
            // and are never passed to loadCenter.
            if (participant.pictureUrl.isNullOrBlank()) {
                avatarView.load(R.drawable.tg_user_profile_user_place_holder)
            } else {
                avatarView.loadCenter(participant.pictureUrl)
            }

            nameView.text = participant.nickName

            // The current user's own row uses the facility content colour; everyone else gets main
            // or accent colour depending on FacilityState.selected.
            if (participant.userId == item.userId) {
                // setTextColor takes the colour int stored in FacilityState.lastPosition as it is,
                // whereas the other branch resolves a colour resource through ContextCompat.
                nameView.setTextColor(FacilityState.lastPosition)
            } else {
                nameView.setTextColor(
                    ContextCompat.getColor(nameView.context,
                        if (FacilityState.selected) R.color.main_colour else R.color.accent_colour)
                )
            }
        }

        override fun unbindView(item: ParticipantItem) {

        }
    }

    companion object ParticipantItemFactory {
        fun create(participant: EventParticipant, userId: String): ParticipantItem {
            return ParticipantItem(participant, userId).apply {
                // The identifier comes from the participant's userId, not from the userId
                // argument, so each participant row gets its own key and keeps it when the list is
                // rebuilt.
                withIdentifier(participant.userId.hashCode().toLong())
            }
        }

        fun createAll(participants: List<EventParticipant>, userId: String): List<ParticipantItem> {
            // Every item gets the same userId, so at most the rows whose participant userId equals
            // it are coloured as the current user.
            val items = mutableListOf<ParticipantItem>()
            participants.forEach {
                items.add(create(it, userId))
            }
            return items
        }
    }
}
