/*
 * Both getters search the receiver's subtree anew at each read and assert non-null, throwing on a
 * view without these ids.
 */
package kotlinx.android.synthetic.main.item_specific_goal.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solnotor.mywellness.southpacifichealthclub.R

// The views of layout/item_specific_goal, found by id under the view they are asked on.

val View.textTitle: TextView
    get() = findViewById<TextView>(R.id.textTitle)!!

val View.imageBackground: ImageView
    get() = findViewById<ImageView>(R.id.imageBackground)!!
