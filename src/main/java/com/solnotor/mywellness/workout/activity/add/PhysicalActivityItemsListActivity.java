/*
 * Shows a paged, scrollable list of exercises matching one search filter from the launching
 * intent, and sends a chosen exercise either to the new-exercise screen or to a dialog when the
 * current session already holds it. onCreate reads the filter extras, wires the adapter and a
 * scroll listener, starts a loader for the current session and asks for the first page. loadItems
 * picks one of four async operations by sourceFilter and requests the next ten rows after those
 * already shown. onAsyncOpResult appends rows, clears the loading flag that gates further paging,
 * and drops the scroll listener once the server's total is reached. A result code of 12 from a
 * child screen is returned upward and this screen finishes.
 */
package com.solnotor.mywellness.workout.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.data.workout.ExerciseType;
import com.solnotor.mywellness.workout.model2.BodyArea;
import com.solnotor.mywellness.workout.model2.Exercise;
import com.solnotor.mywellness.workout.model2.ExerciseCategory;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.facility.FacilityState;
import com.solnotor.mywellness.workout.adapter.ItemSelectAdapter;
import com.solnotor.mywellness.dialogs.ExerciseAlreadyExistsDialog;
import com.solnotor.mywellness.training.util.WorkoutHelper;
import com.solnotor.mywellness.workout.loader.ActivitiesLoader;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.activity.workout.WorkoutSessionPhysicalActivitiesActivity;
import com.solnotor.mywellness.workout.model.WorkoutItemList;

import lib.async.android.ops.AsyncOpHelper;
import lib.async.android.ops.AsyncOpListener;

import java.util.ArrayList;
import java.util.List;

public class PhysicalActivityItemsListActivity extends BaseActivity implements AsyncOpListener, ItemSelectAdapter.OnItemSelectedListener, ExerciseAlreadyExistsDialog.ActivityDetailListener {
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ItemSelectAdapter adapter;
    /**
     * Starts true so scrolling cannot trigger a second request before the first page from onCreate
     * has answered; set again in loadItems and cleared in both async callbacks.
     */
    private boolean loading = true;
    private int visibleItems;
    private int totalItems;
    private int firstVisible;

    private AsyncOpHelper asyncOpHelper;
    /**
     * Selects the search in loadItems: 2 equipment id, 4 equipment_n_attr, 1 equipment type, and
     * any other value, including the default 3, the body part and macro group search.
     */
    private int sourceFilter;
    private ExerciseType equipmentType;
    private String equipmentId;
    private int equipmentNAttr;
    private BodyArea bodyPart;
    private ExerciseCategory macroGroup;
    /**
     * Filled only by the loader; it stays null until the loader delivers, and while it is null
     * openExercise skips the duplicate check.
     */
    private CurrentWorkoutSession loadedSession;
    private WorkoutItemList loadedItems;
    /**
     * Rebuilt from the JSON extra in onCreate; openExercise sets the selected activity id on it
     * before handing it to the next screen.
     */
    private AddExerciseActivity.ExerciseRequestParams requestParams;


