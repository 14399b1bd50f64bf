/*
 * Shows one challenge prize on its own screen. Launcher.start serializes a Prize to JSON and puts
 * it in the intent, and onCreate reads it back to fill the name and position texts. The large
 * image is requested through Picasso into a PrizeImageCallback, which either sets the bitmap or
 * falls back to the normal picture.
 */
package com.solnotor.mywellness.challengenew.prizes

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.challenge.model.Prize
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R

class ChallengePrizeDetailsActivity : BaseActivity() {

    /**
     * Keeps the Picasso target strongly referenced while the activity lives, because Picasso holds
     * targets only weakly and the callback could otherwise be collected before the load ends.
     */
    private var prizeTarget: PrizeImageCallback? = null

    companion object Launcher {
        fun start(activity: Activity, prize: Prize) {
            val intent = Intent(activity, ChallengePrizeDetailsActivity::class.java)
            intent.putExtra("args_prize", Gson().toJson(prize))
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_challenge_prize_details)

        val prize = Gson().fromJson(intent.getStringExtra("args_prize"), Prize::class.java)

        findViewById<MyWellnessTextView>(ViewIds.txt_prize_description).text = prize.name ?: ""
        // An order of 2 is shown as "2°" inside the localized position string.
        findViewById<MyWellnessTextView>(ViewIds.txt_prize_position).text = String.format(this.resources.getString(R.string.challenge_prize_position), prize.order.toString().plus("°"))

        // The large variant replaces the 4-character file extension of the picture URL
        val largePicture = prize.pictureUrl.substring(0, prize.pictureUrl.length - 4) + "_large.jpg"
        // A picture URL ending in "a.png" is requested as "a_large.jpg". A URL shorter than four
        // characters makes the substring above throw.
        val creator = Picasso.with(this).load(largePicture)
        creator.error(R.drawable.ic_prize)
        creator.placeholder(R.drawable.ic_prize)
        val target = PrizeImageCallback(prize, this)
        prizeTarget = target
        creator.into(target)

        findViewById<ImageButton>(ViewIds.btn_back).setOnClickListener { onBackPressed() }
    }
}
