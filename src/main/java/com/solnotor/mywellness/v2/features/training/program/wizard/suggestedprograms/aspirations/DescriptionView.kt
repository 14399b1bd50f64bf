/*
 * A RelativeLayout that inflates its description layout into itself. Given an AspirationItem, it
 * tints the bullet with the item's color, shows its name, and looks up a description string
 * resource named after the item. If no such resource exists, the view hides itself.
 */
package com.solnotor.mywellness.v2.features.training.program.wizard.suggestedprograms.aspirations

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.solnotor.mywellness.aspiration.model.AspirationItem
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import kotlinx.android.synthetic.main.view_aspiration_description.view.*

class DescriptionView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {
    var aspiration: AspirationItem? = null
        set(value) {
            field = value
            // Assigning null only stores it and leaves the earlier content on screen.
            if (value != null) {
                // Set color
                viewBullet.background.setTint(Color.parseColor(value.htmlColor))
                textTitle.text = value.name

                // For an item named "Strength" the key is "aspirationDesc_Strength"; getIdentifier
                // returns 0 when no such string exists.
                val resName = "aspirationDesc_" + value.name
                val resId = resources.getIdentifier(resName, "string", context.packageName)

                if (resId != 0)
                    textDescription.text = resources.getString(resId)
                else
                    // No description string for this aspiration: hide the whole view
                    ViewUtils.hide(this)
            }
        }

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is attached to this view, so its children exist before the aspiration setter
        // uses them.
        inflater.inflate(R.layout.view_aspiration_description, this, true)
    }

}
