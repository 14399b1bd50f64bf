/*
 * Binds NotificationEntity rows in the given order and forwards taps to a NotificationListener.
 * updateItems is the only way to change the list, and it redraws all rows. Each ViewHolder keeps
 * the entity it last bound, so SwipeActionCallback can read its id.
 */
package com.solnotor.mywellness.v2.features.notifications

import android.graphics.Typeface
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity
import org.json.JSONObject

/**
 * The notifications list: one row per notification, newest first as given, with unread ones in
 * bold. A row's payload names the macro topic and topic that a tap opens.
 */
class NotificationsAdapter(private val listener: NotificationListener) :
    RecyclerView.Adapter<NotificationsAdapter.ViewHolder>() {

    var items: List<NotificationEntity> = emptyList()
        private set

    fun updateItems(newItems: List<NotificationEntity>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.notification_title)
        private val body: TextView = view.findViewById(R.id.notification_body)
        private val date: TextView = view.findViewById(R.id.notification_date)
        /**
         * Replaced on every bind, so after recycling it matches the row on screen.
         */
        var item: NotificationEntity? = null
            private set

        fun bind(notification: NotificationEntity) {
            item = notification
            title.text = notification.title
            body.text = notification.body
            // A null date2 shows an empty date; otherwise the device's short date format is used.
            date.text = notification.date2?.let { DateFormat.getDateFormat(itemView.context).format(it) } ?: ""
            title.setTypeface(null, if (notification.isRead) Typeface.NORMAL else Typeface.BOLD)
            itemView.setOnClickListener {
                // The payload is parsed on tap, not on bind. A null or malformed payload becomes
                // an empty object, so both topics arrive as empty strings.
                val payload = try {
                    JSONObject(notification.payload ?: "")
                } catch (e: Exception) {
                    JSONObject()
                }
                // bindingAdapterPosition is read at tap time, so it reflects moves or removals
                // since bind; it is NO_POSITION (-1) while an update is pending.
                listener.onNotificationClick(notification.id, payload.optString("macroTopic"),
                    payload.optString("microTopic"), bindingAdapterPosition)
            }
        }
    }
}
