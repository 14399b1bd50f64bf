/*
 * Shows a race's standings. It reads the race id from the intent, asks the user repository for the
 * first 50 leaderboard entries, and then fills in the best-result text and the list. Without an
 * id, onCreate stops after attaching an empty list. The adapter holds a plain list that the
 * success callback replaces as a whole.
 */
package com.solnotor.mywellness.user.youractivity.races

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.api.service2.MyWellnessService
import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.ActivityLeaderboard
import com.solnotor.mywellness.sdk.android.apis.model.leaderboards.Leaderboard
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.user.repository.BaseUserRepository
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.utils.ModuleInfo

/**
 * Standings of one race: the user's best result and the first page of the race leaderboard.
 */
class RaceResultActivity : AppCompatActivity() {

    /**
     * Created with the activity and empty until the leaderboard arrives.
     */
    private val adapter = StandingsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_race_result)

        val list = findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val best = findViewById<TextView>(R.id.race_result_best)

        // newIntent accepts a null id, and in that case no request is made.
        val raceId = intent.getStringExtra(EXTRA_RACE_ID) ?: return
        // The repository is built on each onCreate, and the result is observed with this activity
        // as the lifecycle owner.
        BaseUserRepository(this, UserStorage(this), MyWellnessService(this, ModuleInfo))
            .getUserLeaderboardByRace(raceId, 0, PAGE_SIZE)
            .observe(this, object : ResourceObserver<ActivityLeaderboard>() {
                override fun onSuccess(data: ActivityLeaderboard) {
                    // Without a best activity, the best text keeps whatever the layout gave it.
                    data.bestActivity?.let {
                        best.text = getString(R.string.race_result_best, it.distance, it.duration)
                    }
                    // The whole list is swapped, so every row is redrawn.
                    adapter.items = data.items
                    adapter.notifyDataSetChanged()
                }
            })
    }

    private class StandingsAdapter : RecyclerView.Adapter<StandingsAdapter.Row>() {
        var items: List<Leaderboard> = emptyList()

        class Row(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(android.R.id.text1)
            val detail: TextView = view.findViewById(android.R.id.text2)
        }

        /**
         * The platform's two-line layout supplies the text1 and text2 views that Row looks up.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Row(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val item = items[position]
            holder.title.text = "${item.position}. ${item.nickName}"
            // For example, a duration of 95 and 12 moves show as "95 s  12 MOVE", with the
            // duration printed unconverted.
            holder.detail.text = "${item.duration} s  ${item.moves} MOVE"
        }

        override fun getItemCount() = items.size
    }

    companion object {
        private const val EXTRA_RACE_ID = "extra_race_id"
        /**
         * Only page 0 is requested, so the list shows at most 50 entries.
         */
        private const val PAGE_SIZE = 50

        /**
         * JvmStatic lets Java callers use RaceResultActivity.newIntent directly.
         */
        @JvmStatic
        fun newIntent(raceId: String?, context: Context): Intent =
            Intent(context, RaceResultActivity::class.java).putExtra(EXTRA_RACE_ID, raceId)
    }
}
