/*
 * Fills one recycled list cell from a CollectionItem. It looks up the cell's child views by id,
 * loads the image, and fills the frame with an embedded view or a loaded picture. It then sets the
 * texts, rewires the click listeners and shows or hides the badge and countdown. Every view except
 * title and subtitle is null-checked, so layouts that lack some of these views can share this
 * binder.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.container.cell

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.res.ids.CellResourceIds
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.shared.android.ui.kit.model.cell.CollectionItem
import com.solnotor.mywellness.res.ids.load
import com.solnotor.mywellness.res.ids.setAspectRatio
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents.CellClickListener
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents.OnButtonClickListener
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.PictureInfoCardView
import com.solnotor.mywellness.widget.CountDownWidget

class CellViewBinder : CellBinder {
    override fun bind(view : View, cellItem : CollectionItem)
    {
        // Find the views
        val image = view.findViewById<ImageView>(CellResourceIds.cell_image)
        // Declaring these as non-null types means the layout must contain both ids, or the
        // assignment throws a NullPointerException.
        val title: MyWellnessTextView = view.findViewById(CellResourceIds.cell_title)
        val subtitle: MyWellnessTextView = view.findViewById(CellResourceIds.cell_subtitle)
        val button = view.findViewById<RoundButton>(CellResourceIds.cell_button)
        val badge = view.findViewById<MyWellnessTextView>(CellResourceIds.cell_badge)
        val countDown = view.findViewById<CountDownWidget>(CellResourceIds.cell_count_down)

        // The frame is a second image area, separate from cell_image, and its content is rebuilt
        // below.
        val cellLayout = view.findViewById<FrameLayout>(CellResourceIds.cell_frame)
        if (image != null) {
            image.load(cellItem.imageUrl, R.drawable.placeholder)
            // Only FULL touches the item view's layout params: full width and content height, as
            // RecyclerView.LayoutParams because the cell lives in a RecyclerView.
            if(cellItem.aspectRatio == PictureInfoCardView.AspectRatio.FULL) {
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                val height = ViewGroup.LayoutParams.WRAP_CONTENT
                view.layoutParams = RecyclerView.LayoutParams(width, height)
            }
            if(cellItem.aspectRatio != null){
                image.setAspectRatio(cellItem.aspectRatio)
            }
            // The tint is applied as a color filter over whatever image was loaded.
            if(cellItem.tint != null){
                image.setColorFilter(cellItem.tint!!)
            }
        }
        // load cell view
        if(cellLayout!=null) {
            // Frame content follows a fixed precedence: embedded view, then a non-empty imageUrl,
            // then a non-zero imageResource. If none applies, the frame keeps whatever children it
            // already had.
            if (cellItem.embeddedView != null) {
                // clear current content
                cellLayout.removeAllViews()

                // detach view from its parent before adding to the cell layout, to avoid already has a parent
                (cellItem.embeddedView!!.parent as? ViewGroup)?.removeView(cellItem.embeddedView)
                // The embedded view object belongs to the item, so rebinding the same item moves
                // that one view instead of creating a copy.
                cellLayout.addView(cellItem.embeddedView)

            } else if (cellItem.imageUrl.isNotEmpty()) {
                // A fresh center-cropped ImageView is built on each bind, and removeAllViews
                // leaves it as the only child.
                val imageView = ImageView(cellLayout.context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.load(cellItem.imageUrl)
                // clear current content
                cellLayout.removeAllViews()

                cellLayout.addView(imageView)
            } else if (cellItem.imageResource != 0) {

                val imageView = ImageView(cellLayout.context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.load(cellItem.imageResource)
                // clear current content
                cellLayout.removeAllViews()

                cellLayout.addView(imageView)
            }
        }


        title.text = cellItem.title
        // A null subtitle clears the previous text on a recycled view.
        subtitle.text = cellItem.subtitle
        cellItem.buttonText?.let{
            button?.text = it
        }

        // Both listeners are cleared first, so a recycled view never fires the previous item's
        // callback when the new item has no listener.
        button?.setOnClickListener(null)
        view.setOnClickListener(null)
        cellItem.listener?.let {
            // A button listener fires from the button when the cell has one, otherwise from the whole cell
            if (it is OnButtonClickListener) {
                if (button != null) {
                    // The click reports the item's id, image, texts, badge and original object. A
                    // null badge becomes the string "null" through toString().
                    button.setOnClickListener { _ ->
                        it.onButtonClick(
                            cellItem.id,
                            cellItem.imageUrl,
                            cellItem.title,
                            cellItem.subtitle,
                            cellItem.badge.toString(),
                            cellItem.originalObject
                        )
                    }
                } else {
                    view.setOnClickListener { _ ->
                        (it as CellClickListener).onCellClick(
                            cellItem.id,
                            cellItem.imageUrl,
                            cellItem.title,
                            cellItem.subtitle,
                            cellItem.badge.toString(),
                            cellItem.originalObject
                        )
                    }
                }
            } else {
                // Handle other listeners
                view.setOnClickListener { _ ->
                    it.onCellClick(
                        cellItem.id,
                        cellItem.imageUrl,
                        cellItem.title,
                        cellItem.subtitle,
                        cellItem.badge.toString(),
                            cellItem.originalObject
                    )
                }
            }
        }

        // Handle badge visibility and text
        if(cellItem.badge != null && cellItem.info.isNullOrEmpty() && badge != null) {
            // The badge is shown only when there is no info text; otherwise it is hidden.
            badge.show()
            badge.text = cellItem.badge
        } else {
            // The safe call covers layouts without a badge view. A badge with non-empty info takes
            // this branch too.
            badge?.visibility = View.GONE
        }

        if (cellItem.countDownMillis != null && countDown != null) {
            // Like the badge, the countdown is hidden when the item has none.
            countDown.show()
            // The millis value is passed as its decimal text. For example, 90000L becomes "90000".
            countDown.setDigit(cellItem.countDownMillis.toString())
        } else {
            countDown?.visibility = View.GONE
        }

        // Handle background color of the cell
        if (cellItem.backgroundColor != 0) {
            view.setBackgroundColor(cellItem.backgroundColor)
        }
    }
}
