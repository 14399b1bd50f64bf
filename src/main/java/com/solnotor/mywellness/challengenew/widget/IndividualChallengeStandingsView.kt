/*
 * Shows a challenge's individual standings in a list: the top five rows and, when the user ranks
 * below fifth, a separator and the user's own row. setChallenge starts one or two asynchronous
 * fetches through WorkScheduler, and their callbacks append items to three ItemAdapters that
 * createFastAdapter combines into one RecyclerView adapter. The flags listLoaded and userLoaded
 * are shared by both callbacks, so the StandingsLoadListener is called once the needed fetches
 * have finished. A failed fetch shows a generic error toast but still counts as finished.
 */
package com.solnotor.mywellness.challengenew.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ErrorType
import app.callback.WorkResultCallback
import app.callback.WorkResult
import app.callback.WorkScheduler
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.challengenew.ChallengeStandingsFetchTask
import com.solnotor.mywellness.challengenew.ChallengeStandingsFetchTask.ChallengeStandingsResult
import com.solnotor.mywellness.challengenew.ChallengeStandingsIndividualActivity
import com.solnotor.mywellness.challengenew.adapter.SeparatorItem
import com.solnotor.mywellness.challengenew.adapter.StandingIndividualItem
import com.solnotor.mywellness.challenge.model.Challenge
import com.solnotor.mywellness.sdk.android.core.widget.FloatingAppButton
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.utils.exercisetype.createFastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter

class IndividualChallengeStandingsView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * Rows for positions one to five, filled by loadStandings.
   */
  private var itemAdapter = ItemAdapter<StandingIndividualItem>()
  /**
   * Receives a separator only when the user's own row loads successfully.
   */
  private var separatorAdapter = ItemAdapter<SeparatorItem>()
  /**
   * Holds at most the user's own row, added by loadUserStanding.
   */
  private var userAdapter = ItemAdapter<StandingIndividualItem>()
  /**
   * Each flag is set by its own callback, on success or failure, and read by the other callback to
   * decide whether it should notify the listener.
   */
  private var listLoaded: Boolean = false
  private var userLoaded: Boolean = false

  init {
    LayoutInflater.from(context).inflate(R.layout.view_challenge_home_standings, this, true)
    val fastAdapter = createFastAdapter(itemAdapter, separatorAdapter, userAdapter)
    (findViewById(ViewIds.standings_list) as RecyclerView).apply {
      layoutManager = LinearLayoutManager(context)
      adapter = fastAdapter
    }
  }

  private fun loadUserStanding(challenge: Challenge, userPosition: Int,
                               loadListener: StandingsLoadListener) {
    val scheduler = WorkScheduler(context)
    // Start and end are both userPosition, so the result holds just the user's row, which
    // individuals[0] picks and marks as the current user.
    scheduler.enqueue(ChallengeStandingsFetchTask(challenge.id, userPosition, userPosition),
        object : WorkResultCallback<ChallengeStandingsResult> {
          override fun onComplete(result: WorkResult<ChallengeStandingsResult>) {
            val challengeStandingsResult = result.value
            if (result.errorHolder.errorType == ErrorType.NO_ERRORS && challengeStandingsResult != null &&
                !challengeStandingsResult.failed) {
              val standings = result.value?.standings
              if (standings != null) {
                separatorAdapter.add(SeparatorItem().apply { withEnabled(true) })
                userAdapter.add(
                    StandingIndividualItem(standings.individuals[0], true))
              } else {
                showErrorToast()
              }
            } else {
              showErrorToast()
            }
            userLoaded = true

            // If the top-five fetch is still running, its callback calls onLoadComplete instead,
            // because userLoaded is now true.
            if (listLoaded) {
              loadListener.onLoadComplete()
            }
          }
        })
  }

  private fun loadStandings(challenge: Challenge, userId: String?, userPosition: Int,
                            loadListener: StandingsLoadListener) {
    val scheduler = WorkScheduler(context)
    // Fetches positions 1 through 5.
    scheduler.enqueue(ChallengeStandingsFetchTask(challenge.id, 1, 5),
        object : WorkResultCallback<ChallengeStandingsResult> {
          override fun onComplete(result: WorkResult<ChallengeStandingsResult>) {
            val challengeStandingsResult = result.value
            if (result.errorHolder.errorType == ErrorType.NO_ERRORS && challengeStandingsResult != null &&
                !challengeStandingsResult.failed) {
              val standings = result.value?.standings
              if (standings != null) {
                // A row is highlighted when its userId equals the given userId.
                itemAdapter.add(standings.individuals.map { StandingIndividualItem(it, it.userId == userId) })
              } else {
                showErrorToast()
              }
            } else {
              showErrorToast()
            }
            listLoaded = true

            // With userPosition 3 no separate fetch exists, so this notifies at once; with
            // userPosition 8 it notifies only if the user's row has already arrived.
            if (userPosition <= 5 || userLoaded) {
              loadListener.onLoadComplete()
            }
          }
        })
  }

  private fun showErrorToast() {
    Toast.makeText(context, context.getString(R.string.common_generic_error), Toast.LENGTH_SHORT).show()
  }

  /**
   * The adapters are only appended to and never cleared, so calling this again on the same view
   * adds the rows a second time.
   */
  fun setChallenge(challenge: Challenge, userId: String?, userPosition: Int,
                   loadListener: StandingsLoadListener) {
    loadStandings(challenge, userId, userPosition, loadListener)
    // The user's own row is fetched separately when it lies outside the top five
    if (userPosition > 5) {
      loadUserStanding(challenge, userPosition, loadListener)
    }

    // The leaderboard button is shown only once a challenge is set. The flag passed to the
    // activity is whether userId is non-null.
    findViewById<FloatingAppButton>(ViewIds.btn_leaderboard).apply {
      visibility = VISIBLE
      setOnClickListener {
        context.startActivity(ChallengeStandingsIndividualActivity.createIntent(context, challenge,
            userId != null))
      }
    }
  }

}
