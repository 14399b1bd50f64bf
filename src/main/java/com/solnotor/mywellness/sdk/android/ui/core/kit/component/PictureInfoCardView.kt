/*
 * Inflates the picture-info card layout into this vertical view, then fills it from a
 * CollectionItem through bindItem. bindItem runs the CellView base binding first, then applies the
 * picture's aspect ratio and shows or hides the info line. setup is a shortcut that builds the
 * CollectionItem from plain arguments and binds it, so both entry points end in the same binding
 * path.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.res.ids.CellResourceIds
import com.solnotor.mywellness.res.ids.LayoutIds
import com.solnotor.mywellness.res.ids.setAspectRatio
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents.CellClickListener
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents.CellType
import com.solnotor.mywellness.shared.android.ui.kit.model.cell.CollectionItem

/**
 * Card with a picture on top of a title, a subtitle, an optional info line and an optional button.
 */
class PictureInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CellView(context, attrs, defStyleAttr) {

    override var type: CellType = CellType.PICTURE_INFO_CARD

    override var item: CollectionItem? = null

    /**
     * Shape of the card picture, in pixels (or MATCH_PARENT / WRAP_CONTENT)
     */
    enum class AspectRatio(val width: Int, val height: Int) {
        /**
         * The pairs give 3:4 for PORTRAIT, 1:1 for SQUARE and 4:3 for LANDSCAPE, while FULL fills
         * the width and lets the height follow the content.
         */
        PORTRAIT(300, 400),
        SQUARE(300, 300),
        FULL(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
        LANDSCAPE(400, 300)
    }

    /**
     * Picture shown from a drawable resource
     */
    var image: Int = 0
        /**
         * Java callers see this setter as setImageRes; the value is stored and then handed to
         * setImage.
         */
        @JvmName("setImageRes")
        set(value) {
            field = value
            setImage(value)
        }

    init {
        orientation = VERTICAL
        // With attachToRoot true the inflated children go straight into this view, which is what
        // lets bindItem find them with findViewById.
        LayoutInflater.from(context).inflate(LayoutIds.pictureInfoCard, this, true)
    }

    override fun bindItem(item: CollectionItem): PictureInfoCardView {
        super.bindItem(item)
        // A null aspectRatio leaves the picture's current shape as it is.
        item.aspectRatio?.let { findViewById<ImageView>(CellResourceIds.cell_image).setAspectRatio(it) }
        val info = findViewById<MyWellnessTextView>(CellResourceIds.cell_info)
        // Null or empty info hides the line, so rebinding an item without info also hides any info
        // shown before.
        if (item.info.isNullOrEmpty()) ViewUtils.hide(info) else {
            info.text = item.info
            ViewUtils.show(info)
        }
        return this
    }

    /**
     * Every call builds a new CollectionItem, and arguments left out keep CollectionItem's
     * defaults; for example, omitting info hides the info line.
     */
    fun setup(
        id: String,
        imageUrl: String,
        title: String,
        subtitle: String? = null,
        listener: CellClickListener? = null,
        aspectRatio: AspectRatio? = null,
        buttonText: String? = null,
        info: String? = null
    ): PictureInfoCardView = bindItem(
        CollectionItem(id, imageUrl, title, subtitle, listener,
            aspectRatio = aspectRatio, buttonText = buttonText, info = info)
    )
}
