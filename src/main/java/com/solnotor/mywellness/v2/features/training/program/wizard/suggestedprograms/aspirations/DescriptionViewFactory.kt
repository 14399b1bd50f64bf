/*
 * Creates a DescriptionView for an item and pads all four sides by the element_spacing dimension.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations

import android.content.Context
import com.solnotor.mywellness.aspiration.model.AspirationItem
import com.solnotor.mywellness.southpacifichealthclub.R

fun AspirationItem.getDescriptionView(context: Context) : DescriptionView {
    val view = DescriptionView(context)
    view.aspiration = this
    // getDimension gives pixels as a float, and toInt drops the fraction, so 12.75 becomes 12.
    val space = context.resources.getDimension(R.dimen.element_spacing).toInt()
    view.setPadding(space, space, space, space)
    return view
}
