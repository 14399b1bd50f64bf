/*
 * Each getter searches the receiver and its descendants at every read and asserts non-null, so on
 * a view missing one of these ids that read throws NullPointerException.
 */
package kotlinx.android.synthetic.main.item_suggested_programs.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solnotor.mywellness.southpacifichealthclub.R

// The views of layout/item_suggested_programs, found by id under the view they are asked on.

val View.textProgramTitle: TextView
    get() = findViewById<TextView>(R.id.textProgramTitle)!!

val View.textProgramSubtitle: TextView
    get() = findViewById<TextView>(R.id.textProgramSubtitle)!!

val View.textProgramCaption: TextView
    get() = findViewById<TextView>(R.id.textProgramCaption)!!

val View.imageProgram: ImageView
    get() = findViewById<ImageView>(R.id.imageProgram)!!
