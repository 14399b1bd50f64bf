package kotlinx.android.synthetic.main.fragment_user_rating_success.view

import android.view.View
import android.widget.TextView
import com.solnotor.mywellness.southpacifichealthclub.R

// The views of layout/fragment_user_rating_success, found by id under the view they are asked on.

val View.userrating_more: TextView
    get() = findViewById<TextView>(R.id.userrating_more)!!
