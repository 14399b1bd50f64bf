/*
 * Shows the stored current workout session as a list of exercise names, with a subtitle that
 * follows the routine's step, countdown or rest while RoutineExecutorService runs it. The screen
 * and the service talk both ways: the screen starts the service with intents whose actions carry
 * the CORE prefix, and the service replies through local broadcasts that are registered in
 * onCreate and removed in onDestroy. A second receiver redraws the list whenever the stored
 * session changes. showSession decides whether there is a routine, and its result, kept in
 * routine, is needed to read state reports.
 */
package com.solnotor.mywellness.workout.activity.workout;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.localstorage.DataStorageTgWorkoutEngine;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.routine_engine.RoutineExecutorService;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.routine_engine.RoutineState;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.SyncRequester;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.model2.SessionExercise;
import com.solnotor.mywellness.workout.model2.ExerciseDefinition;
import com.solnotor.mywellness.workout.model2.Workout;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The open workout session: its exercises, and for a session whose workout is a routine, the
 * routine run exercise by exercise by {@link RoutineExecutorService}, whose events this screen
 * shows and whose "exercise done" it sends.
 */
public class CurrentWorkoutSessionActivity extends AppCompatActivity {

    private static final String ARGS_SESSION_EXTRAS = "args_session_extras";
    /**
     * Prefix placed before every routine action sent to the service and every routine event
     * listened for; the sender and the receiver must build the same full string.
     */
    private static final String CORE = "com.solnotor.mywellness.sdk.android.tg_workout_core.";

    /**
     * Where the session screen opens and whether the session was just started.
     */
    public static class SessionExtras implements Serializable {
        /**
         * -1 marks no position. showSession scrolls to exerciseIndex when it is set, and otherwise
         * to workoutItem.
         */
        public int exerciseIndex = -1;
        public int workoutItem = -1;
        public int groupRound;
        public boolean showFirstTimeExperience;
        /**
         * When true, the routine starts from its beginning as the screen opens for this session.
         */
        public boolean newSession;
    }

    private SessionExtras extras;
    /**
     * Set by showSession from onCreate or onNewIntent, and null when the session has no routine.
     * Session broadcasts redraw the screen without changing it.
     */
    private Workout routine;
    private TextView title;
    private TextView subtitle;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView list;
    private final ExerciseNamesAdapter adapter = new ExerciseNamesAdapter();

