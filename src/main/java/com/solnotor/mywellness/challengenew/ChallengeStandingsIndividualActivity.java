/*
 * Shows a challenge's individual standings in pages of 10 and, for members who may join, a join
 * button. onCreate decodes the challenge from the JSON extra, sets up a FastItemAdapter with a
 * footer ItemAdapter at order 1, and enqueues the first fetch on the WorkScheduler. Each loaded
 * page appends rows and updates the endless-scroll listener. It also starts a zipped profile and
 * facility-action request whose result sets joinedUser and isParticipant and may reveal the join
 * button. Joining shows a privacy warning unless the profile is public or the challenge is
 * team-based. It then enqueues ChallengeJoinTask, and on success the app returns home.
 */
package com.solnotor.mywellness.challengenew;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.challengenew.adapter.StandingIndividualItem;
import com.solnotor.mywellness.challenge.model.Challenge;
import com.solnotor.mywellness.challenge.model.IndividualResult;
import com.solnotor.mywellness.challenge.model.ParticipantsPage;
import com.solnotor.mywellness.challenge.model.ParticipantsType;
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver;
import com.solnotor.mywellness.livedata.ResourceLiveDataKt;
import com.solnotor.mywellness.dialogs.MwAlertDialog;
import com.solnotor.mywellness.dialogs.LoadingDialog;
import com.solnotor.mywellness.facility.FacilityState;
import com.solnotor.mywellness.sdk.android.core.widget.FloatingAppButton;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.user.repository.BaseUserRepository;
import com.solnotor.mywellness.api.service2.MyWellnessService;
import com.solnotor.mywellness.v2.data.user.local.UserStorage;
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity;
import com.solnotor.mywellness.v2.features.home.HomeActivity;
import com.solnotor.mywellness.v2.utils.ModuleInfo;

import app.callback.ErrorType;
import app.callback.WorkResult;
import app.callback.WorkScheduler;

import kotlin.Pair;

public class ChallengeStandingsIndividualActivity extends BaseActivity {

    /**
     * Runs the fetch and join tasks and delivers their results to the callbacks; it is paused in
     * onPause and resumed in onResume.
     */
    private WorkScheduler loader;
    private Challenge challenge;
    private RecyclerView recyclerView;
    private FastItemAdapter<StandingIndividualItem> adapter;
    /**
     * Holds only the loading footer: onLoadMore adds a ProgressItem here, and each arriving page
     * clears it.
     */
    private ItemAdapter wrapperAdapter;
    /**
     * Offset of the page being requested; it grows by 10 on each scroll trigger and feeds
     * loadStandings.
     */
    private int loadedCount = 0;
    private UserProfileEntity joinedUser;
    /**
     * Comes from the intent extra; when true, updateJoinButton never shows the button.
     */
    private boolean userJoined = false;
    /**
     * Set from the Boolean half of the zipped request; it gates both the join button and
     * joinChallenge.
     */
    private boolean isParticipant = false;

    /**
     * Handles the privacy warning: a positive click goes on to join.
     */
    MwAlertDialog.Listener joinDialogListener = new MwAlertDialog.Listener() {
        @Override
        public void onPositiveClick(String tag) {
            MwAlertDialog.Listener.super.onPositiveClick(tag);
            joinChallenge();
        }
    };

    private void showProgressDialog() {
        if(isActivityActive()) {
            LoadingDialog.show(getSupportFragmentManager());
        }
    }

    private void hideProgressDialog() {
        if(isActivityActive()) {
            // The dismissal is posted to this thread's handler instead of running inline.
            new Handler().post(this::dismissProgressDialog);
        }
    }

    private void joinChallenge() {
      // Users who are not participants get the membership upgrade dialog instead of a join
      // request.
      if(isParticipant) {
        showProgressDialog();
        loader.enqueue(new ChallengeJoinTask(challenge.getId(), null), this::onJoinResult);
      } else FacilityState.showUpgradeDialog(this, "membership_upgrade");
    }

