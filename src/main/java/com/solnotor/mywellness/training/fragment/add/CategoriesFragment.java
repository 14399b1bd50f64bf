/*
 * Presents three exercise categories (cardio, strength and stretching) and opens a different
 * browsing screen for each. Each screen is passed the request parameters this fragment received as
 * JSON in its arguments. The options menu adds a search box and a scan action. Text submitted in
 * the search box goes to the host activity through CategoriesListener. The scan action opens the
 * scanner in training mode and is hidden while a prescription is being edited. An AsyncOpHelper is
 * created with the view and is passed the fragment's pause, resume and save-state calls.
 */
package com.solnotor.mywellness.training.fragment.add;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.solnotor.mywellness.data.workout.EquipmentCategory;
import com.solnotor.mywellness.fragment.ToolbarFragment;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.adapter.IconListAdapter;
import com.solnotor.mywellness.v2.features.scan.ScanActivity;
import com.solnotor.mywellness.v2.features.scan.ScanPresenter.ScanMode;
import com.solnotor.mywellness.v2.utils.exercisetype.ViewExtensionsKtKt;
import com.solnotor.mywellness.workout.activity.add.AddExerciseActivity;
import com.solnotor.mywellness.workout.activity.add.BodyPartCategoriesActivity;
import com.solnotor.mywellness.workout.activity.add.EquipmentTypesByGroupActivity;
import com.solnotor.mywellness.workout.activity.add.StretchingCategoriesActivity;

import lib.async.android.ops.AsyncOpHelper;
import lib.async.android.ops.AsyncOpListener;

import java.util.ArrayList;
import java.util.List;

public class CategoriesFragment extends ToolbarFragment implements AsyncOpListener, SearchView.OnQueryTextListener,
        IconListAdapter.OnIconClickListener {
    /**
     * Set in onAttach only when the host activity implements CategoriesListener; otherwise it
     * stays null and submitted searches are dropped.
     */
    private CategoriesListener listener;
    private AddExerciseActivity.ExerciseRequestParams requestParams;
    private AsyncOpHelper searchHelper;
    private RecyclerView categoryList;

    public CategoriesFragment() {
        // Required empty public constructor
    }

    /**
     * The request parameters travel as a Gson JSON string, and onCreateView parses them back into
     * this fragment's own object.
     */
    public static CategoriesFragment newInstance(AddExerciseActivity.ExerciseRequestParams requestParams) {
        CategoriesFragment fragment = new CategoriesFragment();
        Bundle args = new Bundle();
        args.putString("args_request_params", new Gson().toJson(requestParams));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAsyncOpStarted(int requestId, String operationId) { }

    private void startScan() {
        ScanActivity.Companion.start(getActivity(), false, ScanMode.TRAINING);
    }

    @Override
    public void onAsyncOpResult(int requestId, String operationId, Bundle request, Bundle result) {
        if ("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES".equals(operationId)) {

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CategoriesListener) {
            listener = (CategoriesListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add_exercise, menu);

        // Reads requestParams, so it depends on onCreateView having already parsed the arguments.
        if (requestParams.isEditingPrescription()) {
            menu.findItem(R.id.scan_qr).setVisible(false);
        }

        MenuItem menuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        ViewExtensionsKtKt.customizeSecondaryColor(searchView);
        searchView.setQueryHint(getString(R.string.common_search));
        searchView.setOnQueryTextListener(this);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_physical_activity_categories, container, false);

        requestParams = new Gson().fromJson(getArguments()
                .getString("args_request_params"), AddExerciseActivity.ExerciseRequestParams.class);

        // The value strings given here are what onIconClick matches to pick the next screen.
        List<IconListAdapter.IconItem> items = new ArrayList<>(3);
        items.add(new IconListAdapter.IconItem(R.drawable.cardio, R.string.addexe_category_cardio, "cardio"));
        items.add(new IconListAdapter.IconItem(R.drawable.strength, R.string.addexe_category_strength, "strength"));
        items.add(new IconListAdapter.IconItem(R.drawable.stretching, R.string.addexe_category_stretching, "stretching"));

        categoryList = root.findViewById(R.id.list);
        categoryList.setLayoutManager(new LinearLayoutManager(getContext()));
        categoryList.setAdapter(new IconListAdapter(items, this));

        // The helper receives savedInstanceState, and onSaveInstanceState below writes its state
        // into the outgoing bundle.
        searchHelper = new AsyncOpHelper(getContext(), savedInstanceState, this);
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.scan_qr == item.getItemId()) {
            startScan();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        searchHelper.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        searchHelper.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        searchHelper.onSaveInstanceState(outState);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Null or empty queries, and any query while no host listener is attached, are ignored.
        if (listener != null) {
            if (query != null && !query.isEmpty()) {
                listener.onSearchSubmitted(query);
            }
        }
        // Returning false leaves the SearchView's default submit behaviour in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void onIconClick(IconListAdapter.IconItem item) {
        // Cardio opens the cardio equipment types and strength opens body-part categories; any
        // other value, including stretching, falls through to the stretching screen.
        if ("cardio".equals(item.getValue())) {
            EquipmentTypesByGroupActivity.start(getActivity(), requestParams, EquipmentCategory.CardioEquipment);
        } else if ("strength".equals(item.getValue())) {
            BodyPartCategoriesActivity.start(getActivity(), requestParams);
        } else {
            StretchingCategoriesActivity.start(getActivity(), requestParams);
        }
    }

    /**
     * Implemented by the host activity and picked up in onAttach by this fragment and by
     * RecentActivitiesFragment. That fragment uses the initial-query methods to run one search
     * when its menu is created.
     */
    public interface CategoriesListener {
        String getInitialQuery();

        void onInitialSearchHandled();

        void onSearchSubmitted(String query);
    }
}
