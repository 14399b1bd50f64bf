/*
 * Lists the three body areas as icon rows and opens the macro-group screen for the tapped one,
 * passing on the request params it received as JSON. It is started for result with request 13.
 * When its child returns 12, it passes 12 to its own caller and closes, so a completed add unwinds
 * the chain of screens.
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
import com.solnotor.mywellness.workout.model2.BodyArea;
import com.solnotor.mywellness.workout.adapter.IconListAdapter;
import com.solnotor.mywellness.workout.adapter.IconListAdapter.IconItem;
import com.solnotor.mywellness.southpacifichealthclub.R;

import java.util.ArrayList;

public class BodyPartCategoriesActivity extends BaseActivity implements IconListAdapter.OnIconClickListener {

    private AddExerciseActivity.ExerciseRequestParams requestParams;

    private RecyclerView recyclerView;
    private IconListAdapter adapter;

    /**
     * Request 13 lets the caller's onActivityResult handle result 12 in the same way this class
     * does below.
     */
    public static void start(Activity activity, AddExerciseActivity.ExerciseRequestParams requestParams) {
        Intent intent = new Intent(activity, BodyPartCategoriesActivity.class);
        intent.putExtra("args_request_params", new Gson().toJson(requestParams));
        activity.startActivityForResult(intent, 13);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 13) {
            // Any other result leaves this screen open so another area can be picked.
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

        setContentView(R.layout.activity_body_part_categories);

        Gson gson = new Gson();
        requestParams = gson.fromJson(getIntent().getStringExtra("args_request_params"), AddExerciseActivity.ExerciseRequestParams.class);

        // Each item pairs an icon, a label and the BodyArea name, and the tapped item is passed
        // whole to the next screen. List order is display order, with upper body first.
        ArrayList<IconItem> items = new ArrayList<>(3);
        items.add(new IconItem(R.drawable.upper_body, R.string.addexe_strength_upper, BodyArea.UpperBody.toString()));
        items.add(new IconItem(R.drawable.body, R.string.addexe_strength_core, BodyArea.Core.toString()));
        items.add(new IconItem(R.drawable.lower_body, R.string.addexe_strength_lower, BodyArea.LowerBody.toString()));

        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new IconListAdapter(items, this);
        recyclerView.setAdapter(adapter);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setupToolbar(toolbar, true, true, true);

        getSupportActionBar().setTitle(R.string.addexe_title);

        // The list is built from constants and nothing is fetched, so the progress indicator is
        // hidden at once.
        hideProgress();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is handled as back rather than as navigation to a parent screen.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onIconClick(IconItem iconItem) {
        PhysicalActivityMacroGroupsActivity.start(this, requestParams, iconItem);
    }
}