    /**
     * The challenge travels as Gson JSON under "args_challenge", and onCreate parses it back with
     * the same key.
     */
    public static Intent createIntent(Context context, @NonNull Challenge challenge, boolean userJoined) {
        Intent intent = new Intent(context, ChallengeStandingsIndividualActivity.class);
        intent.putExtra("args_challenge", new Gson().toJson(challenge));
        intent.putExtra("args_user_joined", userJoined);
        return intent;
    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rcv_individuals);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The empty-state text is shown only when the challenge reports 0 participants, and
        // nothing here hides it again.
        if(this.challenge.getParticipants() == 0) {
            ((TextView)findViewById(R.id.text_no_participant)).setVisibility(View.VISIBLE);
        }
    }

    private void onJoinClicked() {
        if (isNetworkAvailable()) {
            // && binds tighter than ||, so the user joins directly when the loaded profile is
            // public or the challenge is team-based. Before the profile loads, joinedUser is null,
            // so an individual challenge always goes through the warning dialog.
            if (joinedUser != null && UserProfileEntity.PrivacyLevel.PUBLIC.equals(joinedUser.getPrivacy())
                    || challenge.getParticipantsType().equals(ParticipantsType.Team)) {
                joinChallenge();
            } else {
                MwAlertDialog.Params params = new MwAlertDialog.Params();
                params.setTitle(getString(R.string.challenge_privacy_title));
                params.setMessage(getString(R.string.challenge_privacy_text));
                params.setIcon(R.drawable.ic_unity_login_cloud);
                params.setPositiveButton(getString(R.string.challenge_join));
                MwAlertDialog dialog = MwAlertDialog.newInstance(params);
                dialog.setListener(joinDialogListener);
                dialog.show(getSupportFragmentManager(), "JoinChallengePrivacyWarning");
            }
        } else {
            // Offline, only an alert with an OK button is shown and nothing is enqueued.
            showAlertDialog("dialog_delete_confirm",
                    getString(R.string.common_failure_connection_unavailable), getString(R.string.common_ok), null, null, null);
        }
    }

    private void onJoinResult(WorkResult result) {
        hideProgressDialog();
        // Success needs both a scheduler status of NO_ERRORS and a ChallengeResult without an
        // error; the toast inserts the challenge name into the format string.
        if (result.getStatus().getErrorType() == ErrorType.NO_ERRORS && !((ChallengeResult) result.getData()).hasError()) {
            Toast.makeText(this, String.format(getString(R.string.challenge_confirmation_individual), challenge.getName()), Toast.LENGTH_SHORT).show();
            HomeActivity.startHomeDefault(getApplicationContext());
        } else {
           Toast.makeText(getApplicationContext(), R.string.common_generic_error, Toast.LENGTH_SHORT).show();
        }
    }


    private void dismissProgressDialog() {
        LoadingDialog.hide(getSupportFragmentManager());
    }

    private void onStandingsLoaded(WorkResult result) {
        if (result.getStatus().getErrorType() == ErrorType.NO_ERRORS && !((ChallengeStandingsFetchTask.ChallengeStandingsResult) result.getData()).hasError()) {
            Context context = getApplicationContext();
            // A new repository and a new zipped request are created for every successful page,
            // each observed for the activity's lifecycle.
            BaseUserRepository userRepository = new BaseUserRepository(context, new UserStorage(context), new MyWellnessService(context, ModuleInfo.INSTANCE));
            ResourceLiveDataKt.zipResourcesPair(userRepository.getUserProfile(false), userRepository.setFacilityUserAction(FacilityState.facilityId, "join_challenge"))
                    .observe(this, new ResourceObserver<Pair<UserProfileEntity, Boolean>>() {
                        @Override
                        public synchronized void onError(Pair<UserProfileEntity, Boolean> value, String message) {
                            // data delivered together with an error is still applied
                            if (value != null) {
                                onSuccess(value);
                            }
                        }

                        @Override
                        public void onSuccess(Pair<UserProfileEntity, Boolean> value) {
                            // The profile is kept so onJoinClicked can check its privacy level,
                            // and the Boolean decides participation.
                            joinedUser = value.getFirst();
                            isParticipant = value.getSecond();
                            updateJoinButton();
                        }
                    });
            ParticipantsPage page = ((ChallengeStandingsFetchTask.ChallengeStandingsResult) result.getData()).getStandings();
            if (page != null) {
                IndividualResult userParticipant = ((ChallengeStandingsFetchTask.ChallengeStandingsResult) result.getData()).getUserParticipant();
                for (IndividualResult participant : page.getIndividuals()) {
                    // The user's own row is found by matching display names with the
                    // userParticipant entry; with no such entry, no row is marked.
                    boolean isJoinedUser = (userParticipant != null && participant.getUserDisplayName().equals(userParticipant.getUserDisplayName()));
                    StandingIndividualItem individualItem = new StandingIndividualItem(participant, isJoinedUser);
                    adapter.add(individualItem);
                }
                // Removes the progress footer that onLoadMore added for this page.
                wrapperAdapter.clear();
                // A short page means the end of the list, so endless scrolling stops. The first full
                // page of 10 adds the listener, and later pages reuse it.
                if (page.getIndividuals().size() < 10) {
                    recyclerView.removeOnScrollListener(scrollListener);
                } else if (scrollListener == null) {
                    scrollListener = new EndlessRecyclerOnScrollListener(wrapperAdapter) {
                        @Override
                        public void onLoadMore(int page) {
                            // Replaces any footer with a spinner, then asks for the next 10 rows.
                            wrapperAdapter.clear();
                            wrapperAdapter.add(new ProgressItem().withEnabled(true));
                            loadedCount += 10;
                            loadStandings(loadedCount);
                        }
                    };
                    recyclerView.addOnScrollListener(scrollListener);
                }
            }
        }
        // Runs on failure too. The profile observer checks the button again once it sets isParticipant.
        updateJoinButton();
    }
    /**
     * Created only on the first full page and removed once a short page arrives.
     */
    private RecyclerView.OnScrollListener scrollListener = null;
    private void onJoinButtonClick(View v) {
        onJoinClicked();
    }

    private void loadStandings(int loadedCount) {
        // Requests rows loadedCount + 1 through loadedCount + 10: 1 to 10 first, then 11 to 20.
        loader.enqueue(new ChallengeStandingsFetchTask(challenge.getId(), loadedCount + 1, loadedCount + 10), this::onStandingsLoaded);
    }

    private void updateJoinButton() {
        // Only participants who have not already joined see the button; once shown, nothing here
        // hides it.
        if (!userJoined && isParticipant) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
            // Reserves 60dp under the list for the floating button using system density; at
            // density 3.0 this is 180px.
            int marginBottom = (int) (60 * Resources.getSystem().getDisplayMetrics().density);
            params.setMargins(0, 0, 0, marginBottom);
            recyclerView.setLayoutParams(params);
            FloatingAppButton buttonJoin = (FloatingAppButton) findViewById(R.id.buttonJoin);
            buttonJoin.setVisibility(View.VISIBLE);
            buttonJoin.setOnClickListener(this::onJoinButtonClick);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any load so that updateJoinButton sees the correct flag.
        userJoined = getIntent().getBooleanExtra("args_user_joined", false);
        Gson json = new Gson();
        challenge = json.fromJson(getIntent().getStringExtra("args_challenge"), Challenge.class);
        setContentView(R.layout.activity_challenge_standings_individual);
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true, true, true);
        if (challenge.getIsOnGoing()) {
            setTitle(getString(R.string.challenge_participants_started));
        } else {
            setTitle(getString(R.string.challenge_participants_notstarted));
        }
        loader = new WorkScheduler(this);
        wrapperAdapter = new ItemAdapter<>();
        adapter = new FastItemAdapter<>();
        // Order 1 places the footer adapter after the standings rows.
        adapter.addAdapter(1, wrapperAdapter);
        setupRecyclerView();
        // Starts paging at offset 0.
        loadStandings(loadedCount);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        loader.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loader.resume();
    }
}
