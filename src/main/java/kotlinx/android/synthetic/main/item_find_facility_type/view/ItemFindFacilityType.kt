package kotlinx.android.synthetic.main.item_find_facility_type.view

import android.view.View
import android.widget.TextView
import com.solnotor.mywellness.southpacifichealthclub.R

// The views of layout/item_find_facility_type, found by id under the view they are asked on.

val View.type_text: TextView
    get() = findViewById<TextView>(R.id.type_text)!!
