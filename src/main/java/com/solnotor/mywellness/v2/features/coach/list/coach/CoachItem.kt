package com.solnotor.mywellness.v2.features.coach.list.coach

import android.text.format.DateFormat
import android.view.View
import android.widget.LinearLayout
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.support.view.CircleImageView
import com.solnotor.mywellness.v2.data.messenger.local.model.Conversation2
import com.solnotor.mywellness.v2.data.user.local.model.UserCoach
import com.solnotor.mywellness.v2.features.shared.widget.CircleValueView
import com.solnotor.mywellness.v2.utils.exercisetype.loadResource
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl
import java.util.ArrayList

/**
 * List row for one coach, with the newest message of the matching conversation when there is one.
 */
class CoachItem(
        val userCoach: UserCoach,
        var conversation: Conversation2?,
        val userId: String
) : AbstractItem<CoachItem, CoachItem.ViewHolder>() {


    override fun getType(): Int = R.id.fastadapter_coachitem_id

    override fun getLayoutRes(): Int = R.layout.item_coach

    override fun getViewHolder(v: View): ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<CoachItem>(view) {

        private val image = itemView.findViewById<CircleImageView>(ViewIds.coach_image)
        private val name = itemView.findViewById<MyWellnessTextView>(ViewIds.coach_name)
        private val facility = itemView.findViewById<MyWellnessTextView>(ViewIds.coach_facility)
        private val lastMessage = itemView.findViewById<MyWellnessTextView>(ViewIds.coach_last_message)
        private val lastMessageHour = itemView.findViewById<MyWellnessTextView>(ViewIds.coach_last_message_hour)
        private val rightInfo = itemView.findViewById<LinearLayout>(ViewIds.coach_right_info)
        private val unreadMessageCount = itemView.findViewById<CircleValueView>(ViewIds.coach_unread_message_count)

        override fun unbindView(item: CoachItem) {
        }

        override fun bindView(item: CoachItem, payloads: List<Any>) {

            val userCoach = item.userCoach
            val conversation = item.conversation

            // Texts and the right-hand panel are reset first, so a recycled row never keeps the
            // previous coach's message when this one has no conversation.
            lastMessage.text = ""
            lastMessageHour.text = ""

            unreadMessageCount.hide()
            rightInfo.hide()

            conversation?.lastMessage?.let {

                var message: String = ""

                var author = it.author
                // With no author the bare text is shown; the current user's own messages are
                // prefixed with the localised "you".
                if (author == null) {
                    message = it.text
                } else if (author.id == item.userId) {
                    message = itemView.context.getString(R.string.common_you) + ": " + it.text
                } else {
                    message = author.firstName + ": " + it.text
                }

                lastMessage.text = message

                var sentOn = it.sentOn

                if (sentOn != null) {
                    // Only the time is shown, formatted with the device's 12/24-hour setting.
                    lastMessageHour.text = android.text.format.DateFormat.getTimeFormat(itemView.context).format(sentOn)
                }

                // if there are unread messages display
                if (conversation.unreadMessageCount > 0) {
                    unreadMessageCount.setValue(conversation.unreadMessageCount)
                    unreadMessageCount.show()
                }

                rightInfo.show()
            }

            name.text = userCoach.firstName + " " + userCoach.lastName

            // The line under the name shows the facility's name, and stays empty when there is
            // no facility.
            val facilityName = userCoach.facilityItem?.name ?: ""
            facility.text = facilityName

            // A blank URL, including whitespace only, falls back to the placeholder image.
            if (userCoach.pictureUrl.isBlank()) {
                image.loadResource(R.drawable.tg_user_profile_user_place_holder)
            } else {
                image.loadUrl(userCoach.pictureUrl)
            }

        }
    }

    companion object Factory {

        fun create(userCoach: UserCoach, conversation: Conversation2?, userId: String) : CoachItem {
            var coachItem = CoachItem(userCoach, conversation, userId)
            // Rows are identified by the coach's userId hash, so rebuilding the list with new
            // conversations keeps each coach on the same row.
            coachItem.withIdentifier(userCoach.userId.hashCode().toLong())
            return coachItem
        }

        fun createList(list: List<UserCoach>,
                       conversations: List<Conversation2>,
                       userId: String) : List<CoachItem> {

            val result = ArrayList<CoachItem>()

            for (userCoach in list) {

                var conversation : Conversation2? = null

                // Each coach takes the first conversation in list order that isAccessibleBy
                // accepts; later matches are ignored, and with none the row has no message panel.
                if (conversations.isNotEmpty()) {
                    for (conv in conversations) {
                        if (conv.isAccessibleBy(userCoach, userId)) {
                            conversation = conv
                            break;
                        }
                    }
                }

                result.add(create(userCoach, conversation, userId))

            }

            return result;

        }
    }


}
