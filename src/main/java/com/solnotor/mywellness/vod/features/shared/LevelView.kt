/*
 * A text view that shows a level by writing a category's name as its text and keeps nothing else.
 */
package com.solnotor.mywellness.vod.features.shared

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solnotor.mywellness.vod.data.local.model.Category

/**
 * Shows the level ("Expertise" category) of a vod or event by its name.
 */
class LevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Any Category is accepted and its type is never checked, so the Expertise one has to be
     * chosen by the caller.
     */
    fun setLevel(category: Category) {
        text = category.name
    }
}
