/*
 * Inflates a picture-and-text layout and sets its image either from a drawable resource via
 * loadResource or from a URL via loadUrl. See-all taps go to a callback that is read at tap time,
 * so it can be assigned at any point after construction.
 */
package com.solnotor.mywellness.v2.features.home.shared

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.loadResource
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView

class PictureInfoView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Unlike CollectionView, assigning this does not change the link's visibility, and a null
     * value makes taps do nothing.
     */
    var onSeeAllClicked: (() -> Unit)? = null

    init {
        inflate(context, R.layout.view_picture_info, this)
        findViewById<SolnotorTextView>(ViewIds.seeAll).setOnClickListener { onSeeAllClicked?.invoke() }
    }

    fun setImage(@DrawableRes imageUrl: Int) {
        findViewById<SolnotorImageView>(ViewIds.image).loadResource(imageUrl)
    }

    fun setImage(imageUrl: String) {
        // A blank URL is ignored, leaving whatever image the view already showed.
        if (imageUrl.isNotBlank())
            findViewById<SolnotorImageView>(ViewIds.image).loadUrl(imageUrl)
    }
}
