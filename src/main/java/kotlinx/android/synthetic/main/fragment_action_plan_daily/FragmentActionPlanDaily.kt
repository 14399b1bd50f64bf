/*
 * Each getter reaches the fragment's view through requireView, which throws IllegalStateException
 * while the fragment has no view, such as before onCreateView or after onDestroyView, then finds
 * its id and asserts non-null.
 */
package kotlinx.android.synthetic.main.fragment_action_plan_daily

import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solnotor.mywellness.southpacifichealthclub.R

// The views of layout/fragment_action_plan_daily, found by id in the fragment's view.

val Fragment.swipe_refresh: SwipeRefreshLayout
    get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!

val Fragment.layout_empty_state: View
    get() = requireView().findViewById<View>(R.id.layout_empty_state)!!

val Fragment.progress: ProgressBar
    get() = requireView().findViewById<ProgressBar>(R.id.progress)!!
