package com.solnotor.mywellness.sdk.android.ui.core.kit.component

interface CellComponents {
    /**
     * Set a click listener for the main touch area
     */
    fun setListener(id: String, listener: CellClickListener, imageUrl: String? = null, title: String? = null, subtitle: String? = null, text: String? = null, tag: Any? = null)

    /**
     * Set a listener that also handles an action
     */
    fun setListenerWithAction(id: String, imageUrl: String?, listener: OnButtonClickListener, buttonText: String? = null, title: String? = null, subtitle: String? = null, text: String? = null, tag: Any? = null)

    interface CellClickListener {
        // Only the id is required; every other value may be null.
        fun onClick(id: String, imageUrl: String? = null, title: String? = null, subtitle: String? = null, text: String? = null, tag: Any? = null)
    }

    /**
     * Action listeners are also click listeners, so one object handles both the main touch area
     * and the button.
     */
    interface OnButtonClickListener : CellClickListener {
        fun onAction(id: String, imageUrl: String? = null, title: String? = null, subtitle: String? = null, text: String? = null, tag: Any? = null)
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
