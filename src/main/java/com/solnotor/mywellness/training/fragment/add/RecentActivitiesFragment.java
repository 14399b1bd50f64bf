/*
 * Lists recent activities, lets the user search the activity catalogue, and opens the new-exercise
 * screen for the chosen activity. Loader 15 loads the current workout session and its items; if
 * the chosen activity is already in that workout, a dialog is shown instead. Loader 17 loads
 * recent activities and requests a background sync when they are missing or over a day old.
 * Searches run through an AsyncOpHelper in pages of 10, appended as the user scrolls to the
 * bottom, and the loading flag blocks duplicate page requests. When the search field loses focus,
 * the search box collapses and the recent list returns.
 */
package com.solnotor.mywellness.training.fragment.add;

import android.app.Activity;
import android.app.AlarmManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnotor.mywellness.workout.model2.Exercise;
import com.solnotor.mywellness.workout.model2.CurrentWorkoutSession;
import com.solnotor.mywellness.facility.FacilityState;
import com.solnotor.mywellness.fragment.ToolbarFragment;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.loaders.RecentActivitiesLoader;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.SyncRequester;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.adapter.ItemSelectAdapter;
import com.solnotor.mywellness.dialogs.ExerciseAlreadyExistsDialog;
import com.solnotor.mywellness.training.util.WorkoutHelper;
import com.solnotor.mywellness.workout.loader.ActivitiesLoader;
import com.solnotor.mywellness.v2.features.scan.ScanActivity;
import com.solnotor.mywellness.v2.features.scan.ScanPresenter.ScanMode;
import com.solnotor.mywellness.v2.utils.exercisetype.ViewExtensionsKtKt;
import com.solnotor.mywellness.workout.activity.add.AddExerciseActivity;
import com.solnotor.mywellness.workout.activity.add.NewExerciseActivity;
import com.solnotor.mywellness.workout.model.WorkoutItemList;

