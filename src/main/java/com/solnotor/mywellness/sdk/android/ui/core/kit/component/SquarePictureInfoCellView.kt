/*
 * A square cell that inflates its own layout and, when built from XML, reads its id, texts, image
 * URL and width percent from attributes. These values, or those given to populate from code, are
 * wrapped in a CollectionItem and passed to bindItem.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.solnotor.mywellness.res.ids.LayoutIds
import com.solnotor.mywellness.res.ids.StyleableIds
import com.solnotor.mywellness.shared.android.ui.kit.model.cell.CollectionItem
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents.CellClickListener
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents.CellType

class SquarePictureInfoCellView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CellView(context, attrs, defStyleAttr) {

    override var item: CollectionItem? = null

    override var type: CellType = CellType.SQUARE_PICTURE_INFO_CELL

    /**
     * Inflate the layout and apply the attributes given in XML
     */
    init {
        LayoutInflater.from(context).inflate(LayoutIds.squarePictureInfoCell, this, true)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.squarePictureInfoCellView, 0, 0)
            val id = typedArray.getString(StyleableIds.squarePictureInfoCellViewId)
            val title = typedArray.getString(StyleableIds.squarePictureInfoCellViewTitle)
            val subTitle = typedArray.getString(StyleableIds.squarePictureInfoCellViewSubtitle)
            val imgUrl = typedArray.getString(StyleableIds.squarePictureInfoCellViewImageUrl)
            // Width percent is -1 when the attribute is absent.
            var percent = typedArray.getInt(StyleableIds.squarePictureInfoCellViewWidthPercent, -1)

            // Only 10 to 100 is kept, so 5 or 150 becomes -1 while 50 stays 50.
            percent = if (percent in 10..100) {
                percent
            } else {
                -1
            }

            // A missing id becomes "defaultId" and a missing image URL or title becomes an empty
            // string; subtitle may stay null, and no listener is set from XML.
            populate(id ?: "defaultId", imgUrl ?: "", title
                    ?: "", subTitle, null, percent)

            // Recycled only after every attribute has been read.
            typedArray.recycle()
        }

    }

    /**
     * Function to populate the inner view with the given params
     */
    fun populate(id: String, imageUrl: String, title: String, subtitle: String?, listener: CellClickListener?, widthPercent: Int?): CellView {
        // Returns this, so the populated view can be used in a chained call.
        this.bindItem(CollectionItem(id, imageUrl, title, subtitle, listener, widthPercent = widthPercent))
        return this
    }
}
