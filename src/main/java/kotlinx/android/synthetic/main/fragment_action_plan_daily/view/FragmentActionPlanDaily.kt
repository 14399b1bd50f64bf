/*
 * Each getter searches the receiver and its descendants at every read and asserts non-null, so
 * calling it on a view whose subtree lacks the id throws.
 */
package kotlinx.android.synthetic.main.fragment_action_plan_daily.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solnotor.mywellness.southpacifichealthclub.R

// The views of layout/fragment_action_plan_daily, found by id under the view they are asked on.

val View.swipe_refresh: SwipeRefreshLayout
    get() = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!

val View.list: RecyclerView
    get() = findViewById<RecyclerView>(R.id.list)!!
