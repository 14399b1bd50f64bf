/*
 * Shows one workout's result from a logbook item that travels as JSON in the intent. It can fill
 * that item in from a session loaded by workout id. openDetail builds a small item from the id and
 * partition date and then goes through createIntent, so both ways in carry the same extras.
 * onCreate reads the id and date, and starts the session loader only for a nonzero id. When the
 * load ends, the loader callback updates the item and redraws it through refreshContent. The
 * exercises button passes the id and date on, and reuses REQUEST_EXERCISES as its request code.
 */
package com.solnotor.mywellness.user.youractivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.gson.Gson;
import com.solnotor.mywellness.activity.workout_results.workout.ResultsWorkoutSessionDetailsActivity;
import com.solnotor.mywellness.analytics.ModelUtils;
import com.solnotor.mywellness.data.workout.PropertyMeasurement;
import com.solnotor.mywellness.data.workout.WorkoutMetricType;
import com.solnotor.mywellness.sdk.android.core.utils.FormatUtils;
import com.solnotor.mywellness.sdk.android.core.utils.MeasureFormatter;
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.ProfileRecord;
import com.solnotor.mywellness.sdk.android.tg_user_profile.utils.TgModelMapper;
import com.solnotor.mywellness.sdk.android.tg_workout_engine.loaders.WorkoutDetailsLoader;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.model2.ActivityMode;
import com.solnotor.mywellness.workout.model2.WorkoutRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The result of one performed workout: its date, its measures (from the logbook item, or from the
 * stored session when the item came without them) and the way to its exercises. The exercises
 * screen answers 99 when nothing of the workout is left, which this screen hands on to its caller.
 */
public class ResultsDetailWorkoutActivity extends BaseResultsDetailActivity {

    /**
     * Serves both as the loader id and as the request code for the exercises screen. Loader ids
     * and activity request codes are kept apart by the platform, so the two uses never meet.
     */
    private static final int REQUEST_EXERCISES = 233;

    /**
     * Stays 0 when the intent has no args_workout, as for items opened through createIntent alone;
     * then no session is loaded.
     */
    private int workoutId;
    /**
     * An eight-digit year-month-day integer, or 0 when absent; it is only handed on to the
     * exercises screen.
     */
    private int partitionDate;

    /** Opens the result of the session just closed; showResults marks it as the end of a workout. */
    public static void openDetail(Context context, int partitionDate, int workoutId, boolean showResults) {
        // The item's id is the workout id as text, so the JSON and the args_workout extra name the
        // same workout.
        ProfileRecord item = new ProfileRecord()
                .setId(String.valueOf(workoutId))
                .setOwner(ActivityMode.Workout)
                .setType(context.getString(R.string.workouts_results_title));
        try {
            // The int is printed as plain digits and read back as yyyyMMdd. Locale.US keeps that
            // parse independent of the device locale.
            item.setCreatedAt(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(String.valueOf(partitionDate)));
        } catch (ParseException ignored) {
            // A partition date that is no day leaves the item undated.
        }
        // createIntent may already have set partition_date from createdAt. The line below
        // overwrites it with the raw value, so even an unparsable date reaches the screen.
        Intent intent = createIntent(context, item);
        intent.putExtra("args_workout", workoutId);
        intent.putExtra("partition_date", partitionDate);
        intent.putExtra("args_showing_workout_results", showResults);
        // The activity is started without a request code, so the 99 result set in onActivityResult
        // reaches no caller on this path.
        context.startActivity(intent);
    }

    /** The detail of a logbook item of the activities list. */
    public static Intent createIntent(Context context, ProfileRecord item) {
        Intent intent = new Intent(context, ResultsDetailWorkoutActivity.class);
        intent.putExtra("args_logbook_item", new Gson().toJson(item));
        if (item.getCreatedAt() != null) {
            // Only dated items get partition_date; for the others onCreate reads 0.
            intent.putExtra("partition_date", FormatUtils.toDateInt(item.getCreatedAt()));
        }
        return intent;
    }

