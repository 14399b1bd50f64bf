/*
 * Shows a single chat image in a zoomable PhotoView. onCreate reads the image URL from the intent,
 * uses it as the view's transition name and loads it. If the URL is missing, the activity
 * finishes. The author extra fills a name line in the secondary colour. createIntent is the
 * matching builder and sets both extras under the private keys.
 */
package com.solnotor.mywellness.v2.features.coach.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.github.chrisbanes.photoview.PhotoView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.contextutil.ViewUtils
import com.solnotor.mywellness.v2.utils.exercisetype.loadUrl
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColor

class ImageActivity : BaseActivity() {

    private fun bindAuthor(author: String?) {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setupToolbar(toolbar, true, true, true)

        val secondaryColor = getSecondaryColor()

        findViewById<MyWellnessTextView>(ViewIds.textName).apply {
            text = author
            // A null or blank author leaves the text empty, which hides the name view rather than
            // leaving an empty row.
            if (this.text.isBlank())
                ViewUtils.hide(this)

            setTextColor(secondaryColor)

            // compoundDrawables holds four slots, with null where no drawable is set, so each one
            // is tinted through a safe call.
            this.compoundDrawables.forEach {
                it?.setTint(secondaryColor)
            }
        }

        findViewById<MyWellnessTextView>(ViewIds.textDetail).apply {
            setTextColor(secondaryColor)
        }

        // The title is cleared so that only the name view shows the author in the toolbar.
        supportActionBar?.title = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image)
        intent?.getStringExtra(EXTRA_IMAGE_URL)?.let { url ->
            findViewById<PhotoView>(ViewIds.photoView).apply {
                transitionName = url
                loadUrl(url)
            }
        } ?: run(::finish)
        bindAuthor(intent?.getStringExtra(EXTRA_AUTHOR))
    }

    companion object {
        private const val EXTRA_AUTHOR = "author"
        private const val EXTRA_IMAGE_URL = "extra_image_url"
        fun createIntent(context: Context, imageUrl: String, author: String): Intent {
            return Intent(context, ImageActivity::class.java)
                .putExtra(EXTRA_IMAGE_URL, imageUrl)
                .putExtra(EXTRA_AUTHOR, author)
        }
    }
}
