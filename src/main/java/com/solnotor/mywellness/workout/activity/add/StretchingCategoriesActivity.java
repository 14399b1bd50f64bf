/*
 * Offers three stretching choices and routes each one either to an equipment search or to a
 * category search in the exercise list. Two entries carry identifier strings and one carries the
 * FreeStretching category name; onIconClick tries to parse the value as a category and, when that
 * fails, treats it as an equipment id. A result code of 12 from a child screen is returned upward
 * and this screen finishes.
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
import com.solnotor.mywellness.workout.model2.ExerciseCategory;
import com.solnotor.mywellness.workout.adapter.IconListAdapter;
import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.ArrayList;

public class StretchingCategoriesActivity extends BaseActivity implements IconListAdapter.OnIconClickListener {
    private RecyclerView recyclerView;
    private IconListAdapter adapter;
    private AddExerciseActivity.ExerciseRequestParams requestParams;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stretching_categories);

        String paramsString = getIntent().getStringExtra("args_request_params");
        requestParams = new Gson().fromJson(paramsString, AddExerciseActivity.ExerciseRequestParams.class);

        ArrayList<IconListAdapter.IconItem> items = new ArrayList<>(3);
        // These two values are not category names, so onIconClick sends them as equipment ids.
        items.add(new IconListAdapter.IconItem(R.drawable.flex_down, R.string.addexe_stretching_flexabilityanterior, "ce0db189-2a76-4f23-a7a5-2c8e3369fb12"));
        items.add(new IconListAdapter.IconItem(R.drawable.flex_up, R.string.addexe_stretching_flexabilityposterior, "f61fc499-f3f1-4173-b502-c16eac5bb569"));
        items.add(new IconListAdapter.IconItem(R.drawable.stretching, R.string.addexe_stretching_free, ExerciseCategory.FreeStretching.toString()));
        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IconListAdapter(items, this);
        recyclerView.setAdapter(adapter);

        setupToolbar((Toolbar) findViewById(R.id.toolbar), true, true, true);
        getSupportActionBar().setTitle(R.string.addexe_title);

        // The list is built locally, so the progress indicator is hidden once setup ends.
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

    @Override
    public void onIconClick(IconListAdapter.IconItem item) {
        // _Undefined is the fallback, kept when valueOf throws on a value that is not a constant
        // name, as with the two identifier entries.
        ExerciseCategory macroGroup = ExerciseCategory._Undefined;
        try {
            macroGroup = ExerciseCategory.valueOf(item.getValue());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // An unparsed value goes to the equipment search as an id; a parsed category goes to the
        // group search.
        if (ExerciseCategory._Undefined.equals(macroGroup)) {
            PhysicalActivityItemsListActivity.startFromEquipment(StretchingCategoriesActivity.this, requestParams, item.getValue());
        } else {
            // No body part is sent, so the list search filters by category alone.
            PhysicalActivityItemsListActivity.startFromGroup(StretchingCategoriesActivity.this, requestParams, null, macroGroup);
        }
    }

    public static void start(Activity activity, AddExerciseActivity.ExerciseRequestParams requestParams) {
        Intent intent = new Intent(activity, StretchingCategoriesActivity.class);
        intent.putExtra("args_request_params", new Gson().toJson(requestParams));
        // Request code 13 is the code the caller's onActivityResult checks for result 12.
        activity.startActivityForResult(intent, 13);
    }
}
