/*
 * Shows a challenge's description and rule rows using only values passed in the launching intent,
 * with no network or storage access. onCreate inflates the layout and sets up the toolbar with a
 * tinted close icon as its up indicator. Only then does it call populateChallengeInfo, which needs
 * the inflated views. The content comes from the extras "args_challenge_description" and
 * "args_challenge_rules".
 */
package com.solnotor.mywellness.challengenew

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColor
import com.solnotor.mywellness.workout.widget.ViewUtils

class AboutChallengeActivity : BaseActivity() {

    fun populateChallengeInfo() {
        // The description title and text are left as the layout declares them unless the
        // description extra is present; when it is, both are made visible and the text is filled
        // in.
        if (intent.hasExtra("args_challenge_description")) {
            val description = intent.getStringExtra("args_challenge_description")
            val title = findViewById<MyWellnessTextView>(ViewIds.descriptionTitle)
            title.visibility = View.VISIBLE
            val content =
                findViewById<MyWellnessTextView>(ViewIds.challengeDescription)
            content.text = description
            content.visibility = View.VISIBLE
        }
        // Each index from 0 to 6 toggles one rule row, so the array needs at least seven entries
        // or indexing throws ArrayIndexOutOfBoundsException. For example, [true, false, false,
        // true, false, false, false] shows only the in-club automatic row and the calories row and
        // hides the other five.
        val rules =
            intent.getBooleanArrayExtra("args_challenge_rules")
        if (rules != null) {
            var view = findViewById<LinearLayout>(ViewIds.automaticInThisClub)
            view.visibility = if (rules[0]) View.VISIBLE else View.GONE
            view = findViewById(ViewIds.manualclubData)
            view.visibility = if (rules[1]) View.VISIBLE else View.GONE
            view = findViewById(ViewIds.automaticOutdoorAct)
            view.visibility = if (rules[2]) View.VISIBLE else View.GONE
            view = findViewById(ViewIds.includeCalories)
            view.visibility = if (rules[3]) View.VISIBLE else View.GONE
            view = findViewById(ViewIds.automaticInOthersClubs)
            view.visibility = if (rules[4]) View.VISIBLE else View.GONE
            view = findViewById(ViewIds.manualEverywhere)
            view.visibility = if (rules[5]) View.VISIBLE else View.GONE
            view = findViewById(ViewIds.automaticHrTraining)
            view.visibility = if (rules[6]) View.VISIBLE else View.GONE
        } else {
            // With no rules array the rule rows are left untouched and the base class's
            // handleLoadError is called. The description part above has already run by then.
            handleLoadError()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_challenge)
        val toolbar =
            findViewById<Toolbar>(ViewIds.toolbar)
        setupToolbar(
            toolbar,
            true,
            true,
            true
        )
        if (supportActionBar != null) {
            val supportActionBar = supportActionBar
            // The close icon, tinted with the secondary colour, replaces the default up arrow. The
            // null check above is what makes the !! below hold.
            val close =
                ViewUtils.getTintedDrawable(
                    this,
                    R.drawable.ic_close,
                    this.getSecondaryColor()
                )
            supportActionBar!!.setHomeAsUpIndicator(close)
        }
        // Must come after setContentView, because findViewById returns null before the layout is
        // inflated and the visibility calls would then throw.
        populateChallengeInfo()
    }
}
