/*
 * Picasso target for the detail screen's challenge image. A loaded bitmap is put into the
 * challengeImage view. On failure, the same url is loaded again straight into that view.
 */
package com.solnotor.mywellness.challengenew

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.solnotor.mywellness.ViewIds

class ImageTarget(
    private val url: String,
    private val activity: ChallengeBaseDetailActivity
) :
    Target {
    override fun onBitmapLoaded(bitmap: Bitmap, loadedFrom: Picasso.LoadedFrom) {
        activity.findViewById<ImageView>(ViewIds.challengeImage).setImageBitmap(bitmap)
    }

    // loads the url straight into the image view
    override fun onBitmapFailed(drawable: Drawable?) {
        Picasso.with(activity).load(url)
            .into(activity.findViewById<ImageView>(ViewIds.challengeImage))
    }

    /**
     * Nothing is shown or cleared while the load is pending.
     */
    override fun onPrepareLoad(drawable: Drawable?) {
    }
}
