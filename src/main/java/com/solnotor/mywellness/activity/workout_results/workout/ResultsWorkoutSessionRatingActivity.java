/*
 * Asks the user to rate a finished workout and then closes the workout session on the server
 * through an asynchronous operation. A RatingFragment supplies either a rating or a skip;
 * skipping, also triggered by back, sends the same close request with rating 0. AsyncOpHelper runs
 * the request and reports back in onAsyncOpResult: an error is shown and the buttons come back,
 * while success stores the rating and the closed session's id and partition date, counts the
 * workout for the rating tracker and, when a partition date is present, stops heart-rate tracking,
 * requests an activity sync and opens the results detail screen.
 */
package com.solnotor.mywellness.activity.workout_results.workout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.solnotor.mywellness.sync2.SyncScheduler;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.hr.connection.HrHelper;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.CloseWorkoutSession;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.RatingFragment;
import com.solnotor.mywellness.user.youractivity.ResultsDetailWorkoutActivity;
import com.solnotor.mywellness.v2.features.shared.UserRatingTracker;

import java.util.Calendar;

import lib.async.android.ops.AsyncOpHelper;
import lib.async.android.ops.AsyncOpListener;

public class ResultsWorkoutSessionRatingActivity extends BaseActivity implements RatingFragment.Listener, AsyncOpListener {

    private AsyncOpHelper asyncOpHelper;
    private int skipRating;
    private int closedWorkoutId;
    private int closedPartitionDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_results_workout_session_rating);

        // The helper receives the saved Bundle here and is forwarded pause, resume and save-state
        // calls below.
        asyncOpHelper = new AsyncOpHelper(this, savedInstanceState, this);

        skipRating = savedInstanceState != null ? savedInstanceState.getInt("args_skip_rating", 0) : 0;
        // On recreation the fragment manager restores the existing RatingFragment, so it is only
        // added on first creation.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.frame, RatingFragment.newInstance(), RatingFragment.class.getSimpleName());
            transaction.commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        asyncOpHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        asyncOpHelper.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        asyncOpHelper.onSaveInstanceState(outState);
        outState.putInt("args_skip_rating", skipRating);
        outState.putInt("args_closed_workout_id_cr", closedWorkoutId);
        outState.putInt("args_closed_workout_partition_date", closedPartitionDate);
    }

    @Override
    public void onRatingSelected(int rating) {
        sendCloseWorkoutRequest(rating);
    }

    @Override
    public void onSkipped() {
        // Hides the confirm button while the skip request runs; an error in onAsyncOpResult makes
        // it visible again.
        findViewById(R.id.btnConfirm).setVisibility(View.GONE);
        sendCloseWorkoutRequest(0);
    }

    /**
     * Back does not simply leave; it closes the workout with rating 0 like a skip.
     */
    @Override
    public void onBackPressed() {
        onSkipped();
    }

    private void sendCloseWorkoutRequest(int rating) {
        Bundle args = new Bundle();
        args.putInt(CloseWorkoutSession.workoutRatingArg, rating);
        args.putString(CloseWorkoutSession.facilityIdArg, getIntent().getStringExtra("args_facility_id"));
        // The action string sent here must match the one checked in onAsyncOpResult.
        asyncOpHelper.execute("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.CLOSE_WORKOUT_SESSION_REQUEST", args);
    }

    @Override
    public void onAsyncOpResult(int requestId, String action, Bundle args, Bundle result) {
        if ("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.CLOSE_WORKOUT_SESSION_REQUEST".equals(action)) {
            String error = result.getString(CloseWorkoutSession.outputErrorsArg);
            if (!TextUtils.isEmpty(error)) {
                Toast.makeText(this, error, Toast.LENGTH_LONG).show();
                findViewById(R.id.btnSkip).setVisibility(View.VISIBLE);
                findViewById(R.id.btnConfirm).setVisibility(View.VISIBLE);
            } else {
                // skipRating takes the rating sent with the request, so it stays 0 for a skip.
                skipRating = args.getInt(CloseWorkoutSession.workoutRatingArg, 0);
                closedWorkoutId = result.getInt(CloseWorkoutSession.resultIdArg, 0);
                closedPartitionDate = result.getInt(CloseWorkoutSession.resultPartitionDateArg, 0);

                UserRatingTracker userRatingTracker = UserRatingTracker.Companion.getInstance();

                if (userRatingTracker != null) {
                    userRatingTracker.incrementWorkout();
                }

                // A zero partition date ends the flow here: the activity stays open with no detail
                // screen.
                if (closedPartitionDate != 0) {
                    HrHelper.stopWorkoutTracking(getApplicationContext(), closedWorkoutId);
                    Calendar calendar = Calendar.getInstance();
                    // Start and end of the sync range are the same current instant.
                    SyncScheduler.requestActivitySync(this, calendar.getTime(), calendar.getTime());
                    // The detail screen gets showResults true only for a positive rating, false
                    // after a skip.
                    openResultsDetail(closedWorkoutId, closedPartitionDate, skipRating > 0);
                }
            }
        }
    }

    @Override
    public void onAsyncOpCancelled(int requestId, String action) {

    }

    private void openResultsDetail(int workoutId, int partitionDate, boolean showResults) {
        ResultsDetailWorkoutActivity.openDetail(this, partitionDate, workoutId, showResults);
        finish();
    }

    /**
     * The facility id extra is read back into every close request.
     */
    public static void start(Context context, String facilityId) {
        Intent i = new Intent(context, ResultsWorkoutSessionRatingActivity.class);
        i.putExtra("args_facility_id", facilityId);
        context.startActivity(i);
    }
}
