/*
 * Each getter searches the receiver and its child views anew at every read and asserts non-null,
 * so a view without these ids in its subtree throws.
 */
package kotlinx.android.synthetic.main.fragment_calendar_events.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solnotor.mywellness.southpacifichealthclub.R

// The views of layout/fragment_calendar_events, found by id under the view they are asked on.

val View.swipe_refresh: SwipeRefreshLayout
    get() = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!

val View.recycler_view: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recycler_view)!!
