/*
 * Starts a new workout session from a single physical activity and then opens the current-session
 * screen. A loader started in onCreateView fills currentWorkout with the session already open, if
 * any. When the button is pressed, markDoneDelayed either starts right away or, if a session is
 * open, asks whether to return to it or open a new one. Starting sends a request through
 * StartWorkoutSessionHandler, and onAsyncOpResult either shows the error and re-enables the button
 * or launches CurrentWorkoutSessionActivity. Until the loader delivers, currentWorkout stays null
 * and a press starts a session without asking.
 */
package com.solnotor.mywellness.workout.physicalactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.solnotor.mywellness.analytics.AnalyticsHelper;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.dialogs.MwAlertDialog;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.StartWorkoutSessionHandler;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.loader.ActivitiesLoader;
import com.solnotor.mywellness.workout.activity.workout.CurrentWorkoutSessionActivity;

/**
 * Screen to start a workout session from a physical activity.
 */
public class StartWorkoutFragment extends WorkoutPhysicalActivityFragment {

    private CurrentWorkoutSession currentWorkout; // currently open workout session, if any

    public static StartWorkoutFragment newInstance(Args args) {
        StartWorkoutFragment fragment = new StartWorkoutFragment();
        Bundle bundle = new Bundle();
        args.writeToBundle(bundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean isToDoActivity() {
        return false;
    }

    /** A session can be started for an item that names its workout, unless execution is locked. */
    private boolean canStartWorkout() {
        // The note is the value requestStartWorkout receives, so an empty note blocks starting.
        return workout != null && !android.text.TextUtils.isEmpty(workout.getNote()) && !executionLocked;
    }

    private void startWorkout() {
        if (canStartWorkout()) {
            /* log that user started the workout */
            AnalyticsHelper.getInstance().logEvent("workoutStartFromExercise");

            // The button is selected and hidden while the request runs; onAsyncOpResult clears the
            // selection and shows the button again only on error.
            binding.setSelected(true);
            binding.setVisible(false);
            StartWorkoutSessionHandler.requestStartWorkout(sessionController, workout.getNote(), facilityId);
        }
    }

    @Override
    protected void markDoneDelayed() {
        // currentWorkout comes from the loader; null means no open session was reported.
        if (currentWorkout == null) {
            /* user can start the session if no current session is present */
            startWorkout();
        } else {
            /* ask whether to go back to the open session or start a new one */
            final MwAlertDialog.Params params = new MwAlertDialog.Params();
            params.setTitle(getString(R.string.workout_existsopen_title));
            params.setMessage(getString(R.string.workout_existsopen_description));
            params.setNegativeButton(getString(R.string.workout_existsopen_gotoprevious));
            params.setPositiveButton(getString(R.string.workout_existsopen_opennew));
            params.setIcon(R.drawable.ic_not_completed);
            MwAlertDialog dialog = MwAlertDialog.newInstance(params);
            dialog.setListener(new MwAlertDialog.Listener() {
                @Override
                public void onPositiveClick(String tag) {
                    /* start a new session */
                    startWorkout();
                }

                @Override
                public void onNegativeClick() {
                    /* navigate to open current session */
                    CurrentWorkoutSessionActivity.SessionExtras extras = new CurrentWorkoutSessionActivity.SessionExtras();
                    // The existing session is opened at this item's sort order, without marking it
                    // as a new session.
                    extras.workoutItem = workout.getSortOrder();
                    CurrentWorkoutSessionActivity.start(getActivity(), extras);
                }
            });
            dialog.show(getChildFragmentManager(), "WorkoutOpenConfirmationDialogFragment");
        }
    }

    @Override
    public void onAsyncOpResult(int token, String operation, Bundle input, Bundle output) {
        if ("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.START_WORKOUT_SESSION_REQUEST".equals(operation)) {
            binding.setSelected(false);
            // Any non-null error string is shown as a long toast; null means the session was
            // started.
            String error = output.getString(StartWorkoutSessionHandler.outputErrorsKey);
            if (error != null) {
                Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
                /* Enable start button */
                binding.setVisible(true);
            } else {
                CurrentWorkoutSessionActivity.SessionExtras extras =
                        new CurrentWorkoutSessionActivity.SessionExtras();
                extras.newSession = true;
                // For an item repeated more than once with a preceding item available, the session
                // opens at that previous item's sort order and carries the group round and
                // first-time flag. For example, repetitions 3 with previousWorkout set targets
                // previousWorkout, while repetitions 1 targets this item.
                if (workout.getRepetitions() > 1 && previousWorkout != null) {
                    extras.workoutItem = previousWorkout.getSortOrder();
                    extras.groupRound = groupRound;
                    extras.showFirstTimeExperience = showFirstTimeExperience;
                } else {
                    extras.workoutItem = workout.getSortOrder();
                }

                CurrentWorkoutSessionActivity.start(getActivity(), extras);
            }
        } else {
            super.onAsyncOpResult(token, operation, input, output);
        }
    }

    /** loader callbacks to receive current workout session */
    private LoaderManager.LoaderCallbacks<ActivitiesLoader.ActivitiesLoadResult> loaderCallbacks =
            new LoaderManager.LoaderCallbacks<ActivitiesLoader.ActivitiesLoadResult>() {

                @Override
                public void onLoadFinished(Loader<ActivitiesLoader.ActivitiesLoadResult> loader, ActivitiesLoader.ActivitiesLoadResult data) {
                    // A null result leaves the previously loaded session in place.
                    if (data != null) {
                        currentWorkout = data.session;
                    }
                }

                @Override
                public Loader<ActivitiesLoader.ActivitiesLoadResult> onCreateLoader(int id, Bundle args) {
                    return new ActivitiesLoader(getContext());
                }

                @Override
                public void onLoaderReset(Loader<ActivitiesLoader.ActivitiesLoadResult> loader) {

                }
            };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initLoader reuses an existing loader with this id when the views are recreated, so the
        // session is not reloaded each time; its result arrives through loaderCallbacks.
        getLoaderManager().initLoader(249, null, loaderCallbacks);
        return view;
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        // Only an unlocked item gets this fragment as click listener and a visible button; a
        // locked one keeps what the parent's updateViews set.
        if (!executionLocked) {
            binding.setClickListener(this);
            binding.setVisible(true);
        }
    }
}
