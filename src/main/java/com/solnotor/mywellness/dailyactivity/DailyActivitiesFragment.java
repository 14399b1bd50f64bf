/*
 * Shows the recorded activities for a date range in a RecyclerView and opens the matching detail
 * screen when a row is tapped. The range and activity type come from the fragment arguments and
 * are read in onCreate. startLoader packs them into a Bundle and restarts loader 34, whose
 * callbacks build an ActivitiesLoader and then switch between the list, a loading view and a
 * no-data label. onSummaryChanged, called back by the adapter, clears the list, stores a new
 * range, type and mode, and restarts the same loader. A workout detail screen that returns result
 * 99 makes the fragment notify its ResultsListener and reload.
 */
package com.solnotor.mywellness.dailyactivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.adapters.workout.WorkoutListAdapter;
import com.solnotor.mywellness.analytics.GraphicUtils;
import com.solnotor.mywellness.workout.model2.ActivityMode;
import com.solnotor.mywellness.fragment.ToolbarFragment;
import com.solnotor.mywellness.activities.loader.ActivitiesLoader;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.ProfileRecord;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.TgUserProfileStorage;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.user.youractivity.ResultsDetailLifeStyleActivity;
import com.solnotor.mywellness.user.youractivity.ResultsDetailWorkoutActivity;
import com.solnotor.mywellness.v2.features.shared.common.ActivityNavigatorKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DailyActivitiesFragment extends ToolbarFragment implements WorkoutListAdapter.WorkoutActionListener {
    /**
     * Request code sent with the workout detail screens, so onActivityResult can tell their
     * results apart from others.
     */
    private static final int REQUEST_DELETE_ACTIVITY = 103;

    private RecyclerView recyclerView;
    private WorkoutListAdapter adapter;
    private ResultsListener resultsListener;
    private Date day;
    private Date fromDate;
    private Date toDate;
    /**
     * Stays 0 until onSummaryChanged stores a mode chosen through the adapter.
     */
    private int mode=0;

    private View loadingView;
    private int activityType;

    /**
     * startLoader and onSummaryChanged share these callbacks and loader id 34, so each restart
     * replaces the running load instead of adding a second one.
     */
    private LoaderManager.LoaderCallbacks<ActivitiesLoader.ActivitiesResult> loaderCallbacks = new LoaderManager.LoaderCallbacks<ActivitiesLoader.ActivitiesResult>() {
        @Override
        public Loader<ActivitiesLoader.ActivitiesResult> onCreateLoader(int id, Bundle args) {
            // These keys must match the ones written by startLoader and onSummaryChanged; a key
            // that is absent gives null dates, and getInt falls back to 0.
            Date fromDate = (Date) args.getSerializable("fromDay");
            Date toDate = (Date) args.getSerializable("toDay");
            int activityType = args.getInt("type");
            int mode = args.getInt("mode");
            return new ActivitiesLoader(getActivity(), fromDate, toDate, activityType, mode, false);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<ActivitiesLoader.ActivitiesResult> loader, ActivitiesLoader.ActivitiesResult data) {
            // A result is empty when it is null, has a null item list or has zero items.
            boolean isEmpty = data == null || (data.items == null || data.items.size() == 0);

            if (!isEmpty) {
                getView().findViewById(R.id.no_data_label).setVisibility(View.GONE);
                adapter.setWorkoutList(data);
                recyclerView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }

            // An empty result that is not yet complete means loading is still going on, so the
            // spinner shows and the list's visibility is left as it was.
            if (isEmpty && !data.complete) {
                getView().findViewById(R.id.no_data_label).setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
            }

            // The no-data label appears only when the load is finished and still empty.
            if (isEmpty && data.complete) {
                recyclerView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                getView().findViewById(R.id.no_data_label).setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<ActivitiesLoader.ActivitiesResult> loader) {

        }
    };

    /**
     * Builds the loader arguments from the current fields, so a reload after a deletion reuses the
     * last range, type and mode stored by onSummaryChanged.
     */
    private void startLoader() {
        Bundle b = new Bundle();
        b.putSerializable("day", day);
        b.putSerializable("fromDay", fromDate);
        b.putSerializable("toDay", toDate);
        b.putSerializable("mode", mode);
        b.putInt("type",activityType);
        LoaderManager.getInstance(this).restartLoader(34, b, loaderCallbacks);
    }

    /**
     * Dates travel as epoch-millisecond longs, and onCreate wraps them back into Date objects.
     */
    public static DailyActivitiesFragment newInstance(int activityType, long fromDate, long toDate) {
        DailyActivitiesFragment fragment = new DailyActivitiesFragment();
        Bundle b = new Bundle();
        b.putLong("fromDay", fromDate);
        b.putLong("toDay", toDate);
        b.putSerializable("type", activityType);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Pushing an empty result into the adapter first clears the old rows while the loader runs for
     * the new range.
     */
    @Override
    public void onSummaryChanged(int summaryType, int mode, long fromDate, long toDate) {
        ActivitiesLoader.ActivitiesResult aRes = new ActivitiesLoader.ActivitiesResult();
        List<com.solnotor.mywellness.adapters.workout.WorkoutItem> workouts = new ArrayList<>();
        aRes.items = workouts;
        adapter.setMode(summaryType);
        adapter.setWorkoutList(aRes);
        Bundle b = new Bundle();
        // The new values are kept in fields so that a later startLoader, for example after a
        // deletion, asks for the same range.
        this.fromDate = new Date(fromDate);
        this.toDate = new Date(toDate);
        this.activityType = summaryType;
        this.mode = mode;
        b.putSerializable("fromDay", this.fromDate);
        b.putSerializable("toDay", this.toDate);
        b.putInt("type",activityType);
        b.putInt("mode",this.mode);
        LoaderManager.getInstance(this).restartLoader(34, b, loaderCallbacks);
    }

    /**
     * A listener set here replaces one taken from the host activity in onAttach, and the reverse
     * is true if onAttach runs later.
     */
    public void setResultsListener(ResultsListener listener) {
        this.resultsListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DELETE_ACTIVITY) {
            // Only result code 99 from the workout detail screen counts as a change; any other
            // code leaves the list as it is.
            if (resultCode == 99) {
                if (resultsListener != null) resultsListener.onActivitiesChanged();
                startLoader();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The host activity becomes the listener only if it implements ResultsListener; otherwise
        // the field keeps its earlier value.
        if (context instanceof ResultsListener) {
            resultsListener = (ResultsListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        day = (Date) getArguments().getSerializable("day");
        fromDate = new Date(getArguments().getLong("fromDay"));
        toDate = new Date(getArguments().getLong("toDay"));
        activityType = getArguments().getInt("type");

        // The adapter is created once per fragment instance with the user's measurement setting
        // and this fragment as its action listener, so it outlives view recreation.
        adapter = new WorkoutListAdapter(getActivity(), TgUserProfileStorage.create(getActivity()).getMeasurement(), this, activityType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_activities_daily, container, false);


        final View screenContainerView = view.findViewById(R.id.main_container);

        // Get screen height.
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        int actionBarHeight = getActionBarSize();
        int statusBarHeight = GraphicUtils.DisplayUtils.getStatusBarHeight(getResources());
        int bottomCardsContainerMinHeight = (int) GraphicUtils.DisplayUtils.dpToPx(getResources(), 150);

        loadingView = view.findViewById(R.id.contentLoading);

        recyclerView = view.findViewById(R.id.content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With nested scrolling off, the list does not take part in nested scrolling with an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        // Each new view starts a fresh load, because the callbacks write into views that belong to
        // this view.
        startLoader();
        return view;
    }


    @Override
    public void onItemClicked(ProfileRecord item) {
        // Rows without a record or an owner are ignored.
        if (item == null) return;
        if (item.getOwner() == null) return;
        // Only workout and HR workout screens are started for a result, so only they can trigger
        // the reload in onActivityResult; the other kinds open without reporting back.
        if (ActivityMode.Workout.equals(item.getOwner()) ||
                ActivityMode.HRWorkout.equals(item.getOwner())
        ) {
            Intent detailIntent = ResultsDetailWorkoutActivity.createIntent(getActivity(), item);
            startActivityForResult(detailIntent, REQUEST_DELETE_ACTIVITY);
        } else if (ActivityMode.GpsCycling.equals(item.getOwner()) ||
                ActivityMode.GpsRunning.equals(item.getOwner())
        ) {
            ActivityNavigatorKt.openOutdoorResultActivity(getActivity(), item.getId());
        } else if (ActivityMode.Exercise.equals(item.getOwner())) {
            ActivityNavigatorKt.openExerciseResultActivity(getActivity(), item.getId(), item.getCreatedAt());
        }else if (ActivityMode.Lifestyle.equals(item.getOwner())) {
            ResultsDetailLifeStyleActivity.start(getActivity(), item);
        }
    }

    /**
     * Told when a detail screen reports a change to the activities, so the host can refresh its
     * own data.
     */
    public interface ResultsListener {
        public void onActivitiesChanged();
    }
}
