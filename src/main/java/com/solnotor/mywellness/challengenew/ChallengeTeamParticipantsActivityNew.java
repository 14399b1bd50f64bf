/*
 * Shows the members of one team in a challenge as a paged list under a collapsing header, and lets
 * a qualifying user join that team. createIntent packs the challenge and team as Gson JSON, and
 * onCreate reads them back, styles the toolbar and status bar, builds the adapters and requests
 * the first page. Each page result from the WorkScheduler arrives in onParticipantsLoaded. It
 * appends rows, refreshes the membership flag that controls the join button, and installs an
 * endless-scroll listener that asks for the next ten. Joining runs from the button through
 * confirmJoin and joinTeam to onJoinResult, which returns to the home screen on success.
 */
package com.solnotor.mywellness.challengenew;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.solnotor.mywellness.analytics.AppBarStateListener;
import com.solnotor.mywellness.analytics.GraphicUtils;
import com.solnotor.mywellness.user.repository.BaseUserRepository;
import com.solnotor.mywellness.api.service2.MyWellnessService;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.challengenew.adapter.StandingIndividualItem;
import com.solnotor.mywellness.challenge.model.Challenge;
import com.solnotor.mywellness.challenge.model.IndividualResult;
import com.solnotor.mywellness.challenge.model.IndividualsPage;
import com.solnotor.mywellness.challenge.model.TeamResult;
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver;
import com.solnotor.mywellness.livedata.ResourceLiveDataKt;
import com.solnotor.mywellness.dialogs.MwAlertDialog;
import com.solnotor.mywellness.facility.FacilityState;
import com.solnotor.mywellness.sdk.android.core.utils.LayoutUtils;
import com.solnotor.mywellness.sdk.android.core.widget.FloatingAppButton;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.v2.data.user.local.UserStorage;
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity;
import com.solnotor.mywellness.v2.features.home.HomeActivity;
import com.solnotor.mywellness.v2.utils.ModuleInfo;

import app.callback.ErrorType;
import app.callback.WorkResult;
import app.callback.WorkScheduler;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter_extensions.items.ProgressItem;
import com.mikepenz.fastadapter_extensions.scroll.EndlessRecyclerOnScrollListener;

import java.util.Date;
import java.util.List;

public class ChallengeTeamParticipantsActivityNew extends BaseActivity {

    private TeamResult team;
    private Challenge challenge;
    /**
     * Read from the intent extra; true hides the join button and is required for the score and
     * ranking block to show.
     */
    private boolean userJoinedChallenge;
    /**
     * Runs both the page fetches and the join request and hands each result back to a callback
     * here; it is paused and resumed with the activity lifecycle.
     */
    private WorkScheduler sessionTracker;
    private TextView teamNameView;
    private TextView teamPeopleView;
    private RecyclerView participantsRecycler;
    private FastItemAdapter<StandingIndividualItem> participantsAdapter;
    private ItemAdapter footerAdapter;
    /**
     * Checked by confirmJoin: only a non-null profile whose privacy is PUBLIC skips the privacy
     * warning dialog.
     */
    private UserProfileEntity challengePrivacy;
    /**
     * Starts as opaque black and is replaced by the header image's dominant palette colour; the
     * app bar listener uses its luminance to pick the back icon.
     */
    private int teamColor = Color.BLACK;
    /**
     * Set from the second value of the facility action result in onParticipantsLoaded; it gates
     * both the join button and the join request.
     */
    private boolean isMember = false;
    /**
     * Zero-based position of the last requested page, advanced by 10 on each load-more and used
     * with the page size to decide when paging ends.
     */
    private int participantOffset = 0;
    /**
     * The endless listener now attached to the recycler, kept so it can be removed when it is
     * replaced or when the last page arrives.
     */
    private RecyclerView.OnScrollListener scrollListener = null;
    // Picasso holds its target only weakly, so the header target is kept here.
    private Target headerTarget;

