/*
 * A list cell that shows an image or a supplied view inside a frame, together with header text,
 * subtitle, caption, an optional button or icon, and a live elapsed-time counter. The XML
 * constructor and the bindImageUrl and bindEmbeddedView helpers all build a CollectionItem and
 * pass it to bindItem, which picks the click handling and the embedded content and shows or hides
 * each text view. The counter is a TimeTicker posted on a Handler: setTimeInMillis starts it,
 * onDetachedFromWindow removes it, and onAttachedToWindow restarts it. mHandler, mRunnable and
 * mTimeInMillis are the state these steps share.
 */
package com.solnotor.mywellness.sdk.android.ui.core.kit.component

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.squareup.picasso.Callback
import com.solnotor.mywellness.contextutil.ViewUtils
import android.widget.FrameLayout
import com.solnotor.mywellness.res.ids.load
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents.CellClickListener
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents.CellType
import com.solnotor.mywellness.sdk.android.ui.core.kit.component.CellComponents.OnButtonClickListener
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.shared.android.ui.kit.model.cell.CollectionItem
import java.util.Calendar

class EmbeddedInfoRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CellView(context, attrs, defStyleAttr) {

    override var type: CellType = CellType.EMBEDDED_INFO_ROW

    override var item: CollectionItem? = null

    /**
     * These getters call findViewById on every access, so each use looks the view up again in the
     * inflated layout.
     */
    private val cell_header: View get() = findViewById(R.id.cell_header)
    private val cell_info: MyWellnessTextView get() = findViewById(R.id.cell_info)
    private val cell_icon: View get() = findViewById(R.id.cell_icon)
    private val cell_subtitle: View get() = findViewById(R.id.cell_subtitle)
    private val cell_text_separator: View get() = findViewById(R.id.cell_text_separator)
    private val cell_caption: MyWellnessTextView get() = findViewById(R.id.cell_caption)
    private val cell_countdown: MyWellnessTextView get() = findViewById(R.id.cell_countdown)
    private val containerEmbedded: FrameLayout get() = findViewById(R.id.containerEmbedded)

    /**
     * The handler and runnable of the ticker that is currently posted; both stay null until
     * setTimeInMillis first runs.
     */
    private var mHandler: Handler? = null
    private var mRunnable: Runnable? = null
    /**
     * Base time kept so onAttachedToWindow can restart the ticker after the view is reattached.
     */
    private var mTimeInMillis: Long? = null

