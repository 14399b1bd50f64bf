/*
 * Each getter runs the dialog's own findViewById at every read and asserts non-null, so it throws
 * until the dialog's content holds the id or when another layout is shown.
 */
package kotlinx.android.synthetic.main.dialog_dynamic

import android.app.Dialog
import android.widget.TextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.shared.widget.ProgressIndicator

// The views of layout/dialog_dynamic, found by id in the dialog they are asked on.

val Dialog.progressIndicator: ProgressIndicator
    get() = findViewById<ProgressIndicator>(R.id.progressIndicator)!!

val Dialog.textProgressTitle: TextView
    get() = findViewById<TextView>(R.id.textProgressTitle)!!

val Dialog.textProgressValue: TextView
    get() = findViewById<TextView>(R.id.textProgressValue)!!
