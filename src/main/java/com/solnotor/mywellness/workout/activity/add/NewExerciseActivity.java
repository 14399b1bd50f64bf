/*
 * Fetches a new physical activity by id, lets the user edit its properties and rounds, and adds it
 * to a workout session. onCreate either restores saved state or sends NEW_USER_PHYSICAL_ACTIVITY,
 * whose result fills physicalActivity, properties, steps and constraints, which the adapter, the
 * edit dialogs and buildAddRequest all share. A loader supplies the current session, any suggested
 * workout and the training program. These decide whether the add goes straight to the current
 * session, asks first whether to also add it to the prescribed workout, starts the suggested
 * workout, or asks for a free-session sync. A successful add sets result 12 and finishes, which
 * screens waiting on request code 13 pass on.
 */
package com.solnotor.mywellness.workout.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnotor.mywellness.app.loader.WorkoutStateLoader;
import com.solnotor.mywellness.training.util.WorkoutHelper.ModelMapper;
import com.solnotor.mywellness.analytics.ModelUtils;
import com.solnotor.mywellness.workout.adapter.ExerciseDetailAdapter;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.data.workout.ExerciseExecution;
import com.solnotor.mywellness.data.workout.PropertyValue;
import com.solnotor.mywellness.ui.dialog.MessageDialogFragment;
import com.solnotor.mywellness.ui.fragment.EditPropertyDialogFragment;
import com.solnotor.mywellness.workout.model2.ActionStatus;
import com.solnotor.mywellness.workout.model2.ActivityEntry;
import com.solnotor.mywellness.workout.model2.ActivityExecution;
import com.solnotor.mywellness.workout.model2.ExerciseEditMode;
import com.solnotor.mywellness.workout.model2.ExercisePropertySetting;
import com.solnotor.mywellness.workout.model2.AssignedTrainingProgram;
import com.solnotor.mywellness.workout.model2.UserActivityState;
import com.solnotor.mywellness.workout.model2.Workout;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.workout.model2.WorkoutStep;
import com.solnotor.mywellness.workout.model2.WorkoutType;
import com.solnotor.mywellness.facility.FacilityState;
import com.solnotor.mywellness.training.util.WorkoutHelper;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.AddPhysicalActivity;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.AddUserWorkoutSessionPhysicalActivity;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.operations.StartWorkoutSessionHandler;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.SyncRequester;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.v2.utils.exercisetype.ContextExtensionsKtKt;
import com.solnotor.mywellness.workout.activity.VideoPlayerActivity;