import lib.async.android.ops.AsyncOpHelper;
import lib.async.android.ops.AsyncOpListener;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RecentActivitiesFragment extends ToolbarFragment implements AsyncOpListener, SearchView.OnQueryTextListener,
        View.OnFocusChangeListener, ItemSelectAdapter.OnItemSelectedListener {
    private RecyclerView list;
    private LinearLayoutManager layoutManager;
    private ItemSelectAdapter adapter;
    /**
     * True while a search page is in flight; the scroll listener only asks for the next page when
     * it is false, and both the result and error callbacks clear it.
     */
    private boolean loading = true;
    /**
     * Offset of the last requested search page; the next page starts 10 further on.
     */
    private int pageOffset;
    /**
     * Scratch values refreshed by the scroll listener on each downward scroll.
     */
    private int totalItemCount;
    private int firstVisiblePosition;
    private int visibleItemCount;
    private SearchView searchView;
    private AddExerciseActivity.ExerciseRequestParams requestParams;
    private MenuItem searchMenuItem;
    private AsyncOpHelper searchHelper;
    private CategoriesFragment.CategoriesListener listener;
    /**
     * Both stay null until loader 15 delivers; until then a selection skips the duplicate check.
     */
    private CurrentWorkoutSession catalog;
    private WorkoutItemList workoutData;

    private LoaderManager.LoaderCallbacks<ActivitiesLoader.ActivitiesLoadResult> catalogLoaderCallbacks
            = new LoaderManager.LoaderCallbacks<ActivitiesLoader.ActivitiesLoadResult>() {
        @Override
        public Loader<ActivitiesLoader.ActivitiesLoadResult> onCreateLoader(int id, Bundle args) {
            return new ActivitiesLoader(getActivity());
        }

        @Override
        public void onLoadFinished(Loader<ActivitiesLoader.ActivitiesLoadResult> loader, ActivitiesLoader.ActivitiesLoadResult data) {
            // A result without a session is ignored, and any earlier catalog stays in place.
            if (data != null && data.session != null) {
                catalog = data.session;
                workoutData = data.items;
            }
        }

        @Override
        public void onLoaderReset(Loader<ActivitiesLoader.ActivitiesLoadResult> loader) {

        }
    };

    private LoaderManager.LoaderCallbacks<RecentActivitiesLoader.RecentActivitiesData> searchLoaderCallbacks
            = new LoaderManager.LoaderCallbacks<RecentActivitiesLoader.RecentActivitiesData>() {
        @Override
        public Loader<RecentActivitiesLoader.RecentActivitiesData> onCreateLoader(int id, Bundle args) {
            return new RecentActivitiesLoader(getActivity());
        }

        @Override
        public void onLoadFinished(Loader<RecentActivitiesLoader.RecentActivitiesData> loader, RecentActivitiesLoader.RecentActivitiesData data) {
            // An empty result that is not a reload triggers a sync and returns without filling the
            // list, so the progress indicator stays visible.
            if (data.activities.size() == 0 && !data.reloaded) {
                // no data, refresh
                SyncRequester.requestRecentActivitiesSync(getActivity().getApplicationContext());
                return;
            } else if (Calendar.getInstance().getTimeInMillis() - data.lastUpdated > AlarmManager.INTERVAL_DAY) {
                // data was stored more than one day ago, update it
                SyncRequester.requestRecentActivitiesSync(getActivity().getApplicationContext());
            }

            // setItems replaces the whole list, whereas search pages are appended.
            adapter.setItems(data.activities);
            hideProgress();
        }

        @Override
        public void onLoaderReset(Loader<RecentActivitiesLoader.RecentActivitiesData> loader) {

        }
    };

    public RecentActivitiesFragment() {
        // Required empty public constructor
    }

    public static RecentActivitiesFragment newInstance(AddExerciseActivity.ExerciseRequestParams requestParams) {
        RecentActivitiesFragment fragment = new RecentActivitiesFragment();
        Bundle args = new Bundle();
        args.putString("args_request_params", new Gson().toJson(requestParams));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemSelected(Exercise activity) {
        onActivitySelected(activity);
    }

    private void onActivitySelected(final Exercise activity) {
        // requestParams is this fragment's own parsed copy, and it carries the chosen id into
        // NewExerciseActivity.start.
        requestParams.setSelectedPhysicalActivityId(activity.getId());

        if (catalog != null) {
            // A non-negative index means the activity is already in the loaded workout; that index
            // is handed to the dialog.
            int index = WorkoutHelper.WorkoutLookup.findOrderByPhysicalActivityId(workoutData, activity.getId());
            if (index > -1) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // The dialog is added over the activity's content view and put on the back stack,
                // so Back removes it, and the new-exercise screen is not opened.
                transaction.add(android.R.id.content, ExerciseAlreadyExistsDialog.newInstance(activity, index));
                transaction.addToBackStack(ExerciseAlreadyExistsDialog.class.getSimpleName());
                transaction.commit();
                return;
            }
        }

        NewExerciseActivity.start(getActivity(), requestParams);
    }

    private void startScan() {
        ScanActivity.Companion.start(getActivity(), false, ScanMode.TRAINING);
    }

    @Override
    public void onAsyncOpResult(int requestId, String operationId, Bundle request, Bundle result) {
        if ("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES".equals(operationId)) {
            loading = false;
            // The result holds the page as a JSON array under "items"; it is parsed into Exercise
            // objects and appended after the earlier pages.
            ArrayList<Exercise> items = new Gson()
                    .fromJson(result.getString("items"),
                            new TypeToken<List<Exercise>>() {
                            }.getType());
            adapter.addItems(items);
            hideProgress();
        }
    }

    @Override
    public void onAsyncOpError(int requestId, String errorMessage) {
        // Clearing loading lets a later scroll to the bottom request the page again.
        hideProgress();
        loading = false;
        Toast.makeText(getContext(), getString(R.string.common_failure_connection_unavailable), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CategoriesFragment.CategoriesListener) {
            listener = (CategoriesFragment.CategoriesListener) activity;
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

        if (requestParams.isEditingPrescription()) {
            menu.findItem(R.id.scan_qr).setVisible(false);
        }

        searchMenuItem = menu.findItem(R.id.search);
        searchView = (SearchView) searchMenuItem.getActionView();
        ViewExtensionsKtKt.customizeSecondaryColor(searchView);
        searchView.setQueryHint(getString(R.string.common_search));
        searchView.setOnQueryTextListener(this);
        searchView.setOnQueryTextFocusChangeListener(this);

        // Needs listener to be set, so the host activity must implement CategoriesListener.
        if (listener.getInitialQuery() != null) {
            searchMenuItem.expandActionView();
            searchView.requestFocus();
            // Passing true submits the query, which goes through onQueryTextSubmit into
            // startSearch at offset 0; the host is then told the initial query was used.
            searchView.setQuery(listener.getInitialQuery(), true);
            listener.onInitialSearchHandled();
        } else {
            // Without an initial query the recent list is shown, which also starts loader 17.
            showRecentActivities();
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_recent_physical_activities, container, false);

        requestParams = new Gson().fromJson(getArguments()
                .getString("args_request_params"), AddExerciseActivity.ExerciseRequestParams.class);
        adapter = new ItemSelectAdapter(getContext(), this);

        layoutManager = new LinearLayoutManager(getContext());
        list = root.findViewById(R.id.list);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);

        searchHelper = new AsyncOpHelper(getContext(), savedInstanceState, this);

        // The progress indicator stays until loader 17's data or a search page arrives; loader 15
        // does not hide it.
        showProgress();
        // Loader 15 only fills catalog and workoutData for the duplicate check and never touches
        // the list.
        getLoaderManager().initLoader(15, new Bundle(), catalogLoaderCallbacks);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Loader 15 lives for the whole fragment and is released here.
        getLoaderManager().destroyLoader(15);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Leaving the search field collapses it and replaces any search results with the recent
        // list.
        if (!hasFocus) {
            searchMenuItem.collapseActionView();
            showRecentActivities();
        }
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
        // Each submitted query restarts paging from offset 0.
        startSearch(query, 0);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void onAsyncOpStarted(int requestId, String operationId) { }

    private void showRecentActivities() {
        showProgress();
        adapter.setItems(new ArrayList<>());
        // Removing the scroll listener stops paging, because the recent list comes whole from the
        // loader.
        list.setOnScrollListener(null);
        // initLoader reuses an existing loader 17 and its last data; startSearch destroys that
        // loader, so returning from a search creates a fresh one.
        getLoaderManager().initLoader(17, new Bundle(), searchLoaderCallbacks);
    }

    private void startSearch(String query, int initFrom) {
        // Destroying loader 17 first stops recent-activity results from replacing the search
        // results in the adapter.
        getLoaderManager().destroyLoader(17);
        showProgress();
        adapter.setItems(new ArrayList<>());
        list.setOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Only downward scrolls can trigger a page request.
                        if (dy > 0) {
                            totalItemCount = layoutManager.getItemCount();
                            visibleItemCount = layoutManager.getChildCount();
                            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                            // The last item is visible when the first visible position plus the
                            // visible count reaches the total, e.g. 3 + 7 >= 10. The next page
                            // then starts at pageOffset + 10 and uses the text currently in the
                            // search box.
                            if (!loading && (visibleItemCount + firstVisiblePosition) >= totalItemCount) {
                                loading = true;
                                requestSearchPage(searchView.getQuery().toString(), pageOffset + 10);
                            }
                        }
                    }
                });

        requestSearchPage(query, initFrom);
    }

    private void requestSearchPage(String query, int offset) {
        // Remembered so the scroll listener can work out the following page.
        this.pageOffset = offset;

        Bundle params = new Bundle();
        // Each page spans 10 positions: offset 20 sends from 20 and to 30.
        params.putInt("to", offset + 10);
        params.putInt("from", offset);
        // The facility id is read from the static FacilityState at the time of each request.
        params.putString("facility_id", FacilityState.facilityId);
        params.putString("search_text", query);

        searchHelper.execute("com.solnotor.mywellness.sdk.android.tg_workout_engine.asyncop.SEARCH_PHYSICAL_ACTIVITIES", params);
    }
}
