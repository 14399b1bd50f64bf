/*
 * Each getter repeats the id search under the receiver on every read and asserts non-null;
 * viewBullet is plain View, so no subclass cast applies.
 */
package kotlinx.android.synthetic.main.view_aspiration_description.view

import android.view.View
import android.widget.TextView
import com.solnotor.mywellness.southpacifichealthclub.R

// The views of layout/view_aspiration_description, found by id under the view they are asked on.

val View.viewBullet: View
    get() = findViewById<View>(R.id.viewBullet)!!

val View.textTitle: TextView
    get() = findViewById<TextView>(R.id.textTitle)!!

val View.textDescription: TextView
    get() = findViewById<TextView>(R.id.textDescription)!!
