/*
 * Shows a challenge's team standings in pages of 10, marks the user's team, and opens that team's
 * participant list on tap. onCreate reads the challenge JSON and the joined team id from the
 * intent and reuses the individual standings layout. It sets up the same row adapter and footer
 * adapter pair and enqueues the first fetch. Each page appends TeamItem rows and manages the
 * endless-scroll listener the same way as the individual screen.
 */
package com.solnotor.mywellness.challengenew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.challengenew.adapter.TeamItem;
import com.solnotor.mywellness.challenge.model.Challenge;
import com.solnotor.mywellness.challenge.model.ParticipantsPage;
import com.solnotor.mywellness.challenge.model.TeamResult;
import com.solnotor.mywellness.southpacifichealthclub.R;

import app.callback.ErrorType;
import app.callback.WorkResult;
import app.callback.WorkScheduler;

import java.util.Date;

public class ChallengeStandingsTeamActivity extends BaseActivity {

    private WorkScheduler loader;
    private Challenge challenge;
    private RecyclerView recyclerView;
    private FastItemAdapter<TeamItem> adapter;
    private ItemAdapter wrapperAdapter;
    /**
     * Offset of the page being requested; it grows by 10 on each scroll trigger.
     */
    private int loadedCount = 0;
  private RecyclerView.OnScrollListener scrollListener = null;
    /**
     * Null when the user has joined no team; rows and the participants screen receive it as a
     * joined/not-joined flag.
     */
    private String joinedTeamId;

    /**
     * joinedTeamId may be null; it is stored under "args_user_joined_team_id".
     */
    public static Intent createIntent(Context context, @NonNull Challenge challenge, String joinedTeamId) {
        Intent intent = new Intent(context, ChallengeStandingsTeamActivity.class);
        intent.putExtra("args_challenge", new Gson().toJson(challenge));
        intent.putExtra("args_user_joined_team_id", joinedTeamId);
        return intent;
    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rcv_individuals);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void onStandingsLoaded(WorkResult result) {
        if (result.getStatus().getErrorType() == ErrorType.NO_ERRORS && !((ChallengeStandingsFetchTask.ChallengeStandingsResult) result.getData()).hasError()) {
            ParticipantsPage page = ((ChallengeStandingsFetchTask.ChallengeStandingsResult) result.getData()).getStandings();
            if (page != null) {
                for (TeamResult team : page.getTeams()) {
                    // A team is the user's own only when a team id was supplied and it equals this
                    // team's id.
                    boolean isMyTeam = joinedTeamId != null && team.getId().equals(joinedTeamId);
                    // The ended flag compares the current time with the challenge end date, and it
                    // is computed again for each row.
                    TeamItem teamItem = new TeamItem(team, isMyTeam, joinedTeamId != null, challenge.getIsOnGoing(), (new Date()).after(challenge.getEndDate()), false);
                    adapter.add(teamItem);
                }
                // Clears the spinner footer that onLoadMore added.
                wrapperAdapter.clear();
                // A page with fewer than 10 teams ends the list, so endless scrolling stops.
                if (page.getTeams().size() < 10) {
                    recyclerView.removeOnScrollListener(scrollListener);
                } else if (scrollListener == null) {
                    // Built once on the first full page and reused for later pages.
                    scrollListener = new EndlessRecyclerOnScrollListener() {
                        @Override
                        public void onLoadMore(int page) {
                            wrapperAdapter.clear();
                            // Shows a spinner footer, then fetches the next 10 teams.
                            wrapperAdapter.add(new ProgressItem().withEnabled(true));
                            loadedCount += 10;
                            loadStandings(loadedCount);
                        }
                    };
                    recyclerView.addOnScrollListener(scrollListener);
                }
            }
        }
    }

    /**
     * Opens the tapped team's participants, then returns true to mark the click as handled.
     */
    private boolean onTeamClicked(View v, IAdapter holder, TeamItem item, int position) {
        Intent intent = ChallengeTeamParticipantsActivityNew.createIntent(ChallengeStandingsTeamActivity.this, challenge, item.getTeam(), joinedTeamId != null);
        startActivity(intent);
        return true;
    }

  private void loadStandings(int loadedCount) {
    // Requests teams loadedCount + 1 through loadedCount + 10, for example 1 to 10 and then 11 to
    // 20.
    loader.enqueue(new ChallengeStandingsFetchTask(challenge.getId(), loadedCount + 1, loadedCount + 10), this::onStandingsLoaded);
  }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson json = new Gson();
        challenge = json.fromJson(getIntent().getStringExtra("args_challenge"), Challenge.class);
        joinedTeamId = getIntent().getStringExtra("args_user_joined_team_id");
        // Shares the individual standings layout, including its rcv_individuals list.
        setContentView(R.layout.activity_challenge_standings_individual);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true, true, true);
        setTitle(getString(R.string.challenge_teams_title));
        loader = new WorkScheduler(this);
        wrapperAdapter = new ItemAdapter<>();
        adapter = new FastItemAdapter<>();
        adapter.addAdapter(1, wrapperAdapter);
        setupRecyclerView();
      loadStandings(loadedCount);
      // The listener is set on the adapter, so it covers rows from every page, including ones that
      // arrive later.
      adapter.withOnClickListener(this::onTeamClicked);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the scheduler holds task results until onResume.
        loader.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loader.resume();
    }
}
