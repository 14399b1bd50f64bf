/*
 * Reports a dismiss click for one card to the fragment's listener, identifying the card by its
 * view, that view's context and the item id.
 */
package com.solnotor.mywellness.v2.features.home.other

import android.view.LayoutInflater
import com.solnotor.mywellness.v2.features.home.other.data.OtherInterface

internal class CardDismissListener(
    val cardView: android.view.View,
    val item: OtherInterface.OtherItem,
    val fragment: OtherCardsFragment,
    inflater: LayoutInflater
) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        // The safe call skips the report if no listener is set.
        fragment.listener?.onCardDismiss(cardView.context, cardView, item.id)
    }
}
