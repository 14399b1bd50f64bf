/*
 * Shows a confirmation screen after a workout has been saved. Its button forwards clicks to a
 * listener set by the host, which InMeetingActivity uses to open results.
 */
package com.solnotor.mywellness.meet.features

import android.os.Bundle
import android.view.View
import com.solnotor.mywellness.meet.ViewIds
import com.solnotor.mywellness.southpacifichealthclub.meet.R
import com.solnotor.mywellness.v2.features.shared.common.BaseFragment
import com.solnotor.mywellness.workout.model2.SaveWorkoutResponse
import com.solnotor.sdk.theme.widget.SolnotorButton

class MeetingSavedFragment : BaseFragment(R.layout.fragment_meeting_saved) {

    /**
     * When no listener has been set, button clicks do nothing.
     */
    var clickListener: (() -> (Unit))? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<SolnotorButton>(ViewIds.button).setOnClickListener {
            clickListener?.invoke()
        }
    }

    companion object {
        /**
         * Returns a new fragment; the caller assigns clickListener afterwards.
         */
        fun create(data: SaveWorkoutResponse): MeetingSavedFragment {
            return MeetingSavedFragment()
        }
    }
}
