/*
 * Wraps a category as a square FastAdapter list item. create gives each item an identifier derived
 * from the category id, and createList applies create to a whole list in order. When FastAdapter
 * binds a row, the ViewHolder sets the row to size by size, loads the category image with rounded
 * corners when its URL is not blank, and shows the category name.
 */
package com.solnotor.mywellness.vod.features.shared

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solnotor.mywellness.contextutil.asDp
import com.solnotor.mywellness.ids.ResourceIds
import com.solnotor.mywellness.southpacifichealthclub.vod.R
import com.solnotor.mywellness.v2.utils.exercisetype.loadCenterCropWithTransforms
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class CategoryItem(val category: Category, val size: Int) : AbstractItem<CategoryItem, CategoryItem.ViewHolder>() {

    override fun getLayoutRes(): Int {
        return R.layout.item_aggreator_category_item
    }

    override fun getType(): Int {
        return R.id.fastadapter_categoryitem_id
    }

    override fun getViewHolder(v: View): CategoryItem.ViewHolder {
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : FastAdapter.ViewHolder<CategoryItem>(view) {

        private val categoryImageView: ImageView = itemView.findViewById<SolnotorImageView>(ResourceIds.categoryImage)
        private val categoryTypeView: TextView = itemView.findViewById<SolnotorTextView>(ResourceIds.categoryType)

        override fun bindView(item: CategoryItem, payloads: List<Any>) {
            // The row's layout params are replaced on every bind, so any params from the inflated
            // layout are dropped. A size of 200 gives a 200 by 200 pixel row.
            itemView.layoutParams = ViewGroup.LayoutParams(item.size, item.size)

            item.category.imageUrl.let { imageUrl ->
                if (!imageUrl.isBlank()) {
                    // The corner radius is 4 converted through asDp, with a margin of 0.
                    categoryImageView.loadCenterCropWithTransforms(
                        imageUrl,
                        mutableListOf(RoundedCornersTransformation(categoryImageView.asDp(4), 0))
                    )
                }
            }

            categoryTypeView.text = item.category.name
        }

        override fun unbindView(item: CategoryItem) {}
    }

    companion object {
        fun create(vod: Category, size: Int): CategoryItem {
            // The identifier is the Int hash of the id widened to Long, so equal ids always get
            // the same identifier.
            return CategoryItem(vod, size).withIdentifier(vod.id.hashCode().toLong())
        }

        fun createList(list: List<Category>, size: Int): List<CategoryItem> {
            // The output keeps the input order, and an empty input gives an empty list.
            val result = ArrayList<CategoryItem>()
            for (vodTemplate in list) {
                result.add(create(vodTemplate, size))
            }
            return result
        }
    }
}