    private LoaderManager.LoaderCallbacks<ActivitiesLoader.ActivitiesLoadResult> loaderCallbacks = new LoaderManager.LoaderCallbacks<ActivitiesLoader.ActivitiesLoadResult>() {
        @Override
        public Loader<ActivitiesLoader.ActivitiesLoadResult> onCreateLoader(int id, Bundle args) {
            return new ActivitiesLoader(PhysicalActivityItemsListActivity.this);
        }

        @Override
        public void onLoadFinished(Loader<ActivitiesLoader.ActivitiesLoadResult> loader, ActivitiesLoader.ActivitiesLoadResult data) {
            // A null result keeps whatever session and items were loaded before.
            if (data != null) {
                loadedSession = data.session;
                loadedItems = data.items;
            }
        }

        @Override
        public void onLoaderReset(Loader<ActivitiesLoader.ActivitiesLoadResult> loader) {
            // nothing to do here
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_activity_items_list);

        String paramsString = getIntent().getStringExtra("args_request_params");
        // The extra holds the JSON the static start methods write with Gson.
        requestParams = new Gson().fromJson(paramsString, AddExerciseActivity.ExerciseRequestParams.class);

        String bodyPartString = getIntent().getStringExtra("body_part");
        // Each optional extra leaves its field null when absent; a present string must name a
        // constant of the enum, or valueOf throws.
        if (bodyPartString != null)
            bodyPart = BodyArea.valueOf(bodyPartString);
        equipmentId = getIntent().getStringExtra("equipment_id");
        // -1 when the extra is absent; it is only sent by the branch for source filter 4.
        equipmentNAttr = getIntent().getIntExtra("equipment_n_attr", -1);
        String macroGroupString = getIntent().getStringExtra("macro_group");
        if (macroGroupString != null)
            macroGroup = ExerciseCategory.valueOf(macroGroupString);
        String equipmentTypeString = getIntent().getStringExtra("equipment_type");
        if (equipmentTypeString != null)
            equipmentType = ExerciseType.valueOf(equipmentTypeString);
        sourceFilter = getIntent().getIntExtra("source_filter", 3);

        recyclerView = findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ItemSelectAdapter(this, this);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can ask for more rows.
                if (dy > 0) {
                    totalItems = layoutManager.getItemCount();
                    visibleItems = layoutManager.getChildCount();
                    firstVisible = layoutManager.findFirstVisibleItemPosition();
                    if (!loading) {
                        // Loads when the last visible row reaches the end of the adapter: with 20
                        // rows, 6 visible and the first visible at 14, 6 + 14 = 20 triggers the
                        // next page.
                        if (visibleItems + firstVisible >= totalItems) {
                            loadItems();
                        }
                    }
                }
            }
        });

        setupToolbar((Toolbar) findViewById(R.id.toolbar), true, true, true);
        getSupportActionBar().setTitle(R.string.addexe_title);

        asyncOpHelper = new AsyncOpHelper(this, savedInstanceState, this);
        // Loader id 15 must match the id destroyed in onDestroy.
        getSupportLoaderManager().initLoader(15, new Bundle(), loaderCallbacks);
        // Fetches the first page; the scroll listener fetches later ones.
        loadItems();
    }

    private void loadItems() {
        loading = true;
        showProgress();
        Bundle params = new Bundle();
        // The window starts one past the rows already shown: an empty adapter asks for 1 to 10,
        // one holding 10 rows asks for 11 to 20.
        int from = adapter.getItemCount() + 1;
        int to = adapter.getItemCount() + 10;
        String facilityId = FacilityState.facilityId;
        if (2 == sourceFilter) {
            params.putInt("to", to);
            params.putInt("from", from);
            params.putString("facility_id", facilityId);
            params.putString("equipment_id", equipmentId);
            asyncOpHelper.execute("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES_BY_EQUIPMENT", params);
        } else if (4 == sourceFilter) {
            params.putInt("to", to);
            params.putInt("from", from);
            params.putString("facility_id", facilityId);
            params.putInt("equipment_n_attr", equipmentNAttr);
            asyncOpHelper.execute("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES_BY_EQUIPMENT_FOR_USER_REQUEST", params);
        } else if (1 == sourceFilter) {
            params.putInt("to", to);
            params.putInt("from", from);
            params.putString("facility_id", facilityId);
            // equipmentType must be set for this branch; startFromType is the launcher that
            // supplies it.
            params.putString("equipment_type", equipmentType.toString());
            asyncOpHelper.execute("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES_BY_EQUIPMENT_TYPE", params);
        } else {
            params.putInt("to", to);
            params.putInt("from", from);
            // Body part is optional here and passes as null when unset, but macroGroup on the next
            // line is dereferenced, so a launch reaching this branch must carry macro_group.
            params.putString("body_part", bodyPart != null ? bodyPart.toString() : null);
            params.putString("macro_group", macroGroup.toString());
            params.putString("facility_id", facilityId);
            asyncOpHelper.execute("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES_BY_GROUP", params);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportLoaderManager().destroyLoader(15);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue = false;

        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            retValue = true;
        } else {
            retValue = super.onOptionsItemSelected(item);
        }

        return retValue;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The helper was built with savedInstanceState in onCreate and gets each lifecycle step
        // forwarded here and in the two overrides below.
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
    }

    @Override
    public void onAsyncOpResult(int opId, String type, Bundle params, Bundle result) {
        hideProgress();
        loading = false;
        // Three outcomes: a page of items, a list of API errors, or neither, which is reported as
        // a connection failure.
        if (result.containsKey("items")) {
            int totalCount = result.getInt("total_count", 0);
            ArrayList<Exercise> items = new Gson().fromJson(result.getString("items"), new TypeToken<ArrayList<Exercise>>() {
            }.getType());
            adapter.addItems(items);
            // Once the adapter holds the server's total, the listener is removed so no more pages
            // are requested: with a total of 23, the third page brings the adapter to 23 and
            // paging stops.
            if (totalCount == adapter.getItemCount())
                recyclerView.setOnScrollListener(null);
            // A search with exactly one match opens that exercise at once, without waiting for a
            // tap.
            if (totalCount == 1) {
                openExercise(items.get(0));
            }
        } else if (result.containsKey("errors")) {
            List<ApiError> errors = new Gson().fromJson(result.getString("errors"), new TypeToken<List<ApiError>>() {
            }.getType());
            // Only the first error's message is shown.
            if (errors.size() > 0) {
                showMessageDialog("dialog_search_facilities_error",
                        getString(R.string.dialog_information_title),
                        errors.get(0).getErrorMessage(),
                        getString(R.string.common_ok), null, null);
            }
        } else
            Toast.makeText(this, getString(R.string.common_failure_connection_unavailable), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAsyncOpError(int opId, String failure) {
        hideProgress();
        loading = false;
        Toast.makeText(this, getString(R.string.common_failure_connection_unavailable), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemSelected(Exercise item) {
        openExercise(item);
    }

    /**
     * Records the chosen id, then checks the loaded session: if the activity is already in it, the
     * duplicate dialog is added over the content view with a back stack entry so Back removes it;
     * otherwise the new-exercise screen opens.
     */
    private void openExercise(Exercise item) {
        requestParams.setSelectedPhysicalActivityId(item.getId());
        if (loadedSession != null) {
            // A negative index means the session does not contain this activity.
            int index = WorkoutHelper.WorkoutLookup.findOrderByPhysicalActivityId(loadedItems, item.getId());
            if (index > -1) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.add(android.R.id.content, ExerciseAlreadyExistsDialog.newInstance(item, index));
                transaction.addToBackStack(ExerciseAlreadyExistsDialog.class.getSimpleName());
                transaction.commit();
                return;
            }
        }
        NewExerciseActivity.start(this, requestParams);
    }

    @Override
    public void onContinueWithExercise(Exercise item) {
        requestParams.setSelectedPhysicalActivityId(item.getId());
        NewExerciseActivity.start(this, requestParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            // Only result 12 from a child closes this screen; any other result leaves the list
            // open for another choice.
            case 13:
                if (resultCode == 12) {
                    setResult(12);
                    finish();
                }
                break;

            case 135:
                // Request 135 finishes with 12 whatever result code comes back.
                setResult(12);
                finish();
                break;

            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    /**
     * Each start method stores one source_filter value that matches a branch of loadItems, sends
     * the request params as JSON, and uses request code 13, which the caller's onActivityResult
     * checks.
     */
    public static void startFromEquipment(Activity activity, AddExerciseActivity.ExerciseRequestParams requestParams, String equipmentId) {
        Intent intent = new Intent(activity, PhysicalActivityItemsListActivity.class);
        intent.putExtra("source_filter", 2);
        intent.putExtra("equipment_id", equipmentId);
        intent.putExtra("args_request_params", new Gson().toJson(requestParams));
        activity.startActivityForResult(intent, 13);
    }

    public static void startFromNAttr(Activity activity, AddExerciseActivity.ExerciseRequestParams requestParams, int equipmentNAttr) {
        Intent intent = new Intent(activity, PhysicalActivityItemsListActivity.class);
        intent.putExtra("source_filter", 4);
        intent.putExtra("equipment_n_attr", equipmentNAttr);
        intent.putExtra("args_request_params", new Gson().toJson(requestParams));
        activity.startActivityForResult(intent, 13);
    }

    public static void startFromType(Activity activity, AddExerciseActivity.ExerciseRequestParams requestParams, ExerciseType exerciseType) {
        Intent intent = new Intent(activity, PhysicalActivityItemsListActivity.class);
        intent.putExtra("source_filter", 1);
        intent.putExtra("equipment_type", exerciseType.toString());
        intent.putExtra("args_request_params", new Gson().toJson(requestParams));
        activity.startActivityForResult(intent, 13);
    }

    /**
     * bodyArea may be null, but macroGroup is required because toString is called on it.
     */
    public static void startFromGroup(Activity activity, AddExerciseActivity.ExerciseRequestParams requestParams, BodyArea bodyArea, ExerciseCategory macroGroup) {
        Intent intent = new Intent(activity, PhysicalActivityItemsListActivity.class);
        intent.putExtra("source_filter", 3);
        intent.putExtra("body_part", bodyArea != null ? bodyArea.toString() : null);
        intent.putExtra("macro_group", macroGroup.toString());
        intent.putExtra("args_request_params", new Gson().toJson(requestParams));
        activity.startActivityForResult(intent, 13);
    }

    @Override
    public void onOpenExercise(Exercise item, int index) {
        // Only the index of the exercise in the session is passed on; the item itself is not used.
        WorkoutSessionPhysicalActivitiesActivity.startForExecution(PhysicalActivityItemsListActivity.this, index, false);
    }
}
