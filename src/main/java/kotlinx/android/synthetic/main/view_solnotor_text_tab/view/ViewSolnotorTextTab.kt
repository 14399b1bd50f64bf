/*
 * Both getters search the receiver's subtree at each read and assert non-null; indicator is plain
 * View, so only View members are reachable.
 */
package kotlinx.android.synthetic.main.view_solnotor_text_tab.view

import android.view.View
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.sdk.theme.widget.SolnotorTextView

// The views of layout/view_solnotor_text_tab, found by id under the view they are asked on.

val View.title: SolnotorTextView
    get() = findViewById<SolnotorTextView>(R.id.title)!!

val View.indicator: View
    get() = findViewById<View>(R.id.indicator)!!
