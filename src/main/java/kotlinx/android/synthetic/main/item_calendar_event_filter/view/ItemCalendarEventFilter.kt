/*
 * Each getter searches the receiver's subtree on every read, with no caching, and asserts
 * non-null, so a row lacking any of these ids throws on that read.
 */
package kotlinx.android.synthetic.main.item_calendar_event_filter.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solnotor.mywellness.southpacifichealthclub.R

// The views of layout/item_calendar_event_filter, found by id under the view they are asked on.

val View.filter_name: TextView
    get() = findViewById<TextView>(R.id.filter_name)!!

val View.filter_info: TextView
    get() = findViewById<TextView>(R.id.filter_info)!!

val View.filter_edit: ImageView
    get() = findViewById<ImageView>(R.id.filter_edit)!!
