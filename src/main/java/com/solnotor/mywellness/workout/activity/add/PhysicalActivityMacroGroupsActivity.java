/*
 * Offers four strength choices for the body area passed in the intent and forwards the request
 * params to the next screen. The equipment entry carries a null value and opens the equipment list
 * for the Strength category; the other three carry a category name and open the exercise list
 * filtered by body part and that group. When a child screen returns 12 this screen returns 12 too
 * and finishes, so the result travels back through the chain.
 */
package com.solnotor.mywellness.workout.activity.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.data.workout.TrainingCategory;
import com.solnotor.mywellness.workout.model2.BodyArea;
import com.solnotor.mywellness.workout.model2.ExerciseCategory;
import com.solnotor.mywellness.workout.adapter.IconListAdapter;
import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.ArrayList;

public class PhysicalActivityMacroGroupsActivity extends BaseActivity implements IconListAdapter.OnIconClickListener {
    private RecyclerView recyclerView;
    private IconListAdapter adapter;
    /**
     * Null when the launching intent has no body_part extra; it is passed on unchanged to either
     * next screen.
     */
    private BodyArea bodyPart;
    private AddExerciseActivity.ExerciseRequestParams requestParams;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_physical_activity_macro_groups);

        String value = getIntent().getStringExtra("body_part");
        if (value != null)
            bodyPart = BodyArea.valueOf(value);
        String paramsString = getIntent().getStringExtra("args_request_params");
        requestParams = new Gson().fromJson(paramsString, AddExerciseActivity.ExerciseRequestParams.class);

        // The null value on the first entry is what onIconClick uses to pick the equipment path;
        // the others must be ExerciseCategory constant names, since onIconClick parses them with
        // valueOf.
        ArrayList<IconListAdapter.IconItem> items = new ArrayList<>(4);
        items.add(new IconListAdapter.IconItem(R.drawable.fill_1, R.string.addexe_strength_equipment, null));
        items.add(new IconListAdapter.IconItem(R.drawable.bodyweight, R.string.addexe_strength_bodyweight, ExerciseCategory.BodyWeight.toString()));
        items.add(new IconListAdapter.IconItem(R.drawable.group_4, R.string.addexe_strength_freeweight, ExerciseCategory.FreeWeights.toString()));
        items.add(new IconListAdapter.IconItem(R.drawable.accessori, R.string.addexe_strength_accessories, ExerciseCategory.Accessories.toString()));
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IconListAdapter(items, this);
        recyclerView.setAdapter(adapter);

        setupToolbar((Toolbar) findViewById(R.id.toolbar), true, true, true);
        getSupportActionBar().setTitle(R.string.addexe_title);

        // No data is loaded on this screen, so the progress indicator is hidden right after setup.
        hideProgress();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 13:
                // Other result codes from a child leave this screen open.
                if (resultCode == 12) {
                    setResult(12);
                    finish();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    public static void start(Activity activity, AddExerciseActivity.ExerciseRequestParams requestParams, IconListAdapter.IconItem item) {
        Intent intent = new Intent(activity, PhysicalActivityMacroGroupsActivity.class);
        intent.putExtra("args_request_params", new Gson().toJson(requestParams));
        // The clicked item's value must name a BodyArea constant, since valueOf throws on any
        // other string or on null.
        intent.putExtra("body_part", BodyArea.valueOf(item.getValue()).toString());
        activity.startActivityForResult(intent, 13);
    }

    @Override
    public void onIconClick(IconListAdapter.IconItem item) {
        // A null value selects the equipment path, which must be tested before
        // ExerciseCategory.valueOf would be called on it.
        if (item.getValue() == null) {
            EquipmentsByTypeActivity.start(PhysicalActivityMacroGroupsActivity.this, requestParams, TrainingCategory.Strength, bodyPart);
        } else {
            PhysicalActivityItemsListActivity.startFromGroup(PhysicalActivityMacroGroupsActivity.this, requestParams, bodyPart, ExerciseCategory.valueOf(item.getValue()));
        }
    }
}
