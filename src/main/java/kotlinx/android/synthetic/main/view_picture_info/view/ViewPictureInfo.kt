/*
 * Each getter searches the receiver's subtree at every read and asserts non-null, so a missing id
 * throws and a view of another class fails the cast.
 */
package kotlinx.android.synthetic.main.view_picture_info.view

import android.view.View
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.sdk.theme.widget.SolnotorButton
import com.solnotor.sdk.theme.widget.SolnotorImageView
import com.solnotor.sdk.theme.widget.SolnotorTextView

// The views of layout/view_picture_info, found by id under the view they are asked on.

val View.header: SolnotorTextView
    get() = findViewById<SolnotorTextView>(R.id.header)!!

/**
 * SolnotorImageView here, while view_info_row declares image as ImageView for the same R.id.image;
 * the import decides which cast runs.
 */
val View.image: SolnotorImageView
    get() = findViewById<SolnotorImageView>(R.id.image)!!

val View.title: SolnotorTextView
    get() = findViewById<SolnotorTextView>(R.id.title)!!

val View.subtitle: SolnotorTextView
    get() = findViewById<SolnotorTextView>(R.id.subtitle)!!

val View.button: SolnotorButton
    get() = findViewById<SolnotorButton>(R.id.button)!!

val View.seeAll: SolnotorTextView
    get() = findViewById<SolnotorTextView>(R.id.seeAll)!!
