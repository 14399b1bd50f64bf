/*
 * Shows one challenge: each creation fetches it through a WorkScheduler, then fills in the header,
 * dates, days left, picture, a sorted prize list and, for individual challenges, the standings.
 * The id and the closed flag are read from the intent on each access. The joined flag starts from
 * the intent or the saved bundle and flips on a successful join or leave. The loaded challenge is
 * kept in a field that the buttons and the about screen depend on.
 */
package com.solnotor.mywellness.challengenew

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ErrorType
import app.callback.WorkScheduler
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.OnClickListener
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.challenge.model.Challenge
import com.solnotor.mywellness.challenge.model.ParticipantResult
import com.solnotor.mywellness.challenge.model.ParticipantsType
import com.solnotor.mywellness.challengenew.widget.IndividualChallengeStandingsView
import com.solnotor.mywellness.challengenew.widget.StandingsLoadListener
import com.solnotor.mywellness.challengenew.prizes.PrizeItem
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.southpacifichealthclub.R
import com.squareup.picasso.Picasso
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Detail of one challenge: picture, dates, participants, prizes and an individual challenge's
 * standings, with the way to its rules and to joining it.
 */
class ChallengeBaseDetailActivity : BaseActivity() {

    private lateinit var loader: WorkScheduler
    /**
     * Read from the intent on each access; a missing extra gives an empty id, which is still
     * passed to the fetch and leave tasks.
     */
    private val challengeId: String get() = intent.getStringExtra(ARGS_CHALLENGE_ID) ?: ""
    private var isJoined = false
    private val isClosed: Boolean get() = intent.getBooleanExtra(ARGS_IS_CLOSED, false)
    /**
     * Null until a fetch succeeds; while it is null, updateJoinButton hides both buttons, and join
     * and about do nothing.
     */
    private var challenge: Challenge? = null

