/*
 * Shows the equipment types of one equipment group and opens the activity list for the tapped
 * type. onCreate sets up an empty list, then runs the GET_EQUIPMENT_TYPES async operation for the
 * selected facility and group through AsyncOpHelper. Progress shows until onAsyncOpResult fills
 * the adapter or reports an error. The helper receives the saved state at creation and is kept in
 * step with the lifecycle through onPause, onResume and onSaveInstanceState. Like the other
 * screens of the flow, it is started for result with request 13, and it passes result 12 upward
 * and closes.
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
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.data.workout.EquipmentCategory;
import com.solnotor.mywellness.workout.model2.EquipmentTypeInfo;
import com.solnotor.mywellness.facility.FacilityState;
import com.solnotor.mywellness.workout.adapter.ItemListAdapter;
import com.solnotor.mywellness.sdk.android.common.internalInterface.response.ApiError;
import com.solnotor.mywellness.southpacifichealthclub.R;

import lib.async.android.ops.AsyncOpHelper;
import lib.async.android.ops.AsyncOpListener;

import java.util.ArrayList;
import java.util.List;

public class EquipmentTypesByGroupActivity extends BaseActivity implements AsyncOpListener, ItemListAdapter.OnItemClickListener {

    private AddExerciseActivity.ExerciseRequestParams requestParams;

    private RecyclerView recyclerView;
    private ItemListAdapter adapter;

    private AsyncOpHelper asyncOpManager;

    public static void start(Activity activity, AddExerciseActivity.ExerciseRequestParams requestParams, EquipmentCategory equipmentCategory) {
        Intent intent = new Intent(activity, EquipmentTypesByGroupActivity.class);
        intent.putExtra("args_request_params", new Gson().toJson(requestParams));
        // The category travels as its enum name and is turned back with valueOf in onCreate, so
        // the two must match exactly.
        intent.putExtra("args_equipment_group", equipmentCategory.toString());
        activity.startActivityForResult(intent, 13);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 13) {
            if(resultCode == 12) {
                setResult(12);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_equipment_types_by_group);

        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the view is ready before any result arrives; setItems
        // replaces the list later.
        adapter = new ItemListAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, true, true, true);

        getSupportActionBar().setTitle(R.string.addexe_title);

        // Created before the request below runs; the saved state passed here is the bundle that
        // its onSaveInstanceState writes to.
        asyncOpManager = new AsyncOpHelper(this, savedInstanceState,this);

        Gson gson = new Gson();
        requestParams = gson.fromJson(getIntent().getStringExtra("args_request_params"), AddExerciseActivity.ExerciseRequestParams.class);

        // valueOf throws IllegalArgumentException for a name that is not a constant, and
        // NullPointerException if the extra is missing, so callers must go through start.
        EquipmentCategory equipmentCategory = EquipmentCategory.valueOf(getIntent().getStringExtra("args_equipment_group"));

        Bundle equipmentTypesArgs = new Bundle();
        equipmentTypesArgs.putString("facility_id", FacilityState.facilityId);
        equipmentTypesArgs.putString("equipment_group", equipmentCategory.toString());
        // The operation runs on every creation, including after a rotation, and uses the facility
        // id held in FacilityState at that moment.
        asyncOpManager.execute("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.GET_EQUIPMENT_TYPES", equipmentTypesArgs);

        showProgress();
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
    protected void onPause() {
        super.onPause();
        // Pause, resume and save are forwarded so the helper follows this activity's lifecycle.
        asyncOpManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        asyncOpManager.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        asyncOpManager.onSaveInstanceState(outState);
    }

    @Override
    public void onItemClick(EquipmentTypeInfo equipmentType) {
        PhysicalActivityItemsListActivity.startFromType(this, requestParams, equipmentType.getEquipmentType());
    }

    @Override
    public void onAsyncOpStarted(int requestId, String opID) {

    }

    @Override
    public void onAsyncOpResult(int requestId, String opID, Bundle callArgs, Bundle result) {
        // Only this operation id is handled; results for any other id are ignored and the progress
        // stays as it was.
        if("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.GET_EQUIPMENT_TYPES".equals(opID)) {
            hideProgress();
            // Items are a JSON array of EquipmentTypeInfo and replace the whole adapter list.
            if(result.containsKey("items")) {
                Gson gson = new Gson();
                ArrayList<EquipmentTypeInfo> equipmentTypes = gson.fromJson(result.getString("items"), new TypeToken<ArrayList<EquipmentTypeInfo>>() {}.getType());
                adapter.setItems(equipmentTypes);
            } else if(result.containsKey("errors")) {
                Gson gson = new Gson();
                // Errors arrive as a JSON list of ApiError. Only the first message is shown, and
                // an empty list shows nothing.
                List<ApiError> errorList = gson.fromJson(result.getString("errors"), new TypeToken<List<ApiError>>() {}.getType());

                if(errorList.size() > 0) {
                    showAlertDialog("dialog_search_facilities_error",
                            getString(R.string.dialog_information_title),
                            errorList.get(0).getErrorMessage(),
                            getString(R.string.common_ok),
                            null,
                            null);
                }

            } else {
                // A result with neither items nor errors is reported as an unavailable connection.
                Toast.makeText(this, getString(R.string.common_failure_connection_unavailable), Toast.LENGTH_SHORT).show();
            }
        }
    }


}
