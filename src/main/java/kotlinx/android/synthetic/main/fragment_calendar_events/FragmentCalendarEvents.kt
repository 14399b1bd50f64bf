/*
 * Each getter goes through requireView, which throws while the fragment has no view, then finds
 * its id and asserts non-null, so an id missing from the layout also throws.
 */
package kotlinx.android.synthetic.main.fragment_calendar_events

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.shared.widget.MyWellnessLoadingView

// The views of layout/fragment_calendar_events, found by id in the fragment's view.

val Fragment.swipe_refresh: SwipeRefreshLayout
    get() = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)!!

val Fragment.progress: MyWellnessLoadingView
    get() = requireView().findViewById<MyWellnessLoadingView>(R.id.progress)!!
