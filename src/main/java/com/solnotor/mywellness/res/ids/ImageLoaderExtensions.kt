/*
 * Wraps Picasso image loading as ImageView extensions. Each function starts a request with
 * Picasso.with(context) and loads a resource id, Uri or url. Some add a placeholder, fit plus
 * centerCrop, resize plus centerInside, or transformations. Each ends with into(this), which
 * starts the load into this view, and returns what into returns.
 */
package com.solnotor.mywellness.res.ids

import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

/**
 * errorResId is passed to placeholder(), so it shows while the load runs; no separate error image
 * is set here.
 */
fun ImageView.load(resId: Int, errorResId: Int) =
        Picasso.with(context)
                .load(resId)
                .placeholder(errorResId)
                .into(this)

fun ImageView.load(resId: Int, callback: Callback) =
        Picasso.with(context).load(resId).into(this, callback)

/**
 * With the default empty list, transform() gets no transformations and the image loads as is.
 */
fun ImageView.load(resId: Int, transforms: MutableList<Transformation> = ArrayList()) =
        Picasso.with(context)
                .load(resId)
                .transform(transforms)
                .into(this)

fun ImageView.load(uri: Uri) =
        Picasso.with(context)
                .load(uri)
                .into(this)

fun ImageView.load(url: String) =
        Picasso.with(context)
                .load(url)
                .into(this)

/**
 * A null or empty url loads placeholderResId itself as the image, so the transformations still
 * apply. For example, url "" leads to load(placeholderResId).
 */
fun ImageView.load(url: String?, @DrawableRes placeholderResId: Int,
                   transforms: List<Transformation> = emptyList()) =
        if (url.isNullOrEmpty()) {
            Picasso.with(context)
                    .load(placeholderResId)
                    .placeholder(placeholderResId)
                    .transform(transforms)
                    .into(this)
        } else {
            Picasso.with(context)
                    .load(url)
                    .placeholder(placeholderResId)
                    .transform(transforms)
                    .into(this)
        }

/**
 * fit() sizes the image to the view's measured bounds and centerCrop fills them, cropping
 * overflow; callback is told whether the load succeeded or failed.
 */
fun ImageView.loadCenter(url: String, callback: Callback) =
        Picasso.with(context)
                .load(url)
                .fit()
                .centerCrop()
                .into(this, callback)

fun ImageView.loadCenter(url: String, transforms: MutableList<Transformation> = ArrayList()) =
        Picasso.with(context)
                .load(url)
                .fit()
                .centerCrop()
                .transform(transforms)
                .into(this)

/**
 * The image is resized to exactly width by height, and centerInside scales it to fit inside
 * without cropping.
 */
fun ImageView.loadCenterInsideDimen(url: String, width: Int, height: Int, transforms: MutableList<Transformation>) =
        Picasso.with(context)
                .load(url)
                .resize(width, height)
                .centerInside()
                .transform(transforms)
                .into(this)