import lib.async.android.ops.AsyncOpHelper;
import lib.async.android.ops.AsyncOpListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewExerciseActivity extends BaseActivity implements AsyncOpListener, ExerciseDetailAdapter.Listener, EditPropertyDialogFragment.OnPropertyEditedListener, View.OnClickListener, MessageDialogFragment.ButtonListener {

    /**
     * Decoded from the Intent. onAddClicked reads its flags to choose where the exercise goes, and
     * the prescribed session ids and exercise count come from it.
     */
    private AddExerciseActivity.ExerciseRequestParams requestParams;

    /**
     * Null until the NEW_USER_PHYSICAL_ACTIVITY result arrives or saved state restores it.
     * buildAddRequest and the status checks in the edit handlers dereference it.
     */
    private WorkoutStep physicalActivity;
    private ArrayList<PropertyValue> properties;
    /**
     * Rounds of the exercise. Their positions are kept as 1..n by renumberSteps after every add,
     * delete or edit.
     */
    private ArrayList<ExerciseExecution> steps;
    private ArrayList<ExercisePropertySetting> constraints;

    private AsyncOpHelper delegate;
    private RecyclerView recyclerView;
    private ExerciseDetailAdapter adapter;
    /**
     * Current session from the loader. nextStepNumber and getIdCr are read from it whenever the
     * exercise is added to that session.
     */
    private CurrentWorkoutSession selectedActivity;
    /**
     * Set only when there is no current session and the loader returned a suggested workout.
     * onAddClicked uses it to offer adding to that workout.
     */
    private Workout suggestedActivity;

    /**
     * -1 means no fetch has been sent. The id is saved and restored so that, after recreation,
     * isPending can tell whether the fetch is still running.
     */
    private int requestId = -1;

    /**
     * Request code 13 matches the code the calling screens check before passing on result 12.
     */
    public static void start(Activity ctx, AddExerciseActivity.ExerciseRequestParams requestParams) {
        Intent intent = new Intent(ctx, NewExerciseActivity.class);
        intent.putExtra("args_request_params", new Gson().toJson(requestParams));
        ctx.startActivityForResult(intent, 13);
    }

    /**
     * Copied once from FacilityState in onCreate, so every request and sync from this screen uses
     * the same facility.
     */
    private String facilityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_exercise);
        Toolbar tb = findViewById(R.id.toolbar);
        setupToolbar(tb, true, true, true);
        getSupportActionBar().setTitle(R.string.addexe_title);

        requestParams = new Gson().fromJson(getIntent().getStringExtra("args_request_params"), AddExerciseActivity.ExerciseRequestParams.class);

        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ExerciseDetailAdapter(this, this, ContextExtensionsKtKt.getPrimaryColor(this));
        recyclerView.setAdapter(adapter);

        delegate = new AsyncOpHelper(this, savedInstanceState, this);
        facilityId = FacilityState.facilityId;

        // Saved state is read here, because onRestoreInstanceState runs after onCreate. The
        // isPending check stops a second fetch while the first one is still running.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        // A null activity after restoring means nothing was fetched yet. A non-null one is shown
        // at once without a new request.
        if (physicalActivity == null) {
            if (!delegate.isPending(requestId)) {
                Bundle args = new Bundle();
                args.putString("facility_id", facilityId);
                args.putString("physical_activity_id", requestParams.getSelectedPhysicalActivityId());
                requestId = delegate.execute("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.NEW_USER_PHYSICAL_ACTIVITY", args);
            }
        } else {
            showAddButton();
        }

        // Loader id 19 is the same id destroyed in onDestroy.
        getSupportLoaderManager().initLoader(19, new Bundle(), loaderCallbacks);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Reads the keys written by onSaveInstanceState. A value saved as JSON null comes back as
     * null, so the fields can stay null if the fetch had not finished.
     */
    private void restoreState(Bundle savedInstanceState) {
        Gson gson = new Gson();
        requestId = savedInstanceState.getInt("request_id", -1);
        physicalActivity = gson.fromJson(savedInstanceState.getString("physical_activity"), WorkoutStep.class);
        constraints = gson.fromJson(savedInstanceState.getString("constraints"), new TypeToken<ArrayList<ExercisePropertySetting>>() {
        }.getType());
        properties = gson.fromJson(savedInstanceState.getString("properties"), new TypeToken<ArrayList<PropertyValue>>() {
        }.getType());
        steps = gson.fromJson(savedInstanceState.getString("steps"), new TypeToken<ArrayList<ExerciseExecution>>() {
        }.getType());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportLoaderManager().destroyLoader(19);
    }

    /**
     * Created as a field initializer, so it exists before onCreate passes it to initLoader.
     */
    private LoaderManager.LoaderCallbacks<WorkoutStateLoader.Result> loaderCallbacks = new LoaderManager.LoaderCallbacks<WorkoutStateLoader.Result>() {
        @Override
        public Loader<WorkoutStateLoader.Result> onCreateLoader(int id, Bundle args) {
            return new WorkoutStateLoader(NewExerciseActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<WorkoutStateLoader.Result> loader, WorkoutStateLoader.Result data) {

            // With a current session, the loader flags choose between asking for consent now,
            // deferring an immediate add until the activity arrives, or adding it at once. Without
            // one, the suggested workout is set up or a sync is requested.
            if (data != null) {
                sessionData = data.trainingProgram;
                if (data.currentSession != null) {
                    selectedActivity = data.currentSession;
                    suggestedActivity = null;
                    if (data.showAddConfirmation) {
                        // Posted so that confirmAddExercise, which may show a dialog, runs after
                        // onLoadFinished returns rather than inside it.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                confirmAddExercise();
                            }
                        });
                    } else if (data.addImmediately && physicalActivity == null) {
                        // The activity has not been fetched yet, so the add is deferred until the
                        // NEW_USER_PHYSICAL_ACTIVITY result, which checks this flag.
                        addImmediatelyPending = true;
                    } else if (data.addImmediately) {
                        int stepNumber = ModelUtils.TrainingEffectUtils.nextStepNumber(selectedActivity);
                        AddPhysicalActivity.addPhysicalActivity(delegate, buildAddRequest(stepNumber), selectedActivity.getIdCr());
                    }
                } else {
                    // No workout id. If suggestions are already synced there is nothing to add to.
                    // Otherwise a suggestion sync for this facility is requested.
                    if (TextUtils.isEmpty(data.workoutId)) {
                        if(data.suggestionSynced){
                            selectedActivity = null;
                            suggestedActivity = null;
                        }else{
                            SyncRequester.requestFacilitySuggestionSync(NewExerciseActivity.this, facilityId);
                        }
                    } else if (data.suggestedWorkout == null) {
                        selectedActivity = null;
                        suggestedActivity = null;
                        SyncRequester.requestWorkoutSync(NewExerciseActivity.this, data.workoutId);
                    } else {
                        selectedActivity = null;
                        suggestedActivity = data.suggestedWorkout;
                    }
                }
            }
        }

        @Override
        public void onLoaderReset(Loader<WorkoutStateLoader.Result> loader) {
        }
    };

    /**
     * Training program from the loader. Its edit mode decides whether confirmAddExercise asks for
     * consent.
     */
    private AssignedTrainingProgram sessionData;

    /**
     * Set when the loader asks for an immediate add before physicalActivity exists, and cleared
     * once that add is sent.
     */
    private boolean addImmediatelyPending;

    private void confirmAddExercise() {
        // Any non-Free workout asks for consent, unless a program is known and its edit mode is
        // not Edit. Example: a Free session adds directly. A non-Free session with a program in
        // Edit mode, or with no program loaded, shows the dialog.
        boolean askForConsent = !WorkoutType.Free.equals(selectedActivity.getWorkoutType());
        if (askForConsent) {
            if (sessionData != null) {
                askForConsent = sessionData.getEditMode().equals(ExerciseEditMode.Edit);
            }
        }

        if (askForConsent) {
            showConfirmDialog("dialog_add_to_prescribed", getString(R.string.dialog_information_title), getString(R.string.addexe_to_current_and_prescribed), getString(R.string.common_yes), getString(R.string.common_no), null, null);
        } else {
            int stepNumber = ModelUtils.TrainingEffectUtils.nextStepNumber(selectedActivity);
            AddPhysicalActivity.addPhysicalActivity(delegate, buildAddRequest(stepNumber), selectedActivity.getIdCr());
        }
    }

    private void addCustomActivity(String workoutSessionId, String workoutId, int stepNumber) {
        // workoutId is null on the consent path and the prescribed workout id on the
        // editing-prescription path. The position is the one the caller computed.
        AddUserWorkoutSessionPhysicalActivity.addUserWorkoutSessionPhysicalActivity(delegate, facilityId, workoutSessionId, workoutId, buildAddRequest(stepNumber));
    }

    /**
     * Reads physicalActivity, steps and properties, so callers must only reach it after the fetch
     * result or a restore has filled them.
     */
    private ActivityEntry buildAddRequest(int stepNumber) {
        ActivityEntry request = new ActivityEntry();
        request.setPosition(stepNumber);
        request.setPhysicalActivityId(physicalActivity.getPhysicalActivityId());

        ActivityExecution data = new ActivityExecution();

        data.setSteps(ModelMapper.toRoundList(steps));
        data.setData(ModelMapper.toDtoList(properties));
        data.setTarget(physicalActivity.getTargetType());
        data.setStepGroups(physicalActivity.getDisplayPrescribedActivity().getStepGroups());
        request.setPhysicalActivityData(data);

        return request;
    }

    @Override
    public void onAsyncOpError(int requestId, String errorMessage) {
        hideProgress();
        Toast.makeText(this, getString(R.string.common_failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAsyncOpResult(int requestId, String operation, Bundle data, Bundle resultData) {
        // Progress is hidden for every operation result, before the branches below.
        hideProgress();

        if ("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.NEW_USER_PHYSICAL_ACTIVITY".equals(operation)) {
            if (resultData.containsKey("res_result_json_string")) {
                physicalActivity = new Gson().fromJson(resultData.getString("res_result_json_string"), UserActivityState.class).getUserPhysicalActivity();
                physicalActivity.setStatus(ActionStatus.ToDo);
                properties = ModelMapper.toExerciseList(physicalActivity.getDisplayPrescribedActivity().getProperties());
                steps = ModelMapper.toGroupList(physicalActivity.getDisplayPrescribedActivity().getExecutions());
                constraints = ModelMapper.toViewModels(physicalActivity.getDisplayPrescribedActivity().getConstraints());
                showAddButton();
                // Completes an immediate add that the loader requested before the activity had
                // arrived. It needs a current session to add to.
                if (addImmediatelyPending && selectedActivity != null) {
                    addImmediatelyPending = false;
                    int stepNumber = ModelUtils.TrainingEffectUtils.nextStepNumber(selectedActivity);
                    AddPhysicalActivity.addPhysicalActivity(delegate, buildAddRequest(stepNumber), selectedActivity.getIdCr());
                }
            } else if (resultData.containsKey("errors_json_string")) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<ApiError>>() {
                }.getType();
                List<ApiError> apiErrorList = gson.fromJson(resultData.getString("errors_json_string"), type);
                if (apiErrorList.size() > 0) {
                    showMessageDialog("dialog_search_facilities_error", getString(R.string.dialog_information_title), apiErrorList.get(0).getErrorMessage(), getString(R.string.common_ok), null, null);
                }
            } else {
                Toast.makeText(this, getString(R.string.common_failure_connection_unavailable), Toast.LENGTH_SHORT).show();
            }
        } else if ("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.ADD_PHYSICAL_ACTIVITY".equals(operation)) {
            if (resultData.containsKey("result")) {
                // Asks for a current-session sync before returning 12, so the caller can see the
                // added exercise once the sync runs.
                SyncRequester.requestCurrentSessionSync(getApplicationContext());
                setResult(12);
                finish();
            } else if (resultData.containsKey("errors")) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<ApiError>>() {
                }.getType();
                List<ApiError> apiErrorList = gson.fromJson(resultData.getString("errors"), type);
                if (apiErrorList.size() > 0) {
                    showMessageDialog("dialog_search_facilities_error", getString(R.string.dialog_information_title), apiErrorList.get(0).getErrorMessage(), getString(R.string.common_ok), null, null);
                }
            } else {
                Toast.makeText(this, getString(R.string.common_failure_connection_unavailable), Toast.LENGTH_SHORT).show();
            }
        } else if ("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.ADD_USER_WORKOUT_SESSION_PHYSICAL_ACTIVITY".equals(operation)) {
            // On the editing-prescription path the add is done. On the consent path the same
            // exercise is then also added to the current session at its next step number.
            if (resultData.getBoolean("result", false)) {

                if (requestParams.isEditingPrescription()) {
                    setResult(12);
                    finish();
                } else {

                    int stepNumber = ModelUtils.TrainingEffectUtils.nextStepNumber(selectedActivity);
                    AddPhysicalActivity.addPhysicalActivity(delegate, buildAddRequest(stepNumber), selectedActivity.getIdCr());
                }

            } else if (resultData.containsKey("errors")) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<ApiError>>() {
                }.getType();
                List<ApiError> apiErrorList = gson.fromJson(resultData.getString("errors"), type);
                if (apiErrorList.size() > 0) {
                    showMessageDialog("dialog_search_facilities_error", getString(R.string.dialog_information_title), apiErrorList.get(0).getErrorMessage(), getString(R.string.common_ok), null, null);
                }
            } else {
                Toast.makeText(this, getString(R.string.common_failure_connection_unavailable), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Makes the add button usable only once the activity data exists, and hands the four shared
     * lists to the adapter.
     */
    private void showAddButton() {
        View addButton = findViewById(R.id.button_add);
        addButton.setOnClickListener(this);
        addButton.setVisibility(View.VISIBLE);
        adapter.setData(physicalActivity, constraints, properties, steps);
    }

    @Override
    public void onDeleteRequested(int group) {
        // At least one round is always kept. Example: three rounds, delete index 1, and the
        // remaining two are renumbered to positions 1 and 2.
        if (steps.size() > 1) {
            steps.remove(group);
            adapter.setData(physicalActivity, constraints, properties, steps);
            renumberSteps();
        }
    }

    private void renumberSteps() {
        for (int index = 0; index < steps.size(); index++) {
            steps.get(index).setPosition(index + 1);
        }
    }

    @Override
    public void onAddProperty(ExerciseExecution step) {
        // Appends a copy of the tapped round at the end. The scroll is posted so it runs after the
        // adapter has the new item.
        steps.add(WorkoutHelper.copyGroup(step));
        renumberSteps();
        adapter.setData(physicalActivity, constraints, properties, steps);
        recyclerView.post(new Runnable() {

            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }

    @Override
    public void onPropertyClicked(PropertyValue property, int index) {
        if (!ActionStatus.ToDo.equals(physicalActivity.getStatus())) {
            return; // Disable selection on anything but "To Do" status activity
        }
        EditPropertyDialogFragment dialog = EditPropertyDialogFragment.newInstance(index, property, constraints);

        FragmentManager fm = getSupportFragmentManager();

        dialog.setCallback(this);
        dialog.show(fm, "fragment_dialog");
    }

    @Override
    protected void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The lists are written as JSON before the helper saves its own state. restoreState reads
        // them back in onCreate.
        Gson gson = new Gson();
        outState.putInt("request_id", requestId);
        outState.putString("physical_activity", gson.toJson(physicalActivity));
        outState.putString("constraints", gson.toJson(constraints));
        outState.putString("properties", gson.toJson(properties));
        outState.putString("steps", gson.toJson(steps));
        super.onSaveInstanceState(outState);
        delegate.onSaveInstanceState(outState);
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
    public void onPropertiesSaved(final int targetPosition, List<PropertyValue> list, boolean isStepEditing) {
        // Round editing replaces that round's property list. Otherwise each edited value replaces
        // every entry in properties with the same physical property. Example: an edited weight
        // value replaces the current weight entry, and values with no match are dropped.
        if (isStepEditing) {
            ExerciseExecution execution = steps.get(targetPosition);
            execution.setProperties(list);
            steps.set(targetPosition, execution);
        } else {
            for (PropertyValue pv : list) {
                for (PropertyValue current : properties) {
                    if (pv.getPhysicalProperty().equals(current.getPhysicalProperty())) {
                        properties.set(properties.indexOf(current), pv);
                    }
                }
            }
        }
        adapter.setData(physicalActivity, constraints, properties, steps);
        renumberSteps();
    }

    @Override
    public void onVideoClicked(String videoUrl) {
        // Every ".f4v" in the URL is replaced with ".mp4" before the player opens it.
        String mp4Url = videoUrl.replace(".f4v", ".mp4");
        VideoPlayerActivity.start(this, mp4Url);
    }

    @Override
    public void onPropertyEdited(ExerciseExecution step, int position) {
        if (!ActionStatus.ToDo.equals(physicalActivity.getStatus())) {
            return; // Disable selection on anything but "To Do" status activity
        }
        // The last argument allows deleting only when more than one round exists, the same limit
        // onDeleteRequested keeps.
        EditPropertyDialogFragment dialog = EditPropertyDialogFragment.newInstanceWithDelete(position, new ArrayList<PropertyValue>(step.getProperties()), constraints, true, steps.size() > 1);

        FragmentManager fm = getSupportFragmentManager();

        dialog.setCallback(this);
        dialog.show(fm, "fragment_dialog");
    }

    @Override
    public void onClick(View view) {
        if (R.id.button_add == view.getId()) {
            onAddClicked();
        }
    }

    /**
     * Editing a prescription adds at the end of the prescribed session (exercise count + 1).
     * Starting a free workout requests a free-session sync. Otherwise a current session goes
     * through confirmAddExercise, a suggested workout asks where to add, and with neither a
     * free-session sync is requested.
     */
    private void onAddClicked() {
        showProgress();
        if (requestParams.isEditingPrescription()) {
            addCustomActivity(requestParams.getPrescribedWorkoutSessionId(), requestParams.getPrescribedWorkoutId(), requestParams.getPrescribedWorkoutSessionExercisesCount() + 1);
        } else if (requestParams.isStartingFreeWorkout()) {
            SyncRequester.requestFreeSessionSync(getApplicationContext(), facilityId);
        } else {
            if (selectedActivity == null) {
                if (suggestedActivity == null) {
                    SyncRequester.requestFreeSessionSync(getApplicationContext(), facilityId);
                } else {
                    showConfirmDialog("dialog_add_to_suggested", getString(R.string.dialog_information_title), getString(R.string.addexe_where_to_add), getString(R.string.dialog_yes_button), getString(R.string.common_no), null, null);
                }
            } else {
                confirmAddExercise();
            }
        }
    }

    @Override
    public void onPositiveClicked(String key, Bundle data) {
        if ("dialog_add_to_prescribed".equals(key)) {
            // Yes adds to the prescribed session at its exercise count + 1, for example the 5th
            // place after 4 exercises. The add-user-session result then also adds the exercise to
            // the current session.
            addCustomActivity(selectedActivity.getWorkoutSessionId(), null, selectedActivity.getExercises().size() + 1);
        }else if ("dialog_add_to_suggested".equals(key)) {
            // Starts the suggested workout session for this facility instead of adding the
            // exercise directly.
            StartWorkoutSessionHandler.requestStartWorkout(delegate, suggestedActivity.getWorkoutSessionId(), facilityId);
        }
    }

    @Override
    public void onNeutralClicked(String key, Bundle data) {

    }

    @Override
    public void onNegativeClicked(String key, Bundle data) {
        // No adds the exercise only to the current session, at its next step number.
        if ("dialog_add_to_prescribed".equals(key)) {
            int stepNumber = ModelUtils.TrainingEffectUtils.nextStepNumber(selectedActivity);
            AddPhysicalActivity.addPhysicalActivity(delegate, buildAddRequest(stepNumber), selectedActivity.getIdCr());
        }else if ("dialog_add_to_suggested".equals(key)) {
            // Declining the suggested workout falls back to a free-session sync.
            SyncRequester.requestFreeSessionSync(getApplicationContext(), facilityId);
        }
    }

    @Override
    public void onDismissed(String key, Bundle data) {

    }
}
