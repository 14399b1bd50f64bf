package com.solnotor.mywellness.sdk.android.ui.core.kit.component

import com.solnotor.mywellness.shared.android.ui.kit.model.cell.CollectionItem

interface CellComponents {

    /**
     * Kind of cell, and the item it shows last
     */
    var type: CellType
    var item: CollectionItem?

    /**
     * Set a click listener for the main touch area
     */
    fun setClickListener(id: String, listener: CellClickListener, imageUrl: String? = null, title: String? = null, subtitle: String? = null, info: String? = null, originalObject: Any? = null)

    /**
     * Set a listener that also handles an action
     */
    fun showButton(id: String, buttonText: String, listener: OnButtonClickListener, imageUrl: String? = null, title: String? = null, subtitle: String? = null, info: String? = null, originalObject: Any? = null)

    interface CellClickListener {
        // Only the id is required; every other value may be null.
        fun onCellClick(id: String, imageUrl: String?, title: String?, subtitle: String?, info: String?, originalObject: Any?)
    }

    /**
     * Action listeners are also click listeners, so one object handles both the main touch area
     * and the button.
     */
    interface OnButtonClickListener : CellClickListener {
        fun onButtonClick(id: String, imageUrl: String?, title: String?, subtitle: String?, info: String?, originalObject: Any?)
    }

    /**
     * Enum containing all the types of Cell component
     */
    enum class CellType(val cellViewClass: Class<out CellView>) {
        SQUARE_PICTURE_INFO_CELL(SquarePictureInfoCellView::class.java),
        PICTURE_INFO_CARD(PictureInfoCardView::class.java),
        CHALLENGE_USER_SCORE_CELL(ChallengeUserScoreCellView::class.java),
        EMBEDDED_INFO_ROW(EmbeddedInfoRowView::class.java),
        AGENDA_CARD(AgendaCardView::class.java)
    }
}
