/*
 * Toolbar helpers that tint the back arrow, a search menu item and the overflow icon with app
 * colors.
 */
package com.solnotor.mywellness.v2.utils.exercisetype

import android.content.Context
import android.view.Menu
import androidx.annotation.ColorInt
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.solnotor.mywellness.workout.widget.ViewUtils

/** Shows the back arrow, tinted with the secondary color. */
fun ActionBar.setupNavigation(context: Context) {
    setDisplayHomeAsUpEnabled(true)
    setHomeAsUpIndicator(ViewUtils.getTintedBackIcon(context, context.getSecondaryColor()))
}

/**
 * The search view of the menu item [itemId], its texts and icons tinted with [color]; its overflow
 * icon in [toolbar] gets the same tint. Null when the item holds no search view.
 */
fun Menu.setupSearchView(itemId: Int, @ColorInt color: Int, toolbar: Toolbar?): SearchView? {
    val item = findItem(itemId) ?: return null
    // The item's icon is tinted even when its action view turns out not to be a SearchView.
    item.icon?.let { item.icon = ViewUtils.tintDrawable(it, color) }
    toolbar?.overflowIcon?.let { toolbar.overflowIcon = ViewUtils.tintDrawable(it, color) }
    // Returns null both for a missing item and for an action view of another type.
    return (item.actionView as? SearchView)?.apply { customizeSecondaryColor() }
}
