/*
 * Shows a coach's profile screen for the coach user id carried in its launch intent. onCreate sets
 * up the toolbar, asks CoachViewModel for the coach and observes the result. Each coach delivered
 * is passed to bindCoach, which fills in the picture and name and then starts a second observed
 * fetch for the coach's staff record to show its payOff as the subtitle. Errors that still carry
 * data are shown like successes. createIntent is how the launching intent gets built, because the
 * extra key is private.
 */
package com.solnotor.mywellness.v2.features.coach.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.res.ids.load
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.support.view.CircleImageView
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityStaff
import com.solnotor.mywellness.v2.data.user.local.model.UserCoach
import com.solnotor.mywellness.v2.features.coach.CoachViewModel
import com.solnotor.mywellness.v2.utils.exercisetype.getSecondaryColor
import com.solnotor.mywellness.v2.utils.exercisetype.showWebSupport

class CoachActivity : BaseActivity() {

    private lateinit var coachViewModel: CoachViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach)
        val toolbar: Toolbar = findViewById(ViewIds.toolbar)
        setupToolbar(toolbar, true, true, true)
        // Clears the action bar title, so the coach's name appears only in the profile header that
        // bindCoach fills.
        supportActionBar?.title = null

        // Recuperiamo l'id dell'account coach e creiamo il ViewModel di cui facciamo l'observe
        val coachUserId = intent.getStringExtra(COACH_USER_ID_KEY) ?: ""
        // A missing extra becomes an empty string, and a blank id puts the screen into its loading
        // state at once; the fetch below still runs with that id.
        if (coachUserId.isBlank()) setLoading()
        coachViewModel = ViewModelProvider(this).get(CoachViewModel::class.java)
        coachViewModel.fetchCoach(this, coachUserId, true).observe(
                this,
                object : ResourceObserver<UserCoach>() {
                    override fun onSuccess(data: UserCoach) {
                        bindCoach(data)
                    }

                    override fun onError(data: UserCoach?, message: String) {
                        // An error can still arrive with coach data; in that case the data is
                        // bound exactly as on success, and with no data the screen stays loading.
                        data?.let { onSuccess(it) } ?: setLoading()
                    }
                })

        findViewById<RelativeLayout>(ViewIds.layoutSupport).setOnClickListener { showWebSupport() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the chat menu first, so the return value of super decides whether the menu is
        // shown.
        menuInflater.inflate(R.menu.activity_coach_chat, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Runs once for each coach value the observer receives; the secondary color is read once here
     * and applied to both the title and the subtitle.
     */
    private fun bindCoach(coach: UserCoach) {
        val textColor = getSecondaryColor()

        // 1° step: Visualizziamo l'immagine profilo del coach
        val imageProfile: CircleImageView = findViewById(ViewIds.imageProfile)
        imageProfile.load(
                coach.pictureUrl,
                R.drawable.tg_user_profile_user_place_holder)

        // 2° step: Visualizziamo il nome utente del coach
        val fullName = coach.firstName + " " + coach.lastName
        val textProfileTitle: MyWellnessTextView = findViewById(ViewIds.textProfileTitle)
        textProfileTitle.text = fullName
        textProfileTitle.setTextColor(textColor)

        // 3° step: Visualizziamo la "job position" del coach dopo averla recuperata da Staff del Facility
        coachViewModel.fetchStaff(this, coach.staffId).observe(
                this,
                object : ResourceObserver<FacilityStaff>() {
                    override fun onSuccess(data: FacilityStaff) {
                        val trainerTitle: TextView = findViewById(ViewIds.textProfileSubtitle)
                        trainerTitle.text = data.payOff
                        findViewById<MyWellnessTextView>(ViewIds.textProfileSubtitle).setTextColor(textColor)
                    }

                    override fun onError(data: FacilityStaff?, message: String) {
                        // Unlike the coach error path, a staff error with no data shows a load
                        // error instead of the loading state.
                        data?.let { onSuccess(it) } ?: showLoadError()
                    }
                })
    }

    // Quello che segue è il companion object della classe
    companion object {
        private const val COACH_USER_ID_KEY = "coachId"

        /**
         * The id is stored under the same private key that onCreate reads back.
         */
        fun createIntent(context: Context, coachUserId: String): Intent {
            return Intent(context, CoachActivity::class.java)
                    .putExtra(COACH_USER_ID_KEY, coachUserId)
        }
    }
}
