/*
 * Both getters repeat findViewById on each read without caching and assert non-null, so reading
 * one on an activity with another layout throws.
 */
package kotlinx.android.synthetic.main.activity_specific_sport

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.southpacifichealthclub.R

// The views of layout/activity_specific_sport, found by id in the activity they are asked on.

val Activity.toolbar: Toolbar
    get() = findViewById<Toolbar>(R.id.toolbar)!!

val Activity.list: RecyclerView
    get() = findViewById<RecyclerView>(R.id.list)!!
