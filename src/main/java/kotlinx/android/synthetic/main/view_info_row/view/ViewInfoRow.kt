/*
 * Each getter searches the receiver's subtree at every read and asserts non-null; title and
 * subtitle must be SolnotorTextView or a subclass for the cast.
 */
package kotlinx.android.synthetic.main.view_info_row.view

import android.view.View
import android.widget.ImageView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.sdk.theme.widget.SolnotorTextView

// The views of layout/view_info_row, found by id under the view they are asked on.

val View.image: ImageView
    get() = findViewById<ImageView>(R.id.image)!!

val View.title: SolnotorTextView
    get() = findViewById<SolnotorTextView>(R.id.title)!!

val View.subtitle: SolnotorTextView
    get() = findViewById<SolnotorTextView>(R.id.subtitle)!!
