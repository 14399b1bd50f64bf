/*
 * Feeds a RecyclerView one ImageView per string in the given URL list. The screen width is read
 * once, when the adapter is built, and every image is sized to it. onCreateViewHolder makes a bare
 * full-width ImageView, and onBindViewHolder fills it from the URL at that position, falling back
 * to a placeholder drawable.
 */
package com.solnotor.mywellness.v2.features.services.shared.serviceimages

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.analytics.ScreenUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.loadResource
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrlResized

class ImageAdapter(private val context: Context, private val imageUrls: List<String>) : RecyclerView.Adapter<ImageAdapter.ViewHolder>() {
    /**
     * The cast means the context must be an Activity, or construction throws ClassCastException.
     */
    private val screenWidth = ScreenUtils.getScreenWidth(context as Activity)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val url = imageUrls[position]
        // An empty string loads the placeholder resource in place of a URL fetch.
        if (url.isNotEmpty()) {
            holder.imageView.loadUrlResized(url, screenWidth, 0, R.drawable.placeholder)
        } else {
            holder.imageView.loadResource(R.drawable.placeholder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val imageView = ImageView(context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(imageView)
    }

    override fun getItemCount(): Int {
        return imageUrls.size
    }

    data class ViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
