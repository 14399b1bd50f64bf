/*
 * Shows a list of collection items in a RecyclerView. Every row uses one layout, picked by the
 * cell type fixed at construction, and each item's fields are copied onto whichever subviews that
 * layout has. Each holder looks up its subviews once when it is created, and every bind reads them
 * through accessor methods. Optional views are nullable and are skipped when absent. The Builder
 * companion takes a different path: it makes standalone cell views, one per item, with no
 * RecyclerView and no recycling.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.container.cell

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.contextutil.asDp
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.contextutil.show
import com.solnotor.mywellness.res.ids.load
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.shared.android.ui.kit.model.cell.CollectionItem
import com.solnotor.mywellness.res.ids.setAspectRatio
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.AgendaCardView
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents.CellClickListener
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents.CellType
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents.OnButtonClickListener
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellView
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.ChallengeUserScoreCellView
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.EmbeddedInfoRowView
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.PictureInfoCardView
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.PictureInfoCardView.AspectRatio
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.SquarePictureInfoCellView
import com.solnotor.mywellness.widget.CountDownWidget

class CellFactory(private val cellType: CellType, items: List<CollectionItem>) : RecyclerView.Adapter<CellFactory.CellHolder>(), CellAdapter {

    /**
     * The constructor list is held as given. updateItems stores its own copy, made by
     * toMutableList, so later changes to a caller's list are not seen.
     */
    private var items: List<CollectionItem> = items

    override fun updateItems(items: List<CollectionItem>) {
        this.items = items.toMutableList()
        // Rebinds every visible holder, so any change to the list, however small, redraws all rows
        // without item animations.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        val cellItem = items[position]
        // IMAGE
        holder.image()?.let { image ->
            image.load(cellItem.imageUrl)

            // A FULL item gets full-width, wrap-height params. Any other item gets back the params
            // captured at inflation, so a holder recycled from a FULL item does not stay full
            // width.
            if (cellItem.aspectRatio == AspectRatio.FULL) {
                holder.itemView.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            } else {
                holder.inflatedLayoutParams?.let { holder.itemView.layoutParams = it }
            }
            cellItem.aspectRatio?.let { image.setAspectRatio(it) }
            cellItem.tint?.let { image.setColorFilter(it) }
        }
        // FRAME
        holder.frame()?.let { frame ->
            val customView = cellItem.embeddedView
            val imageUrl = cellItem.imageUrl
            val imageResId = cellItem.imageResource
            // The sources are tried in order: embedded view, then a non-empty image URL, then a
            // non-zero image resource. If none applies, the frame's children are left unchanged.
            if (customView != null) {
                // A view can have only one parent, so customView is detached from wherever it
                // sits before addView.
                frame.removeAllViews()
                (customView.parent as? ViewGroup)?.removeView(customView)
                frame.addView(customView)
            } else if (imageUrl.isNotEmpty()) {
                // A new ImageView is built on each bind. Center crop fills the frame and trims the
                // overflow.
                val imageView = ImageView(frame.context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                imageView.load(imageUrl)
                frame.removeAllViews()
                frame.addView(imageView)
            } else if (imageResId != 0) {
                val imageView = ImageView(frame.context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                imageView.load(imageResId)
                frame.removeAllViews()
                frame.addView(imageView)
            }
        }
        // TITLE
        holder.title().text = cellItem.title
        // SUBTITLE
        holder.subtitle().text = cellItem.subtitle
        // BUTTON
        val button = holder.button()
        // The text is set only when the item has button text and the layout has a button.
        cellItem.buttonText?.let { if (button != null) button.text = it }
        // LISTENER
        button?.setOnClickListener(null)
        // Both click listeners are cleared first, the button one just above. This stops a recycled
        // holder from firing the callback of the item it showed before.
        holder.view().setOnClickListener(null)
        cellItem.listener?.let { listener ->
            run {
                // An OnButtonClickListener is wired only to the button, so the whole-cell click
                // stays cleared for it. Any other listener gets onCellClick when the root view is
                // tapped.
                if (listener is OnButtonClickListener) {
                    button?.setOnClickListener {
                        // The lambda captures this bind's cellItem, so the callback receives the
                        // values of the item shown at bind time.
                        listener.onButtonClick(cellItem.id,
                                cellItem.imageUrl,
                                cellItem.title,
                                cellItem.subtitle,
                                cellItem.info.toString(),
                                cellItem.originalObject)
                    }
                } else {
                    holder.view().setOnClickListener {
                        listener.onCellClick(cellItem.id,
                                cellItem.imageUrl,
                                cellItem.title,
                                cellItem.subtitle,
                                cellItem.info.toString(),
                                cellItem.originalObject)
                    }
                }
            }
        }

        // LAYOUT WEIGHT
        fun adjustLayoutWeight() {
            // Runs only after the info or count-down view is shown. Existing LinearLayout params
            // just get weight 1, keeping their size and margins. Any other params are replaced by
            // new ones built below.
            holder.layout()?.let { layout ->
                val layoutParams = if (holder.layout()?.layoutParams is LinearLayout.LayoutParams) {
                    (holder.layout()?.layoutParams as LinearLayout.LayoutParams).apply { weight = 1f }
                } else {
                    // Width 0 with weight 1 makes the layout take the remaining width of a
                    // horizontal LinearLayout parent.
                    LinearLayout.LayoutParams(0, MATCH_PARENT, 1f).apply {
                        // The same value, asDp(16), is used as the margin on all four sides.
                        val margin = holder.layout()!!.asDp(16)
                        setMargins(margin, margin, margin, margin)
                    }
                }
                layout.layoutParams = layoutParams
            }
        }

        // INFO
        cellItem.info?.let { infoText ->
            if (cellItem.hintText.isNullOrEmpty()) {
                // Info text is shown only when the item has no hint text. When a hint is present,
                // the info view is not touched.
                holder.info()?.let {
                    it.show()
                    it.text = infoText
                    adjustLayoutWeight()
                }
            }
        }

        // OTHER ANIMATED INFO
        cellItem.countDownMillis?.let { countDownMillis ->
            holder.countDown()?.let { countDownView ->
                if (countDownView is CountDownWidget) {
                    // The view is shown and its digits set only if it is a CountDownWidget. The
                    // weight adjustment below runs for any count-down view.
                    countDownView.show()
                    countDownView.setDigit(countDownMillis.toString())
                }
                adjustLayoutWeight()
            }
        }
        // The count-down view is hidden for items without a count-down, so a recycled holder does
        // not keep showing one.
        if (cellItem.countDownMillis == null) holder.countDown()?.hide()

        // BACKGROUND
        if (cellItem.backgroundColor != 0) {
            // The background and the info view are never reset, so a recycled holder keeps
            // earlier values when the new item leaves them unset.
            holder.view().setBackgroundColor(cellItem.backgroundColor)
        }
    }

    /**
     * viewType is ignored, so every holder uses the same layout. The when has no else branch, so
     * adding a cell type fails to compile until a branch is added here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder = when (cellType) {
        CellType.PICTURE_INFO_CARD -> {
            // attachToRoot is false because RecyclerView adds the view itself. The parent only
            // supplies the layout params.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.picture_info_card_view, parent, false)
            CellHolder(view)
        }
        CellType.SQUARE_PICTURE_INFO_CELL -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.square_picture_info_cell_view, parent, false)
            CellHolder(view)
        }
        CellType.CHALLENGE_USER_SCORE_CELL -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.challenge_user_score_cell_view, parent, false)
            CellHolder(view)
        }
        CellType.EMBEDDED_INFO_ROW -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell, parent, false)
            CellHolder(view)
        }
        CellType.AGENDA_CARD -> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.agenda_card_view, parent, false)
            CellHolder(view)
        }
    }

    /**
     * The count comes from the current list, so it changes only when updateItems replaces that
     * list.
     */
    override fun getItemCount(): Int = items.size

    inner class CellHolder(private val mView: View) : RecyclerView.ViewHolder(mView) {

        /**
         * These are captured before any bind changes them. onBindViewHolder puts them back for
         * items that are not FULL.
         */
        val inflatedLayoutParams: ViewGroup.LayoutParams? = mView.layoutParams

        /**
         * The nullable fields cover ids that some layouts lack. Title and subtitle use non-null
         * types, so every layout must contain them or building the holder fails.
         */
        private val imageView: ImageView? = mView.findViewById(R.id.cell_image)
        private val titleView: MyWellnessTextView = mView.findViewById(R.id.cell_title)
        private val subtitleView: MyWellnessTextView = mView.findViewById(R.id.cell_subtitle)
        private val buttonView: RoundButton? = mView.findViewById(R.id.cell_button)
        private val infoView: MyWellnessTextView? = mView.findViewById(R.id.cell_info)
        private val countDownView: View? = mView.findViewById(R.id.cell_count_down)
        private val frameView: FrameLayout? = mView.findViewById(R.id.cell_frame)
        private val layoutView: LinearLayout? = mView.findViewById(R.id.cell_layout)

        fun button(): RoundButton? = buttonView

        fun countDown(): View? = countDownView

        fun frame(): FrameLayout? = frameView

        fun image(): ImageView? = imageView

        fun info(): MyWellnessTextView? = infoView

        fun subtitle(): MyWellnessTextView = subtitleView

        fun layout(): LinearLayout? = layoutView

        fun title(): MyWellnessTextView = titleView

        fun view(): View = mView
    }

    companion object Builder {

        /**
         * Makes one view per item, in the same order, and binds each at once. An empty collection
         * gives an empty list. Nothing is recycled, so each call builds new views.
         */
        fun create(context: Context, collection: List<CollectionItem>, cellType: CellType): List<CellView> {
            return collection.map {
                when (cellType) {
                    CellType.PICTURE_INFO_CARD -> PictureInfoCardView(context).apply {
                        bindItem(it)
                    }
                    CellType.SQUARE_PICTURE_INFO_CELL -> SquarePictureInfoCellView(context).apply {
                        bindItem(it)
                    }
                    CellType.CHALLENGE_USER_SCORE_CELL -> ChallengeUserScoreCellView(context).apply {
                        bindItem(it)
                    }
                    CellType.EMBEDDED_INFO_ROW -> EmbeddedInfoRowView(context).apply {
                        bindItem(it)
                    }
                    CellType.AGENDA_CARD -> AgendaCardView(context).apply {
                        bindItem(it)
                    }
                }
            }
        }
    }
}