    // Kept as a field: Picasso holds its targets weakly.
    private var imageTarget: ImageTarget? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge_detail)
        setupToolbar(findViewById<Toolbar>(ViewIds.toolbar), true, true, true)
        // The saved bundle wins over the intent, so a join or leave made before a rotation
        // survives: opened with false, then joined, then rotated, the bundle gives true.
        isJoined = (savedInstanceState ?: intent.extras)?.getBoolean(ARGS_IS_JOINED, false) ?: false
        loader = WorkScheduler(this)
        findViewById<View>(R.id.buttonJoin).setOnClickListener { joinChallenge() }
        findViewById<View>(R.id.buttonLeave).setOnClickListener { leaveChallenge() }
        findViewById<View>(R.id.buttonAbout).setOnClickListener { openAbout() }
        // Runs on every creation, so a rotation fetches the challenge again.
        loadChallenge()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(ARGS_IS_JOINED, isJoined)
    }

    private fun loadChallenge() {
        setLoading()
        loader.enqueue(ChallengeDetailFetchTask(challengeId, isJoined, false)) { result ->
            val detail = result.value
            // Counts as success only when the error type is NO_ERRORS, a value came back, that
            // value has no error and it holds a challenge; any other case shows the load error.
            if (result.errorHolder.errorType == ErrorType.NO_ERRORS && detail != null && !detail.hasError()
                && detail.challengeDetail != null) {
                showChallenge(detail.challengeDetail!!)
                showStandings(detail.challengeDetail!!, detail.challengePosition)
            } else {
                showLoadError()
            }
        }
    }

    private fun showChallenge(challenge: Challenge) {
        this.challenge = challenge
        findViewById<View>(R.id.loading_layer).visibility = View.GONE
        supportActionBar?.title = challenge.name
        findViewById<TextView>(R.id.challengeName).text = challenge.name
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
        // Only the dates present are joined: both give start - end, one gives that date alone, and
        // none gives empty text.
        findViewById<TextView>(R.id.challengeDates).text =
            listOfNotNull(challenge.startDate, challenge.endDate).joinToString(" - ") { format.format(it) }
        findViewById<TextView>(R.id.challengeParticipants).text =
            getString(R.string.challenge_participants_count, (challenge.participants ?: 0).toString())
        val daysLeft = findViewById<TextView>(R.id.challengeDaysLeft)
        val endDate = challenge.endDate
        // Shown only when isOnGoing is exactly true; null counts as not ongoing.
        if (challenge.isOnGoing == true && endDate != null) {
            // toDays truncates: an end 36 hours away is 129600000 ms, which gives 1 day; an end
            // already passed gives a negative count, which is raised to 0.
            val days = TimeUnit.MILLISECONDS.toDays(endDate.time - Date().time).coerceAtLeast(0)
            daysLeft.text = getString(R.string.challenge_days_left, days.toString())
            daysLeft.visibility = View.VISIBLE
        } else {
            daysLeft.visibility = View.GONE
        }
        findViewById<TextView>(ViewIds.challengeDescription).text = challenge.description

        val url = challenge.pictureUrl
        // No request is made for a null or empty URL.
        if (!url.isNullOrEmpty()) {
            imageTarget = ImageTarget(url, this)
            Picasso.with(this).load(url).into(imageTarget!!)
        }
        showPrizes(challenge)
        updateJoinButton()
    }

    /** An individual challenge's top five (and the user's own row below them), with the way to its whole standings. */
    private fun showStandings(challenge: Challenge, position: ParticipantResult?) {
        // A team challenge, or a null type, leaves the standings view untouched.
        if (challenge.participantsType != ParticipantsType.Individual) return
        val standings = findViewById<IndividualChallengeStandingsView>(R.id.challengeStandings)
        standings.visibility = View.VISIBLE
        // Without the user's result, the view gets a null user id and position 0.
        standings.setChallenge(challenge, position?.individual?.userId, position?.individual?.position ?: 0,
            object : StandingsLoadListener {
                override fun onLoadComplete() = Unit
            })
    }

    private fun showPrizes(challenge: Challenge) {
        // A null list counts as empty and a null order counts as 0, so orders 2, null, 1 sort to
        // null, 1, 2.
        val prizes = challenge.prizes.orEmpty().sortedBy { it.order ?: 0 }
        val list = findViewById<RecyclerView>(R.id.rcv_prizes)
        findViewById<View>(R.id.prizesTitle).visibility = if (prizes.isEmpty()) View.GONE else View.VISIBLE
        val adapter = FastItemAdapter<PrizeItem>()
        adapter.add(prizes.map { PrizeItem(it, challenge.participantsType, null, false) })
        // Built from the same sorted list, so index n here matches prize n and the click position.
        val imageUrls = prizes.map { it.pictureUrl }
        adapter.withOnClickListener(object : OnClickListener<PrizeItem> {
            override fun onClick(v: View?, adapter: IAdapter<PrizeItem>, item: PrizeItem, position: Int): Boolean {
                // A null clicked view falls back to the list itself.
                ChallengePrizeClickListener(item.prize, this@ChallengeBaseDetailActivity, position, prizes, imageUrls)
                    .onClick(v ?: list)
                // Returning true tells the adapter that this click was handled.
                return true
            }
        })
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }

    /** Join is offered only on a challenge still open that the user is not in, leave on one the user is in. */
    private fun updateJoinButton() {
        // For example, joined and not closed shows only leave; closed shows neither, whatever the
        // joined flag.
        findViewById<View>(R.id.buttonJoin).visibility =
            if (!isJoined && !isClosed && challenge != null) View.VISIBLE else View.GONE
        findViewById<View>(R.id.buttonLeave).visibility =
            if (isJoined && !isClosed && challenge != null) View.VISIBLE else View.GONE
    }

    private fun leaveChallenge() {
        // Disabled until the task answers, so repeated taps send no second request; it is enabled
        // again on both outcomes.
        findViewById<View>(R.id.buttonLeave).isEnabled = false
        loader.enqueue(ChallengeLeaveTask(challengeId)) { result ->
            findViewById<View>(R.id.buttonLeave).isEnabled = true
            val left = result.value
            // On failure, isJoined is left as it was and only a toast is shown.
            if (result.errorHolder.errorType == ErrorType.NO_ERRORS && left != null && !left.hasError()) {
                isJoined = false
                updateJoinButton()
            } else {
                Toast.makeText(applicationContext, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun joinChallenge() {
        val challenge = challenge ?: return
        findViewById<View>(R.id.buttonJoin).isEnabled = false
        // Uses the id of the loaded challenge, not the intent extra.
        loader.enqueue(ChallengeJoinTask(challenge.id, null)) { result ->
            findViewById<View>(R.id.buttonJoin).isEnabled = true
            val joined = result.value
            if (result.errorHolder.errorType == ErrorType.NO_ERRORS && joined != null && !joined.hasError()) {
                // The standings and participant count are not fetched again after joining.
                isJoined = true
                Toast.makeText(this, getString(R.string.challenge_confirmation_individual, challenge.name), Toast.LENGTH_SHORT).show()
                updateJoinButton()
            } else {
                Toast.makeText(applicationContext, R.string.common_generic_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun openAbout() {
        val challenge = challenge ?: return
        // One flag per rule row of the about screen, in its order.
        val rules = booleanArrayOf(
            true,
            challenge.manualClubData == true,
            challenge.automaticOutdoorActivities == true,
            challenge.includeCaloriesTracker == true,
            challenge.automaticInOtherClubs == true,
            challenge.manualDataEverywhere == true,
            challenge.includeHRTraining == true
        )
        startActivity(
            Intent(this, AboutChallengeActivity::class.java)
                .putExtra("args_challenge_description", challenge.description)
                .putExtra("args_challenge_rules", rules)
        )
    }

    companion object {
        private const val ARGS_CHALLENGE_ID = "args_challenge_id"
        /**
         * The same key names the joined flag in the intent and in the saved bundle, which is why
         * onCreate can read either one.
         */
        private const val ARGS_IS_JOINED = "args_is_joined"
        private const val ARGS_IS_CLOSED = "args_is_closed"

        /**
         * Builds the only intent shape this screen reads; the keys stay private to it.
         */
        fun newIntent(context: Context, challengeId: String, isJoined: Boolean, isClosed: Boolean): Intent =
            Intent(context, ChallengeBaseDetailActivity::class.java)
                .putExtra(ARGS_CHALLENGE_ID, challengeId)
                .putExtra(ARGS_IS_JOINED, isJoined)
                .putExtra(ARGS_IS_CLOSED, isClosed)
    }
}
