/*
 * Shows a mixed list in a RecyclerView, where String entries become uppercase header rows and
 * Subscription entries become cards. updateItems diffs the shown list against the new one and
 * replaces the backing list through dispatchDiff. getItemViewType picks the row kind by runtime
 * type, and onCreateViewHolder and onBindViewHolder build and fill the matching holder. Card
 * clicks are passed to itemClickListener with that row's subscription.
 */
package com.solnotor.mywellness.v2.features.payments.user

import android.os.Build
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.res.ids.ThemeConfigProvider.ThemeType
import app.res.ids.Typography.TextStyle
import app.res.ids.applySolnotorStyle
import app.res.ids.applySolnotorTheme
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.payments.local.model.Subscription
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.utils.android.ktx.contextutil.dispatchDiff
import com.solnotor.mywellness.contextutil.asDp as dpToPx
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.v2.features.payments.shared.setSubscriptionDateText
import com.solnotor.mywellness.v2.utils.exercisetype.loadCenterCropWithTransforms
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView
import java.util.Locale

class SubscriptionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds Strings and Subscriptions; any other type is classified as a subscription row and then
     * fails the cast in onBindViewHolder.
     */
    private var items = emptyList<Any>()

    /**
     * Read when a click happens, not at bind time, so replacing it also affects rows already
     * bound; while it is null, clicks do nothing.
     */
    var itemClickListener: ((Subscription) -> Unit)? = null

    fun updateItems(value: List<Any>) {

        // The callback captures the list currently shown as the old side before items is replaced,
        // so the diff compares what is on screen with value.
        val diffCallback = SubscriptionDiffCallback(items, value)
        dispatchDiff(this, diffCallback, {
            this.items = value
        })
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only the String check decides: for example, ["Active", sub1, sub2] gives HEADER,
     * SUBSCRIPTION, SUBSCRIPTION.
     */
    override fun getItemViewType(position: Int): Int {
        if (items[position] is String) {
            return HEADER
        }
        return SUBSCRIPTION
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast follows the holder type, which relies on getItemViewType having chosen the
        // holder for the same position.
        when (holder) {
            is SubscriptionViewHolder -> {
                holder.bind(items[position] as Subscription)
            }

            is HeaderViewHolder -> {
                holder.bind(items[position] as String)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == HEADER) {
            // Headers are built in code rather than inflated: a full-width text view with bold
            // standard style and the subtitle theme.
            val tv = SolnotorTextView(parent.context)
            tv.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tv.applySolnotorStyle(TextStyle.StandardBold)
            tv.applySolnotorTheme(ThemeType.Subtitle)
            return HeaderViewHolder(tv)
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_user_subscription, parent, false)
        return SubscriptionViewHolder(view)
    }

    inner class SubscriptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val imageView: SolnotorImageView = itemView.findViewById(ViewIds.subscriptionImage)
        private val nameView: SolnotorTextView = itemView.findViewById(ViewIds.subscriptionName)
        private val activationDateView: SolnotorTextView =
            itemView.findViewById(ViewIds.subscriptionActivationDate)
        private val nextBillingDateView: SolnotorTextView =
            itemView.findViewById(ViewIds.subscriptionNextBillingDate)

        fun bind(subscription: Subscription) {
            // Image
            imageView.setImageDrawable(null)
            val imageUrl = subscription.images.firstOrNull()
            if (!imageUrl.isNullOrBlank()) {
                // The radius is 4 passed through dpToPx, and the margin is 0.
                val cornerTransform = jp.wasabeef.picasso.transformations.RoundedCornersTransformation(itemView.context.dpToPx(4), 0)
                imageView.loadCenterCropWithTransforms(
                    url = imageUrl,
                    transforms = mutableListOf(cornerTransform)
                )
            }

            // Name
            nameView.text = subscription.name

            // Dates or Expired Date
            val expirationDate = subscription.expirationTime
            // Every branch sets the visibility of all three layouts, because holders are recycled
            // and would otherwise keep the previous row's layout. Without an expirationTime, both
            // startDate and currentPeriodEnd must be non-null, or the !! throws.
            if (expirationDate != null) {
                // These views are looked up on every bind instead of being cached like the fields
                // above. The date is shown with its year and time.
                itemView.findViewById<TextView>(ViewIds.expireBillingDate).text =
                    DateUtils.formatDateTime(
                        itemView.context,
                        expirationDate.time,
                        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_SHOW_TIME
                    )

                itemView.findViewById<LinearLayout>(ViewIds.expireLayout).show()
                itemView.findViewById<LinearLayout>(ViewIds.activationLayout).hide()
                itemView.findViewById<LinearLayout>(ViewIds.billLayout).hide()
            } else {
                activationDateView.setSubscriptionDateText(subscription.startDate!!)
                nextBillingDateView.setSubscriptionDateText(subscription.currentPeriodEnd!!)

                itemView.findViewById<LinearLayout>(ViewIds.activationLayout).show()
                itemView.findViewById<LinearLayout>(ViewIds.billLayout).show()
                itemView.findViewById<LinearLayout>(ViewIds.expireLayout).hide()
            }

            // Click
            itemView.setOnClickListener {
                // Captures this bind's subscription, so a recycled row reports the item it shows
                // now.
                itemClickListener?.invoke(subscription)
            }
        }
    }

    /**
     * itemView must be the SolnotorTextView created in onCreateViewHolder, or the cast in bind
     * fails.
     */
    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(text: String) {
            val view = itemView as SolnotorTextView
            // From API 24 the display-category locale is used, and earlier versions use the
            // general default. The locale matters for letters such as the Turkish dotless i.
            view.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                text.uppercase(Locale.getDefault(Locale.Category.DISPLAY))
            } else {
                text.uppercase(Locale.getDefault())
            }
        }
    }

    private class SubscriptionDiffCallback(
        private val old: List<Any>,
        private val new: List<Any>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return old.size
        }

        override fun getNewListSize(): Int {
            return new.size
        }

        /**
         * Both checks use equals, so an item not equal to its old counterpart counts as removed
         * and inserted rather than changed. areContentsTheSame is only reached for items that
         * already matched and so returns true for them.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return old[oldItemPosition] == new[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return old[oldItemPosition] == new[newItemPosition]
        }
    }

    companion object {
        /**
         * Row view types returned by getItemViewType and checked in onCreateViewHolder.
         */
        private const val HEADER = 0
        private const val SUBSCRIPTION = 1
    }
}
