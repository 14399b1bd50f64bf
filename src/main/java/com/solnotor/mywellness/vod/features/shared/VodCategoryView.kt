/*
 * A text view that shows one category by writing its name as its text.
 */
package com.solnotor.mywellness.vod.features.shared

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solnotor.mywellness.vod.data.local.model.Category

/** One category of a vod (equipment, music, level), shown by its name. */
class VodCategoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * Each call replaces the text, and nothing of the category but its name is used.
     */
    fun setCategory(category: Category) {
        text = category.name
    }
}
