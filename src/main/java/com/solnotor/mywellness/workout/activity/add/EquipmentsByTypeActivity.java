/*
 * Shows a paged list of equipment summaries filtered by a training category and a body area, which
 * arrive in the launching Intent as enum names, with the add-exercise request parameters carried
 * along as Gson JSON. onCreate builds the list and asks for the first page. A scroll listener then
 * asks for further pages of ten through the async helper, and onAsyncOpResult appends each page
 * and drops the listener once the adapter holds total_count items. isEndlessScrollLoading is true
 * while a page request is in flight and is cleared on result or error, so scrolling cannot start a
 * second request meanwhile. Tapping an item opens the activity list for that equipment, and a
 * result of 12 under request code 13 is passed back up so this screen closes too.
 */
package com.solnotor.mywellness.workout.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnotor.mywellness.workout.adapter.TrainingItemAdapter;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.data.workout.TrainingCategory;
import com.solnotor.mywellness.workout.model2.BodyArea;
import com.solnotor.mywellness.workout.model2.EquipmentSummary;
import com.solnotor.mywellness.facility.FacilityState;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.southpacifichealthclub.R;

import lib.async.android.ops.AsyncOpHelper;
import lib.async.android.ops.AsyncOpListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EquipmentsByTypeActivity extends BaseActivity implements AsyncOpListener, TrainingItemAdapter.OnTrainingClickListener {

    private AsyncOpHelper mAsyncOpHelper;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * True while a page request is in flight. The scroll listener only asks for another page while
     * it is false, and loadNextPage sets it again for each request.
     */
    private boolean isEndlessScrollLoading = true;
    /**
     * Scratch values refreshed on each downward scroll: totalItem gets the adapter item count,
     * lastVisibleItem the number of attached child views, and visibleThreshold the first visible
     * position.
     */
    private int totalItem, lastVisibleItem, visibleThreshold;
    private TrainingItemAdapter equipmentSummaryAdapter;
    private AddExerciseActivity.ExerciseRequestParams mExerciseRequestParams;
    private BodyArea bodyPart;
    private TrainingCategory equipmentGroup;

    /**
     * Both enums are passed as strings and turned back into constants with valueOf in onCreate,
     * and a null category or area travels as a null extra. Request code 13 is the one
     * onActivityResult checks.
     */
    public static void start(Activity ctx, AddExerciseActivity.ExerciseRequestParams requestParams,
                             TrainingCategory equipmentGroup, BodyArea bodyArea) {
        Intent intent = new Intent(ctx, EquipmentsByTypeActivity.class);
        intent.putExtra("equipment_group", equipmentGroup != null ? equipmentGroup.toString() : null);
        intent.putExtra("args_request_params", new Gson().toJson(requestParams));
        intent.putExtra("body_part", bodyArea != null ? bodyArea.toString() : null);
        ctx.startActivityForResult(intent, 13);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_types_by_group);
        // Not used by this screen except to forward, unchanged, to the next screen when an item is
        // tapped.
        mExerciseRequestParams = new Gson().fromJson(getIntent().getStringExtra("args_request_params"), AddExerciseActivity.ExerciseRequestParams.class);
        String bodyPartString = getIntent().getStringExtra("body_part");
        if (bodyPartString != null) {
            // valueOf throws IllegalArgumentException unless the string is exactly a constant name
            // of BodyArea, so the extra must come from start.
            bodyPart=BodyArea.valueOf(bodyPartString);
        }
        String equipmentGroupString = getIntent().getStringExtra("equipment_group");
        if (equipmentGroupString != null) {
            equipmentGroup=TrainingCategory.valueOf(equipmentGroupString);
        }
        recyclerView = (RecyclerView) findViewById(R.id.list);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        equipmentSummaryAdapter = new TrainingItemAdapter(new ArrayList<EquipmentSummary>(), EquipmentsByTypeActivity.this);
        recyclerView.setAdapter(equipmentSummaryAdapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Request the next page once the end of the list comes into view
                if (dy > 0) {
                    totalItem = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.getChildCount();
                    visibleThreshold = linearLayoutManager.findFirstVisibleItemPosition();
                    // Example: 10 items loaded, 6 child views attached, first visible position 4,
                    // so 6 + 4 >= 10 and the next page is requested. Upward scrolls (dy <= 0)
                    // never trigger a load.
                    if (!isEndlessScrollLoading && lastVisibleItem + visibleThreshold >= totalItem) {
                        loadNextPage();
                    }
                }
            }
        });
        setupToolbar((Toolbar) findViewById(R.id.toolbar), true, true, true);
        getSupportActionBar().setTitle(R.string.addexe_title);

        // The helper must exist before loadNextPage, which sends the request through it.
        mAsyncOpHelper = new AsyncOpHelper(this, savedInstanceState, this);
        loadNextPage();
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
    public void onAsyncOpError(int requestId, String errorMessage) {
        hideProgress();
        // Clearing the flag lets a later scroll retry the failed page.
        isEndlessScrollLoading = false;
        Toast.makeText(this, getString(R.string.common_failure_connection_unavailable), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAsyncOpResult(int requestId, String operation, Bundle data, Bundle resultData) {
        if ("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.GET_EQUIPMENTS_BY_TYPE".equals(operation)) {
            hideProgress();
            // Cleared before parsing so that the next scroll may ask for more, unless the listener
            // is removed below.
            isEndlessScrollLoading = false;
            if (resultData.containsKey("items")) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<EquipmentSummary>>() {
                }.getType();
                ArrayList<EquipmentSummary> bookedSessions = gson.fromJson(resultData.getString("items"), type);
                equipmentSummaryAdapter.addItems(bookedSessions);
                int total_count = resultData.getInt("total_count", 0);
                // Example: total_count 25. Pages give 10, then 20, then 25 items, and at 25 >= 25
                // the listener is removed. If total_count is missing it defaults to 0, so the
                // listener is removed after the first page.
                if (equipmentSummaryAdapter.getItemCount() >= total_count){
                    recyclerView.setOnScrollListener(null);
                }
            } else if (resultData.containsKey("errors")) {
                Gson gson = new Gson();
                Type type = new TypeToken<List<ApiError>>() {
                }.getType();
                List<ApiError> apiErrorList = gson.fromJson(resultData.getString("errors"), type);
                // Only the first error in the list is shown, and an empty list shows nothing.
                if (apiErrorList.size() > 0) {
                    showMessageDialog("dialog_search_facilities_error", getString(R.string.dialog_information_title), apiErrorList.get(0).getErrorMessage(), getString(R.string.common_ok), null, null);
                }
            } else {
                Toast.makeText(this, getString(R.string.common_failure_connection_unavailable), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void loadNextPage() {

        isEndlessScrollLoading = true;
        showProgress();

        Bundle operationData = new Bundle();
        // The range follows the items already held. With 20 items the request asks from 21 to 30,
        // so the page size is ten.
        operationData.putInt("to", equipmentSummaryAdapter.getItemCount() + 10);
        operationData.putInt("from", equipmentSummaryAdapter.getItemCount() + 1);
        operationData.putString("facility_id", FacilityState.facilityId);
        operationData.putString("body_part", bodyPart != null ? bodyPart.toString() : null);
        // Null category or body area is sent as a null string, meaning no filter value is given
        // for it.
        operationData.putString("macro_group", equipmentGroup != null ? equipmentGroup.toString() : null);

        mAsyncOpHelper.execute("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.GET_EQUIPMENTS_BY_TYPE", operationData);

    }

    @Override
    public void onItemClick(EquipmentSummary equipmentSummary) {
        PhysicalActivityItemsListActivity.startFromEquipment(this, mExerciseRequestParams, equipmentSummary.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result of 12 from the next screen means an exercise was added, so it is passed on and
        // this screen closes as well. Other result codes under 13 leave this screen open.
        if (requestCode == 13) {
            if (resultCode == 12) {
                setResult(12);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The async helper gets the same lifecycle calls as the activity, here and in onResume and
        // onSaveInstanceState.
        mAsyncOpHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAsyncOpHelper.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mAsyncOpHelper.onSaveInstanceState(outState);
    }


}