    private final BroadcastReceiver routineReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRoutineEvent(intent);
        }
    };

    /**
     * Both an updated session and a dead session trigger a redraw from storage, which also stops
     * the pull-to-refresh spinner.
     */
    private final BroadcastReceiver sessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showSession();
        }
    };

    public static void start(Context context, SessionExtras extras) {
        Intent intent = new Intent(context, CurrentWorkoutSessionActivity.class);
        intent.putExtra(ARGS_SESSION_EXTRAS, extras);
        // Starting an activity from a context that is not an activity needs a new task, or Android
        // refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the session screen on top of the caller's task, as from a notification or shortcut.
     */
    public static void startSession(Activity activity, SessionExtras extras) {
        Intent intent = new Intent(activity, CurrentWorkoutSessionActivity.class);
        intent.putExtra(ARGS_SESSION_EXTRAS, extras);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing instance of this screen, which
        // then receives the new extras in onNewIntent instead of onCreate.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_workout_session);

        // A missing extra gives the defaults: no position and not a new session.
        extras = (SessionExtras) getIntent().getSerializableExtra(ARGS_SESSION_EXTRAS);
        if (extras == null) {
            extras = new SessionExtras();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        title = findViewById(R.id.txtViewWorkoutTitle);
        subtitle = findViewById(R.id.txtViewWorkoutSubtitle);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        list = findViewById(R.id.recyclerViewSessionExe);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // Pulling only requests a sync. The spinner stops when showSession runs after the
        // session-updated broadcast.
        swipeRefresh.setOnRefreshListener(() -> SyncRequester.requestCurrentSessionSync(this));
        // Tells the running routine that the current exercise is finished; the service answers
        // with broadcasts.
        findViewById(R.id.floating_button).setOnClickListener(v -> sendRoutineAction("ACTION_EX_DONE"));

        // The service's events arrive under CORE names, except the state report, which uses its
        // own full name.
        IntentFilter routineEvents = new IntentFilter();
        for (String action : new String[]{"ACTION_EXERCISE_STEP", "ACTION_EXERCISE_DUR", "ACTION_REST",
                "ACTION_TICK_EXERCISE", "ACTION_TICK_REST", "ACTION_END_ROUTINE"}) {
            routineEvents.addAction(CORE + action);
        }
        routineEvents.addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.routine_engine.EVENT_REFRESH_STATE");
        // Registered before showSession and the routine request below, so the receiver is in place
        // for the first replies.
        LocalBroadcastManager.getInstance(this).registerReceiver(routineReceiver, routineEvents);

        IntentFilter sessionEvents = new IntentFilter("com.solnotor.mywellness.sdk.android.tg_workout_engine.DISPLAY_WORKOUT_SESSION_UPDATED");
        sessionEvents.addAction("com.solnotor.mywellness.sdk.android.tg_workout_engine.LOCAL_SESSION_IS_DEAD");
        LocalBroadcastManager.getInstance(this).registerReceiver(sessionReceiver, sessionEvents);

        // Must come after the views are found, since showSession writes to them.
        routine = showSession();
        if (routine != null) {
            // Checking for a null savedInstanceState keeps a recreated screen, after a rotation
            // for example, from restarting a routine that is already running.
            if (extras.newSession && savedInstanceState == null) {
                // a session just started runs its routine from the first exercise
                Intent startRoutine = new Intent(this, RoutineExecutorService.class);
                startRoutine.setAction(CORE + "ACTION_START_ROUTINE");
                // The whole routine is sent to the service as JSON.
                startRoutine.putExtra("extra_init_routine_new", new Gson().toJson(routine));
                startService(startRoutine);
            } else {
                // a routine already running tells where it stands
                sendRoutineAction("ACTION_REQUEST_STATE");
            }
        }
    }

    /**
     * startSession's flags bring a screen already on top here: the new extras are taken and, as in
     * onCreate, a session just started runs its routine from the first exercise.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return these extras rather than the first ones.
        setIntent(intent);
        extras = (SessionExtras) intent.getSerializableExtra(ARGS_SESSION_EXTRAS);
        if (extras == null) {
            extras = new SessionExtras();
        }
        routine = showSession();
        // Unlike onCreate, no state is requested here when the session is not new.
        if (routine != null && extras.newSession) {
            Intent startRoutine = new Intent(this, RoutineExecutorService.class);
            startRoutine.setAction(CORE + "ACTION_START_ROUTINE");
            startRoutine.putExtra("extra_init_routine_new", new Gson().toJson(routine));
            startService(startRoutine);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters both receivers that onCreate registered, so no event reaches a destroyed
        // screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(routineReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sessionReceiver);
        super.onDestroy();
    }

    /**
     * Shows the open session and returns its workout when that is a routine (a workout of its
     * own, with exercises), else null.
     */
    private Workout showSession() {
        // Runs on every session broadcast, so this is where a pull-to-refresh ends.
        swipeRefresh.setRefreshing(false);
        DataStorageTgWorkoutEngine storage = DataStorageTgWorkoutEngine.newInstance(this);
        CurrentWorkoutSession session = storage.getWorkoutSession();
        // With no stored session the screen shows a placeholder title and an empty list, and there
        // is no routine.
        if (session == null) {
            title.setText(R.string.workout_session_none);
            subtitle.setText(null);
            adapter.setNames(new ArrayList<>());
            return null;
        }

        title.setText(session.getName());
        List<String> names = new ArrayList<>();
        if (session.getExercises() != null) {
            for (SessionExercise exercise : session.getExercises()) {
                names.add(exercise.getName());
            }
        }
        adapter.setNames(names);
        // Example: exerciseIndex -1 and workoutItem 3 scroll to row 3 when the list has at least
        // four rows. A position that is -1 or out of range does not scroll.
        int position = extras.exerciseIndex >= 0 ? extras.exerciseIndex : extras.workoutItem;
        if (position >= 0 && position < names.size()) {
            list.scrollToPosition(position);
        }

        Workout workout = session.getWorkoutSessionId() == null ? null : storage.getDisplayWorkoutByWorkoutSessionId(session.getWorkoutSessionId());
        // A session without a workout session id, a workout that cannot be found, and a workout
        // with no exercises all count as no routine.
        if (workout == null || workout.getExercises() == null || workout.getExercises().isEmpty()) {
            return null;
        }
        return workout;
    }

    private void onRoutineEvent(Intent intent) {
        String action = intent.getAction();
        Gson gson = new Gson();
        // Each event carries its own extras; the exercise extras hold ExerciseDefinition objects
        // as JSON.
        if ((CORE + "ACTION_EXERCISE_STEP").equals(action)) {
            ExerciseDefinition exercise = gson.fromJson(intent.getStringExtra("extra_step_ex_new"), ExerciseDefinition.class);
            subtitle.setText(exercise.getName());
            // A missing position scrolls to the first row.
            list.scrollToPosition(intent.getIntExtra("extra_pos", 0));
        } else if ((CORE + "ACTION_EXERCISE_DUR").equals(action)) {
            ExerciseDefinition exercise = gson.fromJson(intent.getStringExtra("extra_dur_ex_new"), ExerciseDefinition.class);
            subtitle.setText(exercise.getName());
            list.scrollToPosition(intent.getIntExtra("extra_pos", 0));
        } else if ((CORE + "ACTION_TICK_EXERCISE").equals(action)) {
            subtitle.setText(getString(R.string.workout_routine_seconds_left, intent.getIntExtra("extra_tick_exercise", 0)));
        } else if ((CORE + "ACTION_REST").equals(action)) {
            ExerciseDefinition next = gson.fromJson(intent.getStringExtra("EXTRA_REST_NEXT_EX_NEW"), ExerciseDefinition.class);
            // With no next exercise, only the plain rest text is shown.
            subtitle.setText(next == null ? getString(R.string.workout_routine_rest) : getString(R.string.workout_routine_rest_next, next.getName()));
        } else if ((CORE + "ACTION_TICK_REST").equals(action)) {
            subtitle.setText(getString(R.string.workout_routine_rest_seconds_left, intent.getIntExtra("extra_tick_rest", 0)));
        } else if ((CORE + "ACTION_END_ROUTINE").equals(action)) {
            subtitle.setText(R.string.workout_routine_completed);
        } else if ("com.solnotor.mywellness.sdk.android.tg_workout_engine.routine_engine.EVENT_REFRESH_STATE".equals(action)) {
            // the running routine's state, asked for on opening; none when no routine runs
            JsonObject state = gson.fromJson(intent.getStringExtra("extra_routine_state"), JsonObject.class);
            // Ignored when no state came back or when this screen has no routine to look up
            // exercise names in.
            if (state == null || routine == null) {
                return;
            }
            int position = state.get("key_current_ex").getAsInt();
            // Rest mode takes precedence over the exercise type, and only a non-duration exercise
            // shows its name, taken from the routine at key_current_ex. Example: key_current_ex 2,
            // not resting and a type other than DURATION shows the name of the routine's third
            // exercise and scrolls to row 2.
            if (state.get("key_rest_mode").getAsBoolean()) {
                subtitle.setText(getString(R.string.workout_routine_rest_seconds_left, state.get("key_rest_dur").getAsInt()));
            } else if (RoutineState.ExerciseType.DURATION.equalsName(state.get("key_type").getAsString())) {
                subtitle.setText(getString(R.string.workout_routine_seconds_left, state.get("key_ex_dur").getAsInt()));
            } else {
                subtitle.setText(routine.getExercises().get(position).getName());
            }
            list.scrollToPosition(position);
        }
    }

    private void sendRoutineAction(String action) {
        // Each command is a service intent carrying only a CORE action; startService also starts
        // the service if it is not running.
        Intent intent = new Intent(this, RoutineExecutorService.class);
        intent.setAction(CORE + action);
        startService(intent);
    }

    /** The session's exercises, one name a row. */
    private static class ExerciseNamesAdapter extends RecyclerView.Adapter<ExerciseNamesAdapter.NameHolder> {

        private List<String> names = new ArrayList<>();

        void setNames(List<String> names) {
            // Keeps the given list itself and redraws every row, so callers pass a fresh list each
            // time.
            this.names = names;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public NameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Platform one-line row; its text view is android.R.id.text1, which NameHolder looks
            // up.
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new NameHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull NameHolder holder, int position) {
            holder.name.setText(names.get(position));
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

        static class NameHolder extends RecyclerView.ViewHolder {
            final TextView name;

            NameHolder(View view) {
                super(view);
                name = view.findViewById(android.R.id.text1);
            }
        }
    }
}
