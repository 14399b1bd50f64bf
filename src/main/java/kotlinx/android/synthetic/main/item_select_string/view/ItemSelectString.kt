/*
 * Both getters search the receiver's subtree at each read and assert non-null;
 * select_string_checkbox must be a CheckBox or subclass for the cast.
 */
package kotlinx.android.synthetic.main.item_select_string.view

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.solnotor.mywellness.southpacifichealthclub.R

// The views of layout/item_select_string, found by id under the view they are asked on.

val View.select_string_value: TextView
    get() = findViewById<TextView>(R.id.select_string_value)!!

val View.select_string_checkbox: CheckBox
    get() = findViewById<CheckBox>(R.id.select_string_checkbox)!!
