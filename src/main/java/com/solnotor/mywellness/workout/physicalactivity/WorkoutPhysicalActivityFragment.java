/*
 * Shows one workout activity and drives marking it done. The `workout` field is public and is read
 * here but never assigned, and everything else is built from it. onCreate starts the async-op
 * helper and a background read of the current session and training program. onViewCreated either
 * restarts a WorkoutSessionLoader for type 1 items or posts a refresh, and updateViews then binds
 * the editable session view or the read-only program view. Marking done runs onMarkClicked, then
 * an optional progression dialog, saveWorkout, syncWorkout and onAsyncOpResult, and finally the
 * posted run(), which hands navigation back to the host through Callbacks.
 */
package com.solnotor.mywellness.workout.physicalactivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.solnotor.mywellness.analytics.AnalyticsHelper;
import com.solnotor.mywellness.analytics.GraphicUtils;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.databinding.PhysicalActivityBinding;
import com.solnotor.mywellness.user.repository.BaseUserRepository;
import com.solnotor.mywellness.api.service2.MyWellnessService;
import com.solnotor.mywellness.facility.FacilityState;
import com.solnotor.mywellness.fragment.ToolbarFragment;
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver;
import com.solnotor.mywellness.data.workout.ExerciseExecution;
import com.solnotor.mywellness.data.workout.ProgramTargetType;
import com.solnotor.mywellness.data.workout.PropertyValue;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.ui.dialog.MessageDialogFragment;
import com.solnotor.mywellness.ui.fragment.EditPropertyDialogFragment;
import com.solnotor.mywellness.workout.model2.ActionStatus;
import com.solnotor.mywellness.workout.model2.ActivityEntry;
import com.solnotor.mywellness.workout.model2.ActivityExecution;
import com.solnotor.mywellness.workout.model2.CardioLog;
import com.solnotor.mywellness.workout.model2.SessionExercise;
import com.solnotor.mywellness.workout.model2.ExerciseDefinition;
import com.solnotor.mywellness.workout.model2.ExerciseEditMode;
import com.solnotor.mywellness.workout.model2.ProgressionStep;
import com.solnotor.mywellness.workout.model2.AssignedTrainingProgram;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.workout.model2.WorkoutType;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.sdk.android.core.widget.TablePropertyExercise;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.loaders.WorkoutSessionLoader;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.activitychart.ActivityChartFragment;
import com.solnotor.mywellness.activitychart.WorkoutProgressFragment;
import com.solnotor.mywellness.workout.async.CardioLogDetailsOp;
import com.solnotor.mywellness.workout.async.MarkActivityDoneOp;
import com.solnotor.mywellness.workout.async.UpdateWorkoutActivityOp;
import com.solnotor.mywellness.training.preferences.PreferenceStorage;
import com.solnotor.mywellness.training.fragment.CountDownFragment;
import com.solnotor.mywellness.dialogs.RestTimeDialog;
import com.solnotor.mywellness.training.util.WorkoutHelper;
import com.solnotor.mywellness.user.youractivity.races.RaceResultActivity;
import com.solnotor.mywellness.v2.data.user.local.UserStorage;
import com.solnotor.mywellness.v2.features.classes.rating.ClassRatingActivity;
import com.solnotor.mywellness.v2.features.shared.widget.Flashbar;
import com.solnotor.mywellness.v2.utils.ExoPlayerManager;
import com.solnotor.mywellness.v2.utils.ModuleInfo;
import com.solnotor.mywellness.v2.utils.exercisetype.ContextExtensionsKtKt;
import com.solnotor.mywellness.widget.ChartSelectorWidget;
import com.solnotor.mywellness.workout.model.WorkoutItem;

import lib.async.android.ops.AsyncOpHelper;
import lib.async.android.ops.AsyncOpListener;
import app.callback.BackgroundWork;
import app.callback.WorkResult;
import app.callback.WorkScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements many listener interfaces so one object can serve as click target, dialog callback,
 * async-op listener, countdown listener, chart factory and video listener; Runnable is what gets
 * posted 1600 ms after a successful mark-done result.
 */
public class WorkoutPhysicalActivityFragment extends ToolbarFragment implements View.OnClickListener, EditPropertyDialogFragment.OnPropertyEditedListener, AsyncOpListener, MessageDialogFragment.ButtonListener, TablePropertyExercise.OnSingleClickListener, Runnable, CountDownFragment.OnCountDownTickListener, ChartSelectorWidget.FragmentFactory, ExoPlayerManager.PlaybackListener {

