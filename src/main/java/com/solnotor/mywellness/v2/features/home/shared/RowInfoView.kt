/*
 * Shows an image in a row, either from a drawable resource id or loaded from a URL string,
 * inflating the row layout into this frame layout on construction.
 */
package com.solnotor.mywellness.v2.features.home.shared

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl
import kotlinx.android.synthetic.main.view_info_row.view.image

class RowInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){

    init {
        // Passing this as root attaches the row layout as children.
        inflate(context, R.layout.view_info_row, this)
    }
    fun setImage(imageUrl: Int) {
        image.setImageResource(imageUrl)
    }

    fun setImage(imageUrl: String) {
        // A blank URL skips loading and leaves whatever image was already shown.
        if (!imageUrl.isBlank()) {
            image.loadUrl(imageUrl)
        }
    }
}
