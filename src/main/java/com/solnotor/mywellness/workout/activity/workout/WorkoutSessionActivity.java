/*
 * Shows one workout read from the local workout storage and lets the user record it as done.
 * onCreate binds the views and registers a local receiver for display-workout updates. It then
 * renders whatever is stored, and requests a workout sync when nothing is stored or a refresh was
 * asked for. Every update broadcast re-runs showWorkout, so the screen fills in once the sync has
 * stored the workout. Marking as done runs an operation through AsyncOpHelper, whose answer
 * arrives in onAsyncOpResult; the helper is handed the activity's pause, resume and save-state
 * calls.
 */
package com.solnotor.mywellness.workout.activity.workout;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.squareup.picasso.Picasso;
import com.solnotor.mywellness.analytics.AnalyticsHelper;
import com.solnotor.mywellness.databinding.WorkoutSessionBinding;
import com.solnotor.mywellness.hr.model.HrConnectionData;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.WorkoutLocalStorage;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.SyncWorkoutHandler;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.SyncRequester;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.list.ProgramAdapter;
import com.solnotor.mywellness.workout.list.WorkoutExerciseListener;
import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.model2.Workout;

import lib.async.android.ops.AsyncOpHelper;
import lib.async.android.ops.AsyncOpListener;

/**
 * Read-only screen of one workout (a training-program workout or a workout of the day): its
 * picture, name, properties and exercises. The workout is read from the local storage; one that is
 * not stored yet, or that the caller wants fresh, is fetched by a workout sync and shown when the
 * sync has stored it. "Mark as done" records the whole workout as done.
 */
public class WorkoutSessionActivity extends BaseActivity implements WorkoutExerciseListener, AsyncOpListener {

    private static final String ARGS_WORKOUT_ID = "args_workout_id";
    private static final String ARGS_REFRESH = "args_refresh";
    /**
     * Operation name passed to presenter.execute and also compared in onAsyncOpResult; both uses
     * must be the same string, or results are never handled.
     */
    private static final String MARK_WORKOUT_AS_DONE = "com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.MARK_WORKOUT_AS_DONE";

    private WorkoutSessionBinding binding;
    private ProgramAdapter exercisesAdapter;
    private AsyncOpHelper presenter;
    private String workoutId;
    private Workout workout;
    /**
     * Id of the last mark-as-done request, -1 before any; markAsDone checks it with isPending to
     * ignore taps while a request is running.
     */
    private int markRequest = -1;

    /**
     * Any DISPLAY_WORKOUT_UPDATED broadcast re-reads the stored workout for workoutId. The intent
     * itself is ignored, and a workout that is still missing leaves the screen as it was.
     */
    private final BroadcastReceiver workoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showWorkout();
        }
    };

    public static void start(Context context, String workoutId) {
        start(context, workoutId, false);
    }

    /**
     * @param refresh fetch the workout from the cloud even when a copy is stored
     */
    public static void start(Context context, String workoutId, boolean refresh) {
        Intent intent = new Intent(context, WorkoutSessionActivity.class);
        intent.putExtra(ARGS_WORKOUT_ID, workoutId);
        intent.putExtra(ARGS_REFRESH, refresh);
        // Starting an activity from a non-Activity context, such as an application or service
        // context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_workout_session);
        setupToolbar(binding.toolbar, true, true, true);
        binding.clubSelection.setVisible(false);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        exercisesAdapter = new ProgramAdapter(this, this);
        binding.recyclerView.setAdapter(exercisesAdapter);

        // The helper receives the saved state that onSaveInstanceState writes through it.
        presenter = new AsyncOpHelper(this, savedInstanceState, this);
        binding.markButton.setOnClickListener(v -> markAsDone());
        // Hidden until showWorkout finds a stored workout, so the button is not offered on an
        // empty screen.
        binding.markButton.setVisibility(View.GONE);

        workoutId = getIntent().getStringExtra(ARGS_WORKOUT_ID);
        // Registered before the first showWorkout and the sync request, so an update broadcast
        // sent after that sync stores the workout reaches this screen; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(workoutReceiver,
                new IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_UPDATED"));

        boolean stored = showWorkout();
        // A sync is requested only on first creation. Example: a first launch with nothing stored
        // requests a sync; after a rotation savedInstanceState is non-null, so no second sync is
        // sent, but the new receiver still shows the workout if it is stored later.
        if ((!stored || getIntent().getBooleanExtra(ARGS_REFRESH, false)) && savedInstanceState == null) {
            SyncRequester.requestWorkoutSync(this, workoutId);
        }
    }

    /**
     * Shows the stored workout; false when there is none (yet).
     */
    private boolean showWorkout() {
        Workout stored = WorkoutLocalStorage.of(this).getDisplayWorkout(workoutId);
        if (stored == null) {
            return false;
        }
        // Set only for a non-null read, so a workout already on screen stays when a later read
        // finds nothing.
        workout = stored;

        binding.titleView.setText(workout.getName());
        binding.subtitleView.setText(workout.getDescription());
        // With a null or empty URL no image request is made, and the image view keeps its current
        // content.
        if (!TextUtils.isEmpty(workout.getPictureUrl())) {
            Picasso.with(this).load(workout.getPictureUrl())
                    .placeholder(R.drawable.place_holder_card_image)
                    .error(R.drawable.place_holder_card_image)
                    .into(binding.image);
        }

        binding.workoutProperty.showCalories(false);
        binding.workoutProperty.showLevel(false);
        binding.workoutProperty.setTextDuration(getString(R.string.format_min, String.valueOf(workout.getDuration())));
        binding.workoutProperty.setTextMoves(getString(R.string.format_moves, String.valueOf(workout.getMoves())));
        binding.workoutProperty.setTextExercisesNumber(getString(R.string.format_exe, String.valueOf(workout.getCountExe())));

        exercisesAdapter.setWorkout(workout);
        binding.markButton.setVisibility(View.VISIBLE);
        return true;
    }

    private void markAsDone() {
        // Taps are ignored until a workout is loaded and while the previous request is pending.
        if (workout == null || presenter.isPending(markRequest)) {
            return;
        }
        AnalyticsHelper.getInstance().logEvent("workoutMarkAsDone");
        binding.markButton.startLoading();
        Bundle input = new Bundle();
        input.putString(SyncWorkoutHandler.workoutIdKey, workout.getId());
        // Moves may be null; 0 is sent then.
        input.putInt(SyncWorkoutHandler.movesKey, workout.getMoves() == null ? 0 : workout.getMoves());
        markRequest = presenter.execute(MARK_WORKOUT_AS_DONE, input);
    }

    @Override
    public void onAsyncOpResult(int requestId, String operation, Bundle args, Bundle result) {
        if (MARK_WORKOUT_AS_DONE.equals(operation)) {
            // Success is judged only by idcrKey in the result; a null result or one without that
            // key resets the button and shows an error toast.
            if (result != null && result.containsKey(SyncWorkoutHandler.idcrKey)) {
                binding.markButton.showDone();
            } else {
                binding.markButton.reset();
                Toast.makeText(this, R.string.common_error, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow behaves like the back button.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(workoutReceiver);
        super.onDestroy();
    }

    /**
     * The listener callbacks are empty, so taps on exercise rows do nothing on this screen.
     */
    @Override
    public void onExerciseAction(WorkoutItem item) {
    }

    @Override
    public void onExerciseClicked(WorkoutItem exercise) {
    }

    @Override
    public void onAddExerciseClicked() {
    }

    @Override
    public void onHrConnectionClicked(HrConnectionData hrConnectionData) {
    }
}