    /**
     * Created in onCreateView and used for the posted refresh, the 2-second mark-done delay and
     * the delayed run(); onStop drops every pending message on it.
     */
    protected Handler handler;
    /**
     * Most methods call workout.getType() or getExercise() without a null check, so it must be set
     * before the view is bound; only confirmAndSync, saveWorkout, run, getVideoUrl and the dialog
     * openers guard against null.
     */
    public WorkoutItem workout;
    /**
     * Assigned only when showCardioChart built at least one chart entry; createFragment reads its
     * analytics descriptor to match selector keys.
     */
    public CardioLog cardioLog;
    /**
     * Taken from the loader's matched item; when present, its editable-workloads flag narrows
     * canEditSets in bindWorkoutView.
     */
    public ExerciseDefinition activityDetail;
    public WorkoutItem previousWorkout;
    /**
     * Runs PhysicalActivityLoader once from onCreate; it is paused and resumed in step with the
     * fragment.
     */
    protected WorkScheduler modelLoader;
    /**
     * Issues the update, mark-done and cardio-detail requests, and delivers their results to
     * onAsyncOpResult; it is built from the saved state and writes its state back in
     * onSaveInstanceState.
     */
    protected AsyncOpHelper sessionController;
    /**
     * The host activity when it implements Callbacks, set in onAttach; otherwise it stays null,
     * and a mark-done result then schedules no navigation.
     */
    protected Callbacks callbacks;
    /**
     * Countdown child shown by showExerciseFragment inside the video container;
     * removeExerciseFragment removes this same instance.
     */
    protected CountDownFragment exerciseFragment;
    /**
     * Host as round navigator, used by bindExerciseHeader to find the item that follows this one.
     */
    protected WorkoutSetFragment.RoundNavigatorListener parentCallbacks;
    protected PhysicalActivityBinding binding;
    /**
     * Recomputed on each bindWorkoutView; when true, taps on the exercise table open the set and
     * workload editors.
     */
    boolean canEditSets = false;
    /**
     * Set by adding, deleting or editing a set; together with the two program checks in
     * confirmAndSync it decides whether the progression dialog appears.
     */
    protected boolean workloadsEdited = false;
    protected String facilityId;
    /**
     * Saved with markedDone so that onCreateView restores markedDone only for the same round.
     */
    protected int groupRound;
    protected boolean showFirstTimeExperience;
    /**
     * When true, a to-do activity still shows as not editable: no button, no expansion, no set
     * editing.
     */
    protected boolean executionLocked;
    /**
     * Consumed once by the loader callback; onPause also removes it from the arguments.
     */
    protected boolean startImmediately;
    /**
     * Defaults to the stored preference and is overridden by a RestTime property found in
     * updateRestTime; feeds the rest-time dialog and the countdown.
     */
    private int restSeconds;
    /**
     * True only when updateRestTime found a RestTime property; it gates the options menu and the
     * countdown branch of onMarkClicked.
     */
    private boolean hasRestTime;
    /**
     * Flipped to true when the 2-second timer of markDoneDelayed fires; it changes the button text
     * and makes the next mark click go to confirmAndSync.
     */
    protected boolean markedDone;
    /**
     * Registered in onResume and unregistered in onPause for the local broadcast
     * "WORKOUT_PHYSICAL_ACTIVITY_SELECTED"; any such broadcast closes the video overlay.
     */
    private BroadcastReceiver workoutSelectedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            resetVideoState();
        }
    };
    /**
     * Starts false, so the first tap on the notes icon shows the unit and value texts and the next
     * tap hides them.
     */
    private boolean notesVisible;
    /**
     * Filled by PhysicalActivityLoader; while null, confirmAndSync treats the workout check as
     * false and skips the dialog.
     */
    protected CurrentWorkoutSession programInfo;
    /**
     * Filled by PhysicalActivityLoader; while null, the program edit-mode check in confirmAndSync
     * is false.
     */
    protected AssignedTrainingProgram programSettings;
    /**
     * Built in onCreateView with this fragment as both listener arguments; resetVideoState pauses
     * it.
     */
    private ExoPlayerManager videoPlayer;

    /**
     * Callbacks for the per-position session loader started in onViewCreated for type 1 items.
     */
    private LoaderManager.LoaderCallbacks<WorkoutSessionLoader.SessionResult> loaderCallbacks = new LoaderManager.LoaderCallbacks<WorkoutSessionLoader.SessionResult>() {
        private int loaderPosition;
        @Override
        public Loader<WorkoutSessionLoader.SessionResult> onCreateLoader(int id, Bundle args) {
            // Reads the position that onViewCreated stored under the same key.
            loaderPosition = args.getInt("args_physical_activity_pos");
            return new WorkoutSessionLoader(getActivity(), loaderPosition);
        }

        @Override
        public void onLoadFinished(Loader<WorkoutSessionLoader.SessionResult> loader, WorkoutSessionLoader.SessionResult res) {
            // A null result or one without a summary leaves the current model and UI untouched.
            if (res != null && res.workoutSummary != null) {
                activityDetail = res.matchedItem;
                // The loaded summary replaces the exercise on the shared workout before the
                // refresh, so bindWorkoutView sees fresh statuses and sets.
                workout.setExercise(res.workoutSummary);
                loadWorkoutData();
                // Only the first successful load starts the mark-done delay; clearing the flag
                // keeps later reloads from starting it again.
                if (startImmediately) {
                    markDoneDelayed();
                    startImmediately = false;
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<WorkoutSessionLoader.SessionResult> loader) {
        }
    };

    /**
     * Only the Args flags go into the bundle; the workout model travels through the public fields
     * instead.
     */
    public static WorkoutPhysicalActivityFragment newInstance(final Args args) {
        final WorkoutPhysicalActivityFragment fragment = new WorkoutPhysicalActivityFragment();

        final Bundle fragmentArgs = new Bundle();
        args.writeToBundle(fragmentArgs);
        fragment.setArguments(fragmentArgs);

        return fragment;
    }

    /**
     * Builds one selector entry for each power-based descriptor step and one for heart rate; for
     * example, two power-based steps plus a non-empty HR list give three entries. With no entries
     * the field cardioLog is left as it was.
     */
    private void showCardioChart(CardioLog cardioLog) {

        ArrayList<ChartSelectorWidget.SelectorModel> items = new ArrayList<>();

        if (cardioLog != null && cardioLog.getAnalytics() != null) {
            if (GraphicUtils.isNotEmpty(cardioLog.getAnalytics().getDescriptor())) {
                for (ProgressionStep step : cardioLog.getAnalytics().getDescriptor()) {
                    if (ActivityChartFragment.isPowerBased(step)) {
                        items.add(new ChartSelectorWidget.SelectorModel(step.getProperty().getName().toString(),
                                MeasureFormatter.getDataTypeLabel(getContext(), step.getProperty().getName())));
                    }
                }
            }
            if (cardioLog.getAnalytics().getHr() != null && cardioLog.getAnalytics().getHr().size() > 0) {
                items.add(new ChartSelectorWidget.SelectorModel(WorkoutMetricType.Hr.toString(),
                        MeasureFormatter.getDataTypeLabel(getContext(), WorkoutMetricType.Hr)));
            }
        }

        // The log is stored before setModels because the widget may call createFragment, which
        // reads cardioLog.
        if (items.size() > 0) {
            this.cardioLog = cardioLog;
            binding.chartSelector.setModels(getChildFragmentManager(), items, this);
            binding.chartSelector.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ToolbarFragment createFragment(ChartSelectorWidget.SelectorModel selectorVal) {
        if (WorkoutMetricType.Hr.toString().equals(selectorVal.key)) {
            return WorkoutProgressFragment.newInstance(workout.getExercise(), cardioLog);
        }
        for (ProgressionStep pro : cardioLog.getAnalytics().getDescriptor()) {
            if (pro.getProperty().getName().toString().equals(selectorVal.key)) {
                return ActivityChartFragment.newInstance(workout.getExercise(), pro, cardioLog);
            }
        }
        return new ToolbarFragment();
    }

    /**
     * Despite the event name it logs, this adds a RestTimeDialog built from restSeconds on top of
     * the host's content view; any exception from the transaction is only printed.
     */
    private void openSetEditor() {

        try {
            AnalyticsHelper.getInstance().logEvent("workoutExerciseEditSet");
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            Fragment prev = RestTimeDialog.newInstance(restSeconds);
            ft.add(android.R.id.content, prev);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlaybackEnded() {
        resetVideoState();
    }

    @Override
    public void onPlaybackPaused() {
        binding.loadingBar.animate().alpha(0).setDuration(300).start();
        videoPlayer.playFrom(0L);
        callbacks.onVideoClosed();
    }

    public void onPlayerError(int code, String message) {
    }

    /**
     * Undoes what the video button set up: pauses, hides the player and loading bar, brings back
     * the close icon and controls, and lets the host reset its player. It is reached from the
     * broadcast, playback end and onPause.
     */
    private void resetVideoState() {
        videoPlayer.pausePlayback();
        binding.playerView.setAlpha(0);
        binding.loadingBar.setAlpha(0);
        binding.closeIcon.setVisibility(View.VISIBLE);
        binding.controlsContainer.setVisibility(View.VISIBLE);
        callbacks.resetPlayer();
    }

    /**
     * Only type 1 items look for a rest time. Exercise-level properties win; otherwise the steps
     * are scanned in order and the first RestTime found is used. For example, no exercise property
     * and steps [A without rest, B with 90] give restSeconds 90 and hasRestTime true.
     */
    private void updateRestTime() {
        hasRestTime = false;
        restSeconds = PreferenceStorage.getInstance(getContext()).getRestSeconds();
        if (workout.getType() == 1) {
            if (workout.getExercise().getProperties() != null) {
                for (PropertyValue property : workout.getExercise().getProperties()) {
                    if (property.getPhysicalProperty().equals(WorkoutMetricType.RestTime)) {
                        restSeconds = property.getDisplayValue().intValue();
                        hasRestTime = true;
                        break;
                    }
                }
            }
            if (!hasRestTime && workout.getExercise().getSteps() != null) {
                for (ExerciseExecution eex : workout.getExercise().getSteps()) {
                    hasRestTime = false;
                    for (PropertyValue property : eex.getProperties()) {
                        if (property.getPhysicalProperty().equals(WorkoutMetricType.RestTime)) {
                            restSeconds = property.getDisplayValue().intValue();
                            hasRestTime = true;
                            break;
                        }
                    }
                    if (hasRestTime) {
                        break;

                    }
                }
            }
        }
        // The timer menu shows only for an unchecked workout that has a rest time.
        setHasOptionsMenu(workout.isChecked() || !hasRestTime ? false : true);
    }


    /**
     * Posts a UI refresh on the handler
     */
    private void loadWorkoutData() {
        handler.post(() -> refreshUi());
    }

    /**
     * Re-bind the UI with the last known workout model
     */
    private void refreshUi() {
        updateViews();
    }

    /**
     * Fetches the cardio log by its analytics id; the result arrives in onAsyncOpResult and is
     * shown by showCardioChart. An empty id requests nothing.
     */
    private void loadPhoto(String workoutId) {
        if (!TextUtils.isEmpty(workoutId)) {
            binding.chartSelector.setVisibility(View.VISIBLE);
            CardioLogDetailsOp.requestCardioLogDetails(sessionController, workoutId);
        }
    }

    /**
     * Chooses one of three outcomes. While details are hidden (a null value counts as hidden) and
     * the item is not yet marked, it starts the 2-second delay. A checked item with a rest time
     * and shown details starts the countdown. Anything else goes to confirmAndSync, so a second
     * click after markedDone turns true syncs.
     */
    private void onMarkClicked() {

        if ((binding.getShowDetails() != null ? !binding.getShowDetails() : true) && !markedDone) {
            binding.exerciseTable.setOnSingleClickListener(this);
            markDoneDelayed();
        } else if (hasRestTime && workout.isChecked() && binding.getShowDetails()) {
            showExerciseFragment(restSeconds);
        } else
            confirmAndSync();
    }

    @Override
    public void onClick(View v) {

        // With a chain facility selected, the start action first asks the repository whether the
        // user's facility action is enabled: enabled continues as a mark click, disabled opens the
        // upgrade dialog. Without a chain facility it continues directly.
        if (v.getId() == R.id.start_workout_button) {
            if (FacilityState.isSelectedWithChain()) {
                Context context = getContext();
                BaseUserRepository userRepository = new BaseUserRepository(context, new UserStorage(context), new MyWellnessService(context, ModuleInfo.INSTANCE));
                userRepository.getFacilityUserAction(FacilityState.facilityId).observe(getViewLifecycleOwner(), new ResourceObserver<Boolean>() {
                    @Override
                    public void onResult(Boolean enabled) {
                        if (enabled) {
                            onMarkClicked();
                        } else {
                            FacilityState.showUpgradeDialog((BaseActivity) getActivity(), "");
                        }
                    }
                });
            } else {
                onMarkClicked();
            }
        } else if (v.getId() == R.id.button_mark) {

            onMarkClicked();

        } else if (v.getId() == R.id.next_exercise_container) {

            goToNextExercise();

        } else if (v.getId() == R.id.video_tutorial_button) {

            AnalyticsHelper.getInstance().logEvent("workoutExerciseVideo");
            String url = getVideoUrl();
            if (!TextUtils.isEmpty(url)) {
                // Swaps the extension before playback, for example "clip.f4v" becomes "clip.m3u8";
                // an empty URL does nothing.
                url = url.replace(".f4v", ".m3u8");
                videoPlayer.setSource(url, 0, false, null);
                videoPlayer.initPlayer();
                binding.playerView.requestFocus();
                binding.playerView.animate().alpha(1).setDuration(300).start();
                // Returning false leaves touches unconsumed, so they still reach the player view's
                // own handling.
                binding.playerView.setOnTouchListener((v1, event) -> false);
                binding.loadingBar.animate().alpha(1).setDuration(300).start();
                // These are hidden only while the video plays; resetVideoState makes them visible
                // again.
                binding.closeIcon.setVisibility(View.GONE);
                binding.controlsContainer.setVisibility(View.GONE);
            }

        } else if (v.getId() == R.id.add_step_button) {

            AnalyticsHelper.getInstance().logEvent("workoutExerciseAddSet");
            addSet();

        } else if (v.getId() == R.id.notes_icon) {

            if (notesVisible) {
                binding.unitText.setVisibility(View.GONE);
                binding.valueText.setVisibility(View.GONE);
            } else {
                binding.unitText.setVisibility(View.VISIBLE);
                binding.valueText.setVisibility(View.VISIBLE);
            }

            notesVisible = !notesVisible;
        }
    }

    @Override
    public void onPositiveClicked(String tag, Bundle data) {
        // Yes on the progression dialog saves the edited workloads first; the save result then
        // triggers the sync in onAsyncOpResult.
        if ("dialog_update_manual_progression".equals(tag)) {
            saveWorkout();
        }
    }

    @Override
    public void onNegativeClicked(String tag, Bundle data) {
        if ("dialog_update_manual_progression".equals(tag)) {
            syncWorkout();
        }
    }

    @Override
    public void onNeutralClicked(String tag, Bundle data) {
    }

    @Override
    public void onDismissed(String tag, Bundle data) {

    }

    /**
     * Shows progress, then switches the button to the mark-done state after a short delay
     */
    protected void markDoneDelayed() {
        binding.setVisible(false);
        binding.setSelected(true);
        // If onStop clears the handler within the 2 seconds, this runnable never runs and
        // markedDone stays false.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                markedDone = true;
                binding.setVisible(true);
                binding.setSelected(false);
                binding.setCollapsible(true);
                binding.setDetailText(getString(R.string.workouts_session_activity_markdone));
            }
        }, 2000L);
    }

    /**
     * Reached from the next-exercise tap and when the countdown reports a negative tick; it
     * removes the countdown before syncing.
     */
    protected void goToNextExercise() {
        removeExerciseFragment();
        binding.setChecked(false);
        confirmAndSync();
    }

    @Override
    public void onDeleteRequested(int position) {
        AnalyticsHelper.getInstance().logEvent("workoutExerciseDeleteSet");
        final int count = workout.getExercise().getSteps().size();
        if (count > 1 && position < count) {
            workout.getExercise().getSteps().remove(position);
            renumberSets();
            updateViews();
            workloadsEdited = true;
        }
    }

    @Override
    public void onPropertiesSaved(int position, List<PropertyValue> properties, boolean changed) {
        AnalyticsHelper.getInstance().logEvent("workoutExerciseEditSet");
        binding.exerciseTable.populate(getContext(), workout.getExercise().getConstraints(), workout.getExercise().getProperties(), workout.getExercise().getSteps());
        workloadsEdited = true;
    }

    @Override
    public void onPropertyClick(int row, int col) {

        if (canEditSets || binding.getShowDetails() != null && binding.getShowDetails()) {
            if (col == 0) {
                showSetDialog(row);
            } else if (1 == col)
                showWorkloadDialog(row);
        } else if (workout.getType() == 3) {

            final SessionExercise ex = workout.getExercise();
            if (GraphicUtils.isNotEmpty(ex.getDoneProperties()) && row < ex.getDoneProperties().size()) {
                PropertyValue pdata = ex.getDoneProperties().get(row);
                if (WorkoutMetricType.RacePosition.equals(pdata.getPhysicalProperty())) {
                    startActivity(RaceResultActivity.newIntent(workout.getExercise().getExtData().get("mwc_raceid"), getActivity()));
                }
            }
        }
    }

    @Override
    public void run() {
        if (!isAdded() || workout == null) {
            return;
        }
        // one of the workout activities has been marked done

        if (workout.isChecked()) {
            callbacks.openCardioDetails(workout.getPosition(), workout.getIndex());
        } else {
            callbacks.openWorkout(workout.getSortOrder());
        }
    }

    @Override
    public void onTick(int progress) {
        if (progress < 0)
            goToNextExercise();
    }

    /**
     * Adds a new countdown each call, shows the next-exercise header and puts the binding into the
     * checked state; goToNextExercise undoes the checked state.
     */
    protected void showExerciseFragment(int time) {
        FragmentManager fragmentManager = getChildFragmentManager();
        exerciseFragment = CountDownFragment.newDefaultInstance(time, false);
        exerciseFragment.setTickListener(this);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(binding.videoContainer.getId(), exerciseFragment);
        ft.commit();
        bindExerciseHeader();
        binding.setChecked(true);
    }

    /**
     * Shows the item that follows the current one in the round, if any
     */
    protected void bindExerciseHeader() {
        WorkoutItem nextItem = parentCallbacks.prepareWorkout(workout);
        if (nextItem == null) {
            binding.setShowNextExercise(false);
        } else {
            // A multi-set next item shows its group name and its item count in the rounds text,
            // for example 4 items fill the format with "4"; a single item shows its name, a round
            // summary and its picture.
            if (nextItem.isMultiSet()) {
                binding.nextExerciseName.setText(nextItem.getWorkoutGroup().getName());
                binding.nextExerciseInfo.setText(String.format(getString(R.string.circuit_rounds), "" + nextItem.getItems().size()));
                binding.nextExerciseImage.setImageResource(R.drawable.ic_group_circuit);
            } else {
                binding.nextExerciseName.setText(nextItem.getExercise().getName());
                binding.nextExerciseInfo.setText(WorkoutHelper.ModelMapper.describeRound(nextItem.getExercise().getSteps(), nextItem.getExercise().getProperties()));
                Picasso.with(getContext()).load(nextItem.getExercise().getPictureUrl()).into(binding.nextExerciseImage);
            }
            binding.setShowNextExercise(true);
        }
    }

    protected boolean isToDoActivity() {
        return workout.getType() == 1 && workout.getExercise().getExecutionStatus().equals(ActionStatus.ToDo);
    }

    /**
     * The progression dialog appears only when all three hold: workloads were edited, the session
     * is not a Free workout, and the program's edit mode is Edit. In every other case, including
     * before the background load finishes, it marks done directly.
     */
    protected void confirmAndSync() {

        if (workout == null) {
            return;
        }

        boolean workoutCheck = programInfo != null && !WorkoutType.Free.equals(programInfo.getWorkoutType());
        boolean programCheck = programSettings != null && ExerciseEditMode.Edit.equals(programSettings.getEditMode());
        Log.d("Fragment", "workoutCheck " + workoutCheck + " programCheck " + programCheck + " mEditedWorkloads " + workloadsEdited);


        if (workloadsEdited && workoutCheck && programCheck) {
            // The tag routes the Yes and No answers to onPositiveClicked and onNegativeClicked.
            showMessageDialog("dialog_update_manual_progression", getString(R.string.permission_info), getString(R.string.update_manual_progression), getString(R.string.common_yes), getString(R.string.common_no), null, null);
        } else {
            syncWorkout();
        }

    }

    /**
     * Shows progress by hiding the button and selecting it; onAsyncOpResult for
     * MARK_PHYSICAL_ACTIVITY_AS_DONE clears the selection.
     */
    private void syncWorkout() {
        binding.setVisible(false);
        binding.setSelected(true);
        // Sends the current session exercise, mapped to a set item, with any unsaved edits in
        // memory.
        MarkActivityDoneOp.requestMarkDone(sessionController, WorkoutHelper.ModelMapper.toSetItem(workout.getExercise()));
    }

    /**
     * Builds the update payload from getExercise for type 1 or from getExerciseDetail for type 0;
     * any other type sends nothing and leaves the button unchanged.
     */
    protected void saveWorkout() {

        if (workout == null) {
            return;
        }

        ActivityEntry entry = null;

        if (workout.getType() == 1) {

            // The mapped name must match a WorkoutMetricType constant, since Enum.valueOf throws
            // for an unknown name.
            final String distanceType = mapDistanceType(workout.getExercise().getTarget());
            entry = new ActivityEntry();
            entry.setPhysicalActivityId(workout.getExercise().getPhysicalActivityId());
            entry.setPosition(workout.getExercise().getPosition());
            entry.setNotes(workout.getExercise().getNotes());
            ActivityExecution data = new ActivityExecution();
            data.setSteps(WorkoutHelper.ModelMapper.toRoundList(workout.getExercise().getSteps()));
            data.setData(WorkoutHelper.ModelMapper.toDtoList(workout.getExercise().getProperties()));
            data.setTarget(WorkoutMetricType.valueOf(distanceType));
            data.setStepGroups(workout.getExercise().getStepGroups());
            entry.setPhysicalActivityData(data);
        } else if (workout.getType() == 0) {
            final String distanceType = mapDistanceType(workout.getExerciseDetail().getTarget());
            entry = new ActivityEntry();
            entry.setPhysicalActivityId(workout.getExerciseDetail().getPhysicalActivityId());
            entry.setPosition(workout.getExerciseDetail().getPosition());
            entry.setNotes(workout.getExerciseDetail().getNotes());
            ActivityExecution data = new ActivityExecution();
            data.setSteps(WorkoutHelper.ModelMapper.toRoundList(workout.getExerciseDetail().getSteps()));
            data.setData(WorkoutHelper.ModelMapper.toDtoList(workout.getExerciseDetail().getProperties()));
            data.setTarget(WorkoutMetricType.valueOf(distanceType));
            data.setStepGroups(workout.getExerciseDetail().getStepGroups());

            entry.setPhysicalActivityData(data);
        }

        if (entry != null) {
            binding.setSelected(true);
            binding.setVisible(false);

            UpdateWorkoutActivityOp.requestUpdate(sessionController, entry, workout.getNote(), workout.getTitle());
        }
    }

    /**
     * A Distance target maps to "HDistance" and any other target to its toString text; a null
     * target fails on toString.
     */
    private String mapDistanceType(ProgramTargetType target) {
        return target == ProgramTargetType.Distance ? "HDistance" : target.toString();
    }

    @Override
    public void onAsyncOpResult(final int requestId, final String opName, final Bundle data, final Bundle results) {
        if ("com.solnotor.mywellness.workout.asyncop.UPDATE_USER_WORKOUT_SESSION_PHYSICAL_ACTIVITY".equals(opName)) {

            // A missing "result" key counts as failure because of the false default.
            if (results.getBoolean("result", false)) {
                syncWorkout();
            } else {

                binding.setVisible(true);
                binding.setSelected(false);
                List<ApiError> errors = new Gson().fromJson(results.getString("errors"), new TypeToken<List<ApiError>>() {
                }.getType());
                showErrors(errors);
            }
        } else if ("com.solnotor.mywellness.workout.asyncop.MARK_PHYSICAL_ACTIVITY_AS_DONE".equals(opName)) {
            binding.setSelected(false);
            // Here success means only that a "result" key exists, whatever its value.
            if (results.containsKey("result")) {
                if (callbacks != null) {
                    handler.postDelayed(WorkoutPhysicalActivityFragment.this, 1600L);
                }
            } else {
                binding.setVisible(true);
                List<ApiError> errors = new Gson().fromJson(results.getString("errors"), new TypeToken<List<ApiError>>() {
                }.getType());
                showErrors(errors);
            }
        } else if ("com.solnotor.mywellness.workout.asyncop.CARDIO_LOG_DETAILS_REQUEST".equals(opName)) {
            if (results.containsKey("result")) {
                CardioLog cardio = new Gson().fromJson(results.getString("result"), CardioLog.class);
                showCardioChart(cardio);
            } else {
                List<ApiError> errors = new Gson().fromJson(results.getString("errors"), new TypeToken<List<ApiError>>() {
                }.getType());
                showErrors(errors);
            }
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (workout != null) {
            if (workout.getType() == 1) {
                final int typeOffset = 40;
                LoaderManager manager = getLoaderManager();
                Bundle data = new Bundle();
                data.putInt("args_physical_activity_pos", workout.getExercise().getPosition());
                manager.restartLoader(workout.getExercise().getPosition() + typeOffset, data, loaderCallbacks);
            } else {
                loadWorkoutData();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PhysicalActivityBinding.inflate(inflater, container, false);
        binding.setClickListener(this);
        handler = new Handler();
        workloadsEdited = false;
        markedDone = false;
        facilityId = FacilityState.facilityId;
        // The workout type value is read and discarded.
        getArguments().getInt(Args.ARGS_WORKOUT_TYPE);
        groupRound = getArguments().getInt(Args.ARGS_GROUP_ROUND, 0);
        showFirstTimeExperience = getArguments().getBoolean(Args.ARGS_FIRST_TIME_EXPERIENCE, false);
        executionLocked = getArguments().getBoolean(Args.ARGS_EXECUTION_LOCKED, false);
        startImmediately = getArguments().getBoolean(Args.ARGS_START_IMMEDIATELY, false);
        markedDone = false;
        if (savedInstanceState != null && savedInstanceState.getInt(Args.ARGS_GROUP_ROUND) == groupRound) {
            markedDone = savedInstanceState.getBoolean(Args.ARGS_FORCE_TRACK_MANUALLY, false);

        }
        if (FacilityState.isSelectedWithChain() && workout != null && workout.getType() == 0) {
            binding.includedHeader.setVisible(true);
            binding.includedHeader.setTitle(FacilityState.facilityName);
            binding.includedHeader.actionButton.setOnClickListener(this);
            Context context = getContext();
            BaseUserRepository userRepository = new BaseUserRepository(context, new UserStorage(context), new MyWellnessService(context, ModuleInfo.INSTANCE));
            userRepository.getFacilityUserAction(FacilityState.facilityId).observe(getViewLifecycleOwner(), new ResourceObserver<Boolean>() {
                @Override
                public void onResult(Boolean enabled) {
                    binding.includedHeader.actionButton.setEnabled(enabled);
                }
            });
        } else {
            binding.includedHeader.setVisible(false);
            binding.startButton.setOnClickListener(this);
        }
        videoPlayer = new ExoPlayerManager(getActivity(), binding.playerView, this, this);
        return binding.getRoot();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof Callbacks)
            callbacks = (Callbacks) context;
        if (context instanceof WorkoutSetFragment.RoundNavigatorListener) {
            parentCallbacks = (WorkoutSetFragment.RoundNavigatorListener) context;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 127 && resultCode == Activity.RESULT_OK){
            binding.stopButton.setVisibility(View.GONE);
            Flashbar.FlashbarAction action = new Flashbar.FlashbarAction(getActivity());
            action.setPosition(Flashbar.MessagePosition.TOP);
            action.setDuration(2500L);
            action.setTitle(R.string.feedback_sent);
            action.setMessage(R.string.feedback_thanks);
            action.setButtonText(R.string.common_continue);
            action.setIcon(R.drawable.ic_check_light);
            action.build().show();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionController = new AsyncOpHelper(getContext(), savedInstanceState, this);
        modelLoader = new WorkScheduler(getContext());

        modelLoader.enqueue(new PhysicalActivityLoader(), new app.callback.WorkResultCallback<PhysicalActivityLoader.LoadResult>() {
            @Override
            public void onComplete(WorkResult<PhysicalActivityLoader.LoadResult> result) {
                if (result.getValue() != null) {
                    programInfo = result.getValue().workoutSession;
                    programSettings = result.getValue().trainingProgram;
                }
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_physical_activity, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (R.id.timer == item.getItemId()) {
            openSetEditor();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Appends a copy of the last set, so at least one set must exist. The scroll to the bottom is
     * posted so it runs after the table has been repopulated.
     */
    protected void addSet() {

        final ExerciseExecution lastStep = workout.getExercise().getSteps().get(workout.getExercise().getSteps().size() - 1);
        workout.getExercise().getSteps().add(WorkoutHelper.copyGroup(lastStep));
        renumberSets();
        updateViews();
        binding.scrollContainer.post(new Runnable() {
            @Override
            public void run() {
                binding.scrollContainer.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
        workloadsEdited = true;
    }

    /**
     * Positions are 1-based and follow list order, for example three sets become 1, 2 and 3.
     */
    protected void renumberSets() {
        List<ExerciseExecution> rounds = workout.getExercise().getSteps();
        int round = 0;
        for (ExerciseExecution group : rounds) {
            group.setPosition(++round);
        }
        workout.getExercise().setSteps(rounds);
    }

    /**
     * Types 0 and 2 always use the program view. Other types prefer the session exercise, fall
     * back to the program detail, and bind nothing when both are null.
     */
    protected void updateViews() {

        if (workout.getType() == 0 || workout.getType() == 2) {
            bindProgramView();
        } else {
            if (workout.getExercise() != null) {
                bindWorkoutView();
            } else if (workout.getExerciseDetail() != null) {
                bindProgramView();
            }
        }
    }

    private void bindWorkoutView() {
        final SessionExercise exercise = workout.getExercise();
        final boolean isMarkedDone = !ActionStatus.ToDo.equals(exercise.getExecutionStatus()) && !ActionStatus.None.equals(exercise.getExecutionStatus());

        if (isMarkedDone) {
            binding.thumbnail.setVisibility(View.VISIBLE);
            binding.thumbnail.animate().alpha(0.7F).setDuration(300).start();
        }

        final boolean canEdit = !isMarkedDone && workout.getType() == 1;
        final boolean isEditAllowed = canEdit && !executionLocked;
        binding.setVisible(isEditAllowed);
        binding.setDetailText(getStartButtonText());
        binding.setName(exercise.getName());
        binding.setSubtitle(exercise.getPictureUrl());
        binding.setSummary(exercise.getEquipmentName());
        binding.setActive(false);
        binding.setShowDetails(false);
        binding.setCollapsible(markedDone);
        // The video group shows only for an editable item that has a tutorial URL.
        setGroupVisible(canEdit && !TextUtils.isEmpty(exercise.getTutorialVideoUrl()));
        String notes = exercise.getNotes();
        binding.setHint(PreferenceStorage.getInstance(getContext()).getHint());
        binding.setHasNotes(!TextUtils.isEmpty(notes));
        binding.setTitle(notes);

        canEditSets = isEditAllowed;
        if (isEditAllowed  && activityDetail != null) {
            // A null editable-workloads flag counts as not editable; without activityDetail, set
            // editing follows isEditAllowed alone.
            canEditSets =  activityDetail.getCanEditWorkloads() != null &&  activityDetail.getCanEditWorkloads();
        }

        binding.exerciseTable.setOnSingleClickListener(this);
        if (exercise.getDoneProperties() == null && exercise.getDoneSteps() == null) {
            binding.exerciseTable.populate(getContext(), exercise.getConstraints(), exercise.getProperties(), exercise.getSteps());
        } else {
            binding.exerciseTable.populate(getContext(), exercise.getConstraints(), exercise.getDoneProperties(), exercise.getDoneSteps());
            loadPhoto(exercise.getDoneAnaliticsId());
        }

        // A checked workout or one with no sets cannot expand.
        final boolean expandable = exercise.getSteps() != null && exercise.getSteps().size() > 0 && !workout.isChecked();
        binding.setExpandable(isEditAllowed && expandable);

        if (isToDoActivity()) {
            updateRestTime();
        }

        // offer the class rating when the activity comes from a calendar class that is not rated yet
        if (exercise.getExtData() != null && exercise.getExtData().containsKey("mwc_calendareventid")) {
            final String eventId = exercise.getExtData().get("mwc_calendareventid");
            // When an event id is present, the partition date must also be present as an integer
            // string, since Integer.valueOf throws otherwise.
            final int partitionDate = Integer.valueOf(exercise.getExtData().get("mwc_calendarpartitiondate"));
            final Context context = requireContext();
            new BaseUserRepository(context, new UserStorage(context), new MyWellnessService(context, ModuleInfo.INSTANCE))
                    .isEventRated(partitionDate, eventId)
                    .observe(getViewLifecycleOwner(), new ResourceObserver<Boolean>() {
                        @Override
                        public void onResult(Boolean rated) {
                            // The rating button appears only for an unrated event when the
                            // resource flag enables class rating; its result returns with request
                            // code 127.
                            if (!rated && getResources().getBoolean(R.bool.class_rating_enable)) {
                                binding.stopButton.setVisibility(View.VISIBLE);
                                RoundButton.Builder builder = RoundButton.newBuilder();
                                builder.setBackgroundColor(ContextExtensionsKtKt.getPrimaryColor(context));
                                builder.setTextColor(ContextExtensionsKtKt.getSecondaryColor(context));
                                builder.setStrokeColor(ContextExtensionsKtKt.getPrimaryColor(context));
                                builder.setProgressColor(ContextExtensionsKtKt.getSecondaryColor(context));
                                builder.setIconColor(ContextExtensionsKtKt.getPrimaryColor(context));
                                builder.setShowIcon(true);
                                builder.setIconType(RoundButton.IconType.DOTS);
                                binding.stopButton.setCustomizations(builder);
                                binding.stopButton.setOnClickListener(view -> startActivityForResult(
                                        ClassRatingActivity.Companion.newIntent(context, FacilityState.facilityId, eventId, partitionDate, false, false), 127));
                            }
                        }
                    });
        }
    }

    /**
     * Read-only binding: no start button, no expansion and no set editing; it does nothing once
     * the fragment is detached.
     */
    private void bindProgramView() {
        if (!isAdded()) {
            return;
        }
        ExerciseDefinition detail = workout.getExerciseDetail();
        binding.setVisible(false);
        binding.setDetailText(getStartButtonText());
        binding.setExpandable(false);
        binding.setName(detail.getName());
        binding.setSubtitle(detail.getPictureUrl());
        binding.setSummary(detail.getEquipmentName());
        setGroupVisible(!TextUtils.isEmpty(detail.getTutorialVideoUrl()));
        binding.exerciseTable.populate(getContext(), detail.getConstraints(), detail.getProperties(), detail.getSteps());
        String notes = detail.getNotes();
        binding.setHint(PreferenceStorage.getInstance(getContext()).getHint());
        binding.setHasNotes(!TextUtils.isEmpty(notes));
        binding.setTitle(notes);
    }

    /**
     * Sets only the binding's expanded flag and clears the loading bar; it does not toggle views
     * directly.
     */
    private void setGroupVisible(boolean visible) {
        binding.setExpanded(visible);
        binding.loadingBar.setAlpha(0);
    }

    /**
     * Prefers the tutorial URL and falls back to the plain video URL, reading the detail for types
     * 0 and 2 and the exercise otherwise; a null workout gives "".
     */
    private String getVideoUrl() {

        if (workout == null) {
            return "";
        }

        if (workout.getType() == 0 || workout.getType() == 2) {
            return workout.getExerciseDetail().getTutorialVideoUrl() != null ? workout.getExerciseDetail().getTutorialVideoUrl() : workout.getExerciseDetail().getVideoUrl();
        }
        return workout.getExercise().getTutorialVideoUrl() != null ? workout.getExercise().getTutorialVideoUrl() : workout.getExercise().getVideoUrl();
    }

    /**
     * Returns "" when detached, because getString needs an attached context.
     */
    protected String getStartButtonText() {
        return isAdded() ? getString(markedDone ?
                R.string.workouts_session_activity_markdone : R.string.workout_detail_start_btn) : "";
    }

    protected void showSetDialog(final int position) {

        if (workout == null || workout.getExercise() == null || !isAdded()) {
            return;
        }

        if (!ActionStatus.ToDo.equals(workout.getExercise().getExecutionStatus())) {
            return;
        }

        PropertyValue property = workout.getExercise().getProperties().get(position);

        EditPropertyDialogFragment dialog = EditPropertyDialogFragment.newInstance(position, property, new ArrayList<>(workout.getExercise().getConstraints()));
        dialog.setCallback(this);
        dialog.show(getChildFragmentManager(), "fragment_dialog");
    }

    /**
     * Edits one step's properties. The delete option is offered only when more than one set
     * exists, matching the count check in onDeleteRequested. Errors such as an out-of-range index
     * are printed and ignored.
     */
    protected void showWorkloadDialog(final int stepIndex) {

        if (workout == null || workout.getExercise() == null || !isAdded()) {
            return;
        }

        try {
            ExerciseExecution execution = workout.getExercise().getSteps().get(stepIndex);
            if (!ActionStatus.ToDo.equals(workout.getExercise().getExecutionStatus())) {
                return;
            }
            EditPropertyDialogFragment dialog = EditPropertyDialogFragment.newInstanceWithDelete(stepIndex, new ArrayList<>(execution.getProperties()), new ArrayList<>(workout.getExercise().getConstraints()), true, workout.getExercise().getSteps().size() > 1);
            dialog.setCallback(this);
            dialog.show(getChildFragmentManager(), "fragment_dialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(workoutSelectedReceiver, new IntentFilter("WORKOUT_PHYSICAL_ACTIVITY_SELECTED"));
        sessionController.onResume();
        modelLoader.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(workoutSelectedReceiver);
        sessionController.onPause();
        modelLoader.pause();
        // Any playing video is closed whenever the fragment pauses.
        resetVideoState();
        // Removing the start flag means a later recreation reads its default, so startImmediately
        // does not apply again.
        getArguments().remove(Args.ARGS_START_IMMEDIATELY);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (sessionController != null)
            sessionController.onSaveInstanceState(outState);

        outState.putBoolean(Args.ARGS_FORCE_TRACK_MANUALLY, markedDone);
        outState.putInt(Args.ARGS_GROUP_ROUND, groupRound);
    }

    /**
     * Expects exerciseFragment to be the countdown added by showExerciseFragment.
     */
    protected void removeExerciseFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(exerciseFragment);
        ft.commit();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * Implemented by the host activity: the two video calls come from playback handling, and the
     * two open calls come from run() after a mark-done.
     */
    public interface Callbacks {

        void resetPlayer();

        void onVideoClosed();

        void openCardioDetails(int position, int index);

        void openWorkout(int sortOrder);
    }

    /**
     * Reads the current workout session and the training program from local storage off the main
     * thread and returns both in one result.
     */
    protected static class PhysicalActivityLoader extends BackgroundWork<PhysicalActivityLoader.LoadResult> {

        @Override
        protected void doWork(Context ctx, WorkResult<? super LoadResult> result) {
            WorkoutLocalStorage storage = WorkoutLocalStorage.of(ctx);
            LoadResult loadResult = new LoadResult();
            loadResult.workoutSession = storage.getCurrentWorkoutSession();
            loadResult.trainingProgram = storage.getTrainingProgram();
            result.setValue(loadResult);
        }

        public class LoadResult {
            public CurrentWorkoutSession workoutSession;
            public AssignedTrainingProgram trainingProgram;
        }
    }

    /**
     * Only the public flags travel through writeToBundle; onCreateView reads them back with the
     * same private keys.
     */
    public static class Args {
        public boolean executionLocked = false;
        public boolean startImmediately = false;
        public int groupRound = 0;
        public boolean showFirstTimeExperience = false;
        public int workoutType = -1;
        private static final String ARGS_FIRST_TIME_EXPERIENCE = "args_show_first_time_experience";
        private static final String ARGS_WORKOUT_TYPE = "args_workout_type";
        private static final String ARGS_GROUP_ROUND = "args_group_round";
        private static final String ARGS_EXECUTION_LOCKED = "args_is_execution_locked";
        /**
         * Not written by writeToBundle; it holds markedDone only in saved instance state.
         */
        private static final String ARGS_FORCE_TRACK_MANUALLY = "args_force_track_manually";
        private static final String ARGS_START_IMMEDIATELY = "args_start_immediately";

        /**
         * Writes into the bundle it is given and returns that same bundle.
         */
        protected Bundle writeToBundle(final Bundle args) {
            args.putBoolean(ARGS_FIRST_TIME_EXPERIENCE, showFirstTimeExperience);
            args.putBoolean(ARGS_START_IMMEDIATELY, startImmediately);
            args.putBoolean(ARGS_EXECUTION_LOCKED, executionLocked);
            args.putInt(ARGS_GROUP_ROUND, groupRound);
            args.putInt(ARGS_WORKOUT_TYPE, workoutType);
            return args;
        }
    }

}
