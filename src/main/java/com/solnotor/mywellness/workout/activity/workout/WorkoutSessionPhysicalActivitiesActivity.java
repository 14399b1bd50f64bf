/*
 * Hosts a tabbed pager of a workout's activities for viewing, executing or editing, with live
 * heart-rate data. The start methods choose a workout type, and onCreate uses it to pick a source:
 * the activities loader for an open session, the details loader for a performed one, a workout
 * handed over through pendingWorkout, or the workout loader by id. Every source ends in
 * showExercises, which drops null items, fills the pager and tabs, marks completed tabs and
 * selects the start position. While an open session is in front, local broadcasts about a closed
 * or replaced session raise a dialog whose OK finishes with a close result. Fragment callbacks
 * find the next unfinished activity, with wrap-around, or end the workout with a heart-rate
 * dialog.
 */
package com.solnotor.mywellness.workout.activity.workout;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.solnotor.mywellness.analytics.AnalyticsHelper;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.databinding.HeartRateTabsBinding;
import com.solnotor.mywellness.dialogs.MwAlertDialog;
import com.solnotor.mywellness.facility.FacilityState;
import com.solnotor.mywellness.hr.HeartRateListener;
import com.solnotor.mywellness.hr.connection.HrHelper;
import com.solnotor.mywellness.hr.dialog.HrDialogFragment;
import com.solnotor.mywellness.hr.model.HrRange;
import com.solnotor.mywellness.workout.model2.ActionStatus;
import com.solnotor.mywellness.workout.model2.Workout;
import com.solnotor.mywellness.ui.dialog.MessageDialogFragment;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.loaders.WorkoutDetailsLoader;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.activity.VideoPlayerActivity;
import com.solnotor.mywellness.workout.list.WorkoutPagerAdapter;
import com.solnotor.mywellness.workout.loader.ActivitiesLoader;
import com.solnotor.mywellness.workout.loader.WorkoutLoader;
import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.model.WorkoutItemList;
import com.solnotor.mywellness.workout.physicalactivity.WorkoutPhysicalActivityFragment;
import com.solnotor.mywellness.workout.physicalactivity.WorkoutSetFragment;
import com.solnotor.sdk.btleheartrate.BleHeartRateService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WorkoutSessionPhysicalActivitiesActivity extends BaseActivity implements MessageDialogFragment.ButtonListener,
        WorkoutPhysicalActivityFragment.Callbacks, HrHelper.HrListener, HeartRateListener, DialogInterface.OnDismissListener, WorkoutSetFragment.RoundNavigatorListener, View.OnClickListener {

    private static final String DIALOG_SESSION_CLOSED_TAG = "dialog_workout_session_closed";
    private static final String DIALOG_SESSION_CHANGED_TAG = "dialog_workout_session_changed";
    /**
     * Workout types, passed as an intent extra; each picks the data source in onCreate and whether
     * tabs show completion.
     */
    private static final int WORKOUT_TYPE_FAVORITES = 0;
    private static final int WORKOUT_TYPE_AVIO_OPEN = 1;
    private static final int WORKOUT_TYPE_WORKOUT_AVIO = 2;
    private static final int WORKOUT_TYPE_PERFORMED = 3;
    private static final String ARGS_PERFORMED_WORKOUT_ID = "args_performed_workout_id";
    private static final String ARGS_PERFORMED_WORKOUT_ID_CR = "args_performed_workout_id_cr";
    private static final String ARGS_OPEN_PHYSICAL_ACTIVITY_AT_POSITION = "args_open_physical_activity_at_position";
    private static final String ARGS_WORKOUT_TYPE = "args_workout_type";
    private static final String ARGS_EXECUTE_PHYSICAL_ACTIVITY_AT_POSITION = "args_execute_physical_activity_at_position";
    private static final String ARGS_PRESCRIPTION_EDITING = "args_prescription_editing";
    private static final String ARGS_HR_HELPER_ACTIVE = "args_hr_helper_active";
    /**
     * Static hand-over from startWithWorkout to onCreate; the weak reference can be cleared before
     * the activity reads it, leaving workout null.
     */
    private static WeakReference<Workout> pendingWorkout;
    /**
     * Toggled on each landscape change while an activity is selected; it decides whether rotation
     * starts the video player or only flips back.
     */
    private boolean videoFullscreen = false;
    /**
     * When true, onWorkoutEnded shows the heart-rate dialog; onDismiss sets it back to true.
     */
    private boolean showHrDialog = true;
    private HeartRateTabsBinding binding;
    /**
     * The selected pager item; set by page selection and by showExercises for the start position.
     */
    private WorkoutItem currentActivity;
    /**
     * Registered only for open sessions, between onResume and onPause.
     */
    private BroadcastReceiver sessionClosedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showMessageDialog(DIALOG_SESSION_CLOSED_TAG, null, "This workout session is closed from remote device", getString(R.string.common_ok), null, null);
        }
    };
    private BroadcastReceiver sessionChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showMessageDialog(DIALOG_SESSION_CHANGED_TAG, null, "This workout session is closed from remote device, new session is opened", getString(R.string.common_ok), null, null);
        }
    };
    private int startPosition;
    private int workoutType;
    /**
     * Defaults to -1 when the intent has no id; only the performed-workout loader reads it.
     */
    private int performedCrId;
    private WorkoutPagerAdapter pagerAdapter;
    private HrHelper hrHelper;
    /**
     * Decides whether onStart and onStop start and stop heart-rate tracking.
     */
    private boolean hrHelperActive;
    /**
     * Used only for WORKOUT_TYPE_PERFORMED and loads by performedCrId. The workout efficacy fills
     * the subtitle slot, not a picture URL.
     */
    private LoaderManager.LoaderCallbacks<WorkoutDetailsLoader.DetailsResult> engineLoaderCallbacks = new LoaderManager.LoaderCallbacks<WorkoutDetailsLoader.DetailsResult>() {
        @Override
        public Loader<WorkoutDetailsLoader.DetailsResult> onCreateLoader(int i, Bundle bundle) {
            // Loads by performedCrId alone, with a null first argument and a zero long.
            return new WorkoutDetailsLoader(
                    WorkoutSessionPhysicalActivitiesActivity.this,
                    null,
                    0L,
                    performedCrId
            );
        }

        @Override
        public void onLoadFinished(Loader<WorkoutDetailsLoader.DetailsResult> loader, WorkoutDetailsLoader.DetailsResult data) {
            if (data != null && data.workoutSessionResult != null) {
                showExercises(WorkoutItemList.WorkoutItemListFactory.fromSession(data.workoutSessionResult.getWorkoutSession()), String.valueOf(data.workoutSessionResult.getWorkoutSession().getWorkoutEfficacy()), data.workoutSessionResult.getWorkoutSession().getPictureUrl());
            }
        }

        @Override
        public void onLoaderReset(Loader<WorkoutDetailsLoader.DetailsResult> loader) {

        }
    };
    /**
     * Used for open sessions; the loader takes no arguments and its session supplies the subtitle
     * name and picture.
     */
    private LoaderManager.LoaderCallbacks<ActivitiesLoader.ActivitiesLoadResult> physicalActivityLoaderCallbacks = new LoaderManager.LoaderCallbacks<ActivitiesLoader.ActivitiesLoadResult>() {

        @Override
        public Loader<ActivitiesLoader.ActivitiesLoadResult> onCreateLoader(int i, Bundle bundle) {
            return new ActivitiesLoader(WorkoutSessionPhysicalActivitiesActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<ActivitiesLoader.ActivitiesLoadResult> udaLoader, ActivitiesLoader.ActivitiesLoadResult activitiesLoadResult) {
            if (activitiesLoadResult == null || activitiesLoadResult.session == null) {
                return;
            }

            showExercises(activitiesLoadResult.items, activitiesLoadResult.session.getName(), activitiesLoadResult.session.getPictureUrl());
        }

        @Override
        public void onLoaderReset(Loader<ActivitiesLoader.ActivitiesLoadResult> udaLoader) {

        }
    };

    private LoaderManager.LoaderCallbacks<WorkoutLoader.WorkoutLoadResult> workoutLoaderCallbacks = new LoaderManager.LoaderCallbacks<WorkoutLoader.WorkoutLoadResult>() {

        private String workoutId;

        @Override
        public Loader<WorkoutLoader.WorkoutLoadResult> onCreateLoader(int i, Bundle bundle) {
            this.workoutId = bundle.getString("args_id");
            return new WorkoutLoader(WorkoutSessionPhysicalActivitiesActivity.this, this.workoutId);
        }

        @Override
        public void onLoadFinished(Loader<WorkoutLoader.WorkoutLoadResult> udaLoader, WorkoutLoader.WorkoutLoadResult workoutLoadResult) {
            // Returns without showing anything if no workout came back, so the loading view stays.
            if (workoutLoadResult == null || workoutLoadResult.workout == null) {
                return;
            }

            Workout workout = workoutLoadResult.workout;
            showExercises(WorkoutItemList.WorkoutItemListFactory.fromWorkout(workout), workout.getName(), workout.getPictureUrl());
        }

        @Override
        public void onLoaderReset(Loader<WorkoutLoader.WorkoutLoadResult> udaLoader) {

        }
    };

    private WorkoutItem findNextActivity(int currentPosition) {
        ArrayList<WorkoutItem> items = pagerAdapter.getItems();
        for (int i = currentPosition + 1; i < items.size(); i++) {
            if (items.get(i).isMultiSet()) {
                if (!items.get(i).isFinished() && i != currentPosition) {
                    return items.get(i);
                }
            } else {
                if (items.get(i).getExercise().getExecutionStatus().equals(ActionStatus.ToDo)
                        && i != currentPosition) {
                    return items.get(i);
                }
            }
        }

        // The wrap-around pass covers 0 to currentPosition; the bounds check keeps a position past
        // the end from indexing out of range, and the current position itself is skipped.
        for (int i = 0; i <= currentPosition; i++) {
            WorkoutItem item;
            if (i < items.size()) {
                item = items.get(i);
            } else {
                item = null;
            }
            if (item != null) {
                if (item.isMultiSet()) {
                    if (!item.isFinished() && i != currentPosition) {
                        return item;
                    }
                } else {
                    if (item.getExercise().getExecutionStatus().equals(ActionStatus.ToDo)
                            && i != currentPosition) {
                        return item;
                    }
                }
            }
        }

        return null;

    }

    @Override
    public void setButtonsEnabled(boolean enabled) {
        // Locks or unlocks swiping between pages as the fragment asks.
        binding.tabPager.setPagingEnabled(enabled);
    }

    /**
     * Video callback: keeps the screen in portrait while the video is fullscreen,
     * otherwise lets the sensor choose the orientation.
     */
    @Override
    public void onVideoClosed() {
        if (!videoFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void resetPlayer() {
        // Forces portrait when a fragment resets the video player.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_back_to_workout) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Only landscape changes count. The first starts the fullscreen video for the current
        // activity and sets the flag; the next only clears it, so each pair of rotations starts
        // the player once.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (currentActivity != null) {
                if (!videoFullscreen) {
                    AnalyticsHelper.getInstance().logEvent("workoutExerciseVideo");
                    VideoPlayerActivity.startWithOptions(this, getActivityTitle(currentActivity), false, true);
                }
                videoFullscreen = !videoFullscreen;
            }
        }
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hrHelperActive = getIntent().getBooleanExtra(ARGS_HR_HELPER_ACTIVE, true);

        // hr pre workout
        hrHelperActive = HrHelper.isWorkoutTracking(this);

        // setup databinding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_workout_session_exercises);

        binding.setLoading(hrHelperActive);
        binding.setEnabled(true);
        // The HrHelper is created before onStart, which starts it when tracking is active.
        binding.tabLayout.setSwitchOnColor(ContextCompat.getColor(this, R.color.color_facility_primary));
        hrHelper = new HrHelper(this, this);
        binding.setHeartRate(this);

        // setup toolbar
        setupToolbar(binding.toolbar, true, true, true);

        // Defaults to 0 when no start position was passed; showExercises consumes it once.
        startPosition = getIntent().getIntExtra(ARGS_OPEN_PHYSICAL_ACTIVITY_AT_POSITION, 0);
        workoutType = getIntent().getIntExtra(ARGS_WORKOUT_TYPE, WORKOUT_TYPE_FAVORITES);

        String workoutId = getIntent().getStringExtra(ARGS_PERFORMED_WORKOUT_ID);
        boolean editPrescription = getIntent().getBooleanExtra(ARGS_PRESCRIPTION_EDITING, false);
        performedCrId = getIntent().getIntExtra(ARGS_PERFORMED_WORKOUT_ID_CR, -1);

        // Filled only when startWithWorkout set the static reference and the workout is still
        // reachable.
        Workout workout = null;
        if (pendingWorkout != null) {
            workout = pendingWorkout.get();
        }

        pagerAdapter = new WorkoutPagerAdapter(
                getSupportFragmentManager(),
                startPosition,
                getIntent().getBooleanExtra(ARGS_EXECUTE_PHYSICAL_ACTIVITY_AT_POSITION, false),
                editPrescription,
                workoutType
        );

        binding.tabPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);

                // Every page change is announced by local broadcast before the current activity is
                // updated.
                LocalBroadcastManager.getInstance(WorkoutSessionPhysicalActivitiesActivity.this)
                        .sendBroadcast(new Intent("WORKOUT_PHYSICAL_ACTIVITY_SELECTED"));

                // Indexes the pager's filtered item list, so the page index and item match.
                currentActivity = pagerAdapter.getItems().get(i);
            }
        });

        // Keeps two pages on each side alive so nearby fragments are not rebuilt while swiping.
        binding.tabPager.setOffscreenPageLimit(2);
        binding.tabPager.setAdapter(pagerAdapter);
        binding.tabPager.setPagingEnabled(true);
        // The binding index takes the selected facility's last position when a facility is
        // selected, otherwise the accent colour value.
        if (FacilityState.selected) {
            binding.setIndex(FacilityState.lastPosition);
        } else {
            binding.setIndex(ContextCompat.getColor(this, R.color.accent_colour));
        }

        binding.tabLayout.setupWithViewPager(this, binding.tabPager);
        // Each loaded type uses its own loader id (18, 17, 19), and onDestroy destroys all three.
        if (workoutType == WORKOUT_TYPE_AVIO_OPEN) {
            getSupportLoaderManager().initLoader(18, null, physicalActivityLoaderCallbacks);
        } else if (workoutType == WORKOUT_TYPE_PERFORMED) {
            getSupportLoaderManager().initLoader(17, null, engineLoaderCallbacks);
        } else if (workoutType == WORKOUT_TYPE_WORKOUT_AVIO && workout != null) {
            showExercises(WorkoutItemList.WorkoutItemListFactory.fromWorkoutAlt(workout), workout.getName(), workout.getPictureUrl());
        } else {
            Bundle workoutBundle = new Bundle();
            workoutBundle.putString("args_id", workoutId);

            // Startup for favourites and editing, and for a handed-over workout that was lost.
            getSupportLoaderManager().initLoader(19, workoutBundle, workoutLoaderCallbacks);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoaderManager loaderManager = getSupportLoaderManager();
        loaderManager.destroyLoader(19);
        loaderManager.destroyLoader(18);
        loaderManager.destroyLoader(17);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Re-arms the heart-rate dialog and restores the controls that onWorkoutEnded disabled.
        showHrDialog = true;
        binding.setEnabled(true);
        binding.setTab(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume so each receiver is unregistered only when it was registered.
        if (workoutType == WORKOUT_TYPE_AVIO_OPEN) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(sessionClosedReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(sessionChangedReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (workoutType == WORKOUT_TYPE_AVIO_OPEN) {
            LocalBroadcastManager.getInstance(this).registerReceiver(sessionChangedReceiver, new IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.LOCAL_SESSION_OLD_START_NEW_SESSION"));
            LocalBroadcastManager.getInstance(this).registerReceiver(sessionClosedReceiver, new IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.LOCAL_SESSION_IS_DEAD"));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // start hr
        if (hrHelperActive) {
            // Starts heart-rate tracking while visible; onStop stops it under the same condition.
            hrHelper.startWithScan(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (hrHelperActive) {
            hrHelper.stopHelper();
        }
    }

    @Override
    public void onNegativeClicked(String tag, Bundle args) {

    }

    @Override
    public void onNeutralClicked(String tag, Bundle args) {

    }

    @Override
    public void onPositiveClicked(String tag, Bundle args) {
        // OK on either session dialog finishes with the result action
        // "result_action_close_activity" so the caller started for result can close too.
        if (DIALOG_SESSION_CLOSED_TAG.equals(tag) || DIALOG_SESSION_CHANGED_TAG.equals(tag)) {
            Intent returnIntent = new Intent();
            returnIntent.setAction("result_action_close_activity");
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public void onDismissed(String tag, Bundle args) {

    }

    @Override
    public void onHeartRateData(HrRange hrRange) {
        // Any connection state other than connected clears the summary rather than showing stale data.
        if (BleHeartRateService.getConnectionState() != BluetoothProfile.STATE_CONNECTED) {
            binding.setSummary(null);
        } else {
            binding.setSummary(hrRange);
        }
    }

    @Override
    public void onHeartRateChanged() {

    }

    @Override
    public void onDeviceDetected(BluetoothDevice device, int rssiValue) {

    }

    @Override
    public void onHrScanStopped() {

    }

    @Override
    public void onHrDeviceSelected(String deviceAddress) {
        // The helper handles the selected device address.
        hrHelper.handleDialogSettings(deviceAddress);
    }

    @Override
    public void onHrSessionUpdate(String title) {
        // Heart-rate session updates are passed to the helper only while tracking is active.
        if (hrHelperActive) {
            hrHelper.handleDialogAction(title);
        }
    }

    @Override
    public void onConnectionStatus(int status, BluetoothDevice device) {

    }

    @Override
    public void openCardioDetails(int prescribedCrId, int suggestedCrId) {

    }

    @Override
    public WorkoutItem prepareWorkout(WorkoutItem item) {
        // Uses the item's sort order as its pager position to find the activity after it.
        return findNextActivity(item.getSortOrder());
    }

    @Override
    public void openWorkout(int nextIndex) {
        WorkoutItem nextItem = findNextActivity(nextIndex);
        // Null means every other activity is done, so the back button is shown with this activity
        // as its click listener; otherwise the tab with the next item's sort order is selected
        // with animation.
        if (nextItem == null) {
            Button button = findViewById(R.id.button_back_to_workout);
            button.setVisibility(View.VISIBLE);
            button.setText(R.string.circuit_back_to_workout);
            button.setOnClickListener(this);
        } else {
            // set next index
            binding.tabLayout.setSelectedIndex(nextItem.getSortOrder(), true);
        }
    }

    @Override
    public void onWorkoutEnded() {
        // Moves to the first tab and either shows the heart-rate dialog with controls disabled, or
        // restores the controls and dismisses any dialog tagged "HrWorkout".
        binding.setTab(0);
        if (showHrDialog) {
            binding.setEnabled(false);
            HrDialogFragment hrDialog = new HrDialogFragment();

            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top);
            hrDialog.show(fragmentTransaction, "HrWorkout");
        } else {
            // restore state
            binding.setEnabled(true);
            HrDialogFragment hrDialog = (HrDialogFragment) getSupportFragmentManager().findFragmentByTag("HrWorkout");

            if (hrDialog != null) {
                hrDialog.dismiss();
            }

            showHrDialog = false;
        }
    }

    private String getActivityTitle(WorkoutItem exercise) {
        // Types 2 and 0 take their name from the exercise detail; other types use the exercise's
        // name, or an empty string if it has no exercise.
        if (exercise.getType() == 2 || exercise.getType() == 0) {
            return exercise.getExerciseDetail().getName();
        } else {
            return exercise.getExercise() != null ? exercise.getExercise().getName() : "";
        }
    }

    /**
     * Opens a performed workout by numeric id without heart-rate tracking; request code 135 is
     * also used by startForExecution.
     */
    public static void startForResultWithCrId(Activity context, int index, int performedCrId) {
        Intent i = new Intent(context, WorkoutSessionPhysicalActivitiesActivity.class);
        i.putExtra(ARGS_OPEN_PHYSICAL_ACTIVITY_AT_POSITION, index);
        i.putExtra(ARGS_PERFORMED_WORKOUT_ID_CR, performedCrId);
        i.putExtra(ARGS_WORKOUT_TYPE, WORKOUT_TYPE_PERFORMED);
        i.putExtra(ARGS_HR_HELPER_ACTIVE, false);
        context.startActivityForResult(i, 135);
    }

    /**
     * Opens a workout by string id in favourites mode, without waiting for a result.
     */
    public static void startForEditing(Activity context, int index, String performedWorkoutId, boolean editPrescription) {
        Intent i = new Intent(context, WorkoutSessionPhysicalActivitiesActivity.class);
        i.putExtra(ARGS_OPEN_PHYSICAL_ACTIVITY_AT_POSITION, index);
        i.putExtra(ARGS_PRESCRIPTION_EDITING, editPrescription);
        i.putExtra(ARGS_PERFORMED_WORKOUT_ID, performedWorkoutId);
        i.putExtra(ARGS_WORKOUT_TYPE, WORKOUT_TYPE_FAVORITES);
        context.startActivity(i);
    }

    /**
     * Opens the current open session through the activities loader and waits for a result, such as
     * the close action from the session dialogs.
     */
    public static void startForExecution(Activity context, int index, boolean isExecutingPrescription) {
        Intent i = new Intent(context, WorkoutSessionPhysicalActivitiesActivity.class);
        i.putExtra(ARGS_OPEN_PHYSICAL_ACTIVITY_AT_POSITION, index);
        i.putExtra(ARGS_EXECUTE_PHYSICAL_ACTIVITY_AT_POSITION, isExecutingPrescription);
        i.putExtra(ARGS_WORKOUT_TYPE, WORKOUT_TYPE_AVIO_OPEN);
        context.startActivityForResult(i, 135);
    }

    /**
     * The workout goes through the static weak reference, not the intent, so it is not serialised
     * into extras.
     */
    public static void startWithWorkout(Activity context, int position, Workout workout) {
        Intent i = new Intent(context, WorkoutSessionPhysicalActivitiesActivity.class);
        i.putExtra(ARGS_OPEN_PHYSICAL_ACTIVITY_AT_POSITION, position);
        pendingWorkout = new WeakReference<>(workout);
        i.putExtra(ARGS_WORKOUT_TYPE, WORKOUT_TYPE_WORKOUT_AVIO);
        i.putExtra(ARGS_HR_HELPER_ACTIVE, false);
        context.startActivity(i);
    }

    /**
     * Common end of every data source: it fills the pager and tabs, marks progress, sets the
     * subtitle, and swaps the loading view for the content.
     */
    private void showExercises(WorkoutItemList exercises, String subtitle, String url) {

        // Null entries are dropped for the pager, and the tab loop below walks the same filtered
        // list, so tab indices match the pager.
        WorkoutItemList list = new WorkoutItemList();

        for (int i = 0; i < exercises.size(); i++) {
            WorkoutItem item = exercises.get(i);
            if (item != null) {
                list.add(item);
            }
        }

        pagerAdapter.setItems(list, url);
        binding.tabLayout.populateTabs(this);
        binding.tabLayout.setListener(this);

        // only open or performed sessions mark their completed activities in the tabs
        boolean isStateFinished;
        for (int i = 0; i < list.size(); i++) {
            WorkoutItem item = list.get(i);
            // Progress is marked only for open and performed workouts; for the other types every
            // tab is reset.
            isStateFinished = workoutType == WORKOUT_TYPE_AVIO_OPEN || workoutType == WORKOUT_TYPE_PERFORMED;
            if (isStateFinished) {
                if (item.isMultiSet()) {
                    // A multi-set counts as finished once any set is completed; a single exercise
                    // counts when its status is Added, Done or DoneAsModified.
                    isStateFinished = item.hasCompletedSet();
                } else {
                    ActionStatus status = item.getExercise().getExecutionStatus();
                    isStateFinished = ActionStatus.Added.equals(status) || ActionStatus.Done.equals(status) || ActionStatus.DoneAsModified.equals(status);
                }
            }

            if (isStateFinished) {
                binding.tabLayout.highlightTab(i);
            } else {
                binding.tabLayout.resetTabColor(i);
            }
        }

        getSupportActionBar().setSubtitle(subtitle);
        // Applies the start position once and then sets it to -1, so a later reload does not jump
        // back to it.
        if (startPosition != -1 && startPosition < exercises.size()) {
            binding.tabLayout.setSelectedIndex(startPosition, false);
            currentActivity = exercises.get(startPosition);
            startPosition = -1;
        }

        findViewById(R.id.contentLoading).setVisibility(View.GONE);
        findViewById(R.id.content).setVisibility(View.VISIBLE);
    }
}
