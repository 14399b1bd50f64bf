/*
 * Builds an AspirationView for an item by creating the view and assigning the item to its
 * aspiration property.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations

import android.content.Context
import com.solnotor.mywellness.aspiration.model.AspirationItem

fun AspirationItem.getAspirationView(context: Context) : AspirationView {
    val view = AspirationView(context)
    view.aspiration = this
    return view
}
