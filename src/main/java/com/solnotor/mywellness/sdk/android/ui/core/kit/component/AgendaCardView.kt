/*
 * A card cell that inflates its own layout and fills itself either from XML attributes at
 * construction or from a CollectionItem. Both paths meet in bindItem, because populate wraps its
 * arguments in a CollectionItem and binds it. bindItem lets the CellView base bind the shared
 * fields first, then sets the info text and the trainer image that only this card shows. The
 * populate and bindItem calls return the view itself so they can be chained.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.solnotor.mywellness.sdk.android.core.widget.BezelImageView
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents.CellClickListener
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents.CellType
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.res.ids.CellResourceIds
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.res.ids.LayoutIds
import com.solnotor.mywellness.res.ids.StyleableIds
import com.solnotor.mywellness.shared.android.ui.kit.model.cell.CollectionItem
import com.solnotor.mywellness.res.ids.load

open class AgendaCardView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : CellView(context, attrs, defStyleAttr) {

    override var type: CellType = CellType.AGENDA_CARD
    override var item: CollectionItem? = null

    init {
        LayoutInflater.from(context).inflate(LayoutIds.agendaCardLayout, this)

        // With no XML attributes nothing is bound here, and the card is filled only through
        // populate or bindItem.
        if (attrs != null) {
            val styledAttributes = context.obtainStyledAttributes(
                    attrs, StyleableIds.agendaCardAttrs, 0, 0
            )

            // Missing attributes fall back to "defaultId" for the id and empty text for the other
            // fields, except subtitle, which stays null. No click listener can come from XML.
            populate(
                    id = styledAttributes.getString(StyleableIds.agendaCardId) ?: "defaultId",
                    imageUrl = styledAttributes.getString(StyleableIds.agendaCardImageUrl) ?: "",
                    title = styledAttributes.getString(StyleableIds.agendaCardTitle) ?: "",
                    subtitle = styledAttributes.getString(StyleableIds.agendaCardSubtitle),
                    info = styledAttributes.getString(StyleableIds.agendaCardInfo) ?: "",
                    secondaryImageUrl = styledAttributes.getString(StyleableIds.agendaCardSecondaryImageUrl) ?: "",
                    widthPercent = styledAttributes.getInt(StyleableIds.cellWidthPercent, -1).let {
                        // A percent outside 10..100 is treated as unset: 5 or 120 becomes -1, 50
                        // stays 50, and an absent attribute reads as -1.
                        if (it !in 10..100) -1 else it
                    }
            )

            // The TypedArray is released only after every value above has been read, since it must
            // not be used after recycle.
            styledAttributes.recycle()
        }
    }

    private fun setInfo(info: CharSequence?) {
        // Null or empty info leaves whatever text the view already shows, so rebinding with such
        // an item keeps the earlier text.
        info?.let {
            if (it.isNotEmpty()) {
                findViewById<MyWellnessTextView>(CellResourceIds.cell_info).text = it
            }
        }
    }

    private fun setTrainerImage(imageUrl: String?) {
        if (!imageUrl.isNullOrEmpty()) {
            // Visibility is restored before loading, so a view hidden by an earlier bind appears
            // again. R.drawable.placeholder is passed to load along with the URL.
            findViewById<BezelImageView>(CellResourceIds.cell_trainer_image).visibility = View.VISIBLE
            findViewById<BezelImageView>(CellResourceIds.cell_trainer_image)
                    .load(imageUrl, R.drawable.placeholder)
        } else {
            findViewById<BezelImageView>(CellResourceIds.cell_trainer_image).hide()
        }
    }

    override fun bindItem(item: CollectionItem) : AgendaCardView {
        // The base binding runs before the card-only fields are set.
        super.bindItem(item)
        setInfo(item.info)
        setTrainerImage(item.trainerImageUrl)
        return this
    }

    fun populate(
            id: String,
            imageUrl: String,
            title: String,
            subtitle: String? = null,
            info: String? = null,
            listener: CellClickListener? = null,
            secondaryImageUrl: String,
            widthPercent: Int? = null
    ) : AgendaCardView {

        // The secondary image URL is passed both as secondaryImageUrl and as trainerImageUrl. That
        // single value therefore decides whether the trainer image is shown.
        bindItem(
                CollectionItem(id, imageUrl, title, subtitle, listener, secondaryImageUrl, widthPercent,
                        info = info, trainerImageUrl = secondaryImageUrl)
        )
        return this
    }

}
