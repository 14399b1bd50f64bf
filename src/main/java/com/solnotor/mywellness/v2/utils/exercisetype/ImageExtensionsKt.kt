package com.solnotor.mywellness.v2.utils.exercisetype

import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

/**
 * Load an image resource using Picasso with transformations.
 *
 * @param resId the ID of the image resource
 * @param transforms Optional transformations to be applied, default is an empty list
 */
fun ImageView.loadResource(@DrawableRes resId: Int, transforms: MutableList<Transformation> = arrayListOf()) {
    // The transformations run in list order; an empty list applies none.
    Picasso.with(context).load(resId).apply {
        transform(transforms)
        into(this@loadResource)
    }
}

/**
 * Load an image Uri using Picasso.
 */
fun ImageView.loadUri(uri: Uri) {
    Picasso.with(context).load(uri).into(this)
}

/**
 * Load an image URL asynchronously using Picasso.
 */
fun ImageView.loadUrl(url: String) {
    Picasso.with(context).load(url).into(this)
}

/**
 * Load an image URL using Picasso after resizing.
 *
 * @param url the URL of the image
 * @param width the desired width of the image
 * @param height not used, the image is resized to [width] keeping its aspect ratio
 * @param error the ID of the placeholder drawable in case of an error
 * @param callback the callback to be invoked when the image is loaded or an error occurs
 */
fun ImageView.loadUrlResized(
    url: String,
    @Px width: Int,
    @Px height: Int,
    @DrawableRes error: Int = 0,
    callback: Callback = object : Callback {
        override fun onSuccess() {}

        override fun onError() {}
    }
) {
    // With error at 0 no error drawable is set, since 0 is never a valid resource ID.
    Picasso.with(context).load(url).apply {
        if (error != 0) {
            error(error)
        }
        // A target height of 0 makes Picasso scale the height to keep the aspect ratio, so the
        // height argument is ignored.
        resize(width, 0)
    }.into(this, callback)
}

/**
 * Load an image URL asynchronously with a callback using Picasso.
 */
fun ImageView.loadUrlWithCallback(
    url: String,
    callback: Callback
) {
    Picasso.with(context).load(url).into(this, callback)
}

/**
 * Load an image URL asynchronously applying the given Picasso transformations.
 */
fun ImageView.loadUrlWithTransforms(
    url: String,
    transforms: List<Transformation> = emptyList()
) {
    Picasso.with(context).load(url).apply {
        transform(transforms)
        into(this@loadUrlWithTransforms)
    }
}

/**
 * Load an image URL asynchronously, crop and scale it using Picasso.
 */
fun ImageView.loadCenterCropWithCallback(url: String, callback: Callback) {
    Picasso.with(context).load(url).apply {
        // fit() waits for the view to be measured and cannot be combined with an explicit resize.
        fit()
        centerCrop()
        into(this@loadCenterCropWithCallback, callback)
    }
}

/**
 * Load an image URL asynchronously, crop and scale it using Picasso transformations.
 */
fun ImageView.loadCenterCropWithTransforms(url: String, transforms: MutableList<Transformation> = arrayListOf()) {
    Picasso.with(context).load(url).apply {
        // centerCrop needs a target size, which fit() supplies from the view bounds.
        fit()
        centerCrop()
        transform(transforms)
        into(this@loadCenterCropWithTransforms)
    }
}

/**
 * Load an image URL asynchronously and scale it using Picasso to fit inside a specific size.
 */
fun ImageView.loadCenterInside(
    url: String,
    @Px width: Int,
    @Px height: Int,
    transforms: MutableList<Transformation> = arrayListOf(),
    callback: Callback = object : Callback {
        override fun onSuccess() {}

        override fun onError() {}
    }
) {
    Picasso.with(context).load(url).apply {
        // centerInside needs a target size, so resize must come before it; the image is scaled to
        // fit inside width by height without cropping.
        resize(width, height)
        centerInside()
        transform(transforms)
        into(this@loadCenterInside, callback)
    }
}

/**
 * Load an image URL asynchronously and scale it using Picasso to fit inside a specific dimension.
 */
fun ImageView.loadCenterInsideDimen(
    url: String, @DimenRes width: Int,
    @DimenRes height: Int, transforms: MutableList<Transformation> = arrayListOf()
) {
    Picasso.with(context).load(url).apply {
        // The sizes are dimension resource IDs, resolved to pixels by Picasso.
        resizeDimen(width, height)
        centerInside()
        transform(transforms)
        into(this@loadCenterInsideDimen)
    }
}
