/*
 * Adds two view helpers: one sizes an ImageView from an AspectRatio, and one is a shorthand for
 * adding a RecyclerView item decoration.
 */
package com.solnotor.mywellness.res.ids

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.PictureInfoCardView.AspectRatio

/**
 * MATCH_PARENT and WRAP_CONTENT are special constants, so they go straight into layoutParams;
 * other values go through ViewUtils. The view must already have layout params.
 */
fun ImageView.setAspectRatio(aspect: AspectRatio) {
    if (aspect.width == ViewGroup.LayoutParams.MATCH_PARENT
            || aspect.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
        layoutParams.width = aspect.width
    } else {
        ViewUtils.setWidth(this, aspect.width)
    }

    if (aspect.height == ViewGroup.LayoutParams.MATCH_PARENT
            || aspect.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
        layoutParams.height = aspect.height
    } else {
        ViewUtils.setHeight(this, aspect.height)
    }
}

/**
 * Only renames addItemDecoration; decorations added twice are not filtered out here.
 */
fun RecyclerView.itemDecoration(value: RecyclerView.ItemDecoration) = addItemDecoration(value)