    private final LoaderManager.LoaderCallbacks<WorkoutDetailsLoader.DetailsResult> sessionCallbacks = new LoaderManager.LoaderCallbacks<WorkoutDetailsLoader.DetailsResult>() {
        @NonNull
        @Override
        public Loader<WorkoutDetailsLoader.DetailsResult> onCreateLoader(int id, Bundle args) {
            // workoutId is read when the loader is created, which happens after onCreate has set
            // it from the intent.
            return new WorkoutDetailsLoader(ResultsDetailWorkoutActivity.this, null, 0L, workoutId);
        }

        @Override
        public void onLoadFinished(@NonNull Loader<WorkoutDetailsLoader.DetailsResult> loader, WorkoutDetailsLoader.DetailsResult data) {
            // A missing result at any level leaves the item exactly as it came.
            if (data == null || data.workoutSessionResult == null || data.workoutSessionResult.getWorkoutSession() == null) {
                return;
            }
            WorkoutRecord session = data.workoutSessionResult.getWorkoutSession();
            if (session.getName() != null) {
                // When the session has a name, it replaces the item's name.
                logbookItem.setName(session.getName());
            }
            // Session measures fill only an item with no measures, so measures the item already
            // carries are kept.
            if (logbookItem.getItems() == null || logbookItem.getItems().isEmpty()) {
                logbookItem.setItems(TgModelMapper.toMeasurements(session.getDoneSummary()));
            }
            // refreshContent reads the user's measurement system, so it runs here only once user
            // is set.
            if (user != null) {
                refreshContent();
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<WorkoutDetailsLoader.DetailsResult> loader) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        workoutId = getIntent().getIntExtra("args_workout", 0);
        partitionDate = getIntent().getIntExtra("partition_date", 0);
        // The value view doubles as the button to the exercises, and onClick tells it apart by its
        // id.
        binding.valueView.setText(R.string.workouts_results_exercises);
        binding.valueView.setOnClickListener(this);
        if (workoutId != 0) {
            LoaderManager.getInstance(this).initLoader(REQUEST_EXERCISES, null, sessionCallbacks);
        }
    }

    @Override
    protected void refreshContent() {
        binding.setChecked(true);
        binding.setActive(true);
        if (logbookItem.getName() != null) {
            binding.setLabel(logbookItem.getName());
        }
        if (logbookItem.getCreatedAt() != null) {
            binding.titleView.setText(String.format(getString(R.string.date_at), FormatUtils.formatIsoDate(logbookItem.getCreatedAt()),
                    FormatUtils.formatHourMinute(logbookItem.getCreatedAt().getTime())));
        }

        List<PropertyMeasurement> items = logbookItem.getItems();
        // With no measures, the headline and the earlier rows stay as they were.
        if (items == null) {
            return;
        }
        // The Move measure is the headline value, with its unit beside it.
        PropertyMeasurement move = ModelUtils.findMatchingItem(items, WorkoutMetricType.Move);
        if (move != null) {
            binding.setUnit(MeasureFormatter.formatMeasure(this, move, user.getMeasurementSystem()));
            binding.setValue(MeasureFormatter.getDataTypeLabel(this, move.getName()));
        }
        // The rows are cleared first, so the second refresh after the session load does not add
        // duplicate rows.
        binding.tagContainer.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            PropertyMeasurement item = items.get(i);
            // One row per measure, in list order, each with its label, measure label and formatted
            // value.
            addDetailRow(i,
                    MeasureFormatter.getDataTypeLabel(this, item.getName()),
                    MeasureFormatter.getMeasureLabel(this, item, user.getMeasurementSystem()),
                    MeasureFormatter.formatMeasureValue(this, item.getName(), item.getValue(), item.getUnitOfMeasure(), user.getMeasurementSystem()));
        }
    }

    @Override
    protected String getShareUrl() {
        // Asked before the logbook item is read, when there is no link yet.
        return logbookItem != null ? buildShareUrl() : null;
    }

    @Override
    protected void requestFacebookShare() {
        // Both shares run the same async request and differ only in the scope flag they set.
        Bundle bundle = new Bundle();
        bundle.putBoolean("args_scope_facebook", true);
        asyncHelper.execute("com.solnotor.mywellness.asyncop.FACILITY_PUBLIC_PROFILE_REQUEST", bundle);
    }

    @Override
    protected void requestTwitterShare() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("args_scope_twitter", true);
        asyncHelper.execute("com.solnotor.mywellness.asyncop.FACILITY_PUBLIC_PROFILE_REQUEST", bundle);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.valueView.getId()) {
            Intent intent = new Intent(this, ResultsWorkoutSessionDetailsActivity.class);
            intent.putExtra("args_workout", workoutId);
            intent.putExtra("partition_date", partitionDate);
            intent.putExtra("delete_ex", true);
            // The request code lets onActivityResult recognise this screen's answer.
            startActivityForResult(intent, REQUEST_EXERCISES);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 99: every exercise was deleted, so the workout is gone; the list that opened this
        // screen reloads on it.
        if (requestCode == REQUEST_EXERCISES && resultCode == 99) {
            setResult(99);
            finish();
            return;
        }
        // Any other result, including other answers from the exercises screen, goes to the base
        // class.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
