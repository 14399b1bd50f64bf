package com.solnotor.mywellness.sdk.android.login.ui.features.mergeaccount.cardpager

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.r
import com.solnotor.mywellness.sdk.android.login.ui.features.mergeaccount.cardswipe.model.CardData

/**
 * Handles each [CellEventListener] inflated by its [CellEventListener.CellInflater] and based on a
 * [CardData].
 */
class CardPagerAdapter(
    fragmentManager: FragmentManager,
    private val listener: CellEventListener.ActionListener
) : r(fragmentManager) {

    /**
     * Fragments indexed by pager position, so updateCard can rebind a live page without recreating
     * it.
     */
    private val fragments = SparseArray<CellEventListener>()
    private var cards: MutableList<CardData> = ArrayList()

    override fun getItem(position: Int): Fragment {
        val fragment =
            CellEventListener.CellInflater.create(cards[position])
        // Every pager element subscribes itself to know when the user performs an action.
        fragment.setListener(listener)
        fragments.put(position, fragment)
        return fragment
    }

    /**
     * Keeps the caller's list itself rather than a copy; updateCard later writes into this same
     * list.
     */
    fun setCards(cards: MutableList<CardData>) {
        this.cards = cards
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return cards.size
    }

    /**
     * This will be able to update current cardData and data keeped in a fragment.
     */
    fun updateCard(cardData: CardData) {
        // Finds the first card that compares equal to the argument; only that entry is replaced,
        // and an unmatched card is ignored.
        var indexToUpdate = -1
        var i = 0
        while (i < cards.size && indexToUpdate == -1) {
            if (cards[i] == cardData) {
                indexToUpdate = i
            }
            i++
        }
        if (indexToUpdate != -1) {
            cards[indexToUpdate] = cardData
            // The position may have no fragment yet, so the rebind is skipped then and the stored
            // card is used when the page is created.
            val cellEventListener = fragments.get(indexToUpdate)
            cellEventListener?.bindCard(cardData)
        }
    }

}
