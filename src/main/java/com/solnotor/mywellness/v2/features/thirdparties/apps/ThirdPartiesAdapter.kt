/*
 * Shows third-party accounts in a RecyclerView. Type-0 rows are accounts, and type-1 rows hold an
 * account's description. Tapping an account's info icon inserts its description row directly below
 * it and asks the Listener to scroll. The close icon on that row removes it again. Both actions
 * edit the shared items list in place, so an account's expanded flag is true only while its
 * description row follows it. Connect and disconnect taps are passed to the Listener.
 */
package com.solnotor.mywellness.v2.features.thirdparties.apps

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.AccountItem
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.DescriptionItem
import com.solnotor.mywellness.v2.features.thirdparties.apps.models.ThirdPartiesApp

/**
 * recyclerView must be the view this adapter is attached to, because row positions are looked up
 * through it.
 */
class ThirdPartiesAdapter(
    private val recyclerView: RecyclerView,
    items: MutableList<ThirdPartiesApp>,
    val listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<ThirdPartiesApp> = items
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // Inserts the account's description row right below the account row
    private fun expandItem(view: View, accountItem: AccountItem) {
            // Example: an account at adapter position 2 gets its description at position 3, and
            // every later row shifts down by one.
            val position = recyclerView.getChildAdapterPosition(view) + 1
            val size = itemCount
            // Skips a view with no adapter position, which getChildAdapterPosition reports as -1,
            // and an account that is already expanded, so no second description row is added.
            if (position - 1 != -1 && !accountItem.expanded) {
                val descriptionItem = accountItem.createDescriptionItem()
                items.add(position, descriptionItem)
                accountItem.expanded = true
                // This notifies position, where the new row sits.
                notifyItemInserted(position)
                // The tapped account row's own view gives the offset to scroll to.
                val holderView = view
                listener.scrollToY(holderView.y)
            }
    }

    // Removes the description row and marks the account row above it as collapsed
    private fun collapseItem(view: View) {
            val position = recyclerView.getChildAdapterPosition(view)
            // position is the description row's own index, so after removing it the account row
            // above still sits at position - 1; for example, remove index 3, then reset the
            // account at index 2.
            if (position != -1) {
                items.removeAt(position)
                val accountItem = items[position - 1] as AccountItem
                accountItem.expanded = false
                notifyItemRemoved(position)
            }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The item's own type field picks the view type, so it must be 0 or 1 to match
     * onCreateViewHolder and onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        when (item.type) {
            0 -> {
                item as AccountItem
                (holder as AccountViewHolder).logo.setImageResource(item.iconRes)
                holder.connectButton.setText(when {
                    item.connected -> R.string.third_parties_connected_account
                    else ->  R.string.third_parties_connect_account
                })
                // Pending replaces only the label, while colour, background and icon still follow
                // connected.
                if (item.pending) {
                    holder.connectButton.setText(R.string.third_parties_pending_account)
                }
                holder.connectButton.setTextColor(when {
                    item.connected -> view.context.resources.getColor(R.color.green_light)
                    else ->  view.context.resources.getColor(android.R.color.black)
                })
                holder.connectButton.setBackgroundResource(when {
                    item.connected -> R.drawable.connect_brackground_active
                    else ->  R.drawable.connect_brackground
                })
                holder.infoIcon.setImageResource(when {
                    item.connected -> R.drawable.ic_thirdpart_connected
                    else ->  R.drawable.ic_thirdpart_info
                })
                // Click handlers are reset on every bind, so a recycled holder acts on the item it
                // now shows.
                holder.connectButton.setOnClickListener {
                    when {
                        item.connected -> listener.onDisconnectClick(item)
                        else -> listener.onConnectClick(item)
                    }
                }

                // Passes the row view rather than the bind position, so expandItem looks up the
                // position at tap time, after any earlier inserts or removals.
                holder.infoIcon.setOnClickListener { expandItem(view, item) }
            }

            1 -> {
                item as DescriptionItem
                val description = (holder as DescriptionViewHolder).text
                description.text = item.description
                // Like expandItem, collapseItem resolves the row's position from its view when
                // tapped.
                holder.closeIcon.setOnClickListener {
                    collapseItem(view)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Unknown view types fall back to the description layout.
        return when (viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.item_third_parties_social, parent, false)
                AccountViewHolder(view)
            }

            1 -> {
                val view = inflater.inflate(R.layout.item_third_parties_social_description, parent, false)
                DescriptionViewHolder(view)
            }

            else -> {
                val view = inflater.inflate(R.layout.item_third_parties_social_description, parent, false)
                DescriptionViewHolder(view)
            }
        }
    }

    private class AccountViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        /**
         * Each !! fails while the holder is created if the inflated layout lacks that id.
         */
        val connectButton: TextView = itemView.findViewById(R.id.connect_social)!!
        val logo: ImageView = itemView.findViewById(R.id.logo_social)!!
        val infoIcon: ImageView = itemView.findViewById(R.id.info_social)!!
    }

    private class DescriptionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val text: TextView = itemView.findViewById(R.id.text_social)!!
        val closeIcon: ImageView = itemView.findViewById(R.id.close_icon)!!
    }

    interface Listener {
        /**
         * Receives the tapped account row's y position inside the RecyclerView.
         */
        fun scrollToY(yPos: Float)
        fun onConnectClick(item: AccountItem)
        fun onDisconnectClick(item: AccountItem)
    }
}
