/*
 * A FastAdapter list row that shows one payment product: its first image with rounded corners, its
 * name and description, the formatted price and, for a recurring price, a localized
 * billing-interval line. The companion builds rows from products, giving each an identifier taken
 * from the product id. FastAdapter then inflates the item layout, wraps the view in ViewHolder and
 * calls bindView for every product shown. Because holders are recycled, bindView sets or clears
 * every view it touches, so nothing from the previous product is left over.
 */
package com.solnotor.mywellness.v2.features.payments.shared

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.contextutil.asDp as dpToPx
import com.solnotor.mywellness.contextutil.gone as hide
import com.solnotor.mywellness.contextutil.visible as show
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Product
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.loadCenterCropWithTransforms
import com.solnotor.sdk.theme.widget.SolnotorTextView
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

/**
 * A width of 0 or less keeps the layout's own width; showMore toggles the trailing icon.
 */
class ProductListItem(val product: Product, val width: Int, val showMore: Boolean) :
    AbstractItem<ProductListItem, ProductListItem.ViewHolder>() {

    /**
     * Layout inflated for each row; its views must carry the ViewIds that the ViewHolder looks up.
     */
    override fun getLayoutRes(): Int = R.layout.item_product

    /**
     * FastAdapter groups holders by this type id, so product rows only reuse views from other
     * product rows.
     */
    override fun getType(): Int = R.id.fastadapter_productitem_id

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    class ViewHolder(view: View) : FastAdapter.ViewHolder<ProductListItem>(view) {

        // The views are looked up once, when the holder is built, and reused for every later bind.
        private val image: ImageView = itemView.findViewById(ViewIds.image)
        private val title: TextView = itemView.findViewById<SolnotorTextView>(ViewIds.title)
        private val description: TextView = itemView.findViewById<SolnotorTextView>(ViewIds.description)
        private val price: TextView = itemView.findViewById<SolnotorTextView>(ViewIds.price)
        private val month: TextView = itemView.findViewById<SolnotorTextView>(ViewIds.month)
        private val moreIcon: ImageView = itemView.findViewById(ViewIds.more)

        override fun bindView(item: ProductListItem, payloads: List<Any>) {
            // A missing first image or a blank URL clears the ImageView, so a recycled row never
            // keeps the previous product's picture; otherwise the URL is loaded center-cropped
            // with 4 dp corners.
            item.product.let { product ->
                // Product image
                product.images.firstOrNull()?.let { url ->
                    if (url.isNotBlank()) image.loadCenterCropWithTransforms(
                        url,
                        mutableListOf(RoundedCornersTransformation(itemView.context.dpToPx(4), 0))
                    )
                    else image.setImageDrawable(null)
                } ?: image.setImageDrawable(null)

                title.text = product.name
                description.text = product.description

                // Product price and duration
                this.price.text = null
                month.text = null
                // Price and interval were cleared just above, so a product with no price, or with
                // a one-off price, leaves them empty instead of showing a recycled row's text.
                // Example: intervalCount 3 with interval "month" fills payments_recurrency with 3
                // and the month string.
                product.price?.let { price ->
                    this.price.text = price.formatPrice()
                    // Any unknown interval, including "day", is labelled as days.
                    price.recurring?.let { recurrency ->
                        month.text =
                            itemView.context.getString(
                                R.string.payments_recurrency, recurrency.intervalCount,
                                when (recurrency.interval) {
                                    "week" -> itemView.context.getString(R.string.payments_recurrency_week)
                                    "month" -> itemView.context.getString(R.string.payments_recurrency_month)
                                    "year" -> itemView.context.getString(R.string.payments_recurrency_year)
                                    else -> itemView.context.getString(R.string.payments_recurrency_day)
                                }
                            )
                    }
                }

                // Update view width
                if (item.width > 0)
                    // Reassigning layoutParams is needed for the new width to trigger a relayout.
                    itemView.layoutParams = itemView.layoutParams.apply { width = item.width }

                // Both branches set the visibility, since a recycled holder may arrive in either
                // state.
                if (item.showMore) moreIcon.show() else moreIcon.hide()
            }
        }

        override fun unbindView(item: ProductListItem) {

        }
    }

    companion object {
        fun create(vod: Product, width: Int, showMore: Boolean): ProductListItem {
            return ProductListItem(vod, width, showMore).apply {
                // The identifier comes from the id's hash, so two products with equal ids, or
                // colliding hashes, share one identifier in the adapter.
                withIdentifier(vod.id.hashCode().toLong())
            }
        }

        /**
         * Defaults give natural width and no more icon; order follows the input list.
         */
        fun createList(
            list: List<Product>,
            width: Int = 0,
            showMore: Boolean = false
        ): List<ProductListItem> {
            // Each product goes through create, so rows built from a list get the same hash-based
            // identifiers as single rows; an empty input gives an empty list.
            val result = mutableListOf<ProductListItem>()

            list.forEach { item ->
                result.add(
                    create(item, width, showMore)
                )
            }

            return result
        }
    }
}
