/*
 * Receives the result of the large prize image load started by ChallengePrizeDetailsActivity and
 * writes the bitmap into the activity's img_prize view. On failure it loads the normal pictureUrl
 * into that view instead.
 */
package com.solnotor.mywellness.challengenew.prizes

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.challenge.model.Prize

class PrizeImageCallback(private val prize: Prize, private val activity: ChallengePrizeDetailsActivity): Target {

    //--------------------------------------------------------------------------------------------//
    // Method - Target
    //--------------------------------------------------------------------------------------------//
    override fun onBitmapFailed(drawable: Drawable?) {
        // The error drawable passed in is ignored, and this fallback load sets no placeholder or
        // error image of its own.
        Picasso.with(activity).load(prize.pictureUrl).into(activity.findViewById<ImageView>(ViewIds.img_prize))
    }

    override fun onBitmapLoaded(bitmap: Bitmap, loadedFrom: Picasso.LoadedFrom) {
        activity.findViewById<ImageView>(ViewIds.img_prize).setImageBitmap(bitmap)
    }

    /**
     * Nothing is drawn before the load, so the activity's placeholder is never shown.
     */
    override fun onPrepareLoad(drawable: Drawable?) {
        // No implementation
    }

}