    init {
        // The layout is inflated and attached to this view before the XML branch below, so the
        // view lookups inside bindImageUrl already find their children.
        LayoutInflater.from(context).inflate(R.layout.cell, this, true)
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs,
                                                    R.styleable.MWFamilyCell, 0, 0)
            val id = a.getString(R.styleable.MWFamilyCell_android_id)
            val title = a.getString(R.styleable.MWFamilyCell_title)
            val subtitle = a.getString(R.styleable.MWFamilyCell_subtitle)
            // Passes an empty image URL, so bindItem falls through to the resource or placeholder
            // image, and passes no listener, so the icon and button are left untouched.
            bindImageUrl(id ?: "defaultId", "", title ?: "",
                           subtitle ?: "", null)
            a.recycle()
        }
    }

    override fun setImage(imageResource: Int) {
        val imageView = ImageView(context)
        // The callback's onSuccess() sets the resource directly on the view as well; onError() does nothing.
        imageView.load(imageResource, object : Callback {
            override fun onError() {
            }

            override fun onSuccess() {
                imageView.setImageResource(imageResource)
            }
        })
        setEmbeddedView(imageView)
    }

    override fun setImage(imageUrl: String) {
        loadImageUrl(imageUrl, R.drawable.placeholder)
    }

    /**
     * Each call creates a new ImageView. An empty URL loads only the placeholder resource.
     */
    fun loadImageUrl(imageUrl: String, placeholderResource: Int) {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        if (imageUrl.isNotEmpty()) {
            imageView.load(imageUrl, placeholderResource)
        } else {
            imageView.load(placeholderResource)
        }
        setEmbeddedView(imageView)
    }

    fun setInfo(info: CharSequence?) {
        ViewUtils.show(cell_header)
        cell_info.text = info
    }

    fun setTimeInMillis(timeInMillis: Long) {
        ViewUtils.show(cell_header)
        // Each call stops the previous ticker before creating a new Handler and ticker, so only
        // one ticker updates the countdown.
        mRunnable?.let { mHandler?.removeCallbacks(it) }
        mTimeInMillis = timeInMillis
        // Handler() with no arguments binds to the calling thread's Looper, so this must run on a
        // thread that has one, normally the UI thread.
        mHandler = Handler()
        mRunnable = TimeTicker(mHandler!!, timeInMillis)
        mHandler!!.post(mRunnable!!)
    }

    fun setEmbeddedView(embeddedView: View) {
        // Clearing the frame first keeps at most one embedded view in it.
        containerEmbedded.removeAllViews()
        containerEmbedded.addView(embeddedView)
    }

    override fun bindItem(item: CollectionItem): EmbeddedInfoRowView {

        // With no listener, neither branch runs, so icon visibility is left as it was. A button is
        // shown only when the listener is an OnButtonClickListener and buttonText is non-null;
        // every other listener shows the icon.
        if (item.listener != null) {
            if (item.listener is OnButtonClickListener && item.buttonText != null) {
                ViewUtils.hide(cell_icon)
                showButton(item.id, item.buttonText, item.listener, item.imageUrl, item.title, item.subtitle, item.info.toString())
            } else {
                ViewUtils.show(cell_icon)
                setClickListener(item.id, item.listener, item.imageUrl, item.title, item.subtitle, item.info.toString())
            }
        }

        // Content priority: a supplied view first, then a non-empty URL, then a non-zero resource,
        // and finally the placeholder. For example, imageUrl "" with imageResource 0 ends on the
        // placeholder.
        if (item.embeddedView != null) {
            setEmbeddedView(item.embeddedView)
        } else if (item.imageUrl.isNotEmpty()) {
            setImage(item.imageUrl)
        } else if (item.imageResource != 0) {
            setImage(item.imageResource)
        } else {
            setImage(R.drawable.placeholder)
        }

        // An empty title skips setTitle, so the title view keeps its current text.
        if (item.title.isNotEmpty()) {
            setTitle(item.title)
        }
        if (item.subtitle != null && item.subtitle.isNotEmpty()) {
            setSubtitle(item.subtitle)
        } else {
            ViewUtils.hide(cell_subtitle)
        }
        if (item.buttonText != null && item.buttonText.isNotEmpty()) {
            setButton(item.buttonText)
        }

        // A null time leaves any ticker started by an earlier bind still running.
        item.timeInMillis?.let { time ->
            setTimeInMillis(time)
        }

        // The separator needs both a non-empty info text and a non-null time.
        item.info?.let { info ->
            if (info.isNotEmpty()) {
                setInfo(info)

                // show the separator if the component has a time in millis
                item.timeInMillis?.let {
                    showTextSeparator()
                }
            }
        }

        // Replaces the layout params with LinearLayout params that use the resolved width and a
        // wrap_content height.
        item.width?.let { width ->
            val w = ViewUtils.resolveDimension(this, width)
            layoutParams = LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT)
        }

        // A blank but non-empty caption still reaches setCaption, and setCaption hides it.
        if (!item.caption.isNullOrEmpty()) {
            setCaption(item.caption)
        } else {
            ViewUtils.hide(cell_caption)
        }

        return this
    }

    private fun showTextSeparator() {
        ViewUtils.show(cell_text_separator)
    }

    fun setCaption(caption: String) {
        cell_caption.text = caption
        // The caption is visible only when it has a non-whitespace character.
        ViewUtils.setVisible(cell_caption, !caption.isBlank())
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (mHandler != null) {
            // Removes the ticker from mHandler, the handler it was posted on.
            mRunnable?.let { mHandler!!.removeCallbacks(it) }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Restarting depends on mTimeInMillis and on mHandler, both set by an earlier
        // setTimeInMillis call; any ticker still running is stopped first.
        mTimeInMillis?.let { time ->
            if (mHandler != null) {
                mRunnable?.let { mHandler!!.removeCallbacks(it) }
                // A fresh Handler is created on each reattach and replaces the stored one.
                mHandler = Handler()
                mRunnable = TimeTicker(mHandler!!, time)
                mHandler!!.post(mRunnable!!)
            }
        }
    }

    // Shows the time elapsed since baseTimeMillis and reschedules itself at the next whole second
    inner class TimeTicker(private val handler: Handler, private val baseTimeMillis: Long) : Runnable {

        /**
         * Elapsed time is measured with the wall clock, while rescheduling uses the uptime clock.
         */
        override fun run() {
            val now = Calendar.getInstance()
            updateCountdown(now.timeInMillis - baseTimeMillis)
            val uptimeMillis = SystemClock.uptimeMillis()
            // Aligns the next tick to a whole uptime second. For example, uptime 12345 gives a gap
            // of 655 and a next run at 13000. At an exact multiple such as 13000, the gap is a
            // full 1000.
            val gapMillis = 1000 - uptimeMillis % 1000
            handler.postAtTime(this, uptimeMillis + gapMillis)
        }
    }

    /**
     * Worked example: 3,723,000 ms gives 3723 s, which shows as "01:02:03". Hours wrap modulo 24,
     * so 25 hours shows "01:00:00".
     */
    fun updateCountdown(elapsedTime: Long) {
        //TODO Manage days/month/years???
        val seconds = elapsedTime / 1000 % 60
        val minutes = elapsedTime / (1000 * 60) % 60
        val hours = elapsedTime / (1000 * 60 * 60) % 24

        cell_countdown.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * Passes an empty image URL with the given view, so bindItem always takes the embedded-view
     * branch. Returns this view for chaining.
     */
    fun bindEmbeddedView(id: String, embeddedView: View, title: String, subtitle: String = "", listener: CellClickListener? = null, buttonText: String? = null, info: String? = null, timeInMillis: Long? = null, caption: String? = null): EmbeddedInfoRowView {
        return bindItem(CollectionItem(id = id, imageUrl = "",
                             title = title, subtitle = subtitle,
                             listener = listener, buttonText = buttonText,
                             info = info, embeddedView = embeddedView,
                             timeInMillis = timeInMillis, caption = caption))
    }


    /**
     * No embedded view is passed, so bindItem chooses the image from the URL, the resource or the
     * placeholder.
     */
    fun bindImageUrl(id: String, imageUrl: String, title: String, subtitle: String = "", listener: CellClickListener? = null, buttonText: String? = null, info: String? = null, timeInMillis: Long? = null, caption: String? = null): EmbeddedInfoRowView {
        return bindItem(CollectionItem(id = id, imageUrl = imageUrl,
                title = title, subtitle = subtitle,
                listener = listener, buttonText = buttonText,
                info = info,
                timeInMillis = timeInMillis, caption = caption))
    }

}
