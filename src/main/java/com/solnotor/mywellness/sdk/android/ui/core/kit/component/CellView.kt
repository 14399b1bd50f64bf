/*
 * Abstract LinearLayout base that fills a cell from a CollectionItem: bindItem resolves the info
 * text, wires a click target, then sets image, title, subtitle, image width and background. Child
 * views are looked up by CellResourceIds each time they are touched, so the layout in use is
 * expected to contain the cell image, title, subtitle and button views. The open setters let
 * subclasses change how each part is drawn while bindItem keeps the order.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.component

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.res.ids.CellResourceIds
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.shared.android.ui.kit.model.cell.CollectionItem
import com.solnotor.mywellness.res.ids.load
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton

abstract class CellView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), CellComponents {

    /**
     * A non-null infoValue always wins and is turned into text with a string template; info is
     * returned only when it is non-empty and infoValue is null.
     */
    private fun resolveInfoText(item: CollectionItem): String =
        if (item.info == null || item.info.isEmpty() || item.infoValue != null) "${item.infoValue}"
        else item.info

    private fun hideSubtitle() {
        ViewUtils.hide(findViewById<MyWellnessTextView>(CellResourceIds.cell_subtitle))
    }

    override fun showButton(
        id: String,
        buttonText: String,
        listener: CellComponents.OnButtonClickListener,
        imageUrl: String?,
        title: String?,
        subtitle: String?,
        info: String?,
        originalObject: Any?,
    ) {
        // The whole cell is made clickable as well, so the button reports through onButtonClick
        // and the rest of the cell through onCellClick, both with the same values.
        setClickListener(id, listener, imageUrl, title, subtitle, info, originalObject)
        setButton(buttonText)

        ViewUtils.show(findViewById<RoundButton>(CellResourceIds.cell_button))

        findViewById<RoundButton>(CellResourceIds.cell_button)
            .setOnClickListener { view -> listener.onButtonClick(id, imageUrl, title, subtitle, info, originalObject) }
    }

    override fun setClickListener(
        id: String,
        listener: CellComponents.CellClickListener,
        imageUrl: String?,
        title: String?,
        subtitle: String?,
        info: String?,
        originalObject: Any?,
    ) {
        // Each call replaces the previous listener, which lets a reused cell be rebound without
        // stacking handlers.
        this.setOnClickListener { view ->
            listener.onCellClick(
                id,
                imageUrl,
                title,
                subtitle,
                info,
                originalObject
            )
        }
    }

    open fun bindItem(item: CollectionItem): CellView {
        // Stored before any view work so the item is already set when the setters below run,
        // including overrides in subclasses.
        this.item = item
        val info = resolveInfoText(item)
        val id = item.id
        val buttonText = item.buttonText
        val imageUrl = item.imageUrl
        val title = item.title
        val subtitle = item.subtitle
        val originalObject = item.originalObject
        val listener = item.listener

        listener?.let {
            // The button appears only when the listener can handle button clicks and buttonText is
            // non-null; otherwise the whole cell takes the click.
            if (it is CellComponents.OnButtonClickListener && buttonText != null)
                showButton(id, buttonText, it, imageUrl, title, subtitle, info, originalObject)
            else
                setClickListener(id, it, imageUrl, title, subtitle, info, originalObject)
        }

        // The image source is picked in order: a non-empty URL, then a non-zero resource id, then
        // the placeholder drawable.
        if (imageUrl.isNotEmpty())
            setImage(imageUrl)
        else if (item.imageResource != 0)
            setImage(item.imageResource)
        else
            setImage(R.drawable.placeholder)

        // An empty title leaves the title view's current text unchanged.
        if (title.isNotEmpty()) setTitle(title)
        // setSubtitle shows the view again, so a null or empty subtitle hides it for this bind
        // only.
        if (subtitle != null && subtitle.isNotEmpty())
            setSubtitle(subtitle)
        else
            hideSubtitle()

        // Null and -1 skip the width change, so the negative branch of setWidthPercent is reached
        // only by other negative values.
        if (item.widthPercent != null && item.widthPercent != -1) setWidthPercent(item.widthPercent!!)

        // A color of 0 is treated as unset and keeps the current background.
        if (item.backgroundColor != 0)
            setBackgroundColor(item.backgroundColor)

        // Returns this so the call can be chained after construction.
        return this
    }

    open fun setButton(buttonText: String) {
        ViewUtils.show(findViewById<RoundButton>(CellResourceIds.cell_button))
        findViewById<RoundButton>(CellResourceIds.cell_button).text = buttonText
    }

    open fun setImage(imageUrl: String) {
        val imageView = findViewById<ImageView>(CellResourceIds.cell_image)

        imageView.load(imageUrl, R.drawable.placeholder)
    }

    open fun setSubtitle(subtitle: String) {
        ViewUtils.show(findViewById<MyWellnessTextView>(CellResourceIds.cell_subtitle))
        findViewById<MyWellnessTextView>(CellResourceIds.cell_subtitle).text = subtitle
    }

    open fun setTitle(title: String) {
        findViewById<MyWellnessTextView>(CellResourceIds.cell_title).text = title
    }

    open fun setWidthPercent(widthPercent: Int) {
        // Above 99 the image fills the parent; negative values collapse it to zero
        if (widthPercent > 99) {
            findViewById<ImageView>(CellResourceIds.cell_image).layoutParams.width =
                LayoutParams.MATCH_PARENT
        } else if (widthPercent < 0) {
            ViewUtils.setWidth(findViewById<ImageView>(CellResourceIds.cell_image), 0)
        } else {
            // Values from 0 to 99 are passed to ViewUtils.setWidth unchanged; for example, 50
            // becomes setWidth(image, 50).
            ViewUtils.setWidth(findViewById<ImageView>(CellResourceIds.cell_image), widthPercent)
        }
    }

    open fun setImage(imageResource: Int) {
        val imageView = findViewById<ImageView>(CellResourceIds.cell_image)
        // Like the URL overload, this loads with the placeholder drawable as its fallback.
        imageView.load(imageResource, R.drawable.placeholder)
    }
}
