/*
 * Builds a horizontal row of equally weighted text entries from a list of items, each tagged with
 * its item id. A tap and setSelectedItemById both go through select. select records the item,
 * marks only the child whose tag matches, then calls the listener, so the listener also fires on a
 * selection made in code.
 */
package com.solnotor.mywellness.v2.features.shared.widget.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * Bottom navigation bar: one entry per item, the selected one highlighted; selecting an entry,
 * by a tap or by id, hands its item to the listener.
 */
class MyWellnessNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    data class NavigationItem(val id: String, val title: String, @DrawableRes val icon: Int = 0)

    private var listener: ((NavigationItem) -> Unit)? = null
    private var items: List<NavigationItem> = emptyList()
    var selectedItem: NavigationItem? = null
        private set

    init {
        orientation = HORIZONTAL
    }

    fun setListener(listener: (NavigationItem) -> Unit) {
        this.listener = listener
    }

    fun setItems(items: MutableList<NavigationItem>) {
        // Copied so later changes to the caller's list do not affect the lookups in
        // setSelectedItemById.
        this.items = items.toList()
        // selectedItem is kept as it was; the new children all start unselected until select runs
        // again.
        removeAllViews()
        for (item in this.items) {
            addView(TextView(context).apply {
                tag = item.id
                text = item.title
                gravity = Gravity.CENTER
                // An icon of 0 sets no top drawable.
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.icon, 0, 0)
                setOnClickListener { select(item) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /**
     * An id that names no item leaves the selection as it is.
     */
    fun setSelectedItemById(id: String) {
        items.firstOrNull { it.id == id }?.let { select(it) }
    }

    private fun select(item: NavigationItem) {
        selectedItem = item
        for (i in 0 until childCount) {
            // Matching is by tag, so every child whose item has this id gets marked.
            getChildAt(i).isSelected = getChildAt(i).tag == item.id
        }
        // Called even when the item was already selected.
        listener?.invoke(item)
    }
}
