/*
 * When run, asks the fragment for the user tile and, if one is found, puts it back into the user
 * tile container so that it fills the container. If no tile is found, nothing happens.
 */
package com.solnotor.mywellness.meet.features

import android.view.View
import android.widget.FrameLayout
import com.solnotor.mywellness.meet.ViewIds
import com.solnotor.mywellness.meet.data.MeetAttendee

class TileRevealRunnable(private val fragment: InMeetingVideoFragment, startedAttendee: MeetAttendee, hostFragment: InMeetingVideoFragment, private val view: View) : Runnable {
    override fun run() {
        fragment.findUserTile()
            ?.apply {
                // addView throws if the child still has a parent, so detaching it from this
                // container first lets it be added again.
                view.findViewById<FrameLayout>(ViewIds.userTileContainer).removeView(this)
                // The tile fills the container.
                view.findViewById<FrameLayout>(ViewIds.userTileContainer).addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            }
    }
}
