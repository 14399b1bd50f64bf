/*
 * Lets the user pick a date and time for a follow-up session and add it as an event to the device
 * calendar, then returns to the home screen. A shared Calendar starts at the same time tomorrow,
 * is changed by the date-time picker, and is handed to AsyncEventOperationHandler, which writes
 * the event and calls back on success or failure. Calendar permissions are checked first and, if
 * missing, requested, with the result re-entering the same add step. Once saved, a scheduled flag
 * swaps the form for a confirmation footer and posts this activity as a Runnable that opens the
 * home page three seconds later.
 */
package com.solnotor.mywellness.activity.workout_results;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.solnotor.mywellness.analytics.GraphicUtils;
import com.solnotor.mywellness.analytics.calendar.AsyncEventOperationHandler;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.databinding.ActionBarBinding;
import com.solnotor.mywellness.facility.FacilityState;
import com.solnotor.mywellness.fragment.dialog.DateTimePickerFragment;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.v2.features.home.HomeActivity;
import com.solnotor.mywellness.workout.widget.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Implements Runnable so the activity itself can be posted as the delayed step that leaves the
 * screen after a successful save.
 */
public class ResultsScheduleNextActivity extends BaseActivity implements View.OnClickListener, Runnable, AsyncEventOperationHandler.CalendarSaveCallback, DateTimePickerFragment.OnDateTimeSetListener {

    /**
     * Saved-state key for the scheduled flag, so a recreated activity keeps showing the
     * confirmation footer.
     */
    private final static String ARGS_SCHEDULED = "args_scheduled";
    /**
     * Intent extra keys filled by launch and read when the calendar event is built.
     */
    private static final String ARGS_ACTIVITY_NAME = "args_activity_name";
    private static final String ARGS_ACTIVITY_LOCATION = "args_activity_location";

    private ActionBarBinding ui;
    /**
     * Event date and time; the picker result is copied into this object and it is passed by
     * reference to the saver.
     */
    private Calendar calendar;
    private boolean scheduled;
    /**
     * Kept so onDestroy can cancel a save that is still running.
     */
    private AsyncEventOperationHandler calendarSaver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // With no window background, only the inflated layout paints the screen.
        getWindow().setBackgroundDrawable(null);

        calendar = Calendar.getInstance();
        // Calendar is lenient by default, so going past the month end rolls over: day 31 of a
        // 31-day month becomes day 32 and is normalised to day 1 of the next month, keeping the
        // current time of day.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);

        ui = DataBindingUtil.setContentView(this, R.layout.activity_results_schedule_next);
        ui.setClickListener(this);

        // Only the flag survives recreation; the calendar is rebuilt above as tomorrow.
        scheduled = savedInstanceState != null && savedInstanceState.getBoolean(ARGS_SCHEDULED, false);

        // Both updates touch the binding, so they must come after setContentView.
        updateProgressView();
        updateDateTimeLabels();

        setupToolbar(ui.toolbar, true, true, true);
        // Close icon is tinted with the facility secondary colour when a facility is selected,
        // otherwise with the accent colour.
        getSupportActionBar().setHomeAsUpIndicator(ViewUtils.getTintedDrawable(this, R.drawable.ic_close_white, ContextCompat.getColor(this, FacilityState.selected ? R.color.color_facility_secondary : R.color.accent_colour)));

    }

    private void addEventToCalendar() {
        String[] permissions = new String[] {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

        // Both read and write calendar permissions must be granted; the &= makes one missing
        // permission enough to ask for both.
        boolean hasPermissions = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
        hasPermissions &= ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;

        if (hasPermissions) {
            // Progress stays visible until the saver calls onCalendarSaved or
            // onCalendarSaveFailed, each of which hides it.
            showProgress();
            // getStringExtra returns null when the activity was started without these extras.
            String name = getIntent().getStringExtra(ARGS_ACTIVITY_NAME);
            String location = getIntent().getStringExtra(ARGS_ACTIVITY_LOCATION);
            calendarSaver = new AsyncEventOperationHandler(this, calendar, name, location, this);
            calendarSaver.execute();
        } else {
            // Request code 123 is matched in onRequestPermissionsResult, which calls this method
            // again once both permissions are granted.
            ActivityCompat.requestPermissions(this, permissions, 123);
        }
    }

    /**
     * Shows either the picker form or the confirmation footer, never both; in the scheduled state
     * it also schedules run after 3000 ms.
     */
    private void updateProgressView() {
        ui.contentLayout.setVisibility(scheduled ? View.GONE : View.VISIBLE);
        ui.footerLayout.setVisibility(scheduled ? View.VISIBLE : View.GONE);
        if (scheduled) {
            ui.footerLayout.postDelayed(this, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the pending delayed run so it cannot open the home page or call finish after
        // destruction.
        ui.footerLayout.removeCallbacks(this);
        if (calendarSaver != null) {
            calendarSaver.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:
                // An empty result array, as when the request is interrupted, counts as not
                // granted; on denial nothing further happens.
                boolean permissionsGranted = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        permissionsGranted = false;
                        break;
                    }
                }
                if (permissionsGranted) {
                    addEventToCalendar();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The primary button opens the date-time picker; a click from any other view this activity
        // listens to goes straight to adding the event.
        if (v.equals(ui.primaryButton)) {
            DateTimePickerFragment fragment = DateTimePickerFragment.newInstance(calendar);
            fragment.show(getSupportFragmentManager(), "datePicker");
        } else {
            addEventToCalendar();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ARGS_SCHEDULED, scheduled);
    }

    @Override
    public void onCalendarSaved() {
        hideProgress();
        scheduled = true;
        updateProgressView();
    }

    @Override
    public void onCalendarSaveFailed() {
        hideProgress();
        scheduled = false;
        updateProgressView();
    }

    @Override
    public void run() {
        HomeActivity.startPage(this, "MyMovement");
        finish();
    }

    public static void launch(Activity context, String activityName, String activityLocation) {
        Intent i = new Intent(context, ResultsScheduleNextActivity.class);
        i.putExtra(ARGS_ACTIVITY_LOCATION, activityLocation);
        i.putExtra(ARGS_ACTIVITY_NAME, activityName);
        context.startActivity(i);
    }

    @Override
    public void onDateTimeSet(Calendar calendar) {
        // Copies only the picked instant into the existing field object, so the picker's own
        // Calendar is not held.
        this.calendar.setTimeInMillis(calendar.getTimeInMillis());
        updateDateTimeLabels();
    }

    private void updateDateTimeLabels() {
        // Title shows the day without padding, the full month name and a four-digit year in the
        // current locale; the subtitle follows the device 12/24-hour setting, giving "9:05" or
        // "9:05 PM" style text.
        SimpleDateFormat labelFormat = new SimpleDateFormat("d MMMM yyyy", GraphicUtils.getCurrentLocale(this));
        ui.setTitle(labelFormat.format(calendar.getTime()));
        String timeFormat = DateFormat.is24HourFormat(this) ? "H:mm" : "h:mm aaa";
        labelFormat = new SimpleDateFormat(timeFormat, GraphicUtils.getCurrentLocale(this));
        ui.setSubtitle(labelFormat.format(calendar.getTime()));
    }
}