    // requests the participants from page + 1 to page + 10
    private void loadParticipantPage(int page) {
        // Worked example: offset 0 requests 1 to 10, and after one load-more the offset is 10, so
        // 11 to 20 are requested. The answer goes to onParticipantsLoaded.
        sessionTracker.enqueue(
                new ChallengeTeamFetchTask(team.getId(), challenge.getId(), page + 1, page + 10),
                this::onParticipantsLoaded
        );
    }

    /**
     * Only ever makes the button visible and wires its click; it never hides it. It may run again
     * for each page, which just sets the same listener again.
     */
    private void bindJoinButton() {
        FloatingAppButton joinButton = (FloatingAppButton)findViewById(R.id.buttonJoin);
        if (!(userJoinedChallenge) && isMember) {
            joinButton.setVisibility(View.VISIBLE);
            joinButton.setOnClickListener(this::onJoinButtonClick);
        }
    }

    private void applyTeamHeader() {
        ImageView backgroundView = (ImageView)this.findViewById(R.id.img_background);
        ImageView headerView = (ImageView)this.findViewById(R.id.team_image);
        // The image is resized to a square of this dimension before cropping, so header and image
        // view share one size.
        float titleSize = getResources().getDimension(R.dimen.team_detail_image_size);
        Picasso.with( ChallengeTeamParticipantsActivityNew.this)
                .load( team.getPictureUrl())
                .resize((int) titleSize, (int) titleSize)
                .centerCrop()
                .transform(new RoundedCornersTransformation(LayoutUtils.dpToPx(12.0f, this), 0))
                .into(headerTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                        headerView.setImageBitmap(bitmap);

                        // Palette generation is asynchronous, so teamColor changes some time after
                        // the bitmap is shown.
                        Palette.from(bitmap).generate(palette -> applyPalette(palette));
                    }

                    @Override
                    public void onBitmapFailed(Drawable placeHolderDrawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }

                    // Picks the swatch with the largest pixel population; on ties the first one
                    // seen wins, because only a strictly larger population replaces it. A null
                    // palette or no swatches leaves teamColor unchanged.
                    private void applyPalette(Palette palette) {
                        Palette.Swatch mostPopularSwatch = null;
                        if (palette != null) {
                            final List<Palette.Swatch> swatches = palette.getSwatches();
                            for (Palette.Swatch swatch : swatches) {
                                if ((mostPopularSwatch == null) || (swatch.getPopulation() > mostPopularSwatch.getPopulation()))
                                    mostPopularSwatch = swatch;
                            }
                        }

                        if (mostPopularSwatch != null) {
                            // An alpha of 184 out of 255 makes the team colour partly translucent,
                            // about 72 percent opaque.
                            ChallengeTeamParticipantsActivityNew.this.teamColor = ColorUtils.setAlphaComponent(mostPopularSwatch.getRgb(), 184);
                        }
                    }
                });

        // Runs at once, not after the image loads: the header gets a light backdrop and every
        // header text is set to black, which matches the dark back icon set below.
        backgroundView.setBackgroundColor(getResources().getColor(R.color.white_a80));
        ((TextView) this.findViewById(R.id.team_name)).setTextColor(getResources().getColor(R.color.black));
        ((TextView) this.findViewById(R.id.team_people)).setTextColor(getResources().getColor(R.color.black));
        ((TextView) this.findViewById(R.id.score)).setTextColor(getResources().getColor(R.color.black));
        ((TextView) this.findViewById(R.id.score_type)).setTextColor(getResources().getColor(R.color.black));
        ((TextView) this.findViewById(R.id.ranking)).setTextColor(getResources().getColor(R.color.black));
        ((TextView) this.findViewById(R.id.rank_title)).setTextColor(getResources().getColor(R.color.black));

        this.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_dark);
    }

    private void showProgressDialog() {
        // isAlive comes from BaseActivity and guards against touching the fragment manager when
        // the activity is not usable.
        if (this.isAlive()) {
            com.solnotor.mywellness.dialogs.LoadingDialog.show(this.getSupportFragmentManager());
        }
    }

    private void hideProgressDialogLater() {
        if (this.isAlive()) {
            final Handler progressDialogDismissHandler = new Handler();
            // The Handler is bound to the calling thread's looper, so the dismissal runs in a
            // later turn of that queue rather than inside the result callback.
            progressDialogDismissHandler.post(this::dismissProgressDialog);
        }
    }

    private void joinTeam() {
        // Also reached from the privacy dialog's positive button, so membership is checked here
        // again. Non-members get the upgrade dialog instead of a request.
        if (this.isMember) {
            showProgressDialog();
            sessionTracker.enqueue(
                    new ChallengeJoinTask(challenge.getId(), team.getId()),
                    this::onJoinResult
            );
        } else {
            //upgrade plan
            FacilityState.showUpgradeDialog(ChallengeTeamParticipantsActivityNew.this, "membership_upgrade");
        }
    }
    /**
     * The intent extras must use the same keys that onCreate reads. The whole team is written as
     * JSON under the team id key, and the challenge likewise under its own key.
     */
    public static Intent createIntent(final Context context,
                                      final Challenge challenge,
                                      final TeamResult team,
                                      final boolean userJoinedChallenge) {
        final Gson gson = new Gson();
        final Intent intent = new Intent(context, ChallengeTeamParticipantsActivityNew.class);
        intent.putExtra("args_user_joined_challenge", userJoinedChallenge);
        intent.putExtra("args_challenge", gson.toJson(challenge));
        intent.putExtra("args_team_id", gson.toJson(team));

        return intent;
    }

    /**
     * Must run after the adapters are built in onCreate, because the recycler is given
     * participantsAdapter here; it also assigns the teamPeopleView field that the app bar listener
     * reads.
     */
    private void setupViews() {
        teamPeopleView = (TextView) this.findViewById(R.id.team_people);
        participantsRecycler = (RecyclerView) findViewById(R.id.rcv_team_participants);
        participantsRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        participantsRecycler.setAdapter(participantsAdapter);

        teamNameView = (TextView) this.findViewById(R.id.team_name);
        teamNameView.setText(team.getName());
        applyTeamHeader();
    }

    private void confirmJoin() {
        // Without a network connection only an alert is shown and no join is attempted.
        if (!isNetworkAvailable()) {
            showAlertDialog("dialog_delete_confirm", null,
                    ChallengeTeamParticipantsActivityNew.this.getString(R.string.common_failure_connection_unavailable),
                    ChallengeTeamParticipantsActivityNew.this.getString(R.string.common_ok), null, null);
            return;
        }

        // A profile set to public joins straight away; a null or non-public profile first sees a
        // warning, and joinDialogListener joins only when its positive button is pressed.
        if ((challengePrivacy != null) && (UserProfileEntity.PrivacyLevel.PUBLIC.equals(challengePrivacy.getPrivacy()))) {
            joinTeam();
            return;
        } else {
            MwAlertDialog.Params params = new MwAlertDialog.Params();
            params.setTitle(getString(R.string.challenge_privacy_title));
            params.setMessage(getString(R.string.challenge_privacy_text));
            params.setIcon(R.drawable.ic_unity_login_cloud);
            params.setPositiveButton(getString(R.string.challenge_join));
            MwAlertDialog alertDialog = MwAlertDialog.newInstance(params);
            alertDialog.setListener(joinDialogListener);
            alertDialog.show(getSupportFragmentManager(),
                    "JoinChallengePrivacyWarning");
        }
    }

    /**
     * The progress dialog is dismissed in every case. Success needs both a NO_ERRORS scheduler
     * result and a payload without an error; any other outcome shows the same generic error toast.
     */
    private void onJoinResult(final WorkResult workResult) {
        hideProgressDialogLater();
        if (workResult.getErrorHolder().getErrorType() == ErrorType.NO_ERRORS) {
            if (((ChallengeResult) workResult.getValue()).hasError() != true) {
                // The confirmation string is formatted with the challenge name first and the team
                // name second.
                Toast.makeText(this,
                        String.format(getString(R.string.challenge_confirmation_team), challenge.getName(), team.getName()),
                        Toast.LENGTH_SHORT).show();
                // On success the user is sent to the home screen, started with the application
                // context.
                HomeActivity.startHomeDefault(this.getApplicationContext());
            } else {
                Toast.makeText(this,
                        R.string.common_generic_error,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this,
                    R.string.common_generic_error,
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void dismissProgressDialog() {
        com.solnotor.mywellness.dialogs.LoadingDialog.hide(this.getSupportFragmentManager());
    }
    /**
     * Results with an error are ignored. On success it starts a profile and facility check that
     * sets isMember and may show the join button, then appends the page's rows and decides whether
     * more pages remain.
     */
    private void onParticipantsLoaded(WorkResult workResult) {
        if (workResult.getErrorHolder().getErrorType() == ErrorType.NO_ERRORS) {
            if (((ChallengeTeamFetchTask.ChallengeTeamResult) workResult.getValue()).hasError() != true) {
                final Context applicationContext = this.getApplicationContext();
                final BaseUserRepository userRepository = new BaseUserRepository(applicationContext, new UserStorage(applicationContext), new MyWellnessService(applicationContext, ModuleInfo.INSTANCE));

                // Both sources are zipped into one pair observed with this activity as lifecycle
                // owner. The second value, from recording the join_challenge facility action,
                // becomes isMember.
                ResourceLiveDataKt.zipResourcesPair(userRepository.getUserProfile(false),
                        userRepository.setFacilityUserAction(FacilityState.facilityId,"join_challenge"))
                        .observe(ChallengeTeamParticipantsActivityNew.this, new ResourceObserver<kotlin.Pair<UserProfileEntity, Boolean>>() {
                    // A partial pair delivered with an error is still treated as a success; only a
                    // null pair is dropped.
                    @Override
                    public synchronized void onError(kotlin.Pair<UserProfileEntity, Boolean> resultT, String result) {
                        if (resultT != null) {
                            onSuccess(resultT);
                        }
                    }

                    @Override
                    public void onSuccess(kotlin.Pair<UserProfileEntity, Boolean> result) {
                        ChallengeTeamParticipantsActivityNew.this.challengePrivacy = ChallengeTeamParticipantsActivityNew.this.challengePrivacy;
                        ChallengeTeamParticipantsActivityNew.this.isMember = result.getSecond();
                        bindJoinButton();
                    }

                });

                IndividualsPage page = ((ChallengeTeamFetchTask.ChallengeTeamResult)workResult.getValue()).getTeamData();
                if (page != null) {
                    IndividualResult participant = ((ChallengeTeamFetchTask.ChallengeTeamResult)workResult.getValue()).getUserParticipant();
                    for (IndividualResult s : page.getIndividuals()) {
                        // The row for the current user is flagged so the item can mark it; with no
                        // user participant in the result, no row is flagged.
                        final boolean isMe = ((participant != null) && (s.getUserId().equals(participant.getUserId())));
                        StandingIndividualItem item = new StandingIndividualItem(s, isMe);
                        this.participantsAdapter.add(item);
                    }
                    // Removes the progress footer that onLoadMore added, now that its page has
                    // arrived.
                    this.footerAdapter.clear();

                    // Paging stops when the items collected so far reach the total, or when a
                    // page comes back empty.
                    if (page.getIndividuals().isEmpty() || participantOffset + page.getIndividuals().size() >= page.getTotalCount().intValue()) {
                        participantsRecycler.removeOnScrollListener(this.scrollListener);
                    } else {
                        // shows a progress footer and loads the next ten participants at the end of the list
                        final RecyclerView.OnScrollListener previousListener = this.scrollListener;
                        this.scrollListener = new EndlessRecyclerOnScrollListener(footerAdapter) {
                            @Override
                            public void onLoadMore(final int page) {
                                footerAdapter.clear();
                                // The enabled progress item sits in footerAdapter, which is added
                                // after the participant rows, so it shows at the end of the list
                                // until the page arrives.
                                AbstractItem progressItem = new ProgressItem();
                                progressItem.withEnabled(true);
                                footerAdapter.add(progressItem);
                                participantOffset = participantOffset + 10;
                                loadParticipantPage(participantOffset);
                            }
                        };
                        // The previous listener is replaced by a new one for every page that is
                        // not the last one.
                        participantsRecycler.removeOnScrollListener(previousListener);
                        participantsRecycler.addOnScrollListener(this.scrollListener);
                    }
                }
            }
        }
    }
    private void onJoinButtonClick(final View view) {
        confirmJoin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_challenge_team_detail);

        final Gson gson = new Gson();

        // The Gson keys and types here must match createIntent, or team and challenge will not
        // match what the caller sent.
        team = gson.fromJson(getIntent().getStringExtra("args_team_id"), TeamResult.class);
        challenge = gson.fromJson(getIntent().getStringExtra("args_challenge"), Challenge.class);
        userJoinedChallenge = getIntent().getBooleanExtra("args_user_joined_challenge", false);
        Date now = new Date();
        Date endDateC = challenge.getEndDate();
        // A null ongoing flag counts as not ongoing, because Boolean.TRUE.equals treats null as
        // false.
        boolean modeActive = Boolean.TRUE.equals(challenge.getIsOnGoing());
        // Despite its name, this is true once the end date has passed, meaning the challenge has
        // ended.
        boolean isActive = now.after(endDateC);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setupToolbar(toolbar, true, true, true);
        // Starts the status bar as translucent black over the header; the app bar listener then
        // recolours it while scrolling.
        getWindow().setStatusBarColor(android.graphics.Color.parseColor("#33000000"));

        final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) this.findViewById(R.id.collapsed_toolbar);
        collapsingToolbar.setTitle("");
        toolbar.setTitle("");
        getSupportActionBar().setTitle("");

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // Clearing the light status bar flag gives light status bar icons over the expanded
            // header; the listener sets it back when collapsed.
            decorView.setSystemUiVisibility( decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Called as the app bar scrolls: alpha drives the status bar colour, and percentage
        // switches between the expanded and collapsed header looks.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            int primaryColor = 0;
            @Override
            protected void onCollapseChanged(int alpha, int maxAlpha, int scrollY, float percentage) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    // The darkened primary colour is computed once, on the first callback, and
                    // cached; 0 marks it as not yet computed.
                    if (primaryColor == 0) {
                        int color = ContextCompat.getColor(ChallengeTeamParticipantsActivityNew.this, R.color.colorPrimary);
                        primaryColor = GraphicUtils.darkenColor(color, 0.8f);
                    }

                    int r = Color.red(primaryColor);
                    int g = Color.green(primaryColor);
                    int b = Color.blue(primaryColor);

                    if (alpha < 255) {
                        Window window = getWindow();
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            // no-op
                        } else {
                            // Before Android M, the translucent status flag is swapped for drawing
                            // the bar background, so the colour set below can show; at full alpha
                            // the translucent flag is put back.
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        }

                        alpha = GraphicUtils.reflectInRange(alpha, 0, 255);

                        window.setStatusBarColor(Color.argb(alpha, r, g, b));

                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            // no-op
                        } else {
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        }
                    }
                }
                // Collapsed at 90 percent or more and expanded at 88 percent or less; values in
                // between leave the current state, so small moves near one threshold do not flip
                // it back and forth.
                if (percentage >= 0.9f) {
                    teamNameView.setVisibility(View.GONE);
                    teamPeopleView.setVisibility(View.GONE);
                    collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.black));
                    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_dark);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setDisplayShowTitleEnabled(true);
                    // When collapsed, the team name becomes the toolbar title in black with the
                    // dark icon, and the light status bar flag gives dark status bar icons.
                    collapsingToolbar.setTitle(team.getName());
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View decorView = getWindow().getDecorView();
                        decorView.setSystemUiVisibility( decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                } else if (percentage <= 0.88f) {
                    teamNameView.setVisibility(View.VISIBLE);
                    teamPeopleView.setVisibility(View.VISIBLE);
                    collapsingToolbar.setTitle("");
                    // A teamColor whose luminance is under 0.5 gets the white back icon. Any
                    // other value gets the dark one.
                    if (ColorUtils.calculateLuminance(teamColor) < 0.5) {
                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_white);
                    } else {
                        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_dark);
                    }
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View decorView = getWindow().getDecorView();
                        decorView.setSystemUiVisibility( decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            }
        });

        // The adapters must exist before setupViews attaches them; footerAdapter is added at order
        // 1 so its items come after the participant rows.
        participantsRecycler = (RecyclerView) findViewById(R.id.rcv_team_participants);
        sessionTracker = new WorkScheduler(this);
        footerAdapter = new ItemAdapter<>();
        participantsAdapter = new FastItemAdapter<>();
        participantsAdapter.addAdapter(1, footerAdapter);

        LinearLayout rankingsLayout = (LinearLayout) findViewById(R.id.ranking_layout);
        LinearLayout teamScoreLayout = (LinearLayout) findViewById(R.id.score_layout);
        TextView scoreView = (TextView) findViewById(R.id.score);
        TextView scoreTypeView = (TextView) findViewById(R.id.score_type);
        TextView rankingView = (TextView) findViewById(R.id.ranking);

        // Score and ranking are shown only when the user has joined and the challenge is either
        // ongoing or already ended; otherwise both blocks are hidden.
        if ((!modeActive && !isActive) || (this.userJoinedChallenge != true)) {
            rankingsLayout.setVisibility(View.GONE);
            teamScoreLayout.setVisibility(View.GONE);
        } else {
            scoreView.setText(team.getDisplayCounter());
            scoreTypeView.setText(team.getDisplayCounterUm());
            // Position 3, for example, is shown as "3°".
            rankingView.setText(team.getPosition()+"°");
        }
        int peopleCount = team.getParticipants();
        String people = "";
        // 0 and 1 use dedicated strings; any other count, for example 7, is formatted into the
        // plural string as the text "7".
        if(peopleCount == 0){
            people = getString(R.string.challenge_team_noParticipants);
        } else if(peopleCount == 1){
            people = getString(R.string.challenge_oneParticipant);
        } else {
            people = String.format(getString(R.string.challenge_manyParticipants), String.valueOf(peopleCount));
        }
        TextView teamPeopleView = (TextView) this.findViewById(R.id.team_people);
        teamPeopleView.setText(people);

        setupViews();
        // The first request is for participants 1 to 10; later pages come from the scroll listener
        // set up in onParticipantsLoaded.
        loadParticipantPage(0);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow behaves like the system back button; all other items go to the
        // base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing the scheduler here and resuming it in onResume ties pending fetch and join work
        // to the foreground lifecycle.
        this.sessionTracker.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.sessionTracker.resume();
        CollapsingToolbarLayout collapsing = (CollapsingToolbarLayout)this.findViewById(R.id.collapsed_toolbar);
        // Clears any toolbar title after returning; the app bar listener sets it again once the
        // header crosses the collapse threshold.
        collapsing.setTitle("");
    }

    /**
     * Attached to the privacy warning from confirmJoin; the positive button keeps the default
     * handling and then joins, and no other button is overridden.
     */
    MwAlertDialog.Listener joinDialogListener = new MwAlertDialog.Listener() {
        @Override
        public void onPositiveClick(String dialogId) {
            MwAlertDialog.Listener.super.onPositiveClick(dialogId);
            joinTeam();
        }
    };

}
