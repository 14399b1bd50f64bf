/*
 * Click listener that opens the prize details screen for the single prize it was built with,
 * started from the given detail activity.
 */
package com.solnotor.mywellness.challengenew

import android.view.View
import com.solnotor.mywellness.challengenew.prizes.ChallengePrizeDetailsActivity
import com.solnotor.mywellness.challenge.model.Prize

class ChallengePrizeClickListener(
    private val prize: Prize,
    private val activity: ChallengeBaseDetailActivity,
    pos: Int, private val prizes: List<*>,
    private val imgUrlList: List<*>
) : View.OnClickListener {

    override fun onClick(v: View) {
        ChallengePrizeDetailsActivity.start(activity, prize)
    }
}
